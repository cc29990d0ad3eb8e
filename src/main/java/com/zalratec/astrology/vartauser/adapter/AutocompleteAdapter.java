/*
 * Holds the full astrologer list as given, plus a separate list of matches that getCount, getItem
 * and getView read, so the adapter shows nothing until a filter has run. The Filter searches the
 * full list off the UI thread and swaps the matches in publishResults, then tells the list to
 * redraw. Each row shows a name and speciality and, on a tap, starts AstrologerDescriptionActivity
 * with the astrologer's phoneNumber and urlText.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.ui.activity.AstrologerDescriptionActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions: the loaded astrologers whose name or speciality holds the typed text; a tap
 * opens the astrologer's profile.
 */
public final class AutocompleteAdapter extends ArrayAdapter<Astrologer> {
    private final Activity activity;
    private final List<Astrologer> astrologers;
    /**
     * Changed only in publishResults, which runs on the UI thread.
     */
    private final List<Astrologer> matches = new ArrayList<>();

    public AutocompleteAdapter(Activity activity, ArrayList<Astrologer> astrologers) {
        // Resource 0 and no items: ArrayAdapter's own list stays empty, since every read goes
        // through the overridden methods and matches.
        super(activity, 0);
        this.activity = activity;
        this.astrologers = astrologers;
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Astrologer getItem(int position) {
        return matches.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows keep their old contents, so every text and the click listener are set
            // again below for the current astrologer.
            convertView = LayoutInflater.from(activity).inflate(R.layout.search_list_item, parent, false);
        }
        final Astrologer astrologer = matches.get(position);
        TextView nameText = convertView.findViewById(R.id.search_name_txt);
        TextView specialityText = convertView.findViewById(R.id.search_speciality_txt);
        nameText.setText(astrologer.name);
        specialityText.setText(astrologer.speciality);
        FontUtils.applyFont(activity, nameText, "fonts/OpenSans-Semibold.ttf");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AstrologerDescriptionActivity.class);
                intent.putExtra("phoneNumber", astrologer.phoneNumber);
                intent.putExtra("urlText", astrologer.urlText);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Astrologer> found = new ArrayList<>();
                // Trimmed and lowercased, so " Vedic " matches "Vedic astrology" in either the
                // name or the speciality; null or blank text gives no matches rather than all of
                // them.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (text.length() > 0 && astrologers != null) {
                    for (Astrologer astrologer : astrologers) {
                        // A null name or speciality simply fails that half of the test.
                        if ((astrologer.name != null && astrologer.name.toLowerCase().contains(text))
                                || (astrologer.speciality != null && astrologer.speciality.toLowerCase().contains(text))) {
                            found.add(astrologer);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The old matches are dropped first, so each filter pass replaces the list instead
                // of adding to it.
                matches.clear();
                if (results.values != null) {
                    matches.addAll((List<Astrologer>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The name is what an AutoCompleteTextView writes into its field when a suggestion
                // is chosen.
                return ((Astrologer) resultValue).name;
            }
        };
    }
}
