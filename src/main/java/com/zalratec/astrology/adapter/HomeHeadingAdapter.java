/*
 * Renders every home-screen entry into one shared row layout, and the entry type decides which
 * child views show: the label, the icon, the menu-style block, the ad pager or the network banner.
 * Ad banners are parsed once in the constructor from the CUSTOMADDS string preference, then looked
 * up by slot key on each bind. Only one auto-advancing ad slideshow runs at a time: the type 0
 * bind stores its holder, Timer and Runnable in adapter fields. The holder's attach listener and
 * onViewRecycled stop and restart that Timer as the row leaves and returns. Timer ticks run on a
 * background thread and reach the pager only through handler.post.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.zalratec.astrology.customcontrols.HeightWrappingViewPager;
import com.zalratec.astrology.fragment.HomeFragment;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.BannerItem;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds the home screen tiles. Each Entry's height (a colour code) picks the background and text colour, and
 * its entryId (its group) picks the layout. Types 0, 9 and 10 show a banner from adList when one matches, and
 * otherwise fall back to a bundled drawable.
 */
public final class HomeHeadingAdapter extends RecyclerView.Adapter<HomeHeadingAdapter.HeadingViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference and read again at click time, so the list must stay in step with what the
     * adapter was last notified about.
     */
    ArrayList<Entry> items;
    OnItemClickListener listener;
    private ResourceShapeHelper drawableHelper;
    /**
     * Banner found by the most recent lookup; each type 0, 9 and 10 bind reassigns it.
     */
    AdBanner adData;
    ArrayList<AdBanner> adList;
    /**
     * Created on the binding thread during a type 0 bind, so ticks posted from the Timer thread
     * run there.
     */
    Handler handler;
    /**
     * Next pager page to show; it is shared across binds and advanced only by slideRunnable.
     */
    int slideIndex;
    private Timer slideTimer;
    /**
     * Holder currently running the slideshow, compared by identity in the attach listener and in
     * onViewRecycled.
     */
    private HeadingViewHolder slideHolder;
    /**
     * Banner keys for type 10 rows, indexed by adapter position: position 0 looks up 101 and
     * position 3 looks up 104.
     */
    private String[] adSlotKeys = {"101", "102", "103", "104"};
    /**
     * The timer task reads this field at each tick, so a runnable assigned after scheduling is
     * still picked up.
     */
    Runnable slideRunnable;

    public HomeHeadingAdapter(Context context, ArrayList<Entry> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.drawableHelper = new ResourceShapeHelper();
        // Parsed only here, so banners written to the preference later are seen only by a new
        // adapter; an absent preference passes the empty default to the parser.
        this.adList = AppUtils.parseAdBanners(AppUtils.getStringPreference(context, "CUSTOMADDS", ""));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All entry types share this one layout, and each bind picks which of its child views are
        // visible.
        return new HeadingViewHolder(this.inflater.inflate(R.layout.rv_home_heading_details, parent, false));
    }

    @Override
    public void onBindViewHolder(HeadingViewHolder holder, int position) {
        Entry currentItem = (Entry) this.items.get(position);
        // height selects the palette: values 0 to 2 give a dark background with white text, and 3
        // to 5 give a light one with black text; any other value leaves whatever colours an
        // earlier bind set on this reused holder.
        switch (currentItem.height) {
            case 0:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.dark_purple));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.dark_sky_blue));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                break;
            case 2:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.dark_orange));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.light_purple));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                break;
            case 4:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.light_sky_blue));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                break;
            case 5:
                holder.colorCell.setBackgroundColor(this.context.getResources().getColor(R.color.light_orange));
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                break;
        }

        // Only the first row gets a 20 px left inset (raw pixels, not dp); every other row has the
        // inset cleared, because holders are reused across positions.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.topLayout.getLayoutParams();
            params.setMargins(20, 0, 0, 0);
            holder.topLayout.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.topLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.topLayout.setLayoutParams(params);
        }
        TypefaceUtils.applyTextViewTypeface(this.context, holder.nameText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(this.context, holder.outerNameText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(this.context, holder.mmNameText, "fonts/Raleway-Medium.ttf");
        // Visibility is reset to the plain-tile defaults first, since a reused holder may still
        // have a hidden root layout or visible ad views from another entry type.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.outerNameText.setVisibility(View.GONE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.mmLayout.setVisibility(View.GONE);
        holder.adPager.setVisibility(View.GONE);
        holder.bottomAdImage.setVisibility(View.GONE);
        // Types 3 and 4 continue into case 5 on purpose. Types 3, 4, 5 and 11 then force black
        // text whatever height chose above.
        switch (currentItem.entryId){
            case 0:
                try {
                    // The banner tile spans the screen width minus 25 dp, and its height wraps so
                    // the pager can size the tile to the ad.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = (AppUtils.getScreenWidth((Activity) context)) - (AppUtils.dpToPx(context, 25));
                    holder.colorCell.setLayoutParams(layoutParams);

                    holder.rootLayout.setVisibility(View.GONE);

                    // Slot key 0 is the slideshow banner.
                    adData = AppUtils.findAdBanner(adList, "0");
                    if (adData != null) {
                        handler = new Handler();
                        slideHolder = holder;
                        // Cancelling the old Timer keeps a rebind from leaving two timers posting
                        // to the same pager.
                        if (slideTimer != null) {
                            slideTimer.cancel();
                        }
                        slideTimer = new Timer();
                        // A single-image banner gets no timer and stays static; otherwise the
                        // first tick fires after 1.5 s and then every 3 s.
                        if (adData.imageList.size() > 1) {
                            slideTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own thread, so the pager
                                    // update is posted to handler and runs on the thread that
                                    // created it.
                                    handler.post(slideRunnable);
                                }
                            }, 1500, 3000);
                        }
                        holder.adPager.setVisibility(View.VISIBLE);
                        holder.adPager.setOffscreenPageLimit(3);
                        // The casts require the context to be an AppCompatActivity, because the
                        // page adapter needs its support fragment manager.
                        NamedItemPagerAdapter itemPagerAdapter = new NamedItemPagerAdapter(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), adData.imageList, "ActAppModule");
                        holder.adPager.setAdapter(itemPagerAdapter);
                        // Advances the ad pager one page per tick, wrapping back to the first page
                        slideRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // With 3 images, ticks show pages 0, 1 and 2 while slideIndex
                                // climbs to 3; the next tick resets it to 0 and moves to page 0
                                // after 400 ms. The very first tick re-shows the page already on
                                // screen.
                                if (slideIndex == adData.imageList.size()) {
                                    slideIndex = 0;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.adPager.setCurrentItem(slideIndex, true);
                                        }
                                    }, 400);
                                } else {
                                    // The post-increment shows the current index and leaves
                                    // slideIndex pointing at the next page.
                                    holder.adPager.setCurrentItem(slideIndex++, true);
                                }
                            }
                        };
                        // This break leaves the whole switch, which skips the drawable fallback
                        // below.
                        break;
                    }
                    // With no banner for key 0, the row falls back to a fixed 100 dp tile with the
                    // bundled background and shows bottomAdImage.
                    layoutParams.height = AppUtils.dpToPx(context, 100);
                    layoutParams.width = (AppUtils.getScreenWidth((Activity) context)) - (AppUtils.dpToPx(context, 25));
                    holder.colorCell.setLayoutParams(layoutParams);
                    holder.colorCell.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.brihat_horoscope_top_banner));
                    holder.bottomAdImage.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e("log_msg", e.getMessage());
                }

                break;
            case 1:
                // Icon tile with a 35 dp icon and no circle background; width holds the drawable
                // resource id given to setImageResource.
                applyTextSize(holder);
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                holder.iconView.getLayoutParams().height = AppUtils.dpToPx(context, 35);
                holder.iconView.getLayoutParams().width = AppUtils.dpToPx(context, 35);
                break;
            case 2:
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);

                holder.iconView.setPadding((int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp));
                holder.iconView.getLayoutParams().height = AppUtils.dpToPx(context, 50);
                holder.iconView.getLayoutParams().width = AppUtils.dpToPx(context, 50);

                // The circle behind the icon is tinted from the entry's depth colour resource.
                holder.iconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 180, 180));
                // Positions 3 and 6 get narrower margins: position 3 uses dimension resources and
                // also the text size from applyTextSize, while position 6 uses raw pixel values.
                if (position == 3) {
                    applyTextSize(holder);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
                    layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.margin_xsmall), 0,
                            (int) context.getResources().getDimension(R.dimen.margin_min_small), 0);
                    holder.nameText.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                    layoutParams2.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.margin_7dp), 0);
                    holder.iconView.setLayoutParams(layoutParams2);
                } else if (position == 6) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
                    layoutParams.setMargins(9, 0, 0, 0);
                    holder.nameText.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                    layoutParams2.setMargins(0, 0, 8, 0);
                    holder.iconView.setLayoutParams(layoutParams2);
                }
                break;
            case 3:
            case 4:
                applyTextSize(holder);
                // Only a type 4 entry at position 1 gets the narrow margins; type 3 goes straight
                // on to the shared styling.
                if (4 == currentItem.entryId && position == 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
                    layoutParams.setMargins(9, 0, 0, 0);
                    holder.nameText.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                    layoutParams2.setMargins(0, 0, 8, 0);
                    holder.iconView.setLayoutParams(layoutParams2);
                }
                // falls through to the shared styling below

            case 5:
                // Reached by types 3, 4 and 5; for types 3 and 4 applyTextSize runs a second time,
                // with the same result.
                applyTextSize(holder);
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorBlack));

                holder.iconView.setPadding((int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp));
                holder.iconView.getLayoutParams().height = AppUtils.dpToPx(context, 50);
                holder.iconView.getLayoutParams().width = AppUtils.dpToPx(context, 50);

                holder.iconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 100, 2));
                // At position 0 this replaces the 20 px left inset set earlier with one that also
                // adds 20 px below.
                if (position == 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.topLayout.getLayoutParams();
                    params.setMargins(20, 0, 0, 20);
                    holder.topLayout.setLayoutParams(params);
                }
                break;
            // The label moves outside the tile: the inner name is hidden and the outer name shown,
            // on a 95 dp square with a centred 65 dp icon.
            case 6:
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                holder.nameText.setVisibility(View.GONE);
                holder.outerNameText.setVisibility(View.VISIBLE);
                holder.outerNameText.setText(currentItem.title);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(context, 95);
                layoutParams.width = AppUtils.dpToPx(context, 95);
                holder.colorCell.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                layoutParams2.height = AppUtils.dpToPx(context, 65);
                layoutParams2.width = AppUtils.dpToPx(context, 65);
                layoutParams2.setMargins(0, 0, 0, 0);
                // Passing 0 removes ALIGN_PARENT_RIGHT before CENTER_IN_PARENT is added, so the
                // icon moves from the right edge to the centre.
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                holder.iconView.setLayoutParams(layoutParams2);
                holder.iconView.setPadding(33, 33, 33, 33);
                holder.iconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 150, 150));
                break;

            // Same as type 6, except the icon keeps 15 px side margins.
            case 7:
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                holder.nameText.setVisibility(View.GONE);
                holder.outerNameText.setVisibility(View.VISIBLE);
                holder.outerNameText.setText(currentItem.title);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams1.height = AppUtils.dpToPx(context, 95);
                layoutParams1.width = AppUtils.dpToPx(context, 95);
                holder.colorCell.setLayoutParams(layoutParams1);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                layoutParams3.height = AppUtils.dpToPx(context, 65);
                layoutParams3.width = AppUtils.dpToPx(context, 65);
                layoutParams3.setMargins(15, 0, 15, 0);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                holder.iconView.setLayoutParams(layoutParams3);
                holder.iconView.setPadding(33, 33, 33, 33);
                holder.iconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 150, 150));
                break;
            // Wide menu-style tile: the root layout is swapped for mmLayout, and the tile is sized
            // to the screen width minus 35 dp and 100 dp high.
            case 8:
                holder.rootLayout.setVisibility(View.GONE);
                holder.mmLayout.setVisibility(View.VISIBLE);
                // Titles over 13 characters are trimmed and broken at every space, so "Daily Love
                // Horoscope" (20 characters) shows as three lines.
                if (currentItem.title.length() > 13) {
                    String name = currentItem.title.trim();
                    name = name.replace(" ", "\n");
                    holder.mmNameText.setText(name);
                } else
                    holder.mmNameText.setText(currentItem.title);

                currentItem.entryId = currentItem.entryId;
                holder.mmIconView.setImageResource(currentItem.width);
                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams4.height = AppUtils.dpToPx(context, 100);
                layoutParams4.width = (AppUtils.getScreenWidth((Activity) context)) - (AppUtils.dpToPx(context, 35));
                holder.colorCell.setLayoutParams(layoutParams4);
                holder.mmNameText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.mmIconView.setPadding(30, 30, 30, 30);
                holder.mmIconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 90, 90));
                holder.mmNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                holder.mmNameText.setGravity(Gravity.CENTER);

                // The card margins are changed on the existing params object without
                // setLayoutParams, so requestLayout is what makes the change take effect.
                ViewGroup.MarginLayoutParams layoutParams5 = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();

                layoutParams5.setMargins(AppUtils.dpToPx(context, 10), AppUtils.dpToPx(context, 20),
                        AppUtils.dpToPx(context, 10), AppUtils.dpToPx(context, 20));
                holder.cardView.requestLayout();

                break;
            case 9:
                currentItem.entryId = currentItem.entryId;
                FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams6.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams6.width = (AppUtils.getScreenWidth((Activity) context)) - (AppUtils.dpToPx(context, 25));
                holder.colorCell.setLayoutParams(layoutParams6);
                holder.rootLayout.setVisibility(View.GONE);

                // Key 105 shows only the first image of the banner, loaded through Volley's shared
                // image loader, and the break skips the bundled fallback.
                adData = AppUtils.findAdBanner(adList, "105");
                if (adData != null) {
                    BannerItem imageUrl = adData.imageList.get(0);
                    holder.bottomAdImage.setImageUrl(imageUrl.imageUrl, VolleySingleton.getInstance(context).imageLoader);
                    holder.bottomAdImage.setVisibility(View.VISIBLE);
                    break;
                }

                // With no banner for key 105, the row gets a 100 dp tile, the screen width minus
                // 30 dp, with a bundled background.
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                layoutParams6 = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams6.height = AppUtils.dpToPx(context, 100);
                layoutParams6.width = (AppUtils.getScreenWidth((Activity) context)) - (AppUtils.dpToPx(context, 30));
                holder.colorCell.setLayoutParams(layoutParams6);
                holder.colorCell.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ask_a_question_premium_service));
                holder.bottomAdImage.setVisibility(View.VISIBLE);
                break;

            // Fixed-width card whose width comes from a dimension resource rather than the screen
            // width.
            case 10:
                layoutParams6 = (FrameLayout.LayoutParams) holder.colorCell.getLayoutParams();
                layoutParams6.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams6.width = (int) context.getResources().getDimensionPixelSize(R.dimen.premium_report_item_width);
                holder.colorCell.setLayoutParams(layoutParams6);
                currentItem.entryId = currentItem.entryId;
                holder.rootLayout.setVisibility(View.GONE);
                // Each type 10 row picks its own banner by position; for example, position 1 looks
                // up 102. When none matches, the entry's width is used as the background resource
                // instead.
                adData = AppUtils.findAdBanner(adList, adSlotKeys[position]);
                if (adData != null) {
                    BannerItem imageUrl = adData.imageList.get(0);
                    holder.bottomAdImage.setImageUrl(imageUrl.imageUrl, VolleySingleton.getInstance(context).imageLoader);
                    holder.bottomAdImage.setVisibility(View.VISIBLE);
                } else {
                    holder.colorCell.setBackgroundResource(currentItem.width);
                }

                break;


            // Same styling as the shared 3/4/5 path, but without its position 0 margin change.
            case 11:
                applyTextSize(holder);
                holder.nameText.setText(currentItem.title);
                currentItem.entryId = currentItem.entryId;
                holder.iconView.setImageResource(currentItem.width);
                holder.nameText.setTextColor(this.context.getResources().getColor(R.color.colorBlack));

                holder.iconView.setPadding((int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp),
                        (int) context.getResources().getDimension(R.dimen.padding_10dp));
                holder.iconView.getLayoutParams().height = AppUtils.dpToPx(context, 50);
                holder.iconView.getLayoutParams().width = AppUtils.dpToPx(context, 50);

                holder.iconView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper.getColorResource(context, currentItem.depth), 100, 2));
                break;

            default:
                break;
        }
        // Short titles are centred, so "Career" (6 characters) centres, while titles of 9 or more
        // characters follow the view's gravity.
        if (currentItem.title.length() < 9) {
            holder.nameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            holder.nameText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }

    }

    // Smaller heading text for app settings 0, 8, 2 and 5
    private static void applyTextSize(HeadingViewHolder holder) {
        if (HomeFragment.appSetting == 0 || (HomeFragment.appSetting == 8) || (HomeFragment.appSetting == 2) || (HomeFragment.appSetting == 5)) {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
    }

    @Override
    public void onViewRecycled(HeadingViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == slideHolder) {
            stopSlideTimer();
            slideHolder = null;
        }
    }

    /**
     * Restart path used only by the attach listener: it skips pagers with no adapter or fewer than
     * two pages, matching the single-image check in the bind, and reuses the handler and
     * slideRunnable set during that bind.
     */
    private void startSlideTimer(HeadingViewHolder holder) {
        if (holder.adPager.getAdapter() == null || holder.adPager.getAdapter().getCount() < 2) {
            return;
        }
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 1500, 3000);
    }

    /**
     * Nulling slideTimer is what lets onViewAttachedToWindow start a fresh one; removing all
     * handler callbacks also drops a pending 400 ms reset and any queued tick.
     */
    private void stopSlideTimer() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives the tapped Entry and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(Entry entry, int i);
    }


    /**
     * Inner, non-static class, so it can read the adapter's slideHolder, slideTimer, listener and
     * items fields.
     */
    public final class HeadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public ImageView iconView;
        public LinearLayout colorCell;
        public TextView outerNameText;
        public RelativeLayout rootLayout;
        public CardView cardView;
        public RelativeLayout mmLayout;
        public TextView mmNameText;
        public ImageView mmIconView;
        public RelativeLayout topLayout;
        public NetworkImageView bottomAdImage;
        public HeightWrappingViewPager adPager;

        public HeadingViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            // Pauses the slideshow while its row is detached and resumes it on reattach, without
            // needing a rebind.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (HeadingViewHolder.this == slideHolder && slideTimer == null) {
                        startSlideTimer(HeadingViewHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (HeadingViewHolder.this == slideHolder) {
                        stopSlideTimer();
                    }
                }
            });
            this.nameText = (TextView) view.findViewById(R.id.tv_detail_name);
            this.iconView = (ImageView) view.findViewById(R.id.iv_detail_icon);
            this.colorCell = (LinearLayout) view.findViewById(R.id.ll_cell_color);
            this.outerNameText = (TextView) view.findViewById(R.id.tv_outer_detail_name);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.mmLayout = (RelativeLayout) view.findViewById(R.id.rl_mm_layout);
            this.mmNameText = (TextView) view.findViewById(R.id.tv_mm_detail_name);
            this.mmIconView = (ImageView) view.findViewById(R.id.iv_mm_detail_icon);
            this.topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
            bottomAdImage = (NetworkImageView) view.findViewById(R.id.bottomAdImage);
            adPager = (HeightWrappingViewPager) view.findViewById(R.id.viewpageradd);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped if no listener is set or if the position is NO_POSITION during
            // pending layout updates; the entry is read at the current position, not the one from
            // bind time.
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(pos), pos);
            }
        }
    }
}
