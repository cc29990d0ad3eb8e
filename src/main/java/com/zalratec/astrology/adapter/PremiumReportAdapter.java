/*
 * Feeds a horizontal list on the report page with one card per entry of the premium report id
 * array. Each card shows an ad banner picked by position from the banners stored in preferences.
 * Binding looks up the banner for the position and either shows its image or clears it. The click
 * handler finds the banner again from the card's tag and opens its deep link with the report type
 * given to the constructor.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * This class is used by report page to show horizontal recyclerview
 */
public final class PremiumReportAdapter extends RecyclerView.Adapter {

    /**
     * Only its length is used, to size the list.
     */
    int[] reportIds;
    ArrayList<AdBanner> customAds;
    AdBanner adData;
    /**
     * Passed unchanged to the ad link opener when a card is tapped.
     */
    int reportType;
    Context context;
    /**
     * Indexed by position in both bind and click, so each card position maps to one code;
     * positions past 3 have none.
     */
    String[] adCodes = {"101", "102", "103", "104"};

    public PremiumReportAdapter(Context context, int reportType) {
        reportIds = AppConstants.PREMIUM_REPORT_IDS;
        this.context = context;
        this.reportType = reportType;
        customAds = AppUtils.parseAdBanners(AppUtils.getStringPref(context, "CUSTOMADDS", ""));
    }

    @Override
    public int getItemCount() {
        // An array length is never negative, so this returns the length, and 0 for an empty array.
        return reportIds.length > 0 ? reportIds.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.premium_report_pdf_layout, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
        // adData is overwritten on every bind, which is why the click handler looks the banner up
        // again instead of reading this field.
        adData = AppUtils.findAdBanner(customAds, adCodes[position]);
        if (adData != null) {
            BannerItem bannerItem = adData.imageList.get(0);
            reportViewHolder.topAdView.setImageUrl(bannerItem.imageUrl, VolleySingleton.getInstance(context).imageLoader);
            reportViewHolder.topAdView.setVisibility(View.VISIBLE);
            // The click handler reads this tag. With no banner the tag is cleared, so the click
            // fails and is swallowed.
            reportViewHolder.cardView.setTag(position);
        } else {
            // Clearing the URL keeps a recycled card from showing the banner image it had before.
            reportViewHolder.topAdView.setImageUrl(null, VolleySingleton.getInstance(context).imageLoader);
            reportViewHolder.topAdView.setVisibility(View.GONE);
            reportViewHolder.cardView.setTag(null);
        }
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, mmDetailName;
        public ImageView iconView, mmDetailIcon;
        public NetworkImageView topAdView;
        public CardView cardView;
        public RelativeLayout mmLayout;

        public ReportViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_detail_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_detail_icon);
            topAdView = (NetworkImageView) itemView.findViewById(R.id.topAdImage);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            mmLayout = (RelativeLayout) itemView.findViewById(R.id.rl_mm_layout);
            mmDetailName = (TextView) itemView.findViewById(R.id.tv_mm_detail_name);
            mmDetailIcon = (ImageView) itemView.findViewById(R.id.iv_mm_detail_icon);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag set during bind is the position as an Integer; it is read back
                        // through its string form.
                        int pos = Integer.parseInt(cardView.getTag().toString());
                        AdBanner adData1 = AppUtils.findAdBanner(customAds, adCodes[pos]);
                        BannerItem bannerItem = adData1.imageList.get(0);
                        // context must be an Activity for this cast; a failure anywhere in this
                        // block is caught below.
                        AppUtils.openAdLink((Activity) context, bannerItem.deepLinkUrl, reportType);
                    } catch (Exception ex) {

                    }
                }
            });
        }
    }

}
