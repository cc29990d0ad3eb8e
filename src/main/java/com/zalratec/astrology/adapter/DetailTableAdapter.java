/*
 * Fills a list of title, value and time rows from TextRecord objects, reusing each row's three
 * TextViews through a RowHolder kept as the view tag. Values and times pass through
 * formatDateText, which puts the two parts of the text on separate lines and turns each "+" into
 * the tomorrow label followed by a line break. The context must be a BaseActivity2, since the
 * constructor reads its typeface.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.TextRecord;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

public final class DetailTableAdapter extends BaseAdapter {

    Typeface typeface;
    LayoutInflater inflater = null;
    Context context;
    List<TextRecord> rows;
    private boolean skipFormatting = false;


    public DetailTableAdapter(Context context, List<TextRecord> rows) {
        this.context = context;
        this.rows = rows;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = ((BaseActivity2) context).regularTypeface;
        skipFormatting = false;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TextRecord at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            RowHolder holder = null;
            if (view != null) {
                // A recycled view carries the RowHolder set when it was inflated.
                holder = (RowHolder)view.getTag();
            } else {
                view = inflater.inflate(R.layout.list_view_inner_layout, null);
                holder = new RowHolder();
                holder.nameView = (TextView) view.findViewById(R.id.tvName);
                holder.valueView = (TextView) view.findViewById(R.id.tvValue);
                holder.timeView = (TextView) view.findViewById(R.id.tvTime);
                view.setTag(holder);
            }
            if (rows != null && rows.size() > position) {
                holder.nameView.setText(rows.get(position).title);
                // Row 2 is shown raw only when skipFormatting is set; every other row, and row 2
                // otherwise, goes through formatDateText.
                if(position==2 && skipFormatting == true){
                    holder.valueView.setText(rows.get(position).value);
                    holder.timeView.setText(rows.get(position).time);
                }else {
                    holder.valueView.setText(formatDateText(rows.get(position).value));
                    holder.timeView.setText(formatDateText(rows.get(position).time));
                }
            }

            // Fonts are applied from these asset paths on every bind, after the text is set.
            TypefaceUtils.applyTextViewTypeface(context,holder.nameView, "fonts/Raleway-Medium.ttf");
            TypefaceUtils.applyTextViewTypeface(context,holder.valueView, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(context,holder.timeView, "fonts/Raleway-SemiBold.ttf");
        } catch (Exception e) {
        }
        return view;
    }

    public final class RowHolder {
        TextView nameView, valueView, timeView;
    }

    /**
     * Takes a value or time string, which must not be null, runs each part through
     * AppUtils.formatTimeText and replaces every "+" with the tomorrow label plus a line break.
     */
    private String formatDateText(String tempString){
        String months = "";
        // Two-line text uses its first two lines. They are rejoined with a comma and line break
        // when the first line holds a comma and with a plain line break otherwise, and line breaks
        // inside the formatted second part are removed before the label goes in.
        if(tempString.contains("\n")){ // two lines
            String[] tempStringArray = tempString.split("\n", -1);
            if(tempStringArray[0].contains(",")){ // first line includes comma
                months = (AppUtils.formatTimeText(tempStringArray[0]).replace("+",context.getString(R.string.tomorrow_label)+"\n"))+",\n" + (AppUtils.formatTimeText(tempStringArray[1]).replace("\n","")).replace("+",context.getString(R.string.tomorrow_label)+"\n");
            } else { // first line does not include comma
                months = (AppUtils.formatTimeText(tempStringArray[0]).replace("+",context.getString(R.string.tomorrow_label)+"\n"))+"\n" + (AppUtils.formatTimeText(tempStringArray[1]).replace("\n","")).replace("+",context.getString(R.string.tomorrow_label)+"\n");
            }
        } else { // single line
            if(!tempString.contains(",")){ // no comma
                months = AppUtils.formatTimeText(tempString).replace("+",context.getString(R.string.tomorrow_label)+"\n");
            } else { // includes comma
                // Only the first two comma-separated pieces are used, joined by a comma and line
                // break, so "a,b,c" keeps the formatted a and b.
                String[] tempStringArray = tempString.split(",", -1);
                months = (AppUtils.formatTimeText(tempStringArray[0]).replace("+",context.getString(R.string.tomorrow_label)+"\n"))+",\n" + (AppUtils.formatTimeText(tempStringArray[1]).replace("\n","")).replace("+",context.getString(R.string.tomorrow_label)+"\n");
            }
        }
        // A first part that already ends in a comma, joined with a comma and line break, gives two
        // commas in a row, which this collapses to one.
        months = months.replace(",,",",");
        return months;
    }
}
