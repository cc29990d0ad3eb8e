/*
 * Shows a sign-out confirmation dialog whose confirm button wipes the signed-in user's local state
 * and returns to LoginActivity. On confirm it starts a background delete of saved horoscope rows,
 * clears a series of SharedPreferences files, shuts down the chat client, resets login data,
 * stores a blank UserProfile, logs a sign-out event and then finishes the task's activities. The
 * close and upgrade buttons only dismiss the dialog. onStart sizes the window to the screen width
 * minus 40 pixels, with wrap-content height.
 */
package com.zalratec.astrology.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.LoginActivity;
import com.zalratec.astrology.model.HoroDatabaseHelper;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;

public final class SignOutDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the "langPref" file under key "ASHL" in onCreateView, defaulting to 0 when the key
     * is absent.
     */
    int language = 0;
    private TextView contentView;
    Typeface contentTypeface, buttonTypeface;
    /**
     * Copied from the application's language field in onCreate.
     */
    int appVariant;
    Button confirmButton, upgradeButton;
    /**
     * Created lazily on the first confirm click and read by ClearHoroscopeTask, so it must be set
     * before that task is executed.
     */
    HoroDatabaseHelper dbHelper;
    /**
     * Set in onAttach and used by onClick to finish the host activity.
     */
    Activity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        // requestFeature has to run before the window's content is set, which is why the window is
        // configured here before any inflation.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        SharedPreferences pref = getActivity().getSharedPreferences("langPref", Context.MODE_PRIVATE);
        language = pref.getInt("ASHL", 0);
        contentTypeface = AppUtils.getContentTypeface(getActivity());
        buttonTypeface = AppUtils.getButtonTypeface(getActivity());
        setCancelable(true);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.signoutdialog, container);
        contentView = view.findViewById(R.id.content);
        RelativeLayout close = view.findViewById(R.id.close_btn);
        confirmButton = view.findViewById(R.id.butSet);
        upgradeButton = view.findViewById(R.id.btn_upgrade);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Kept across clicks, so a second confirm reuses the same helper.
                if (dbHelper == null) {
                    dbHelper = new HoroDatabaseHelper(getActivity());
                }
                // The delete runs in the background and nothing below waits for it, so
                // LoginActivity can start before the rows are gone.
                new ClearHoroscopeTask().execute();

                // Every clearing step shares this one try, so the first exception skips all later
                // steps and goes straight to the catch.
                try {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("KundliPref_new",
                            Context.MODE_PRIVATE).edit();
                    editor.clear();
                    // commit writes synchronously, so the cleared values are gone before
                    // LoginActivity starts and reads them.
                    editor.commit();

                    SharedPreferences.Editor editorSelected = getActivity().getSharedPreferences("user_selected_profile",
                            Context.MODE_PRIVATE).edit();
                    editorSelected.clear();
                    editorSelected.commit();

                    SharedPreferences.Editor planDetailsEditor = getActivity().
                            getSharedPreferences("PurchasePlan",
                                    Context.MODE_PRIVATE).edit();
                    planDetailsEditor.clear();
                    planDetailsEditor.commit();

                    //clearing default pref
                    SharedPreferences.Editor cloudEditor =
                            PreferenceManager.getDefaultSharedPreferences(
                                    getActivity()).edit();
                    cloudEditor.clear();
                    cloudEditor.commit();

                    //set login to false when logout
                    SharedPreferences.Editor loginedit =
                            PreferenceManager.getDefaultSharedPreferences(
                                    getActivity()).edit();
                    // The default preferences were just cleared, so this second edit writes
                    // isLogin back explicitly as false instead of leaving the key absent.
                    loginedit.putBoolean("isLogin", false);
                    loginedit.commit();

                    //Clear Varta pref
                    SharedPreferences prefs = getActivity().getSharedPreferences("VartaPref",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.clear();
                    prefsEditor.commit();

                    //clearing selected profile data pref
                    SharedPreferences.Editor selectedProfileData =
                            getActivity().getSharedPreferences("user_selected_profile_data",
                                    Context.MODE_PRIVATE).edit();
                    selectedProfileData.clear();
                    selectedProfileData.commit();

                    //clearing Varta PN pref
                    SharedPreferences sharedPrefVartaPN = getActivity().getSharedPreferences("VartaUserPN", Context.MODE_PRIVATE);
                    sharedPrefVartaPN.edit().clear().commit();

                    SharedPreferences sharedPrefTopics = getActivity().getSharedPreferences("TOPICSPREF", Context.MODE_PRIVATE);
                    sharedPrefTopics.edit().clear().commit();
                    // The Varta utility preferences are cleared first and only then set to the
                    // default, so the default survives the clear.
                    com.zalratec.astrology.vartauser.utils.AppUtils.clearPreferences(getActivity());
                    com.zalratec.astrology.vartauser.utils.AppUtils.setPreference(getActivity(), com.zalratec.astrology.vartauser.utils.AppConstants.DEFAULT_PREFERENCE);
                    new DataManager(getActivity()).clearBookmarks();

                    // shutdown is called only when the chat client reports it was initialized.
                    if (ChatClientManager.getInstance().isInitialized())
                        ChatClientManager.getInstance().shutdown();
                    ChatHandler chatHandler = KundalisoftwareApplication.getInstance().chatClientManager;
                    if (chatHandler != null) {
                        chatHandler.release();
                        // Besides releasing the handler, its listener reference is dropped.
                        chatHandler.listener = null;
                    }
                    // Static flag recording that the user logged out.
                    AppConstants.isUserLoggedOut = true;
                    AppUtils.saveLoginDetails(getActivity(), "", "", "", false, false);
                    AppUtils.resetUserData(getActivity());
                    // store an empty profile in place of the signed-out user's
                    UserProfile tempUser = new UserProfile();
                    tempUser.userId = "";
                    tempUser.userName = "";
                    tempUser.email = "";
                    tempUser.phoneNumber = "";
                    tempUser.countryCode = "";
                    tempUser.imageUrl = "";
                    tempUser.userType = 0;
                    tempUser.status = 0;
                    AppUtils.saveUserProfile(getActivity(), tempUser);
                    AppUtils.trackEvent(AppConstants.SIGN_OUT_EVENT_CATEGORY, AppConstants.SIGN_OUT_EVENT_LABEL);

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // finishAffinity closes every activity of this task with the same affinity, so
                    // pressing back from LoginActivity cannot return to signed-in screens.
                    getActivity().finishAffinity();
                } catch (Exception e) {
                    // On failure the user still reaches LoginActivity, but only the current
                    // activity is finished.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }

                // Runs after both the normal path and the catch path.
                dialog.dismiss();
            }
        });
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Upgrade does nothing but dismiss the dialog.
                dialog.dismiss();
            }
        });
        contentView.setTypeface(contentTypeface);
        confirmButton.setTypeface(buttonTypeface);
        upgradeButton.setTypeface(buttonTypeface);
        return view;
    }

    // deletes all saved horoscope records from the local database
    final class ClearHoroscopeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... arg0) {
            try {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getReadableDatabase();
                    // Removes every row of tblHoroPersonalInfo but keeps the table.
                    db.execSQL("delete from tblHoroPersonalInfo");
                } catch (Exception e) {
                    // Errors from opening the database or running the delete are only logged.
                    Log.e("Exception", e.getMessage());
                } finally {
                    db.close();
                }
            } catch (Exception e) {
                // Anything thrown by close in the finally block is swallowed here, so the task
                // always ends by returning null.
                return null;
            }
            return null;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application object is a KundalisoftwareApplication; the cast throws
        // otherwise.
        KundalisoftwareApplication applicationreference = ((KundalisoftwareApplication) getActivity().getApplication());
        appVariant = applicationreference.language;
    }

    @Override
    public final void onStart() {
        super.onStart();
        int mydeviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Pixels, not dp: a 1080-pixel-wide screen gives a 1040-pixel dialog, so the margin looks
        // smaller on dense screens.
        int dialogWidth = (mydeviceWidth - 40);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = dialogWidth;
            params.height = ActionBar.LayoutParams.WRAP_CONTENT;
            // Writing the changed attributes back applies the new width and height to the dialog
            // window.
            dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        }

    }

    public final void onClick(View view) {
        // Finishes the activity saved in onAttach, not just the dialog.
        activity.finish();
    }
}
