/*
 * Shows a five-level drill-down of weighted periods worked out from the session's birth date. The
 * top list has nine rows, and tapping a row asks ChartDataProvider for the nine sub-entries of
 * that row, which then replace the list. One ListView is reused for every level, and the click
 * handlers and load methods share fields for the level counter, the row picked at each level, and
 * each level's entries and labels. Each deeper load reads the entries and selections of every
 * level above it, so levels are built strictly from the top down. A footer button steps back by
 * reattaching the stored labels of the level above, with no new calculation.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.adapter.DasaListAdapter;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.exception.CalculationException;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.WeightedIndex;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

public final class DasaFragment extends androidx.fragment.app.Fragment {

	/**
	 * Passed to AppUtils.formatDegrees to format each weight, while planetSeparator joins a name
	 * to its formatted weight in every label.
	 */
	private final String separator;
	private final String planetSeparator;
	private String[] planetNames = null;
	ListView listView = null;
	String[] items = null;
	private DasaListAdapter adapter = null;
	private String[] headings = null;

	/**
	 * Row positions picked at each depth, -1 until a row is chosen there; they index the matching
	 * entriesLevelN arrays and build the name prefixes of deeper labels.
	 */
	private int selectedLevel1 = -1;
	private int selectedLevel2 = -1;
	private int selectedLevel3 = -1;
	private int selectedLevel4 = -1;

	private double decimalDate = 0.0;

	// Never assigned, so it stays 0.0 when passed to the calculations
	private double latitude;

	private int birthDay;
	private int birthMonth;
	private int birthYear;

	/**
	 * Current depth from 0 to 4; it indexes headings and picks the load method in selectItem.
	 */
	private int level = 0;

	private WeightedIndex[] entriesLevel1 = null;
	private WeightedIndex[] entriesLevel2 = null;
	private WeightedIndex[] entriesLevel3 = null;
	private WeightedIndex[] entriesLevel4 = null;
	private WeightedIndex[] entriesLevel5 = null;

	/**
	 * Fixed at nine slots, and every load fills all nine, so each calculate result must hold at
	 * least nine entries.
	 */
	private String[] labelsLevel1 = new String[9];
	private String[] labelsLevel2 = new String[9];
	private String[] labelsLevel3 = new String[9];
	private String[] labelsLevel4 = new String[9];
	private String[] labelsLevel5 = new String[9];

	TextView headingView;
	Button levelButton;
	Activity activity;
	AppSettings settings;
	String indent = "                                         ";
	private boolean clickLocked = false;

	ButtonListener listener;
	int language = 0;

	public DasaFragment() {
		separator = "/";
		planetSeparator = "$";
	}

	@Override
	public void onSaveInstanceState(Bundle populateView) {
		super.onSaveInstanceState(populateView);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay_dasa, container, false);

		language = ((KundalisoftwareApplication) getActivity()
				.getApplication()).language;
		AppUtils.applyTypeface(getActivity(), language, "Regular");

		headings = getActivity().getResources()
				.getStringArray(R.array.Vimshottari_dasa_heading_list);
		planetNames = getActivity().getResources()
				.getStringArray(R.array.Vimshottari_dasa_planets_list);
		birthDay = AppSession.getInstance().birthDetails.birthDate.day;
		birthMonth = AppSession.getInstance().birthDetails.birthDate.month;
		birthYear = AppSession.getInstance().birthDetails.birthDate.year;

		settings = AppSession.getInstance().settings;
		entriesLevel1 = null;
		entriesLevel2 = null;
		entriesLevel3 = null;
		entriesLevel4 = null;
		entriesLevel5 = null;

		level = 0;
		// The birth date as a decimal year (month 0 to 11): 15 June 2000 gives 2000 + 5/12 + 14/365 = 2000.455.
		decimalDate = (double) birthYear + (double) birthMonth / 12
				+ (double) (birthDay - 1) / 365;

		headingView = (TextView) view.findViewById(R.id.tvDasaTitle);

		// Added below as a non-selectable footer, so taps on the back button never reach
		// onItemClick.
		View footer = getActivity().getLayoutInflater().inflate(
				R.layout.dasha_list_footer_lay, null, false);
		levelButton = (Button) footer.findViewById(R.id.butDasaLevel);
		// Reads the activity field set in onAttach(Activity), so that must have run before this method.
		if (((KundalisoftwareApplication) activity.getApplication()).language == 0) {
			levelButton.setText(requireContext().getResources()
					.getString(R.string.back_button).toUpperCase());
		}
		levelButton.setTypeface(((BaseActivity2) activity).headingTypeface);
		levelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Go back one level and show the list already built for it
				level--;
				if (level < 0) {
					level = 0;
				}
				// Shifted by one because level was already decremented. For example, going back
				// from level 2 sets level to 1, and case 2 reattaches labelsLevel2. No case
				// reattaches labelsLevel5, because level never goes above 4.
				switch (level + 1) {
					case 1:
			            adapter = new DasaListAdapter(getActivity(),
								labelsLevel1);
						listView.setAdapter(adapter);
						break;
					case 2:
	                    adapter = new DasaListAdapter(getActivity(),
								labelsLevel2);
						listView.setAdapter(adapter);
						break;
					case 3:
	                    adapter = new DasaListAdapter(getActivity(),
								labelsLevel3);
						listView.setAdapter(adapter);
						break;
					case 4:
	                    adapter = new DasaListAdapter(getActivity(),
								labelsLevel4);
						listView.setAdapter(adapter);
						break;
					default:
						break;
				}

				if (level > 0) {
					levelButton.setVisibility(View.VISIBLE);
				} else {
					levelButton.setVisibility(View.GONE);
					// The host is only told the list is idle once the top level is shown again.
					listener.setBusy(false);
				}
				showTitle(level);
				clickLocked = false;

			}
		});

		listView = (ListView) view.findViewById(R.id.lstDasa);
		listView.addFooterView(footer, null, false);
		// tvNote
		TextView noteText = (TextView) view.findViewById(R.id.tvNote);
		noteText.setTypeface(((BaseActivity2) getActivity())
				.noteTypeface);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {

				// Runs on every tap, before the lock check.
				listener.setBusy(true);
				if (!clickLocked) {
					level++;
					// A tap at level 4 raises level to 5, skips selectItem, and is then clamped
					// back to 4, so the deepest list stays on screen.
					if (level <= 4) {
						selectItem(position);
					}

					if (level > 4) {
						level = 4;
					}
				}

			}
		});

		// At this point level is 0, so the position argument is ignored by the top-level branch.
		selectItem(level);

		return view;
	}

	/**
	 * Builds the list for the current level, expanding the period at the
	 * given position of the previous level.
	 */
	private void selectItem(int position) {
        // Hidden while the adapter is swapped, then shown again at the end of this method.
        listView.setVisibility(View.INVISIBLE);
		showTitle(level);
		switch (level) {
			case 0:
				loadTopLevel();
				break;
			case 1:
				selectedLevel1 = position;
				loadSecondLevel(position);
				break;
			case 2:
				selectedLevel2 = position;
				loadThirdLevel(position);
				break;
			case 3:
				selectedLevel3 = position;
				loadFourthLevel(position);

				break;
			case 4:
				selectedLevel4 = position;
				loadFifthLevel(position);
				break;
			default:
				break;
		}
        listView.setVisibility(View.VISIBLE);
		if (level > 0) {
			levelButton.setVisibility(View.VISIBLE);
		} else {
			levelButton.setVisibility(View.GONE);
		}

	}

	private void loadTopLevel() {
		try {
			ChartDataProvider provider = new ChartDataProvider();
			// The top level depends only on the decimal birth date and the settings; each entry's
			// index picks its name from planetNames.
			entriesLevel1 = ChartDataProvider.calculate(decimalDate,
					AppSession.getInstance().settings);
			for (int i = 0; i < 9; i++) {
				labelsLevel1[i] = planetNames[entriesLevel1[i].index]
						+ planetSeparator
						+ AppUtils.formatDegrees(entriesLevel1[i].weight,
						separator);
			}

	        adapter = new DasaListAdapter(getActivity(), labelsLevel1);
			listView.setAdapter(adapter);
		} catch (CalculationException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void loadSecondLevel(int value) {
		try {
			ChartDataProvider provider = new ChartDataProvider();
			// The tapped position and the whole level-1 array decide which period is split.
			entriesLevel2 = ChartDataProvider.calculate(decimalDate, latitude,
					value, entriesLevel1);
			for (int i = 0; i < 9; i++) {
				// selectedLevel1 was set to this same position in selectItem just before, so the
				// prefix names the row that was tapped.
				labelsLevel2[i] = planetNames[entriesLevel1[selectedLevel1].index]
						+ AppUtils.getSeparator(language)
						+ planetNames[entriesLevel2[i].index]
						+ planetSeparator
						+ AppUtils.formatDegrees(entriesLevel2[i].weight,
						separator);
			}

	        adapter = new DasaListAdapter(getActivity(), labelsLevel2);
			listView.setAdapter(adapter);
		} catch (CalculationException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void loadThirdLevel(int value) {
		try {
			ChartDataProvider provider = new ChartDataProvider();
			// Unlike the second level, this call also passes the weight of the chosen level-1
			// entry.
			entriesLevel3 = ChartDataProvider.calculate(decimalDate, latitude,
					value, entriesLevel2, entriesLevel1[selectedLevel1].weight);

			String b1 = planetNames[entriesLevel1[selectedLevel1].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel2[selectedLevel2].index]
					+ AppUtils.getSeparator(language);
			for (int i = 0; i < 9; i++) {
				labelsLevel3[i] = b1 + planetNames[entriesLevel3[i].index]
						+ planetSeparator
						+ AppUtils.formatDegrees(entriesLevel3[i].weight,
						separator);
			}
	        adapter = new DasaListAdapter(getActivity(), labelsLevel3);
			listView.setAdapter(adapter);
		} catch (CalculationException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void loadFourthLevel(int value) {
		try {
			// mrt is the weight of the row just before the tapped one. For a first row it comes
			// from the level above: tapping row 3 uses entriesLevel3[2].weight, and tapping row 0
			// with selectedLevel2 = 2 uses entriesLevel2[1].weight. When both are first rows, it
			// falls back to the chosen level-1 entry.
			double mrt = 0.0;
			if (value == 0) {
				if (selectedLevel2 > 0) {
					mrt = entriesLevel2[selectedLevel2 - 1].weight;
				} else {
					mrt = entriesLevel1[selectedLevel1].weight;
				}
			} else {
				mrt = entriesLevel3[value - 1].weight;
			}
			ChartDataProvider provider = new ChartDataProvider();
			entriesLevel4 = ChartDataProvider.calculate(decimalDate, latitude,
					value, entriesLevel3, mrt);

			String b1 = planetNames[entriesLevel1[selectedLevel1].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel2[selectedLevel2].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel3[selectedLevel3].index]
					+ AppUtils.getSeparator(language);
			for (int i = 0; i < 9; i++) {
				labelsLevel4[i] = b1 + planetNames[entriesLevel4[i].index]
						+ planetSeparator
						+ AppUtils.formatDegrees(entriesLevel4[i].weight,
						separator);
			}
	        adapter = new DasaListAdapter(getActivity(), labelsLevel4);
			listView.setAdapter(adapter);
		} catch (CalculationException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void loadFifthLevel(int value) {
		try {
			double mrt = 0.0;
			// Same rule one level deeper. With value 0 and selectedLevel3 = 2, mrt is
			// entriesLevel3[1].weight. With selectedLevel3 = 0, the second check replaces it with
			// the level-2 predecessor, or with the chosen level-1 weight when selectedLevel2 is
			// also 0.
			if (value == 0) {
				if (selectedLevel3 > 0) {
					mrt = entriesLevel3[selectedLevel3 - 1].weight;
				} else {
					mrt = 0.0;
				}
				if (selectedLevel3 == 0) {
					if (selectedLevel2 > 0) {
						mrt = entriesLevel2[selectedLevel2 - 1].weight;
					} else {
						mrt = entriesLevel1[selectedLevel1].weight;
					}
				}
			} else {
				mrt = entriesLevel4[value - 1].weight;
			}
			ChartDataProvider provider = new ChartDataProvider();
			entriesLevel5 = ChartDataProvider.calculate(decimalDate, latitude,
					value, entriesLevel4, mrt);

			String b1 = planetNames[entriesLevel1[selectedLevel1].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel2[selectedLevel2].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel3[selectedLevel3].index]
					+ AppUtils.getSeparator(language)
					+ planetNames[entriesLevel4[selectedLevel4].index]
					+ AppUtils.getSeparator(language);
			for (int i = 0; i < 9; i++) {
				labelsLevel5[i] = b1 + planetNames[entriesLevel5[i].index]
						+ planetSeparator
						+ AppUtils.formatDegrees(entriesLevel5[i].weight,
						separator);
			}

	        adapter = new DasaListAdapter(getActivity(), labelsLevel5);
			listView.setAdapter(adapter);

		} catch (CalculationException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * The position indexes headings, so that array needs at least five entries to cover levels 0
	 * to 4.
	 */
	private void showTitle(int position) {
		headingView.setText(headings[position]);
		headingView.setTypeface(((BaseActivity2) activity).headingTypeface);
		headingView.setTextColor(Color.BLACK);
	}

	// ==================================Click
	// Disable=====================================
	public interface ButtonListener {
		public void setBusy(boolean isBusy);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The cast means the host must be an OutputMasterActivity, or attaching throws
		// ClassCastException.
		listener = (OutputMasterActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Both references are cleared here, so this fragment keeps no hold on the activity after
		// onDetach().
		this.activity = null;
		listener = null;

	}
}
