/*
 * Backs an autocomplete list of saved birth profiles. Each row shows the name with birth date,
 * time and place, plus a cloud icon and a delete button, and tapping a row hands the profile on
 * according to which screen hosts the adapter. The host must be an Activity. Row clicks cast it to
 * HomeInputScreen, HomeMatchMakingInputScreen or MyKundliActivity, so the delete button assumes
 * one of those three. Searches filter the allItems snapshot by name and publish the matches back
 * into the adapter, while removeItem and replaceItems edit items directly and then rebuild the
 * snapshot from it.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.HomeMatchMakingInputScreen;
import com.zalratec.astrology.activity.MyKundliActivity;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.fragment.KundliSelectDialog;
import com.zalratec.astrology.fragment.PersonalKundliFragment;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter over saved birth profiles. items is the shown list, allItems is the
 * snapshot that searches run over, and filteredItems holds the list built by the latest filter pass.
 */
public final class BirthDetailSearchAdapter extends ArrayAdapter<UserProfile2> {
    public List<UserProfile2> items;
    Activity activity;
    List<UserProfile2> allItems;
    List<UserProfile2> filteredItems;
    /**
     * Lets the first row show a progress bar; it is true after construction and replaceItems and
     * false after removeItem, and getView also requires network and a logged-in user.
     */
    boolean showProgress =true;
    /**
     * Indexed by the zero-based BirthTime.month, so month 0 prints as Jan and month 11 as Dec.
     */
    String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public BirthDetailSearchAdapter(Context context, List<UserProfile2> objects) {
        super(context, R.id.birth_detail_serch_layout, objects);
        // The context must be an Activity, since this cast throws otherwise; getView uses it to
        // inflate rows and to choose what a click does.
        this.activity = (Activity) context;
        showProgress = true;
        items = objects;
        // Because this is a copy, later edits to items do not reach the search snapshot until
        // removeItem or replaceItems rebuild it.
        allItems = new ArrayList<>(items);
        filteredItems = new ArrayList<>();
    }

    /**
     * Removes the first profile whose key matches stamp. A profile kept on the device
     * (isFromMobile) is matched on its timestamp, and any other on its remark, which must equal
     * stamp written in decimal, so stamp 1234 matches remark "1234". The snapshot is rebuilt and
     * the progress row hidden whether or not a match was found.
     */
    public void removeItem(long stamp, boolean isFromMobile) {
        int index = 0;
        if (isFromMobile) {
            for (index = 0; index < items.size(); index++) {
                if (items.get(index).timestamp == stamp) {
                    break;
                }
            }
        } else {
            for (index = 0; index < items.size(); index++) {
                if (items.get(index).remark.equals(String.valueOf(stamp))) {
                    break;
                }
            }
        }
        // nothing is removed when no item matches
        if (index < items.size()) {
            items.remove(index);
        }
        // Rebuilt after the removal so the next search no longer finds the deleted profile.
        allItems = new ArrayList<>(items);
        showProgress = false;
        notifyDataSetChanged();
    }

