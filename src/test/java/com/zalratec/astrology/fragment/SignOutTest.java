/*
 * Adds SettingsFragment to a bare FragmentActivity after saving login info, confirms sign-out in
 * its dialog, and checks that the login screen starts and the saved login is gone.
 */
package com.zalratec.astrology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.LoginActivity;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign out from the settings, after a confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class SignOutTest {

    @Test
    public void confirmedSignOutForgetsTheUserAndOpensTheLogin() {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        AppUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "asha@mail.example", "secret", "Asha", true, false);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        // The user line shows the saved email prefixed with "from ".
        assertEquals("from asha@mail.example", ((TextView) host.findViewById(R.id.tv_logout_userid)).getText().toString());

        host.findViewById(R.id.btn_logout).performClick();
        // Runs the queued work that shows the confirmation dialog, found next by its "dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        // butSet is the dialog's confirming button; sign-out is checked only after it is clicked.
        dialog.getDialog().findViewById(R.id.butSet).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppUtils.isLoggedIn(host));
    }
}
