/*
 * Fills one horizontal row of the home screen with one cell per Entry, all built from a single
 * item layout whose parts are shown, hidden and resized per entry. The entry's height picks the
 * cell colours, its entryId picks the cell style (icon cells, a wide banner cell or an ad cell),
 * and its depth picks the circle drawn behind icons. Ad images come from banners parsed once from
 * a stored preference string and are loaded through Volley's image loader. Taps go to a listener
 * that is assigned from outside after construction.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.EmptyUtil;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

/**
 * This class populating on UI rows and columns  of the Home Screen.
 */

public final class HomeItemAdapter extends RecyclerView.Adapter {

    /**
     * Assigned directly by the owning adapter after construction; while it is null, taps do
     * nothing.
     */
    OnItemClickListener listener;
    /**
     * Kept by reference; click handling reads it at the current adapter position.
     */
    ArrayList<Entry> items;
    /**
     * Parsed once in the constructor, so banners saved to preferences later appear only in a new
     * adapter.
     */
    ArrayList<AdBanner> customAds;
    /**
     * Holds only the banner found by the latest bind.
     */
    AdBanner adData;
    private LayoutInflater inflater;
    private Context context;
    private EmptyUtil helper;
    /**
     * Indexed by position for entries with entryId 3, so such entries can only find a code at
     * positions 0 to 3.
     */
    private String[] adCodes = {"101", "102", "103", "104"};

