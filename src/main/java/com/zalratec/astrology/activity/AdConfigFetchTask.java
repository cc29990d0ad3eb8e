/*
 * Runs off the main thread and refreshes the holder that AdClientConnectionListener published. It
 * then copies values from the container into preferences through AppUtils, mostly using the same
 * key names. A few values follow special rules. The universal custom ad is marked invisible when
 * its localized URL is empty. The RazorPay services flag is forced to false below SDK 11. The
 * silver and gold plan flags go into static AppConstants fields rather than preferences. The user
 * name goes into the AppSettings2 singleton, and a non-empty name triggers a fragment refresh on
 * the UI thread. Exceptions are swallowed, so a failure partway through leaves the earlier keys
 * written and the later ones unchanged.
 */
package com.zalratec.astrology.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.tagmanager.Container;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * AsyncTask that refreshes the Tag Manager container, reads the ad ids,
 * visibility flags and card settings from it, and saves them for use
 * throughout the app.
 */
final class AdConfigFetchTask extends AsyncTask<Object, Void, String> {

    /**
     * Link back to the listener that started this task; it is the only route to the HomeActivity
     * used as context.
     */
    private final AdClientConnectionListener adClientConnectionListener;

    AdConfigFetchTask(AdClientConnectionListener adClientConnectionListener) {
        this.adClientConnectionListener = adClientConnectionListener;
    }