    /**
     * Empties items from the end and refills it in order, so the same list object is kept. The
     * snapshot is then copied from it and the progress row is allowed again.
     */
    public void replaceItems(ArrayList<UserProfile2> list) {
        for (int i = items.size() - 1; i >= 0; i--) {
            items.remove(i);
            allItems.remove(i);
        }
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
        }
        allItems = new ArrayList<>(items);
        showProgress = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Hands out the single searchFilter instance below, so every search shares it and the
        // filteredItems field it writes.
        return searchFilter;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // With a null activity, v is returned as passed in, which may itself be null.
        if (activity != null) {
            // Rows are inflated only when no view is recycled. Visibility and listeners below are
            // set again on each call because v may have shown another profile.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.autotext_list_item_layout, parent, false);
            }
            // A position past the end of items returns the view without rebinding it.
            if (items != null && items.size() > position) {
                final UserProfile2 profile = items.get(position);
                if (profile != null) {
                    final BirthTime birth = profile.birthTime;
                    final Place place = profile.location;
                    LinearLayout progressLay = (LinearLayout) v.findViewById(R.id.progressbar);
                    // Only position 0 can show the bar, and only while online, logged in and with
                    // showProgress set.
                    if (AppUtils.isNetworkAvailable(activity) && AppUtils.isUserLoggedIn(activity) && position == 0 && showProgress) {
                        progressLay.setVisibility(View.VISIBLE);
                    } else {
                        progressLay.setVisibility(View.GONE);
                    }
                    TextView personName = (TextView) v.findViewById(R.id.personName);
                    TextView birthDateTime = (TextView) v.findViewById(R.id.birthDateTime);
                    ImageView cloudIcon = (ImageView) v.findViewById(R.id.cloud_imageview);
                    // A remark of "0", empty or "-1" hides the cloud icon and any other remark
                    // shows it; remark must not be null here or in the click handlers.
                    if (profile.remark.equals("0") || profile.remark.equals("") || profile.remark.equals("-1")) {
                        cloudIcon.setVisibility(View.GONE);
                    } else {
                        cloudIcon.setVisibility(View.VISIBLE);
                    }
                    TextView cancel = (TextView) v.findViewById(R.id.cancelButton);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty or "-1" remark marks a profile kept on the device, which is
                            // deleted by its timestamp. Otherwise the remark itself is the key and
                            // isFromMobile becomes false, so a remark of "0" takes the second
                            // branch. The fragment that deletes it is the host activity's
                            // searchFragment, chosen by activity type.
                            String stamp;
                            boolean isFromMobile = true;
                            if (profile.remark.equals("-1") || profile.remark.equals("")) {
                                stamp = String.valueOf(profile.timestamp);
                            } else {
                                stamp = profile.remark;
                                isFromMobile = false;
                            }
                            ((isFromMobile) ? ((activity instanceof HomeInputScreen)
                                    ? ((HomeInputScreen) activity).searchFragment :
                                    ((activity instanceof HomeMatchMakingInputScreen)
                                            ? ((HomeMatchMakingInputScreen) activity).searchFragment :
                                            ((MyKundliActivity) activity).searchFragment)

                            ) : ((activity instanceof HomeInputScreen)
                                    ? ((HomeInputScreen) activity).searchFragment :
                                    ((activity instanceof HomeMatchMakingInputScreen)
                                            ? ((HomeMatchMakingInputScreen) activity).searchFragment :
                                            ((MyKundliActivity) activity).searchFragment))
                            ).deleteProfile(profile, isFromMobile, false);
                        }
                    });
                    LinearLayout container = (LinearLayout) v.findViewById(R.id.container_lay);
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both ids stay 0 unless the host supplies them, and only
                            // HomeInputScreen provides planetId.
                            int zodiacId = 0;
                            int planetId = 0;

                            if (activity instanceof HomeInputScreen) {
                                zodiacId = ((HomeInputScreen) activity).zodiacId;
                                planetId = ((HomeInputScreen) activity).planetId;
                            }

                            if (activity instanceof HomeMatchMakingInputScreen) {
                                // A static selectedIndex other than -1 wins. Otherwise "M" or
                                // "male" in any case gives boyIndex, and any other gender, such as
                                // "F", gives girlIndex.
                                if (HomeMatchMakingInputScreen.selectedIndex != -1) {
                                    zodiacId = HomeMatchMakingInputScreen.selectedIndex;
                                } else {
                                    if (profile != null) {
                                        zodiacId = !profile.gender.equalsIgnoreCase("M") && !profile.gender.equalsIgnoreCase("Male") ?
                                                HomeMatchMakingInputScreen.girlIndex : HomeMatchMakingInputScreen.boyIndex;
                                    } else {
                                        zodiacId = HomeMatchMakingInputScreen.boyIndex;
                                    }
                                }
                                ((HomeMatchMakingInputScreen) activity).searchFragment.selectProfile(profile, zodiacId);
                            } else {
                                if (activity instanceof MyKundliActivity) {
                                    PersonalKundliFragment searchFragment = ((MyKundliActivity) activity).searchFragment;
                                    // Shows the profile in a KundliSelectDialog whose callback is
                                    // the PersonalKundliFragment, using that fragment's host
                                    // activity for the fragment manager.
                                    FragmentManager fragmentManager = ((AppCompatActivity) searchFragment.hostActivity).getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // drop a dialog that is still attached before showing a new one
                                    Fragment previous = fragmentManager.findFragmentByTag("MyKundliSelectPersonalKundliDialog");
                                    if (previous != null) {
                                        transaction.remove(previous);
                                    }
                                    KundliSelectDialog dialog = KundliSelectDialog.newInstance(profile);
                                    dialog.setCallback(searchFragment);
                                    dialog.show(fragmentManager, "MyKundliSelectPersonalKundliDialog");
                                    transaction.commit();
                                } else {
                                    // Any other host saves the profile and builds its chart at
                                    // once; the host must be a BaseActivity2 for the typeface
                                    // cast.
                                    AppUtils.saveProfile(activity, profile);
                                    ChartBuilder cb = null;
                                    // The second ChartBuilder argument is false only for
                                    // HomeInputScreen in edit mode, and all other arguments match
                                    // in both calls.
                                    if (activity instanceof HomeInputScreen && ((HomeInputScreen) activity).isEditMode) {
                                        cb = new ChartBuilder(profile, false, activity, ((BaseActivity2) activity).regularTypeface, zodiacId, 2, false, 0, 0, planetId);
                                    } else {
                                        cb = new ChartBuilder(profile, true, activity, ((BaseActivity2) activity).regularTypeface, zodiacId, 2, false, 0, 0, planetId);
                                    }
                                    cb.build();
                                    AppUtils.trackEvent(AppConstants.SAVED_CHART_CATEGORY, AppConstants.SAVED_CHART_ACTION, null);
                                    AppUtils.logEvent(AppConstants.SAVED_CHART_ACTION, AppConstants.SAVED_CHART_LABEL);
                                }
                            }
                        }
                    });
                    // The month must be 0 to 11 to index monthNames. When it is not, or place or
                    // birth is missing, this call does not set the name and date views.
                    if (personName != null && place != null && birth != null && birth.month < 12 && birth.month >= 0) {
                        String dateTxt = birth.day + "-" + monthNames[birth.month] + "-" + birth.year;
                        // Parts are joined unpadded. With day 5, month 2, year 1990 and time 9, 5,
                        // 0, the line reads "5-Mar-1990, 9:5:0, " followed by the place region.
                        String timeTxt = birth.hour + ":" + birth.minute + ":" + birth.second;
                        String placeTxt = place.region;
                        personName.setText(profile.name);
                        birthDateTime.setText(dateTxt + ", " + timeTxt + ", " + placeTxt);
                    }
                }
            }
        }
        return v;
    }

    /**
     * Matching runs in performFiltering off the UI thread, and publishResults applies the results
     * on the UI thread, as Filter does.
     */
    Filter searchFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields empty results with count 0, which publishResults ignores.
            if (constraint != null) {

                filteredItems = new ArrayList<>();

                for (UserProfile2 p : allItems) {
                    // A case-insensitive substring match on the name, so "ra" matches both "Ravi"
                    // and "Kiran".
                    if (p.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(p);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // values is the filteredItems list built for this pass, so a later pass leaves
                // this result untouched.
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();

                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<UserProfile2> filterList = (ArrayList<UserProfile2>) results.values;

            // Contents are replaced only when something matched, so a query with no matches leaves
            // the current rows on screen.
            if (results != null && results.count > 0) {
                clear();
                for (UserProfile2 locationResult : filterList) {
                    add(locationResult);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Puts the profile's name into the text field when a suggestion is chosen.
            return ((UserProfile2) resultValue).name;
        }
    };
}
