package com.zalratec.astrology.fragment;

import androidx.fragment.app.Fragment;

/**
 * The account pages (sign-in, sign-up). Their host screen implements {@link AccountListener}.
 */
public class AccountFragment extends Fragment {

    /** The host of the account pages. */
    public interface AccountListener {

        /** An account was created or signed in with these credentials. */
        void onUserRegistered(String userId, String password);

        /** Shows page index (0 = sign-in). */
        void showScreen(int index);
    }
}
