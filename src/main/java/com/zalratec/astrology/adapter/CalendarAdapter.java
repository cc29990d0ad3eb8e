/*
 * Binds each Note in days to a row showing the day of the month with its short English weekday,
 * and an editable note. onBindViewHolder fills the row first and only then sets the holder's bound
 * note. Because of that order, the TextWatcher added in DayHolder writes only the user's edits
 * back into that Note and saves them through repository, not the text set during binding. Row taps
 * go to clickListener with the row's current adapter position.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalralor.android.database.NotesRepository;
import com.zalralor.android.model.Note;
import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.NotificationClickListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The days of the notes calendar's month, one row each: the date and weekday, and the day's note,
 * which is kept in the repository as it is typed. Today's row is shown in bold.
 */
public final class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.DayHolder> {

    Context context;
    List<Note> days;
    NotesRepository repository;
    /**
     * Set by the host after construction; while it is null, taps on a row do nothing.
     */
    public NotificationClickListener clickListener;

    public CalendarAdapter(Context context, List<Note> days, NotesRepository repository) {
        this.context = context;
        this.days = days;
        this.repository = repository;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_day_row, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        Note day = days.get(position);
        // Note.month is 1-based and GregorianCalendar's month is 0-based, hence the minus one:
        // month 3, day 5 becomes Calendar month 2 (March), day 5.
        Calendar date = new GregorianCalendar(day.year, day.month - 1, day.day);
        // "%02d" pads the day to two digits, so day 5 falling on a Thursday shows as "05 Thu".
        holder.dateView.setText(String.format(Locale.ENGLISH, "%02d %s", day.day,
                date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH)));
        holder.dateView.setTypeface(null, day.isToday ? Typeface.BOLD : Typeface.NORMAL);
        // bound is cleared before setText, which fires the watcher. Otherwise a recycled holder
        // would write this row's text into the Note it showed before and save it.
        holder.bound = null;
        holder.noteView.setText(day.note == null ? "" : day.note);
        // From here on, every edit the user makes goes into this Note.
        holder.bound = day;
    }

    public final class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dateView;
        EditText noteView;
        /** The day shown, or null while the row is being filled. */
        Note bound;

        public DayHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.note_date);
            noteView = view.findViewById(R.id.note_text);
            view.setOnClickListener(this);
            noteView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // bound is null only while a row is being filled, so text set in code is never
                    // saved. Each user change saves the whole note text again.
                    if (bound != null) {
                        bound.note = s.toString();
                        repository.saveNote(bound);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while a row is being removed or is not laid out yet; such a tap
            // is dropped.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onNotificationClick(getAdapterPosition());
            }
        }
    }
}
