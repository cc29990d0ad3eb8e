/*
 * Reads user identity values: device id and signed-in e-mail by delegating to AppUtils, display
 * name and mobile number from the stored UserProfile, and a device account e-mail through
 * AccountManager. getDisplayName and getMobileNumber swallow exceptions and never return null.
 */
package com.zalratec.astrology.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.zalratec.astrology.model.UserProfile;

public final class DeviceUtils {

    public static String getDeviceId(Context context) {
        return AppUtils.getDeviceId(context);
    }

    public static String getDisplayName(Context context) {
        String displayName = "";
        try {
            UserProfile userProfile = AppUtils.getUserProfile(context);
            if(userProfile != null) {
                displayName = userProfile.displayName;
            }
            // An empty or null displayName falls back to userName; anything thrown here leaves
            // displayName as it was, and a null result becomes "".
            if(TextUtils.isEmpty(displayName)){
                displayName = userProfile.userName;
            }
        } catch (Exception e) {
        }
        if(displayName == null) {
            displayName = "";
        }
        return displayName;
    }

    /**
     * The e-mail of the device's first account that has one (GET_ACCOUNTS), to prefill a form;
     * null when there is none.
     */
    public static String getEmail(Context context) {
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (AppUtils.isValidEmail(account.name)) {
                    return account.name;
                }
            }
        } catch (SecurityException e) {
        }
        // Reached when no account name passes AppUtils.isValidEmail or when reading accounts
        // throws SecurityException.
        return null;
    }

    /** The e-mail the user signed in to the shop with (EmailLoginFragment); "" when none. */
    public static String getUserId(Context context) {
        return AppUtils.getEmail(context);
    }

    public static String getMobileNumber(Context context) {
        String mobileNo = "";
        try {
            UserProfile userProfile = AppUtils.getUserProfile(context);
            if(userProfile != null)
                mobileNo = userProfile.mobile;
        } catch (Exception e) {
        }
        // No profile, a profile without a mobile and a failed lookup all give "".
        if(mobileNo == null) {
            mobileNo = "";
        }
        return mobileNo;
    }

}
