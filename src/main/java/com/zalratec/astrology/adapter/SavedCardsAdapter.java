/*
 * Lists saved payment cards in a RecyclerView, showing each card number masked and expanding a CVV
 * entry panel under the one selected row. onBindViewHolder fills each row from cards, masks the
 * number with formatUserCartCardNo, and wires the radio, delete and pay buttons. The shared
 * selectedIndex decides which row is expanded, and changing it rebinds every row. Deletion and
 * payment are handed to the CartItemListener with the row position; payment goes through only once
 * the trimmed CVV has at least three characters. The view holder also checks the CVV as it is
 * typed, tinting the field and setting an error on its TextInputLayout.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.CartItemListener;
import com.zalratec.astrology.model.CardPaymentDetails;

import java.util.List;

/**
 * This adapter shows the user's saved cards.
 */
public final class SavedCardsAdapter extends RecyclerView.Adapter {

    private List<CardPaymentDetails> cards;
    Context context;
    /**
     * Reassigned on every bind, so it holds whichever card was bound last, not the card the user
     * picked.
     */
    private CardPaymentDetails selectedCard;
    /**
     * Position of the one expanded row; the four-argument constructor sets it to 0, so the first
     * card starts selected.
     */
    int selectedIndex;
    CartItemListener listener;
    /**
     * Applied to the delete, trust message and pay views of each new view holder.
     */
    Typeface typeface;

    public SavedCardsAdapter() {
    }

    public SavedCardsAdapter(Context c, List<CardPaymentDetails> userCards,
                             Typeface typeface, CartItemListener listener) {
        context = c;
        cards = userCards;
        this.typeface = typeface;
        this.listener = listener;
        selectedIndex = 0;
    }

    /**
     * Masks the card number so that only its digits 13 to 16 stay visible.
     */
    private static String formatUserCartCardNo(String cardNumber) {
        // Each 'x' is written as is and skips one input character, each '#' copies the input
        // character at the current index, and '-' is written without advancing. After twelve
        // skipped characters the four '#' slots copy indexes 12 to 15, so 1234567812345678 becomes
        // xxxx-xxxx-xxxx-5678.
        String mask = "xxxx-xxxx-xxxx-####";
        StringBuilder builder = new StringBuilder();
        int digitIndex = 0;
        for (int i = 0; i < mask.length(); i++) {
            char maskChar = mask.charAt(i);
            if (maskChar == '#') {
                // Reads up to index 15, so the input needs at least 16 characters;
                // onBindViewHolder checks this before calling.
                builder.append(cardNumber.charAt(digitIndex));
                digitIndex++;
            } else if (maskChar == 'x') {
                builder.append(maskChar);
                digitIndex++;
            } else {
                builder.append(maskChar);
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return cards.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_card_saveadpter,
                        parent, false);
        return new SavedCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        final SavedCardViewHolder holder1 = (SavedCardViewHolder) holder;

        try {
            selectedCard = new CardPaymentDetails();
            selectedCard = cards.get(position);
            // A null number or one shorter than 16 characters shows an empty text instead of being
            // passed to the masker.
            holder1.cardNumberText.setText(selectedCard.cardNumber != null
                    && selectedCard.cardNumber.length() >= 16
                    ? formatUserCartCardNo(selectedCard.cardNumber) : "");
            // The selected row is shown checked, with its CVV cleared and the payment panel
            // visible; every other row is unchecked and collapsed.
            if (position == selectedIndex) {
                holder1.selectRadio.setChecked(true);
                holder1.cvvField.setText("");
                holder1.paymentDetailsLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.selectRadio.setChecked(false);
                holder1.paymentDetailsLayout.setVisibility(View.GONE);
            }
            holder1.selectRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding all rows after changing selectedIndex is what unchecks and
                    // collapses the previously selected row and clears the new row's CVV.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            holder1.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time; removing the card and refreshing
                    // the list are left to the listener.
                    listener.onDeleteCard(position);
                }
            });

            holder1.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fewer than three characters after trimming, including an empty field, is
                    // rejected; there is no upper limit or digit check here.
                    if (holder1.cvvField.getText().toString().trim().isEmpty() ||
                            holder1.cvvField.getText().toString().trim().length() < 3) {
                        holder1.cvvLayout.setError(context.getResources()
                                .getString(R.string.enter_valid_cvv));

                        // The keyboard mode is changed only when the field actually takes focus,
                        // and context must be an Activity for this cast.
                        if (holder1.cvvField.requestFocus()) {
                            ((Activity) context).getWindow().
                                    setSoftInputMode(WindowManager.LayoutParams.
                                            SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    } else {
                        // The trimmed CVV text goes to the listener.
                        listener.onPayWithSavedCard(holder1.cvvField.getText().toString().trim(), position);
                    }
                }
            });

        } catch (Exception ex) {
            // Any exception while binding is printed, and the row is left partly bound.
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once and attaches a CVV watcher that checks the text on every edit.
     */
    public final class SavedCardViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private RadioButton selectRadio;
        private TextView cardNumberText;
        private TextView trustMessage;
        private LinearLayout paymentDetailsLayout;
        EditText cvvField;
        TextInputLayout cvvLayout;
        private Button payButton;
        private TextView deleteButton;

        public SavedCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            selectRadio = itemView.findViewById(R.id.rbCard);
            cardNumberText = itemView.findViewById(R.id.tvCardno);
            deleteButton = itemView.findViewById(R.id.tvDelete);
            deleteButton.setTypeface(typeface);
            trustMessage = itemView.findViewById(R.id.tvTrustMsg);
            trustMessage.setTypeface(typeface);
            paymentDetailsLayout = itemView.findViewById(R.id.llMain);
            cvvField = itemView.findViewById(R.id.etCardCvv);
            cvvLayout = (TextInputLayout)
                    itemView.findViewById(R.id.etCardCvv_layout);
            payButton = (Button) itemView.findViewById(R.id.btn_pay_complete);
            payButton.setTypeface(typeface);
            cvvField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same three-character rule as the pay button: while the text is too short the
                // error is shown, focus and the keyboard are requested, and the field background
                // is tinted with red1.
                if (cvvField.getText().toString().trim().isEmpty() || cvvField.getText().toString().trim().length() < 3) {
                    cvvLayout.setErrorEnabled(true);
                    cvvLayout.setError(context.getResources().getString(R.string.enter_valid_cvv));
                    if (cvvField.requestFocus()) {
                        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    cvvField.getBackground().setColorFilter(cvvField.getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // A long enough entry clears the error and replaces the red tint with
                    // ColorPrimary.
                    cvvLayout.setError(null);
                    cvvField.getBackground().setColorFilter(null);
                    cvvField.getBackground().setColorFilter(cvvField.getResources().getColor(R.color.ColorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the same check again after the edit; on valid input this path disables the
                // error area rather than only clearing its text.
                if (cvvField.getText().toString().trim().isEmpty() || cvvField.getText().toString().trim().length() < 3) {
                    cvvLayout.setError(context.getResources().getString(R.string.enter_valid_cvv));
                    if (cvvField.requestFocus()) {
                        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    cvvField.getBackground().setColorFilter(context.getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                } else {
                    cvvLayout.setErrorEnabled(false);
                    cvvField.getBackground().setColorFilter(null);
                    cvvField.getBackground().setColorFilter(context.getResources().getColor(R.color.ColorPrimary), PorterDuff.Mode.SRC_ATOP);

                }
            }
        }
        );
        cardView.

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    }
                    });
                    }
                    }
    }
