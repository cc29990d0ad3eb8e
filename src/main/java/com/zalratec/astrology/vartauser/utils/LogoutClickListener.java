/*
 * Ends the consultation session on click. It logs the event, empties four preference files, sets
 * two startup flags, clears bookmarks, shuts down both chat clients and stores an empty login
 * session. It then opens the login screen as the only activity of a fresh task, marked as coming
 * from the logout button.
 */
package com.zalratec.astrology.vartauser.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

/**
 * Logout of the popup: clears the consultation session (preferences, bookmarks, chat client)
 * and opens the login screen.
 */
public final class LogoutClickListener implements View.OnClickListener {
    final LogoutPopup popup;

    public LogoutClickListener(LogoutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Context context = popup.context;
        AppUtils.logFirebaseEvent("nav_logout", AppConstants.ITEM_CLICK_EVENT);
        for (String prefs : new String[]{"VartaPref", "user_selected_profile_data", "VartaUserPN", "TOPICSPREF"}) {
            // commit writes each file synchronously rather than in the background, so the clear is
            // finished before the login screen starts.
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }
        AppUtils.markAppStarted(context);
        AppUtils.setDefaultBooleanTrue(context, AppConstants.FIRST_INSTALL_APP_KEY);
        new DataManager(context).clearBookmarks();
        // Shutdown is called only on a manager that reports itself initialized.
        if (ChatClientManager.getInstance().isInitialized()) {
            ChatClientManager.getInstance().shutdown();
        }
        ChatHandler chatHandler = KundalisoftwareApplication.getInstance().chatClientManager;
        // The application's handler may never have been created; when it exists, its client
        // reference is also cleared after release.
        if (chatHandler != null) {
            chatHandler.release();
            chatHandler.client = null;
        }
        AppUtils.saveLoginSession(context, "", false, "0.0", "0");
        Intent intent = new Intent(context, LoginSignUpActivity.class);
        intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants.LOGOUT_BUTTON);
        // CLEAR_TASK works only together with NEW_TASK; together they finish the dashboard's task,
        // so Back from the login screen cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
