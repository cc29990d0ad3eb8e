/*
 * Shows saved birth profiles in a picker screen, stores the tapped one and closes that screen.
 * prepareList builds every list the adapter shows. It copies the input and drops the current
 * selected profile and the default chart. Outside a search it then puts the selected profile at
 * index 0 and the default chart at index 1. Rows read displayedProfiles, while allProfiles keeps
 * the prepared unfiltered list for the name filter. A trailing load-more row, governed by hasMore
 * and the host's searchActive flag, asks the host listener for more profiles or for a search.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ProfileDialogAct;
import com.zalratec.astrology.listener.ProfileListener;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ColorHelper;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    Activity activity;
    Typeface typeface;
    /**
     * allProfiles is the source the name filter searches; displayedProfiles is what getItemCount
     * and onBindViewHolder read. Each comes from its own prepareList call, so filtering can
     * replace displayedProfiles without changing allProfiles.
     */
    public ArrayList<UserProfile2> allProfiles, displayedProfiles;
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    ProfileListener callback;
    ColorHelper utils;
    /**
     * With visibleLimit at 1, the constructor turns load-more off when fewer than 11 profiles
     * arrive. The filter turns it back on when a result has fewer than 5 rows.
     */
    int visibleLimit = 1; // QUERY LIMIT
    int loadedCount = 0; // LOADED ITEM COUNT
    int offset = 0; // OFFSET FOR NEXT ELEMENT
    public boolean hasMore = true; // CHECK HASMORE ELEMENT
    /**
     * Written by prepareList; onBindViewHolder reads it to label row 1 as the primary profile.
     */
    boolean primaryFound = false;
    /**
     * True only when prepareList inserted the selected profile at index 0; onBindViewHolder reads
     * it to label row 0.
     */
    boolean hasSelfProfile = false;
    String defaultChartId = "";
    public String mode = "";

    UserProfile2 selectedProfile = null;

    public ProfileAdapter(Context context,
                          ArrayList<UserProfile2> profiles,
                          String mode) {
        // The same context is also cast to ProfileListener here and to ProfileDialogAct elsewhere,
        // so any other kind of context throws ClassCastException.
        this.activity = (Activity) context;
        this.typeface = AppUtils.getDefaultTypeface(activity);
        // Must be read before the prepareList calls below, because prepareList matches profile
        // remarks against it to find the primary chart.
        this.defaultChartId = AppUtils.getDefaultChartId(activity);
        this.allProfiles = prepareList(profiles);
        this.displayedProfiles = prepareList(profiles);
        this.callback = (ProfileListener) context;
        this.utils = new ColorHelper();
        this.mode = mode;
        // Example: 7 profiles gives 7 < 11, so hasMore is false and no load-more row is counted.
        if (displayedProfiles.size() < (visibleLimit + 10)) {
            hasMore = false;
        }

    }

    @Override
    public int getItemCount() {
        // Since && binds tighter than ||, one extra row is added when (hasMore and no search) or
        // (search active and hasMore and fewer than 5 rows). Examples: no search, hasMore, 12
        // profiles gives 13; search with 3 results gives 4; search with 8 results gives 8.
        return displayedProfiles == null ? 0
                : hasMore && !((ProfileDialogAct) activity).searchActive
                || ((ProfileDialogAct) activity).searchActive
                && displayedProfiles.size() < visibleLimit + 4
                && hasMore ? displayedProfiles
                .size() + 1 : displayedProfiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_row_layout, parent, false);

        ProfileViewHolder vh = new ProfileViewHolder(v);
        return vh;
    }

    /**
     * Click listeners are set once per holder and read the position from the view tag that each
     * bind refreshes, so a recycled holder acts on the row it shows now.
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder {

        TextView cityText, dateTimeText, nameText, statusText;
        RoundImage profileImage;
        LinearLayout profileLayout,mainLayout;
        RelativeLayout loadMoreLayout, colorCell;
        ImageView circleImage;
        Button loadMoreButton;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.username);
            statusText = (TextView) itemView.findViewById(R.id.profilestatus);
            dateTimeText = (TextView) itemView.findViewById(R.id.datetimetext);
            cityText = (TextView) itemView.findViewById(R.id.city_state_text);
            profileImage = (RoundImage) itemView
                    .findViewById(R.id.ri_profile_img);
            mainLayout=(LinearLayout) itemView.findViewById(R.id.main_layout);
            profileLayout = (LinearLayout) itemView
                    .findViewById(R.id.profile_view_layout);
            loadMoreLayout = (RelativeLayout) itemView
                    .findViewById(R.id.load_more_layout);
            colorCell = (RelativeLayout) itemView
                    .findViewById(R.id.rl_cell_color);
            circleImage = (ImageView) itemView
                    .findViewById(R.id.iv_circle_profile_img);
            loadMoreButton = (Button) itemView
                    .findViewById(R.id.load_more_btn);

            profileLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int clickingPosition = Integer.parseInt(profileLayout
                            .getTag().toString());
                    try {
                        // In these modes the tapped profile becomes the selected profile, and the
                        // static profileChanged flag is raised for other screens to read; home
                        // mode also raises homeProfileChanged.
                        if (mode.equals(AppConstants.MODE_KUNDLI) ||
                                mode.equals(AppConstants.MODE_PANCHANG)
                                || mode.equals(AppConstants.MODE_DASHA)
                                || mode.equals(AppConstants.MODE_HOME)
                                || mode.equals(AppConstants.MODE_VARSHPHAL)
                                || mode.equals(AppConstants.MODE_DASHA)
                                || mode.equals(AppConstants.MODE_LALKITAB)
                                || mode.equals(AppConstants.MODE_KP)
                                || mode.equals(AppConstants.MODE_NUMEROLOGY)
                                || mode.equals(AppConstants.MODE_REPORTS)) {
                            AppUtils.saveSelectedProfile(activity, displayedProfiles
                                    .get(clickingPosition));
                            if (mode.equals(AppConstants.MODE_HOME)) {
                                AppConstants.homeProfileChanged = true;
                            }
                            AppConstants.profileChanged = true;
                            activity.finish();
                        } else if (mode.equals(AppConstants.MODE_MATCHING)) {
                            // Matching mode stores the tapped profile as the matching profile and
                            // leaves the selected profile as it was.
                            AppConstants.matchingProfileChanged = true;
                            AppUtils.saveMatchingProfile(activity, displayedProfiles
                                    .get(clickingPosition));
                            activity.finish();
                        } else {
                            // Any other mode saves the selected profile but raises no change flag.
                            AppUtils.saveSelectedProfile(activity, displayedProfiles
                                    .get(clickingPosition));
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            loadMoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // During a search the host is asked to search with an empty string; otherwise
                    // the current row count goes to the host as the offset for the next page.
                    if (((ProfileDialogAct) activity).searchActive) {
                        callback.searchProfiles("");
                    } else {
                        callback.loadMoreProfiles(displayedProfiles.size());
                    }

                }
            });

        }

    }

    public ArrayList<UserProfile2> prepareList(ArrayList<UserProfile2> profiles) {
        ArrayList<UserProfile2> newProfileList = new ArrayList<>();
        // Returns a new list each call, so the caller's list is never reordered.
        Log.e("LIST COUNT ", "without remove " + profiles.size());
        newProfileList.addAll(profiles);
        Log.e("LIST COUNT ", "with remove " + newProfileList.size());
        UserProfile2 selectedProfile = AppUtils.getSelectedProfile(activity);

        if (newProfileList.size() > 0) {
            for (int j = 0; j < newProfileList.size(); j++) {
                try {
                    // When the selected profile's remark is "-1", entries are matched by timestamp
                    // instead of remark. If the stored selected profile is null, each pass throws
                    // inside the try and nothing is removed.
                    if (selectedProfile.remark.equals("-1")) {
                        if (Long.toString(newProfileList.get(j).timestamp)
                                .equals(
                                        Long.toString(selectedProfile.timestamp))) {
                            newProfileList.remove(j);
                        }
                    } else if (newProfileList.get(j).remark
                            .equals(selectedProfile.remark)) {
                        newProfileList.remove(j);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // MOVE PRIMARY CHART
        Log.e("DEFAULT CHART ID ", defaultChartId);
        // The default chart is the entry whose remark equals defaultChartId; it is taken out here
        // so it can be put back at index 1. If more than one matches, primaryProfile holds the
        // last one removed.
        UserProfile2 primaryProfile = null;
        primaryFound = false;
        if (newProfileList.size() > 0 && defaultChartId != null) {

            for (int i = 0; i < newProfileList.size(); i++) {
                if (newProfileList.get(i).remark.equals(defaultChartId)) {
                    primaryProfile = new UserProfile2();
                    primaryProfile = newProfileList.get(i);
                    newProfileList.remove(i);
                    primaryFound = true;
                }
            }
        }

        // ADD SELF/CURRENT PROFILE
        boolean sProfileExist = AppUtils.hasSelectedProfile(activity);
        // The selected profile is pinned first only outside a search; during a search
        // hasSelfProfile is false, so row 0 gets no label. The stored object is inserted even if
        // the input list never held it.
        if (sProfileExist && !((ProfileDialogAct) activity).searchActive) {

            newProfileList.add(0, selectedProfile);
            hasSelfProfile = true;
        } else {
            hasSelfProfile = false;
        }

        try {
            // ADD PRIMARY PROFILE ON SECOND POSITION IF FOUND
            if (primaryFound && !((ProfileDialogAct) activity).searchActive && primaryProfile != null) {
                // When the default chart is the selected profile, it is not added a second time,
                // and primaryFound is cleared so row 1 is not labelled primary.
                if (selectedProfile != null && selectedProfile.remark
                        .equals(primaryProfile.remark)) {
                    primaryFound = false;
                } else {
                    Log.e("DEFAULT CHART ID DE ",
                            primaryProfile.remark);
                    Log.e("DEFAULT CHART ID NA ",
                            primaryProfile.name);
                    // Adding at index 1 throws on an empty list; the catch below then leaves the
                    // primary profile out of the result.
                    newProfileList.add(1, primaryProfile);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newProfileList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileViewHolder vh = (ProfileViewHolder) holder;
        // A position equal to the list size is the extra row counted by getItemCount.
        if (position == displayedProfiles.size()) {
            vh.profileLayout.setVisibility(View.GONE);
            vh.loadMoreLayout.setVisibility(View.VISIBLE);
        } else {
            vh.profileLayout.setVisibility(View.VISIBLE);
            vh.loadMoreLayout.setVisibility(View.GONE);

            ProfileAdapter.ProfileViewHolder listViewHolder = (ProfileViewHolder) vh;
            UserProfile2 model = new UserProfile2();
            String nameofperson = "";
            String dt = "";
            String city = "";
            model = displayedProfiles.get(position);
            BirthTime birthTime = model.birthTime;
            Place place = model.location;
            nameofperson = model.name;
            // A missing country or district becomes empty. The "not define" value in either field
            // clears both, so neither is appended to the city.
            String country = place.country == null ? "" : place.country;
            String state = place.district == null ? "" : place.district;
            if (state.trim().equals("not define") || country.trim().equals("not define")) {
                state = "";
                country = "";
            }
            dt = AppUtils.padWithZero(birthTime.day);

            // The stored month counts from zero, so 1 is added before padding; a stored 11 is
            // shown as 12, after the padded day and before the year.
            dt += "-" + (AppUtils.padWithZero(birthTime.month + 1));
            dt += "-" + birthTime.year;
            // Hour, minute and second are joined unpadded; formatTime receives this raw string.
            String time = birthTime.hour + ":" + birthTime.minute + ":"
                    + birthTime.second;
            city = place.region;
            // Builds "region, district, country" from the non-empty parts, e.g. region "Pune",
            // district "Maharashtra", country "India" gives "Pune, Maharashtra, India". A null
            // region leaves city null, and the text view gets null.
            if (city != null) {
                if (state.trim().length() > 0)
                    city = city + ", " + state;
                if (country.length() > 0)
                    city = city + ", " + country;
                if (city.endsWith(","))
                    city = city.substring(0, city.length() - 1);
            }

            String dtnew = dt + " | " + AppUtils.formatTime(time);
            listViewHolder.nameText.setText(nameofperson);
            listViewHolder.dateTimeText.setText(dtnew);
            listViewHolder.cityText.setText(city);

            // Row 0 is labelled selected only when prepareList pinned the selected profile there;
            // row 1 is labelled primary only outside a search. All other rows hide the label.
            if (position == 0 && hasSelfProfile) {
                listViewHolder.statusText.setText(this.activity.getResources()
                        .getString(R.string.selected_profile));
                listViewHolder.statusText.setVisibility(View.VISIBLE);
            } else if (position == 1 && primaryFound && !((ProfileDialogAct) activity).searchActive) {
                listViewHolder.statusText.setText(this.activity.getResources()
                        .getString(R.string.primary_profile));
                listViewHolder.statusText.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.statusText.setText("");
                listViewHolder.statusText.setVisibility(View.GONE);
            }
            // Only the exact strings "M", "Male" and "male" get the male icon; every other value
            // gets the female icon, and a null gender throws.
            if (model.gender.equals("M") || model.gender.equals("Male")
                    || model.gender.equals("male")) {
                listViewHolder.profileImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_male));
            } else {
                listViewHolder.profileImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_female));
            }

            // Colors for the profile circle and the cell
            int duplicateColor = ColorHelper.modThree(position);
            int color = ColorHelper.getColor(activity, duplicateColor);
            Drawable circleD = ColorHelper.createCircleDrawable(color, 160, 160);
            listViewHolder.circleImage.setBackgroundDrawable(circleD);

            int colorCircle = ColorHelper.modThreeOffset(position);
            listViewHolder.colorCell.setBackgroundColor(ColorHelper.getColor(activity, colorCircle));


            // SETTING TYPEFACE
            TypefaceUtils.applyTextViewTypeface(activity, listViewHolder.statusText, "fonts/Raleway-Medium.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, listViewHolder.nameText, "fonts/Raleway-Medium.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, listViewHolder.dateTimeText, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, listViewHolder.cityText, "fonts/Raleway-SemiBold.ttf");

        }
        // Tags are refreshed on every bind so the click listeners read the row's current position.
        vh.mainLayout.setTag(Integer.valueOf(position));
        vh.profileLayout.setTag(Integer.valueOf(position));
        vh.loadMoreLayout.setTag(Integer.valueOf(position));
    }

    /**
     * Shows a new list of profiles, prepared as in the constructor, for the given source screen.
     */
    public void updateData(ArrayList<UserProfile2> profiles, String mode) {
        // Each call re-reads the stored selected profile, default chart flag and search state
        // through prepareList.
        this.allProfiles = prepareList(profiles);
        this.displayedProfiles = prepareList(profiles);
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Dropping hasMore removes the trailing load-more row from getItemCount outside a search.
     */
    public void disableLoadMore() {
        hasMore = false;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // For a non-empty query, keeps profiles whose name contains it ignoring case. It
                // then removes the first match whose remark equals the selected profile's, again
                // ignoring case.
                String charString = constraint.toString();
                ArrayList<UserProfile2> filterData = new ArrayList<UserProfile2>();
                if (!charString.isEmpty()) {
                    for (UserProfile2 data : allProfiles) {
                        if (data.name.toLowerCase().contains(charString.toLowerCase())) {
                            filterData.add(data);
                        }
                    }

                    // NOW REMOVE CURRENT USER PROFILE FROM LIST IF EXIST
                    for (int i = 0; i < filterData.size(); i++) {
                        if (filterData.get(i).remark.equalsIgnoreCase(AppUtils.getSelectedProfile(activity).remark)) {
                            filterData.remove(i);
                            break;
                        }
                    }
                }
                else {
                    // An empty query returns the allProfiles list itself; publishResults copies it
                    // through prepareList.
                    filterData = allProfiles;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Non-empty results are re-prepared, so the current searchActive value decides
                // whether the selected and primary rows are pinned. Fewer than 5 rows turns
                // load-more on again. An empty result hands the query to the host's searchProfiles
                // instead.
                if ((ArrayList<UserProfile2>)results.values != null && ((ArrayList<UserProfile2>) results.values).size() > 0 ) {
                    displayedProfiles = (ArrayList<UserProfile2>) results.values;
                    displayedProfiles = prepareList(displayedProfiles);
                    if (displayedProfiles.size() < visibleLimit + 4) {
                        hasMore = true;
                    }
                }
                else {
                    callback.searchProfiles(constraint.toString());
                }
                notifyDataSetChanged();
            }
        };
    }

}