    @Override
    protected final String doInBackground(Object[] params) {
        // The activity serves both as the Context for preference writes and as the target of
        // runOnUiThread further down.
        HomeActivity context = adClientConnectionListener.gtmLoadTask.homeActivity;
        try {
            // If no holder has been published yet, nothing is read or saved and the task just
            // returns null.
            if (InstanceHolder.instance != null) {
                // A reload of the container is requested before any value is read from it.
                InstanceHolder.instance.refresh();
                Container gtmPixelConfig = InstanceHolder.instance.getContainer();
                if (gtmPixelConfig != null) {
                    String intAdUnitId = gtmPixelConfig.getString("InterstitialAdId");
                    String bannerAdUnitId = gtmPixelConfig.getString("BannerAdId");
                    String exitAdUnitId = gtmPixelConfig.getString("ExitAdId");
                    AppUtils.saveStringPreference(context, "InterstitialAdId", intAdUnitId);
                    AppUtils.saveStringPreference(context, "BannerAdId", bannerAdUnitId);
                    AppUtils.saveStringPreference(context, "ExitAdId", exitAdUnitId);

                    String customAdUrlFour = gtmPixelConfig.getString("ExitScreenCustomImageUrl");
                    String customAdLinkFour = gtmPixelConfig.getString("ExitScreenCustomImageClickListener");
                    AppUtils.saveStringPreference(context, "ExitScreenCustomImageUrl", customAdUrlFour);
                    AppUtils.saveStringPreference(context, "ExitScreenCustomImageClickListener", customAdLinkFour);

                    String universalCustomAdLink = gtmPixelConfig.getString("UniversalCustomAdsImageClickListenerUrl");
                    String universalCustomAdUrl = gtmPixelConfig.getString("UniversalCustomAdsImageUrl");
                    // The URL gets a suffix derived from HomeActivity.languageCode, and the
                    // emptiness check below tests this localized value rather than the raw
                    // container string.
                    universalCustomAdUrl = AppUtils.buildLocalizedUrl(universalCustomAdUrl,
                            AppUtils.getLanguageSuffix(HomeActivity.languageCode));
                    boolean universalCustomAdVisibility = gtmPixelConfig.getBoolean("UniversalCustomAdsVisibility");
                    // On an empty URL, only the visibility flag is written, as false; the
                    // previously saved image and link keys are left as they were.
                    if (!universalCustomAdUrl.equals("")) {
                        AppUtils.saveStringPreference(context, "customAdvertisementImage", universalCustomAdUrl);
                        AppUtils.saveStringPreference(context, "customAdvertisementLink", universalCustomAdLink);
                        // Saved under customAdvertisement* keys instead of the container's
                        // UniversalCustomAds* names.
                        AppUtils.saveBooleanPreference(context, "customAdvertisementAdsVisibility", universalCustomAdVisibility);
                    } else {
                        AppUtils.saveBooleanPreference(context, "customAdvertisementAdsVisibility", false);
                    }

                    boolean googleWalletPaymentVisibility = gtmPixelConfig.getBoolean("GoogleWalletPaymentVisibility");
                    boolean paytmPaymentVisibility = gtmPixelConfig.getBoolean("PaytmPaymentVisibility");

                    AppUtils.saveStringPreference(context, "PhoneNo", gtmPixelConfig.getString("PhoneNo"));
                    AppUtils.saveStringPreference(context, "KundliValue", gtmPixelConfig.getString("KundliValue"));
                    AppUtils.saveBooleanPreference(context, "GoogleWalletPaymentVisibility", googleWalletPaymentVisibility);
                    AppUtils.saveBooleanPreference(context, "PaytmPaymentVisibility", paytmPaymentVisibility);
                    AppUtils.saveBooleanPreference(context, "AskAQuestionHeaderAndFooterVisibility",
                            gtmPixelConfig.getBoolean("AskAQuestionHeaderAndFooterVisibility"));

                    // RazorPay and Paytm visibility flags for services
                    boolean razorPayServices = gtmPixelConfig.getBoolean("RazorPayVisibilityForServices");
                    boolean paytmServices = gtmPixelConfig.getBoolean("PaytmVisibilityForServices");
                    AppUtils.saveBooleanPreference(context, "RazorPayVisibilityForServices", razorPayServices);
                    AppUtils.saveBooleanPreference(context, "PaytmVisibilityForServices", paytmServices);
                    // This must come after the save above, or the container value would win.
                    // Example: the container says true on SDK 10, so true is saved and then
                    // overwritten with false.
                    if (Build.VERSION.SDK_INT < 11) {
                        // if phone version is less then we wont display Razor Pay payment option
                        AppUtils.saveBooleanPreference(context, "RazorPayVisibilityForServices", false);
                    }
                    // Card and About Us settings: each AppConstants key serves both as the
                    // container lookup key and as the preference key.
                    boolean isAdvCardVisible = gtmPixelConfig.getBoolean(AppConstants.KEY_ADV_CARD_VISIBLE);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ADV_CARD_VISIBLE, isAdvCardVisible);
                    String advCard = gtmPixelConfig.getString(AppConstants.KEY_ADV_CARD);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_CARD, advCard);
                    String advSaveData = gtmPixelConfig.getString(AppConstants.KEY_ADV_SAVE_DATA);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_SAVE_DATA, advSaveData);
                    String advFirstCard = gtmPixelConfig.getString(AppConstants.KEY_ADV_FIRST_CARD);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_FIRST_CARD, advFirstCard);
                    String advFirCardImageColor = gtmPixelConfig.getString(AppConstants.KEY_ADV_FIRST_CARD_IMAGE_COLOR);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_FIRST_CARD_IMAGE_COLOR, advFirCardImageColor);
                    String appFirCardIcon = gtmPixelConfig.getString(AppConstants.KEY_ADV_FIRST_CARD_ICON);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_FIRST_CARD_ICON, appFirCardIcon);
                    String advFirCardBgColor = gtmPixelConfig.getString(AppConstants.KEY_ADV_FIRST_CARD_BG_COLOR);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_FIRST_CARD_BG_COLOR, advFirCardBgColor);
                    String advSecondCardBgColor = gtmPixelConfig.getString(AppConstants.KEY_ADV_SECOND_CARD_BG_COLOR);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_SECOND_CARD_BG_COLOR, advSecondCardBgColor);
                    String advSecondCardImage = gtmPixelConfig.getString(AppConstants.KEY_ADV_SECOND_CARD_IMAGE);
                    AppUtils.saveStringPreference(context, AppConstants.KEY_ADV_SECOND_CARD_IMAGE, advSecondCardImage);
                    boolean advSecondCardIndia = gtmPixelConfig.getBoolean(AppConstants.KEY_ADV_SECOND_CARD_INDIA);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ADV_SECOND_CARD_INDIA, advSecondCardIndia);
                    boolean advSecondCardUk = gtmPixelConfig.getBoolean(AppConstants.KEY_ADV_SECOND_CARD_UK);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ADV_SECOND_CARD_UK, advSecondCardUk);
                    boolean advSecondCardUsa = gtmPixelConfig.getBoolean(AppConstants.KEY_ADV_SECOND_CARD_USA);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ADV_SECOND_CARD_USA, advSecondCardUsa);
                    boolean aboutUsCurvedBgVisibility = gtmPixelConfig.getBoolean(AppConstants.KEY_ABOUT_US_CURVED_BG_VISIBILITY);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ABOUT_US_CURVED_BG_VISIBILITY, aboutUsCurvedBgVisibility);
                    boolean aboutUsSocialMediaLinkVisibility = gtmPixelConfig.getBoolean(AppConstants.KEY_ABOUT_US_SOCIAL_MEDIA_LINK_VISIBILITY);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ABOUT_US_SOCIAL_MEDIA_LINK_VISIBILITY, aboutUsSocialMediaLinkVisibility);
                    // The plan flags are not persisted; they exist only in static fields for the
                    // life of the process.
                    boolean silverPlanDialogVisibility = gtmPixelConfig.getBoolean("show_silver_plan");
                    AppConstants.isSilverPlanVisible = silverPlanDialogVisibility;
                    boolean goldPlanDialogVisibility = gtmPixelConfig.getBoolean("show_gold_plan");
                    AppConstants.isGoldPlanVisible = goldPlanDialogVisibility;
                    String name = gtmPixelConfig.getString(AppConstants.KEY_USER_NAME);
                    // The name is stored before the refresh is posted, so it is already in place
                    // when the runnable runs.
                    AppSettings2.getInstance().userName = name;
                    // TextUtils.isEmpty is true for both null and "", so a missing name skips the
                    // refresh.
                    if (!TextUtils.isEmpty(name)) {
                        // doInBackground runs on a worker thread, so the fragment reload is handed
                        // to the main thread.
                        context.runOnUiThread(new RefreshFragmentRunnable(context));
                    }
                    // This is a different constant from KEY_ADV_CARD_VISIBLE used above, and both
                    // are saved.
                    boolean advCardVisibility = gtmPixelConfig.getBoolean(AppConstants.KEY_ADV_CARD_VISIBILITY);
                    AppUtils.saveBooleanPreference(context, AppConstants.KEY_ADV_CARD_VISIBILITY, advCardVisibility);
                }
            }
        } catch (Exception ignored){}
        // The result is always null; the task's work lies entirely in its side effects.
        return null;
    }
}
