package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.MuhuratFragment;
import com.zalratec.astrology.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job F7: the year's auspicious dates of the muhurat kind chosen on the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MuhuratHomeActivityTest {

    @Test
    public void theChosenKindOpensWithItsDates() {
        // The home's third muhurat row, Griha Pravesh.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MuhuratHomeActivity.class)
                .putExtra(AppConstants.EXTRA_MODULE_TYPE, 2);
        MuhuratHomeActivity activity = Robolectric.buildActivity(MuhuratHomeActivity.class, intent).setup().get();
        assertEquals(2, activity.viewPager.getCurrentItem());
        MuhuratFragment page = (MuhuratFragment) activity.adapter.getFragment(2);
        String[] dates = activity.getResources().getStringArray(R.array.griha_pravesh);
        assertEquals(dates.length, ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(dates[0], page.items.get(0));
    }
}
