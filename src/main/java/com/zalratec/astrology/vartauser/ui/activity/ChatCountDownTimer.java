/*
 * Counts down a chat's talk time on the dashboard, one tick per second. Each tick writes HH:MM:SS
 * into both dashboard timer views and stores the remaining milliseconds in
 * AppConstants.lastUpdateTime. At one minute left it posts a RefreshEvent to each ChatFragment in
 * the dashboard's fragment manager. On finish it zeroes the stored time and resets the views. It
 * disables input on the fragment in the nav host, and submits the completed chat for each
 * ChatFragment or AstrologerListFragment found while chatDetails is set.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatFragment;
import com.zalratec.astrology.vartauser.twiliochat.chat.event.RefreshEvent;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;
import com.zalratec.astrology.vartauser.utils.AppConstants;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChatCountDownTimer extends CountDownTimer {
    /**
     * Activity whose views, fragment manager and chat details the timer reads and drives.
     */
    final DashBoardActivity dashBoardActivity;

    public ChatCountDownTimer(DashBoardActivity vartaUserDashBoardActivity, long millisInFuture) {
        // The countdown ticks once per 1000 ms.
        super(millisInFuture, 1000);
        dashBoardActivity = vartaUserDashBoardActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Remaining time is formatted as HH:MM:SS, with hours taken modulo a day. For example,
        // 3723000 ms becomes "01:02:03".
        String timerStringRes = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        dashBoardActivity.timerTextView.setText(timerStringRes);
        dashBoardActivity.timerText.setText(timerStringRes);
        // The remaining milliseconds are kept here, and the end-chat reply resets them to 0.
        AppConstants.lastUpdateTime = millisUntilFinished;


        // This fires only on a tick that formats as exactly one minute, i.e. one landing between
        // 60000 and 60999 ms.
        if (timerStringRes.equalsIgnoreCase("00:01:00")) {
            //when timer is 1min left
            FragmentManager fm = dashBoardActivity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragList = fm.getFragments();
                if (fragList != null) {
                    int i;
                    // Walks the fragments from last to first; each ChatFragment found gets its own
                    // RefreshEvent on its event bus.
                    for (i = fragList.size() - 1; i >= 0; i--) {
                        Fragment frag = fragList.get(i);
                        if (frag != null) {
                            if (frag instanceof ChatFragment) {
                                ChatFragment nativeFragment = (ChatFragment) frag;
                                RefreshEvent chatEvent = new RefreshEvent("");
                                nativeFragment.eventBus.post(chatEvent);
                            }

                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onFinish() {
        // Zero marks that no talk time remains.
        AppConstants.lastUpdateTime = 0;
        // The views are reset before submitting, so the countdown text is "00:00:00" and the
        // reported duration is the full talk-time limit.
        dashBoardActivity.resetTimerViews();

        FragmentManager fm = dashBoardActivity.getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null) {
                int i;
                // One submission is made per matching fragment found, whether a ChatFragment or an
                // AstrologerListFragment.
                for (i = fragList.size() - 1; i >= 0; i--) {
                    Fragment frag = fragList.get(i);
                    if (frag != null) {
                        if (frag instanceof ChatFragment) {
                            ChatFragment nativeFragment = (ChatFragment) dashBoardActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                            nativeFragment.setInputEnabled(false);
                            // Without chatDetails there is no call id to submit, so nothing is
                            // sent.
                            if (dashBoardActivity.chatDetails != null) {
                                dashBoardActivity.submitCompletedChat(dashBoardActivity.chatDetails.callsId);
                            }
                        } else if (frag instanceof AstrologerListFragment) {
                            if (dashBoardActivity.chatDetails != null) {
                                dashBoardActivity.submitCompletedChat(dashBoardActivity.chatDetails.callsId);
                            }
                        }
                    }
                }
            }
        }

    }
}
