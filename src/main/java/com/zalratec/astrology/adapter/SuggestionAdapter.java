/*
 * Feeds a search dropdown from a fixed list of strings. getFilter matches the typed text against
 * items, publishResults swaps in the matches, and getView binds each row and wires its click. The
 * match rule depends on the host: inside HomeActivity it is a case-insensitive substring match,
 * elsewhere a case-insensitive prefix match. When nothing matches, a single localized "search not
 * available" string is shown instead. A click acts only inside HomeActivity, where the label is
 * looked up in the activity's menuTable rows to open a main module, open matching or matrimony, or
 * start the screen mapped to that label with its extras.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActAskQuestion;
import com.zalratec.astrology.activity.ActMontlyCalendar;
import com.zalratec.astrology.activity.ActShowZalraTecArticlesWithTabs;
import com.zalratec.astrology.activity.ExtraModuleActivity;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.HoroscopeHomeActivity;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.HomeMatchMakingInputScreen;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.LearnAstrologyActivity;
import com.zalratec.astrology.activity.HinduCalendarActivity;
import com.zalratec.astrology.activity.IndianCalendarActivity;
import com.zalratec.astrology.activity.NotesCalendarActivity;
import com.zalratec.astrology.activity.VratTableActivity;
import com.zalratec.astrology.activity.WebViewActivity;
import com.zalratec.astrology.misc.ComponentInfo;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Shows search suggestions.
 * </p>
 */
public final class SuggestionAdapter extends BaseAdapter implements Filterable {

    /**
     * Besides inflating and reading strings, this context selects both the filter mode and whether
     * clicks do anything.
     */
    Context context;
    /**
     * The list actually shown. It starts empty, so getCount is 0 until a filter pass publishes,
     * and publishResults then replaces it as a whole.
     */
    private ArrayList<String> filteredItems;
    /**
     * The full source list, kept by reference; each filter pass scans all of it.
     */
    private ArrayList<String> items;
    /**
     * Set on a row only when it is non-null; see SuggestionViewHolder.
     */
    private Drawable icon;
    private LayoutInflater inflater;
    private boolean singleLine;

    /**
     * <p>
     * This is to display the available module list on
     * auto complete text
     * </p>
     *
     * @param context The current context.
     * @param items   The searchable object.
     * @param icon    The icon to be displayed along with suggestion
     * @param singleLine  true if single line is required.
     */

    public SuggestionAdapter(Context context, ArrayList<String> items, final Drawable icon, boolean singleLine) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starting empty keeps the dropdown blank until the first non-empty constraint is
        // filtered.
        filteredItems = new ArrayList<>();
        this.items = items;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public final int getCount() {
        // Counts the current matches, not the full source list.
        return filteredItems.size();
    }

