/*
 * Builds the numerology summary screen: it inflates a layout, finds its caption and value text
 * views, styles them with typefaces held by the host activity, and fills the values from the
 * host's report, user name and formatted birth date. The host is stored in onCreate and read in
 * onCreateView, so it relies on the fragment lifecycle running onCreate first. The host is cast
 * both to BaseActivity2 and to OutputMasterActivity, so it must be an instance of both or a
 * ClassCastException is thrown. Data is read once per view creation, and host values set later
 * appear only after the view is rebuilt.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.model.NumerologyReport;

public final class NumerologyHomeFragment extends Fragment {

    private View rootView;
    /**
     * Both hold the same host activity, set in onCreate. When activity is null, onCreateView skips
     * all lookups and returns the bare inflated layout.
     */
    Activity activity;
    Context context;
    /**
     * Caption and value views come in pairs. Only the value views get text from code, while the
     * captions keep the text given in the layout and only get a typeface.
     */
    private TextView destinyNumLabel, destinyNumValue;
    private TextView radicalNumLabel, radicalNumValue;
    private TextView nameNumLabel, nameNumValue;
    private TextView nameLabel, nameValue;
    private TextView dobLabel, dobValue;
    private TextView rashiValue;
    private TextView favAlphabetsLabel, favAlphabetsValue;
    private TextView gemstoneLabel, gemstoneValue;
    private TextView directionLabel, directionValue;
    private TextView dayValue;
    private TextView favNumberLabel, favNumberValue, favDateLabel, favDayValue, favDayLabel;
    private TextView favRashiLabel;

    private TextView mantraLabel, mantraValue;
    private TextView auspColorLabel, auspColorValue;
    private TextView planetLabel, planetValue;
    private TextView godLabel, godValue;
    private TextView fastLabel, fastValue;

    /**
     * Copied from the application's language field each time the view is created. It stays 0 if
     * the host was never captured.
     */
    public int appValue = 0;
    /**
     * Copied from the host activity and shown as they are, with no reformatting.
     */
    private String userName, formattedDate;
    /**
     * Report held by the host activity. While it is null, every value view keeps its layout text.
     */
    private NumerologyReport numerologyData;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        activity = getActivity();
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the root's layout parameters resolve
        // against it.
        rootView = inflater.inflate(R.layout.fragment_numrology_home,
                container, false);
        if (activity != null) {
            // The Application object must be a KundalisoftwareApplication, or this cast throws.
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            // Every id below must exist in fragment_numrology_home. A missing id gives null from
            // findViewById, and the matching setTypeface call then throws a NullPointerException.
            destinyNumLabel = rootView.findViewById(R.id.lblDestinyNumTV);
            radicalNumLabel = rootView.findViewById(R.id.lblRadicalNumberTV);
            nameNumLabel = rootView.findViewById(R.id.lblNameNumberTV);
            destinyNumValue = rootView.findViewById(R.id.valDestinyNumTV);
            radicalNumValue = rootView.findViewById(R.id.valRadicalNumberTV);
            nameNumValue = rootView.findViewById(R.id.valNameNumberTV);
            nameLabel = rootView.findViewById(R.id.nameLblTV);
            nameValue = rootView.findViewById(R.id.nameValTV);
            dobLabel = rootView.findViewById(R.id.dobLblTV);
            dobValue = rootView.findViewById(R.id.dobTV);
            rashiValue = rootView.findViewById(R.id.valRashiTV);
            favAlphabetsValue = rootView.findViewById(R.id.valFevAlphabetsTV);
            favRashiLabel = rootView.findViewById(R.id.lblFavRashiTV);
            favAlphabetsLabel = rootView.findViewById(R.id.lblFavAlphabetsTV);
            gemstoneValue = rootView.findViewById(R.id.valGemstoneTV);
            dayValue = rootView.findViewById(R.id.valDayTV);
            directionValue = rootView.findViewById(R.id.valDirectionTV);

            favNumberValue = rootView.findViewById(R.id.valFevNumberTV);
            favNumberLabel = rootView.findViewById(R.id.lblFevNumberTV);
            favDateLabel = rootView.findViewById(R.id.lblFevDateTV);
            favDayValue = rootView.findViewById(R.id.valFavDayTV);
            mantraLabel = rootView.findViewById(R.id.lblMantraTV);
            mantraValue = rootView.findViewById(R.id.valMantraTV);
            auspColorLabel = rootView.findViewById(R.id.lblAuspColorTV);
            auspColorValue = rootView.findViewById(R.id.valAuspColorTV);
            planetLabel = rootView.findViewById(R.id.lblPlanetTV);
            planetValue = rootView.findViewById(R.id.valPlanetTV);
            godLabel = rootView.findViewById(R.id.lblGodTV);
            godValue = rootView.findViewById(R.id.valGodTV);
            fastLabel = rootView.findViewById(R.id.lblFastTV);
            fastValue = rootView.findViewById(R.id.valFastTV);

            gemstoneLabel = rootView.findViewById(R.id.lblGemstoneTV);
            favDayLabel = rootView.findViewById(R.id.lblFavDayTV);
            directionLabel = rootView.findViewById(R.id.lblDirectionTV);
            // Three typefaces from the host: labelTypeface for captions, boldTypeface for the
            // three headline numbers, and valueTypeface for every other value.
            destinyNumLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            radicalNumLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            nameNumLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            destinyNumValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            radicalNumValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            nameNumValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            nameLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            nameValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            dobLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            dobValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            favAlphabetsLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            favAlphabetsValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            favRashiLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            rashiValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            gemstoneLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            gemstoneValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            directionLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            directionValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            favNumberLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            favNumberValue.setTypeface(((BaseActivity2) activity).valueTypeface);
            favDateLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            favDayValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            favDayLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            dayValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            mantraLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            mantraValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            auspColorLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            auspColorValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            planetLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            planetValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            godLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            godValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            fastLabel.setTypeface(((BaseActivity2) activity).labelTypeface);
            fastValue.setTypeface(((BaseActivity2) activity).valueTypeface);

            // Read only after all views are styled, so these reflect the host's state at the
            // moment this view is created.
            userName = ((OutputMasterActivity) activity).userName;
            formattedDate = ((OutputMasterActivity) activity).formattedDate;
            numerologyData = ((OutputMasterActivity) activity).responseModel;

            // With no report nothing is filled, not even the name and date, although those come
            // from separate host fields.
            if (numerologyData != null) {
                destinyNumValue.setText(numerologyData.destinyNumber);
                radicalNumValue.setText(numerologyData.radicalNumber);
                nameNumValue.setText(numerologyData.nameNumber);

                nameValue.setText(userName);

                dobValue.setText(formattedDate);

                // The rashi view shows the report's favourable sign.
                rashiValue.setText(numerologyData.favourableSign);
                favAlphabetsValue.setText(numerologyData.favourableAlphabets);
                gemstoneValue.setText(numerologyData.gemstone);
                directionValue.setText(numerologyData.direction);
                // dayValue receives favourableDay, while favDayValue below receives
                // favourableDate.
                dayValue.setText(numerologyData.favourableDay);

                favDayValue.setText(numerologyData.favourableDate);
                auspColorValue.setText(numerologyData.auspiciousColour);

                planetValue.setText(numerologyData.rulingPlanet);

                godValue.setText(numerologyData.god);

                fastValue.setText(numerologyData.fast);

                mantraValue.setText(numerologyData.mantra);

                favNumberValue.setText(numerologyData.favourableNumber);

            }
        }
        // The layout is returned even when the host was null, so the fragment always has a view,
        // possibly unstyled and empty.
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
