package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.DialogClickListener;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;

/**
 * A list of saved charts from which one can be made the user's own kundli (the default kundli,
 * AppUtils.saveObject). When the user already has one, KundaliCheckDialogFragment asks first.
 */
public abstract class PersonalKundliFragment extends Fragment implements DialogClickListener {

    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /** Makes the profile the user's own kundli, asking first when there is one already. */
    public void choosePersonalKundli(UserProfile2 profile) {
        if (AppUtils.readSavedObject(hostActivity) != null) {
            KundaliCheckDialogFragment.newInstance(profile).show(getChildFragmentManager(), "KundaliCheckDialog");
        } else {
            onPersonalInfoSelected(profile);
        }
    }

    /** Opens the chart of a saved profile. */
    public abstract void openKundli(UserProfile2 profile);

    @Override
    public void onPersonalInfoSelected(UserProfile2 profile) {
        AppUtils.saveObject(hostActivity, profile);
        Toast.makeText(hostActivity, getString(R.string.personal_kundli_saved, profile.name), Toast.LENGTH_SHORT).show();
    }
}