    @Override
    public final Filter getFilter() {
        // A new Filter is built on each call and holds no state of its own; it reads items and
        // context from the adapter.
        Filter filter = new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty constraint leaves values null and count 0, so publishResults keeps the
                // previous list rather than clearing it.
                if (!TextUtils.isEmpty(constraint)) {
                    List<String> results = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        // Example: typing "cal" in HomeActivity matches any label containing "cal"
                        // anywhere; elsewhere it matches only labels that begin with "cal".
                        if (context instanceof HomeActivity) {
                            // Both sides are lower-cased with the default locale before comparing,
                            // so matching ignores case.
                            if (items.get(i).toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(items.get(i));
                            }
                        } else {
                            if (items.get(i).toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                results.add(items.get(i));
                            }
                        }


                    }
                    // The placeholder is a one-element result so the dropdown still shows a
                    // message. The click handler recognises this text and ignores it.
                    if (results.isEmpty()) {
                        results.add(context.getString(R.string.search_not_available));
                    }
                    filterResults.values = results;
                    filterResults.count = results.size();
                }
                return filterResults;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // values is null only after an empty constraint, so in that case the shown list
                // and the dropdown are left untouched.
                if (results.values != null) {
                    // The cast holds because performFiltering always stores an ArrayList here.
                    filteredItems = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }

            }
        };
        return filter;
    }

    @Override
    public final Object getItem(int i) {
        return filteredItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so ids do not follow an item from one filter pass to the
        // next.
        return i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {

        SuggestionViewHolder viewHolder;

        // A fresh row is inflated only when none is recycled; otherwise the holder stored in the
        // tag is reused, avoiding repeated findViewById calls.
        if (view == null) {

            view = inflater.inflate(R.layout.suggest_item, viewGroup, false);
            viewHolder = new SuggestionViewHolder(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (SuggestionViewHolder) view.getTag();
        }

        String title = (String) getItem(i);
        viewHolder.title.setText(title);
        // All rows share the same singleLine flag, so a recycled row never needs the setting
        // undone.
        if (singleLine) {
            viewHolder.title.setSingleLine();
            viewHolder.title
                    .setEllipsize(TextUtils.TruncateAt.END);
        }
        // A new listener is attached on every bind and captures the position i. It reads
        // filteredItems when the click happens, so it acts on whatever item sits at that position
        // in the list shown at that moment.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    if (context instanceof HomeActivity) {

                        if (filteredItems != null) {
                            final String searchStr = filteredItems.get(i);

                            // This passes every text except the "search not available"
                            // placeholder, compared without case; an empty string passes as well.
                            if (TextUtils.isEmpty(searchStr)  || !searchStr.equalsIgnoreCase(context.getString(R.string.search_not_available))) {
                                final HomeActivity activity = ((HomeActivity) context);
                                String moduleName = filteredItems.get(i);
                                // The search event is recorded before any navigation starts.
                                AppUtils.trackEvent(AppConstants.SEARCH_EVENT_CATEGORY,
                                        AppConstants.SEARCH_SUGGESTION_CLICKED, null);
                                activity.searchView.clearFocus();
                                Log.i("key>>>", moduleName);

                                // Rows 70 to 78, 85 and 86 are checked in this order, and the
                                // first row containing the label wins. For example, a label found
                                // in row 73 opens main module 3, and one in row 85 opens module 9.
                                if (Arrays.asList(activity.menuTable[70]).contains(moduleName)) {
                                    activity.openModuleMain(0);
                                } else if (Arrays.asList(activity.menuTable[71]).contains(moduleName)) {
                                    activity.openModuleMain(1);
                                } else if (Arrays.asList(activity.menuTable[72]).contains(moduleName)) {
                                    activity.openModuleMain(2);

                                } else if (Arrays.asList(activity.menuTable[73]).contains(moduleName)) {

                                    activity.openModuleMain(3);
                                } else if (Arrays.asList(activity.menuTable[74]).contains(moduleName)) {

                                    activity.openModuleMain(4);
                                } else if (Arrays.asList(activity.menuTable[75]).contains(moduleName)) {
                                    activity.openModuleMain(5);

                                } else if (Arrays.asList(activity.menuTable[76]).contains(moduleName)) {
                                    activity.openModuleMain(6);

                                } else if (Arrays.asList(activity.menuTable[77]).contains(moduleName)) {
                                    activity.openModuleMain(7);

                                } else if (Arrays.asList(activity.menuTable[78]).contains(moduleName)) {
                                    activity.openModuleMain(8);

                                } else if (Arrays.asList(activity.menuTable[85]).contains(moduleName)) {
                                    activity.openModuleMain(9);

                                } else if (Arrays.asList(activity.menuTable[86]).contains(moduleName)) {
                                    activity.openModuleMain(10);
                                } else if (Arrays.asList(activity.menuTable[13]).contains(moduleName)) {
                                    HomeGridAdapter.openMatching(activity);
                                } else if (Arrays.asList(activity.menuTable[14]).contains(moduleName)) {
                                    HomeGridAdapter.openMatrimony(activity);
                                } else {
                                    // Any other label is resolved through a map from label to
                                    // target screen, rebuilt on every such click.
                                    HashMap<String, ComponentInfo> homeComponent = new HashMap<>();
                                    // Each pass reads column index of every row used, for columns
                                    // 0 to 8, so each of those rows needs at least nine entries.
                                    // Labels are trimmed before they become keys. Because this is
                                    // a HashMap, a label that appears in more than one row keeps
                                    // the entry put last.
                                    for (int index = 0; index < 9; index++) {

                                        // These helpers are HomeActivity methods. Each call pairs
                                        // a label with an extra key, a module number and the
                                        // screen class to open.
                                        activity.putFormEntry(homeComponent, activity.menuTable[0][index].trim(), "ModuleType", 0, null, HomeInputScreen.class);

                                        activity.putFormEntry(homeComponent, activity.menuTable[1][index].trim(), "ModuleType", 7, null, HomeMatchMakingInputScreen.class);

                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[2][index].trim(), 0);
                                        activity.putFormEntry(homeComponent, activity.menuTable[3][index].trim(), "ModuleType", 2, null, HomeInputScreen.class);
                                        activity.putCalendarEntry(homeComponent, activity.menuTable[4][index].trim(), "ModuleType", 16, InputPanchangActivity.class);
                                        // Row 5 is the one form entry here that passes a string
                                        // ("ask-a-question-android") and the number -1 with a
                                        // different extra key.
                                        activity.putFormEntry(homeComponent, activity.menuTable[5][index].trim(), "ask_a_question_data", -1, "ask-a-question-android", ActAskQuestion.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[6][index].trim(), "ModuleType", 3, null, HomeInputScreen.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[7][index].trim(), "ModuleType", 5, null, HomeInputScreen.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[8][index].trim(), "ModuleType", 6, null, HomeInputScreen.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[9][index].trim(), "ModuleType", 0, null, HoroscopeHomeActivity.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[10][index].trim(), "ModuleType", 0, null, ExtraModuleActivity.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[11][index].trim(), "Astro_webview_title_key", 8, null, ActShowZalraTecArticlesWithTabs.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[12][index].trim(), "ModuleType", 0, null, LearnAstrologyActivity.class);

                                        //Horoscope details
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.horoscope_url), activity.menuTable[15][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.jupiter_transit_url), activity.menuTable[16][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.saturn_transit_url), activity.menuTable[17][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.loveHoroscope_url), activity.menuTable[18][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.careerHoroscope_url), activity.menuTable[19][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.chineseHoroscope_url), activity.menuTable[20][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.educationHoroscope_url), activity.menuTable[21][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.financeHoroscope_url), activity.menuTable[22][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.lalkitabHoroscope_url), activity.menuTable[23][index].trim());
                                        //Numerology
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.numerology_url), activity.menuTable[24][index].trim());

                                        //Muhurat
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.viah_muhurat_url), activity.menuTable[25][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.mundan_muhurat_url), activity.menuTable[26][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.griha_muhurat_url), activity.menuTable[27][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.namkaran_muhurat_url), activity.menuTable[28][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.annaprashan_muhurat_url), activity.menuTable[29][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.karnavedha_muhurat_url), activity.menuTable[30][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.vidyarambh_muhurat_url), activity.menuTable[31][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.ketu_transit_url), activity.menuTable[32][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.rahu_transit_url), activity.menuTable[33][index].trim());

                                        //Eclipses
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.lunar_eclipse_url), activity.menuTable[34][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.solar_eclipse_url), activity.menuTable[35][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.planets_in_retrograde_url), activity.menuTable[36][index].trim());
                                        activity.putWebEntry(homeComponent, activity.getResources().getString(R.string.mercury_retrograde_url), activity.menuTable[37][index].trim());

                                        // Rows 38 to 55 pass only a label and a module number; the
                                        // numbers do not follow row order (row 42 gets 10, row 43
                                        // gets 16).
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[38][index].trim(), 1);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[39][index].trim(), 2);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[40][index].trim(), 3);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[41][index].trim(), 5);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[42][index].trim(), 10);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[43][index].trim(), 16);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[44][index].trim(), 4);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[45][index].trim(), 6);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[46][index].trim(), 18);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[47][index].trim(), 7);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[48][index].trim(), 8);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[49][index].trim(), 17);

                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[50][index].trim(), 9);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[51][index].trim(), 11);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[52][index].trim(), 12);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[53][index].trim(), 13);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[54][index].trim(), 14);
                                        activity.putHomeInputEntry(homeComponent, activity.menuTable[55][index].trim(), 15);

                                        // Rows 56 and 59 both use module number 34 but open
                                        // different calendar screens.
                                        activity.putCalendarEntry(homeComponent, activity.menuTable[56][index].trim(), "ModuleType", 34, ActMontlyCalendar.class);
                                        activity.putCalendarEntry(homeComponent, activity.menuTable[57][index].trim(), "ModuleType", 32, HinduCalendarActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[58][index].trim(), "ModuleType", 33, VratTableActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[59][index].trim(), "ModuleType", 34, IndianCalendarActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[60][index].trim(), "ModuleType", 17, InputPanchangActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[61][index].trim(), "ModuleType", 18, InputPanchangActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[62][index].trim(), "ModuleType", 19, InputPanchangActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[63][index].trim(), "ModuleType", 31, InputPanchangActivity.class);

                                        // Row 64 uses the web-view title key and opens
                                        // WebViewActivity instead of a panchang input screen.
                                        activity.putCalendarEntry(homeComponent, activity.menuTable[64][index].trim(), "Astro_webview_title_key", 13, WebViewActivity.class);

                                        // Rows 65 to 69 pass a label and a number to
                                        // putHoroscopeEntry.
                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[65][index].trim(), 0);
                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[66][index].trim(), 2);
                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[67][index].trim(), 3);


                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[68][index].trim(), 4);

                                        activity.putHoroscopeEntry(homeComponent, activity.menuTable[69][index].trim(), 5);

                                        // Rows 79 to 81 and 83 to 84 finish the map; 83 and 84 go
                                        // through putFormEntry with numbers 186 and 187.
                                        activity.putCalendarEntry(homeComponent, activity.menuTable[79][index].trim(), "ModuleType", 181, InputPanchangActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[80][index].trim(), "ModuleType", 182, InputPanchangActivity.class);

                                        activity.putCalendarEntry(homeComponent, activity.menuTable[81][index].trim(), "ModuleType", 184, InputPanchangActivity.class);

                                        activity.putFormEntry(homeComponent, activity.menuTable[83][index].trim(), "ModuleType", 186, null, InputPanchangActivity.class);
                                        activity.putFormEntry(homeComponent, activity.menuTable[84][index].trim(), "ModuleType", 187, null, NotesCalendarActivity.class);
                                    }

                                    // The lookup uses the suggestion text exactly as shown, so it
                                    // finds an entry only when that text equals a trimmed label.
                                    // names and items are parallel lists: the key at index j names
                                    // the value at index j.
                                    ComponentInfo componentInfo = homeComponent.get(moduleName);
                                    ArrayList<String> keys = componentInfo.names;
                                    ArrayList<Object> values = componentInfo.items;
                                    Intent intent = new Intent(activity, componentInfo.clazz);

                                    // Extras are copied only when there are keys. The loop walks
                                    // values and takes the key at the same index, so names must be
                                    // at least as long as items. Only Integer, String and Calendar
                                    // values are copied; any other type is skipped.
                                    if (keys != null && keys.size() > 0) {
                                        for (int j = 0; j < values.size(); j++) {
                                            if (values.get(j) instanceof Integer) {
                                                intent.putExtra(keys.get(j), (int) values.get(j));
                                            } else if (values.get(j) instanceof String) {
                                                intent.putExtra(keys.get(j), (String) values.get(j));
                                            } else if (values.get(j) instanceof Calendar) {
                                                // Calendar implements Serializable, so this resolves
                                                // to the Serializable putExtra overload.
                                                intent.putExtra(keys.get(j), (Calendar) values.get(j));
                                            }

                                        }
                                    }
                                    activity.startActivity(intent);

                                }
                                // Runs after every handled click, whether a main module, a helper
                                // or a mapped screen was opened.
                                activity.searchView.closeSearch();
                            }
                        }
                    }
                }
            }

        });
        return view;
    }

    /**
     * Caches a row's child views so that recycled rows skip the lookups.
     */
    final class SuggestionViewHolder {

        TextView title;
        ImageView icon;
        RelativeLayout container;


        public SuggestionViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.suggestion_text);
            container = (RelativeLayout) view.findViewById(R.id.suggetion_container);

            // The icon view is looked up and filled only when the adapter has an icon, so
            // otherwise the holder's icon field stays null.
            if (SuggestionAdapter.this.icon != null) {
                icon = (ImageView) view.findViewById(R.id.suggestion_icon);
                icon.setImageDrawable(SuggestionAdapter.this.icon);
            }
        }
    }
}
