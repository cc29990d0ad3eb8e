/*
 * Backs a ListView of muhurat periods from three parallel lists: names and details come from the
 * first, start times from the second and end times from the third, each read at the same index.
 * getView reuses row views through a MuhuratViewHolder stored as the view's tag and fills the row
 * depending on whether the type string is "doghati". It also sets a click listener that opens a
 * MuhuratInputFragment dialog with the row's details. The context must be an
 * AstrologerMuhuratHomeActivity, since both the constructor and the click handler cast to it.
 */
package com.zalratec.astrology.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.AstrologerMuhuratHomeActivity;
import com.zalratec.astrology.activity.MuhuratInputFragment;
import com.zalratec.astrology.util.AppUtils;

import java.util.List;

public final class MuhuratAdapter2 extends BaseAdapter {
    Context context;
    LayoutInflater inflater = null;
    List<com.zalratec.astrology.model.MuhuratPeriod> muhurats;
    /**
     * startTimes and endTimes must each have at least as many entries as muhurats, because
     * getCount uses only muhurats' size while getView indexes all three lists by the same
     * position.
     */
    List<com.zalratec.astrology.model.MuhuratPeriod> startTimes;
    List<com.zalratec.astrology.model.MuhuratPeriod> endTimes;
    String type;
    Typeface timeFont, planetFont;

    public MuhuratAdapter2(Context context, List<com.zalratec.astrology.model.MuhuratPeriod> list, List<com.zalratec.astrology.model.MuhuratPeriod> list2, List<com.zalratec.astrology.model.MuhuratPeriod> list3, String str) {
        this.context = context;
        this.muhurats = list;
        this.startTimes = list2;
        this.endTimes = list3;
        this.type = str;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast throws ClassCastException for any other context. Both typefaces are read from
        // the activity's fields at construction, so later changes to those fields do not reach
        // this adapter.
        AstrologerMuhuratHomeActivity activity = (AstrologerMuhuratHomeActivity) context;
        timeFont = activity.textTypeface;
        planetFont = activity.headingTypeface;
    }

    public final int getCount() {
        return this.muhurats.size();
    }

    /**
     * Returns the position itself rather than a data object.
     */
    public final Object getItem(int i) {
        return i;
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    @SuppressLint({"InlinedApi", "InflateParams"})
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        MuhuratViewHolder muhuratViewHolder;
        try {
            // A non-null convertView was built by this adapter earlier and carries its holder as
            // the tag, so the view lookups and typeface setup below are skipped.
            if (view != null) {
                view2 = view;
                muhuratViewHolder = (MuhuratViewHolder) view.getTag();
            } else {
                // The row is inflated with no parent, so its typefaces are set here once per new
                // row and then kept across reuse.
                view2 = this.inflater.inflate(R.layout.activity_hora_custom_list, null);
                muhuratViewHolder = new MuhuratViewHolder();
                muhuratViewHolder.headerView = (LinearLayout) view2.findViewById(R.id.headerview);
                muhuratViewHolder.planetView = (TextView) view2.findViewById(R.id.tvlistplanet);
                muhuratViewHolder.muhuratView = (TextView) view2.findViewById(R.id.tvMuhurat);
                muhuratViewHolder.entryTimeView = (TextView) view2.findViewById(R.id.tvlistentrytme);
                muhuratViewHolder.exitTimeView = (TextView) view2.findViewById(R.id.tvlistexittme);
                muhuratViewHolder.planetView.setTypeface(this.planetFont);
                muhuratViewHolder.muhuratView.setTypeface(this.timeFont);
                muhuratViewHolder.entryTimeView.setTypeface(this.timeFont);
                muhuratViewHolder.exitTimeView.setTypeface(this.timeFont);
                view2.setTag(muhuratViewHolder);
            }
            // The listener is replaced on every getView call, so a recycled row's click always
            // reads the current position i.
            muhuratViewHolder.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String quality = muhurats.get(i).description;
                    String time = muhurats.get(i).name;
                    // Nothing opens unless both the name and the description are non-null.
                    if (time != null && quality != null) {
                        FragmentManager supportFragmentManager = ((AstrologerMuhuratHomeActivity) context).getSupportFragmentManager();
                        FragmentTransaction afChangeLanguage = supportFragmentManager.beginTransaction();
                        // A fragment already registered under this tag is removed in this
                        // transaction, which is committed after the new dialog is shown under the
                        // same tag.
                        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag("HOME_INPUT_LANGUAGE");
                        if (fragmentByTag != null) {

                            afChangeLanguage.remove(fragmentByTag);
                        }
                        MuhuratInputFragment.newInstance(time, quality, muhurats.get(i).period, type
                                , muhurats.get(i).firstDetail, muhurats.get(i).secondDetail, muhurats.get(i).thirdDetail)
                                .show(supportFragmentManager, "HOME_INPUT_LANGUAGE");

                        afChangeLanguage.commit();
                    }
                }
            });

            // The match ignores case. For "doghati" the row shows the name, the period and a
            // start-to-end range in the exit view, so times 06:10 and 07:46 appear as "06:10 - "
            // on one line and "07:46" on the next.
            if (type.equalsIgnoreCase("doghati")) {
                muhuratViewHolder.planetView.setText(this.muhurats.get(i).name);
                muhuratViewHolder.entryTimeView.setText(this.muhurats.get(i).period);
                muhuratViewHolder.exitTimeView.setText(AppUtils.formatTime(this.startTimes.get(i).startTime).replace("+", context.getString(R.string.tomorrow_label) + "\n") +
                        " - \n" + AppUtils.formatTime(endTimes.get(i).endTime).replace("+", context.getString(R.string.tomorrow_label) + "\n"));

            } else {
                // Other types hide the muhurat view and put the start time in the entry view and
                // the end time in the exit view.
                muhuratViewHolder.muhuratView.setVisibility(View.GONE);
                muhuratViewHolder.planetView.setText(muhurats.get(i).name);
                muhuratViewHolder.entryTimeView.setText(AppUtils.formatTime(this.startTimes.get(i).startTime).replace("+", context.getString(R.string.tomorrow_label) + "\n"));
                muhuratViewHolder.exitTimeView.setText(AppUtils.formatTime(this.endTimes.get(i).endTime).replace("+", context.getString(R.string.tomorrow_label) + "\n"));
            }
            return view2;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Holds one row's child views; it is stored as the row's tag so a recycled row skips
     * findViewById.
     */
    public final class MuhuratViewHolder {
        TextView planetView;
        TextView muhuratView;
        TextView entryTimeView;
        TextView exitTimeView;
        LinearLayout headerView;
    }
}
