/*
 * Shows one PredictionGroup's descriptions in a list with a select-all checkbox, a module spinner
 * and a two-thumb year slider, reporting choices to an ActPrintKundliCategory host. newInstance
 * stores the group under "data", and onCreate reads it and sets a default five-year window
 * starting at the current year, counted from the current profile's birth year. onCreateView builds
 * the list adapter through setCategory and wires the spinner and checkbox. updateSlider shows or
 * hides the year controls and writes the chosen range into the host's startYear and yearCount.
 * setSelectAll sets the checkbox while choosing whether that one change reaches the host, and the
 * spinner and slider show only for app variants 8, 9 and 10.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPrintKundliCategory;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.adapter.DescriptionAdapter;
import com.zalratec.astrology.model.PredictionGroup;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import io.apptik.widget.MultiSlider;

import java.util.Calendar;

public final class PrintCategoryFragment extends Fragment {

    RecyclerView categoryList;
    public CheckBox selectAllBox;
    public DescriptionAdapter categoryAdapter;
    /**
     * Sent with every forwarded select-all change so the host knows which group changed.
     */
    public int moduleIndex = 0;
    public boolean flag;
    PredictionGroup category;
    TextView headingText, selectedRangeText;
    MultiSlider yearSlider;
    /**
     * Replaced in onCreate(Bundle). minAge and maxYear are both offsets added to baseYear, not ages
     * and years.
     */
    int currentYear, selectedModule, maxYear = 100, minAge = 0, baseYear = 1990;
    LinearLayout spinnerContainer;
    Spinner moduleSpinner;
    /**
     * When true, the next checkbox change is forwarded to the host; the listener sets it back to
     * true after every change, so a false from setSelectAll silences exactly one change.
     */
    boolean suppressCheckEvent = true;
    /**
     * Thumb span after the latest slider move, capped at 25 by the listener in updateSlider.
     */
    int rangeDifference = 0;

    public static PrintCategoryFragment newInstance(PredictionGroup predictionGroup) {
        PrintCategoryFragment fragment = new PrintCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", predictionGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kundli_category_desc_layout, container, false);
        spinnerContainer = (LinearLayout) view.findViewById(R.id.spinner_container);
        selectAllBox = (CheckBox) view.findViewById(R.id.select_all_cb);
        categoryList = (RecyclerView) view.findViewById(com.zalratec.astrology.R.id.category_list);

        //initializing sliders and heading and selectedrange
        headingText = (TextView) view.findViewById(R.id.varshfal_heading_text);
        selectedRangeText = (TextView) view.findViewById(R.id.selected_range);
        yearSlider = (MultiSlider) view.findViewById(R.id.multiSlider);
        moduleSpinner = (Spinner) view.findViewById(R.id.module_spinner);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        categoryList.setLayoutManager(manager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        // Uses the group read in onCreate; category must be non-null here and at the title line
        // below.
        setCategory(category);

        String[] spinnernames = requireContext().getResources().getStringArray(R.array.print_module);
        ArrayAdapter<String> spinnerarrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnernames);
        spinnerarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        moduleSpinner.setAdapter(spinnerarrayAdapter);
        moduleSpinner.setOnItemSelectedListener(new ModuleSpinnerListener(this));
        // The title depends on the host's selectedModule at view creation and is not rebuilt when
        // the spinner changes.
        selectAllBox.setText(buildSelectAllTitle(category.title));
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (suppressCheckEvent) {
                    // Forces every description visible whenever a change is forwarded, whether it
                    // checks or unchecks.
                    categoryAdapter.setDescriptionVisible(true);
                    ((ActPrintKundliCategory) getActivity()).onSelectAllChanged(moduleIndex, isChecked);
                }
                // Runs for suppressed changes too, so suppression lasts for a single change only.
                suppressCheckEvent = true;

            }
        });

        int variant = AppUtils.getAppVariant(getActivity());
        // The spinner row appears only for variants 8, 9 and 10, the same set updateSlider uses
        // for the slider.
        if (variant == 8 || variant == 9 || variant == 10) {
            spinnerContainer.setVisibility(View.VISIBLE);
        } else {
            spinnerContainer.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = (PredictionGroup) getArguments().getSerializable("data");
        }
        // The birth year of the chart on screen.
        baseYear = AppSession.getInstance().currentProfile.birthTime.year;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Worked example: with birth year B and current year B+30, minAge is 30 and maxYear 35, so
        // the window starts at the current year and spans five years.
        minAge = currentYear - baseYear;
        maxYear = minAge + 5;
    }


    /**
     * Replaces the adapter on every call; the view must already exist, because categoryList is set
     * only in onCreateView.
     */
    public void setCategory(PredictionGroup category) {
        this.category = category;
        categoryAdapter = new DescriptionAdapter(((ActPrintKundliCategory) getActivity()), category);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * With flag false, or a variant other than 8, 9 or 10, the year controls are hidden, but the
     * value listener below is still installed.
     */
    public void updateSlider(boolean flag) {

        if (flag) {
            int variant = AppUtils.getAppVariant(getActivity());
            if (variant == 10 || variant == 8 || variant == 9) {
                headingText.setVisibility(View.VISIBLE);
                selectedRangeText.setVisibility(View.VISIBLE);
                yearSlider.setVisibility(View.VISIBLE);

                headingText.setTypeface(((BaseActivity2) getActivity()).headingTypeface);
                selectedRangeText.setTypeface(((BaseActivity2) getActivity()).regularTypeface);
                // Integer addition runs before the string concatenation, so the text shows two
                // full years, each baseYear plus an offset.
                selectedRangeText.setText(baseYear + minAge + "-" + (baseYear + maxYear));

                // Thumbs hold offsets from baseYear, not years, matching minAge and maxYear.
                yearSlider.getThumb(0).setValue(minAge);
                yearSlider.getThumb(1).setValue(maxYear);
            } else {
                headingText.setVisibility(View.GONE);
                selectedRangeText.setVisibility(View.GONE);
                yearSlider.setVisibility(View.GONE);
            }
        } else {
            headingText.setVisibility(View.GONE);
            selectedRangeText.setVisibility(View.GONE);
            yearSlider.setVisibility(View.GONE);
        }

        // Each call installs a new listener, replacing the one set by any earlier call.
        yearSlider.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                // Span taken after the new value is applied. Past 25, moving one thumb drags the
                // other so the span stays 25: at 30..55, moving the upper thumb to 57 makes it 32..57.
                if (thumbIndex == 0) {
                    minAge = value;
                    rangeDifference = maxYear - minAge;
                    if (rangeDifference > 25) {
                        maxYear = minAge + 25;
                        multiSlider.getThumb(0).setValue(minAge);
                        multiSlider.getThumb(1).setValue(maxYear);
                    }

                } else {
                    maxYear = value;
                    rangeDifference = maxYear - minAge;
                    if (rangeDifference > 25) {
                        minAge = maxYear - 25;
                        multiSlider.getThumb(1).setValue(maxYear);
                        multiSlider.getThumb(0).setValue(minAge);
                    }

                }

                // Startyear gets the lower year and yearCount the span; with offsets 30 and 55
                // that is baseYear+30 and 25.
                selectedRangeText.setText(baseYear + minAge + "-" + (baseYear + maxYear));
                ((ActPrintKundliCategory) getActivity()).startYear = baseYear + minAge;
                ((ActPrintKundliCategory) getActivity()).yearCount = maxYear - minAge;

            }
        });


    }

    /**
     * Passing false for suppressNextCheckEvent keeps this programmatic change from reaching the
     * host; true forwards it like a user tap.
     */
    public void setSelectAll(boolean val, boolean suppressNextCheckEvent) {
        suppressCheckEvent = suppressNextCheckEvent;
        selectAllBox.setChecked(val);

    }

    /**
     * This method is used to build select all title
     */
    public String buildSelectAllTitle(String title) {
        // Builds the "all" string, the group title and the "pages" string, joined by spaces.
        String titleAll = requireContext().getResources().getString(R.string.all) + " "
                + title + " " + requireContext().getResources().getString(R.string.pages);
        // Reads the host's selectedModule, not this fragment's field of the same name that the
        // spinner updates.
        int selectedModule = ((BaseActivity2) getActivity()).selectedModule;
        if (selectedModule == 2 || selectedModule == 5 ||
                selectedModule == 4 || selectedModule == 8
                || selectedModule == 9 || selectedModule == 7
                || selectedModule == 6) {
            // For modules 2, 4, 5, 6, 7, 8 and 9 the checkbox shows the bare group title.
            titleAll = title;
        }
        return titleAll;
    }


}