    public HomeItemAdapter(Context context, ArrayList<Entry> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        helper = new EmptyUtil();
        // When the preference is absent, the empty default string is passed straight to the
        // parser.
        customAds = AppUtils.parseAdBanners(AppUtils.getPreferenceString(context, "CUSTOMADDS", ""));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.output_basic_rv_item_layout, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AdViewHolder adViewHolder = (AdViewHolder) holder;
        Entry entry = items.get(position);
        Context context = this.context;

        // Heights 0 to 2 give dark backgrounds with white text, and 3 to 5 give light ones with
        // black text. Any other height sets nothing, so a recycled holder keeps its previous
        // entry's colours.
        switch (entry.height) {
            case 0:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.dark_purple));//darker purple background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.dark_sky_blue));//darker sky blue background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case 2:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.dark_orange));//darker orange background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.light_purple));//lighter purple background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 4:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.light_sky_blue));//lighter sky blue background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 5:
                adViewHolder.cellColor.setBackgroundColor(context.getResources().getColor(R.color.light_orange));//lighter orange background
                adViewHolder.detailName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
        }
        // Only the first cell gets a left margin of 20 raw pixels, not dp; every other position
        // resets the margins to 0 so recycled holders lose it.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adViewHolder.topLayout.getLayoutParams();
            params.setMargins(20, 0, 0, 0);
            adViewHolder.topLayout.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adViewHolder.topLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            adViewHolder.topLayout.setLayoutParams(params);
        }
        // Fonts are applied on every bind to all three text views, whichever style this entry
        // uses.
        TypefaceUtils.applyTextViewTypeface(context, adViewHolder.detailName, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(context, adViewHolder.outerDetailName, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(context, adViewHolder.mmDetailName, "fonts/Raleway-Medium.ttf");
        // Defaults are restored before the entryId switch because holders are recycled: the inner
        // label shows and the outer label and ad image are hidden, and each case then changes only
        // what it needs.
        adViewHolder.detailName.setVisibility(View.VISIBLE);
        adViewHolder.outerDetailName.setVisibility(View.GONE);
        adViewHolder.topAdView.setVisibility(View.GONE);
        switch (entry.entryId) {
            case 0:
            case 1:
                adViewHolder.detailName.setText(entry.title);
                entry.entryId = entry.entryId;
                // width is used as a drawable resource id for the icon.
                adViewHolder.detailIcon.setImageResource(entry.width);
                adViewHolder.detailName.setVisibility(View.GONE);
                adViewHolder.outerDetailName.setVisibility(View.VISIBLE);
                adViewHolder.outerDetailName.setText(entry.title);
                //Setting cell sizes of the row/column in which the textview and icon are to be rendered
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adViewHolder.cellColor.getLayoutParams();
                // Cells for entryId 0 and 1 are 95dp square, with the label moved outside the cell
                // and a 63dp icon inside it.
                params.height = AppUtils.dpToPx(context, 95);
                params.width = AppUtils.dpToPx(context, 95);
                adViewHolder.cellColor.setLayoutParams(params);

                //Setting icon sizes to the text view and icon rendered on the cell of the row
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adViewHolder.detailIcon.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(context, 63);
                layoutParams.width = AppUtils.dpToPx(context, 63);
                adViewHolder.detailIcon.setLayoutParams(layoutParams);
                // The 50-pixel padding on every side shrinks the drawn icon inside its box, so the
                // coloured circle shows around it.
                adViewHolder.detailIcon.setPadding(50, 50, 50, 50);

                //Background color of the circle drawn behind the icon

                ImageView view = adViewHolder.detailIcon;
                // A depth outside 0 to 8 leaves color at 0, which is fully transparent, so no
                // circle is visible.
                int color = 0;

                switch (entry.depth) {

                    case 0:

                        color = context.getResources().getColor(R.color.dark_purple);

                        break;
                    case 1:

                        color = context.getResources().getColor(R.color.dark_sky_blue);

                        break;
                    case 2:

                        color = context.getResources().getColor(R.color.dark_orange);

                        break;
                    case 3:

                        color = context.getResources().getColor(R.color.light_purple);

                        break;
                    case 4:

                        color = context.getResources().getColor(R.color.light_sky_blue);//lighter sky blue background

                        break;
                    case 5:

                        color = context.getResources().getColor(R.color.light_orange);

                        break;
                    case 6:

                        color = context.getResources().getColor(R.color.light_circle_orange);

                        break;
                    case 7:

                        color = context.getResources().getColor(R.color.light_circle_purple);

                        break;
                    case 8:

                        color = context.getResources().getColor(R.color.light_circle_sky_blue);

                        break;
                }

                // As a background, the oval is stretched to the icon's bounds rather than kept at
                // its 150 intrinsic size, so the square 63dp box gives a circle.
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.setIntrinsicWidth(150);
                oval.setIntrinsicHeight(150);
                oval.getPaint().setColor(color);
                view.setBackgroundDrawable(oval);


                //Setting position of the Icon/Textview on the cell of the row
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) adViewHolder.detailIcon.getLayoutParams();
                layoutParams1.setMargins(0, 0, 0, 0);
                // Passing 0 removes any right alignment set earlier, and the non-zero value turns
                // on centring in the parent.
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                adViewHolder.detailIcon.setLayoutParams(layoutParams1);


                break;
            case 2: // case 2 is a wide cell showing ad "105"
                adViewHolder.detailName.setText(entry.title);
                entry.entryId = entry.entryId;
                adViewHolder.detailIcon.setImageResource(entry.width);

                //Setting cell sizes of the row/column in which the textview and icon are to be rendered
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) adViewHolder.cellColor.getLayoutParams();
                params2.height = AppUtils.dpToPx(context, 100);
                // The wide cell spans the screen width minus 30dp. context must be an Activity
                // here, or the cast throws.
                params2.width = AppUtils.getScreenWidth((Activity) context) - AppUtils.dpToPx(context, 30);
                adViewHolder.cellColor.setLayoutParams(params2);

                // adData is a field overwritten on every bind. The banner must have at least one
                // image, because get(0) is read unguarded.
                adData = AppUtils.findAdBanner(customAds, "105");
                if (adData != null) {
                    BannerItem bannerItem = adData.imageList.get(0);
                    adViewHolder.topAdView.setImageUrl(bannerItem.imageUrl, VolleySingleton.getInstance(context).imageLoader);
                    adViewHolder.topAdView.setVisibility(View.VISIBLE);
                }
                break;

            case 3: // case 3 is for ad between grid
                // Position 0 looks up the first code in adCodes and position 3 the fourth. When no
                // banner matches, the ad image stays hidden from the defaults set above.
                adData = AppUtils.findAdBanner(customAds, adCodes[position]);
                if (adData != null) {
                    BannerItem bannerItem = adData.imageList.get(0);
                    adViewHolder.topAdView.setImageUrl(bannerItem.imageUrl, VolleySingleton.getInstance(context).imageLoader);
                    adViewHolder.topAdView.setVisibility(View.VISIBLE);
                    // Both views get the position as a tag; nothing in this class reads it back.
                    adViewHolder.cardView.setTag(position);
                    adViewHolder.cellColor.setTag(position);

                }
                break;
        }


        // Titles shorter than 9 characters are centred. From 9 on, for example a 12-character
        // title, the layout's alignment captured in the holder is restored.
        if (entry.title.length() < 9) {
            adViewHolder.detailName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            adViewHolder.detailName.setTextAlignment(adViewHolder.defaultTextAlignment);
        }
    }

    // Interface for click event on a home item
    public interface OnItemClickListener {

        /**
         * Receives the Entry at the tapped position and that position.
         */
        void onItemClick(Entry item, int position);
    }

    // ViewHolder for Row/Columns and Ad of the Home Screen
    public final class AdViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView detailName;
        public ImageView detailIcon;
        public LinearLayout cellColor;
        public TextView outerDetailName;
        public NetworkImageView topAdView;
        public RelativeLayout rootLayout;
        public CardView cardView;
        public RelativeLayout mmLayout;
        public TextView mmDetailName;
        public ImageView mmDetailIcon;
        public LinearLayout topLayout;
        public NetworkImageView bottomAdView;
        /**
         * Read from the layout before any bind changes it, so onBindViewHolder can restore it for
         * long titles.
         */
        private int defaultTextAlignment;

        public AdViewHolder(View view) {
            super(view);
            // The whole item view takes the tap, not only the card or the icon.
            view.setOnClickListener(this);
            detailName = (TextView) view.findViewById(R.id.tv_detail_name);
            defaultTextAlignment = detailName.getTextAlignment();
            detailIcon = (ImageView) view.findViewById(R.id.iv_detail_icon);
            cellColor = (LinearLayout) view.findViewById(R.id.ll_cell_color);
            outerDetailName = (TextView) view.findViewById(R.id.tv_outer_detail_name);
            topAdView = (NetworkImageView) view.findViewById(R.id.topAdImage);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            cardView = (CardView) view.findViewById(R.id.card_view);
            mmLayout = (RelativeLayout) view.findViewById(R.id.rl_mm_layout);
            mmDetailName = (TextView) view.findViewById(R.id.tv_mm_detail_name);
            mmDetailIcon = (ImageView) view.findViewById(R.id.iv_mm_detail_icon);
            topLayout = (LinearLayout) view.findViewById(R.id.rl_top);
            bottomAdView = (NetworkImageView) view.findViewById(R.id.bottomAdImage);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives NO_POSITION while an item is being removed or its data
            // awaits layout; such taps are dropped instead of reading the list at -1.
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION)
                listener.onItemClick(items.get(pos), pos);
        }
    }
}
