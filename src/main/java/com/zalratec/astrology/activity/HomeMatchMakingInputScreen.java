package com.zalratec.astrology.activity;

import com.zalratec.astrology.fragment.SearchFragment;

/**
 * The match-making input of the home modules (ModuleType 7): the same form as
 * MatchMakingInputActivity. A saved chart picked in its search list is kept for the side it was
 * picked for, the boy's (boyIndex) or the girl's (girlIndex), or for selectedIndex once one is
 * chosen.
 */
public class HomeMatchMakingInputScreen extends MatchMakingInputActivity {

    public static int boyIndex = 0;
    public static int girlIndex = 1;
    /** The side being filled; -1 while none is chosen. */
    public static int selectedIndex = -1;

    public SearchFragment searchFragment = new SearchFragment();

    /** The plans are opened when the user chose to buy one after the chart limit. */
    public void onUpgradePlanResult(boolean buyNow, String planKey) {
        if (buyNow) {
            onUserChoice(true, planKey);
        }
    }

    /** The user went on without a plan: the pair is matched. */
    public void onProceedClicked() {
        onUserChoice(false, null);
    }
}
