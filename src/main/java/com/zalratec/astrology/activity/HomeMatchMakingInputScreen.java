package com.zalratec.astrology.activity;

import android.content.Intent;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.SearchFragment;
import com.zalratec.astrology.model.UserProfile2;

/**
 * The match-making input of the home modules (ModuleType 7): the same form as
 * MatchMakingInputActivity, once for the boy and once for the girl. A saved chart picked in its
 * search list is kept for the side it was picked for, the boy's (boyIndex) or the girl's
 * (girlIndex), or for selectedIndex once one is chosen.
 */
public class HomeMatchMakingInputScreen extends MatchMakingInputActivity {

    public static int boyIndex = 0;
    public static int girlIndex = 1;
    /** The side being filled; -1 while none is chosen. */
    public static int selectedIndex = -1;

    public SearchFragment searchFragment = new SearchFragment();

    @Override
    protected void setListeners() {
        super.setListeners();
        ((TextView) findViewById(R.id.tv_enter_details)).setText(getIntent().hasExtra("boy") ? R.string.girl_details : R.string.boy_details);
    }

    /** Both people are asked: the boy first, then the girl on the screen opened for her. */
    @Override
    protected UserProfile2 partner(UserProfile2 person) {
        UserProfile2 boy = (UserProfile2) getIntent().getSerializableExtra("boy");
        if (boy == null) {
            person.gender = "M";
            startActivity(new Intent(this, HomeMatchMakingInputScreen.class).putExtras(getIntent()).putExtra("boy", person));
            finish();
        }
        return boy;
    }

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
