package com.zalratec.astrology.listener;

import com.zalratec.astrology.model.UserProfile2;

/**
 * Parent of KundaliCheckDialogFragment: told that the profile is to be the user's own kundli.
 */
public interface DialogClickListener {
    void onPersonalInfoSelected(UserProfile2 profile);
}
