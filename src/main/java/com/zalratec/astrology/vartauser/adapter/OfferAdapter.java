/*
 * Shows each wallet recharge entry from WalletData as a list row: an amount label and, when the
 * entry has ribbon text, a ribbon bitmap with that text drawn diagonally on it. onCreateViewHolder
 * inflates the row layout, OfferViewHolder finds its three views, and onBindViewHolder fills them
 * per position. A tap stores the position here and in the hosting WalletActivity, then clicks that
 * activity's recharge button. The context passed in must therefore be a WalletActivity.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.WalletData;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.ui.activity.WalletActivity;

public final class OfferAdapter extends RecyclerView.Adapter {
    Context context;
    int selectedPosition = 4;
    private WalletData walletData;

    public OfferAdapter(Context context, WalletData walletData) {
        this.context = context;
        this.walletData = walletData;

    }

    /**
     * Function which Convert dp to pixel
     */
    private static int dpToPx(Context context, int dp) {
        float density = context.getResources()
                .getDisplayMetrics()
                .density;
        // Multiplying by density and adding 0.5 before the int cast rounds to the nearest pixel,
        // for example 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, so 69 px.
        return (int) ((float) dp * density + 0.5f);
    }

    @Override
    public final int getItemCount() {
        // Row count follows the entries list of the WalletData given at construction.
        return walletData.entries.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_recyclerview_list_item, parent, false);
        return new OfferViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OfferViewHolder viewHolder = (OfferViewHolder) holder;
        WalletData.WalletEntry entry = walletData.entries.get(position);
        // Label text is the currency sign string, one space, then the entry amount.
        viewHolder.titleView.setText(context.getResources().getString(R.string.rs_sign) + " " + entry.amount);
        // An empty ribbon hides the frame with GONE so it takes no room; a non-empty one builds a
        // new bitmap on every bind. entry.ribbon must not be null, since isEmpty is called on it.
        if (!entry.ribbon.isEmpty()) {
            viewHolder.ribbonLayout.setVisibility(View.VISIBLE);
            FrameLayout fl = viewHolder.ribbonLayout;
            String message = entry.ribbon;
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.red_ribbon);
            // Mutable ARGB_8888 copy so the text can be drawn onto it
            Bitmap workingBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTypeface(font);
            paint.setTextAlign(Paint.Align.CENTER);
            // 25 dp converted to pixels so the text scales with screen density.
            paint.setTextSize(dpToPx(context, 25));

            Rect textRect = new Rect();
            // Measures the message at the 25 dp size; this width is what decides the shrink below.
            paint.getTextBounds(message, 0, message.length(), textRect);
            Canvas canvas = new Canvas(workingBitmap);
            //If the text is bigger than the canvas , reduce the font size
            canvas.rotate(-45, 0, 0);
            // Before this test, the canvas is turned -45 degrees about its top-left corner so the
            // text runs diagonally. If the measured width reaches the bitmap width minus 4 px, the
            // size drops to 7 dp.
            if (textRect.width() >= (canvas.getWidth() - 4))
                paint.setTextSize(dpToPx(context, 7));
            int xPos = 0;
            // Centres the baseline vertically: half the canvas height minus the midpoint of ascent
            // (negative) and descent. For example, height 200, ascent -20 and descent 5 give 100 -
            // (-7.5) = 107.5, cast to 107.
            int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
            canvas.drawText(message, xPos, yPos, paint);

            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), workingBitmap);
            // The drawn bitmap replaces the frame's background for this row.
            fl.setBackground(drawable);
        } else viewHolder.ribbonLayout.setVisibility(View.GONE);
        Log.e("OFFER MSG ", entry.ribbon);
        FontUtils.applyFont(context, viewHolder.titleView, "fonts/OpenSans-Bold.ttf");
        // The listener captures this bind's position, so a rebind is needed for it to change.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity field is set before performClick, so the recharge handler can read
                // the tapped position. notifyDataSetChanged afterwards rebinds every row.
                selectedPosition = position;
                ((WalletActivity) context).selectedRechargePosition = position;
                ((WalletActivity) context).rechargeButton.performClick();
                notifyDataSetChanged();
            }
        });
        // Every row is given the same purple border and text colour on each bind, overwriting
        // whatever a recycled view showed.
        viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.varta_bg_border_purple));
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPurple));
    }

    /**
     * Caches the three views from the row layout; these ids must exist in
     * wallet_recyclerview_list_item.
     */
    final class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout container;
        FrameLayout ribbonLayout;


        public OfferViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.recharge1_tv);
            container = itemView.findViewById(R.id.recharge1_ll);
            ribbonLayout = itemView.findViewById(R.id.imagefl);
        }
    }
}
