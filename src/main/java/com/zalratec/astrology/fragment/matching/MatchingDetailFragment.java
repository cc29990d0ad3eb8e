/*
 * Builds the detailed score table for a horoscope match. It inflates a fixed layout, styles every
 * heading and value label with typefaces taken from the hosting OutputMatchingMasterActivity, and
 * fills eight category cells plus a total from the shared MatchDataStore singleton. The scores are
 * not passed in through arguments, so MatchDataStore.getInstance().matchResult must already be
 * filled before the view is created. The fragment lifecycle runs onCreate before onCreateView, so
 * language is copied from the application object first, although the view-building path never
 * reads it.
 */
package com.zalratec.astrology.fragment.matching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMatchingMasterActivity;
import com.zalratec.astrology.util.MatchDataStore;

/**
 * Has no arguments and no saved state of its own, so each re-creation of the view reads the store
 * again and shows whatever result it currently holds.
 */
public final class MatchingDetailFragment extends Fragment {
    /**
     * Language setting copied from KundalisoftwareApplication in onCreate; it holds 0 until then.
     */
    int language;

    /**
     * Opts this fragment into options-menu callbacks. The framework also needs this public
     * no-argument constructor to re-create the fragment after a configuration change.
     */
    public MatchingDetailFragment( ) {
        setHasOptionsMenu(true);
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to container itself.
        View gunMilanLinerLayout =  inflater.inflate(R.layout.lay_matching_resultdetail_north, container, false);


        // Every typeface lookup casts getActivity() to OutputMatchingMasterActivity, so a
        // different host activity makes the first cast throw ClassCastException. The activity's
        // typeface fields must be set before this view is built.
        TextView tvMatchingDetailHeading = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMatchingDetailHeading);
        tvMatchingDetailHeading.setTypeface(((OutputMatchingMasterActivity) getActivity()).headingTypeface);

        // Styling uses three levels: headingTypeface for the title, subHeadingTypeface for the
        // headings and the max-points label, and valueTypeface for the second label column and the
        // scores.
        TextView tvHeadind1 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvHeadind1);
        tvHeadind1.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);
        TextView tvHeadind3 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvHeadind3);
        tvHeadind3.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvHeadind4 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvHeadind4);
        tvHeadind4.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvVarnaHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVarnaHd);
        tvVarnaHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvVasyaHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVasyaHd);
        tvVasyaHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvTaraHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvTaraHd);
        tvTaraHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvYoniHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvYoniHd);
        tvYoniHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvMaitriHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMaitriHd);
        tvMaitriHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvGanaHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvGanaHd);
        tvGanaHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvBhakootHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvBhakootHd);
        tvBhakootHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        TextView tvNadiHd = (TextView) gunMilanLinerLayout.findViewById(R.id.tvNadiHd);
        tvNadiHd.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);


        // These second-column labels get the value typeface rather than the sub-heading one, so
        // they match the score cells.
        TextView tvVarnaHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVarnaHd2);
        tvVarnaHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvVasyaHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVasyaHd2);
        tvVasyaHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvTaraHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvTaraHd2);
        tvTaraHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvYoniHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvYoniHd2);
        tvYoniHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvMaitriHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMaitriHd2);
        tvMaitriHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvGanaHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvGanaHd2);
        tvGanaHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvBhakootHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvBhakootHd2);
        tvBhakootHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvNadiHd2 = (TextView) gunMilanLinerLayout.findViewById(R.id.tvNadiHd2);
        tvNadiHd2.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);

        TextView tvMatchingMaxPoints = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMatchingMaxPoints);
        tvMatchingMaxPoints.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);


        TextView tvVarna = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVarna);
        TextView tvVasya = (TextView) gunMilanLinerLayout.findViewById(R.id.tvVasya);
        TextView tvTara = (TextView) gunMilanLinerLayout.findViewById(R.id.tvTara);
        TextView tvYoni = (TextView) gunMilanLinerLayout.findViewById(R.id.tvYoni);
        TextView tvMaitri = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMaitri);
        TextView tvGana = (TextView) gunMilanLinerLayout.findViewById(R.id.tvGana);
        TextView tvBhakoot = (TextView) gunMilanLinerLayout.findViewById(R.id.tvBhakoot);
        TextView tvNadi = (TextView) gunMilanLinerLayout.findViewById(R.id.tvNadi);
        TextView tvTotalGunamilan = (TextView) gunMilanLinerLayout.findViewById(R.id.tvTotalGunamilan);


        // Each cell shows the stored score over that category's fixed maximum, rising from 1 for
        // varna to 8 for nadi, and the eight maxima add up to 36. For example, a stored tara of 2
        // renders as "2/3".
        tvVarna.setText((MatchDataStore.getInstance().matchResult.varna) + "/" + 1);
        tvVasya.setText((MatchDataStore.getInstance().matchResult.vasya) + "/" + 2);
        tvTara.setText((MatchDataStore.getInstance().matchResult.tara) + "/" + 3);
        tvYoni.setText((MatchDataStore.getInstance().matchResult.yoni) + "/" + 4);
        tvMaitri.setText((MatchDataStore.getInstance().matchResult.maitri) + "/" + 5);
        tvGana.setText((MatchDataStore.getInstance().matchResult.gana) + "/" + 6);
        tvBhakoot.setText((MatchDataStore.getInstance().matchResult.bhakoot) + "/" + 7);
        tvNadi.setText((MatchDataStore.getInstance().matchResult.nadi) + "/" + 8);
        // Appending "" makes the argument a String, so the CharSequence overload of setText is
        // chosen. A bare int would select setText(int), which treats the number as a string
        // resource id.
        tvTotalGunamilan.setText((MatchDataStore.getInstance().matchResult.getTotalPoints()) + "");

        tvVarna.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvVasya.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvTara.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvYoni.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvMaitri.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvGana.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvBhakoot.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        tvNadi.setTypeface(((OutputMatchingMasterActivity) getActivity()).valueTypeface);
        // The total uses the sub-heading typeface so that it stands apart from the eight
        // per-category values.
        tvTotalGunamilan.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);

        return gunMilanLinerLayout;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Read once per fragment instance. A later change to the application's language is only
         // seen after the fragment is re-created.
         language = ((KundalisoftwareApplication) getActivity().getApplication()).language;
    }

}
