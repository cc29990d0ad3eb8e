/*
 * Shows each LanguageItem's name with a radio button checked from its isSelected flag. The adapter
 * never changes isSelected itself. Taps on the row or on the radio button go to
 * itemSelectionListener with the position, and the checked state is read from the items again on
 * the next bind.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.ItemSelectionListener;
import com.zalratec.astrology.model.LanguageItem;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

/**
 * Lists the languages with a radio mark on the selected one. A tap on a row is passed on to
 * itemSelectionListener with the row's position; the listener changes the selection.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * While null, taps change nothing in the items.
     */
    public ItemSelectionListener itemSelectionListener;
    private final Context context;
    private final List<LanguageItem> languageItems;

    public LanguageAdapter(Context context, List<LanguageItem> languageItems) {
        this.context = context;
        this.languageItems = languageItems;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem languageItem = languageItems.get(position);
        holder.nameView.setText(languageItem.name);
        // The checked state is set on every bind from the item, so a recycled row does not keep
        // the mark of the language it showed before.
        holder.radioButton.setChecked(languageItem.isSelected);
    }

    @Override
    public int getItemCount() {
        return languageItems.size();
    }

    final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        RadioButton radioButton;

        LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvLanguageName);
            radioButton = itemView.findViewById(R.id.rbLanguage);
            TypefaceUtils.applyTextViewTypeface(context, nameView, "fonts/Raleway-Regular.ttf");
            itemView.setOnClickListener(this);
            // The radio button handles its own clicks, so it gets the same listener; otherwise
            // taps on it would not reach the row's handler.
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemSelectionListener != null) {
                // The position is passed as getAdapterPosition() returns it, which is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemSelectionListener.onItemSelected(getAdapterPosition());
            }
        }
    }
}
