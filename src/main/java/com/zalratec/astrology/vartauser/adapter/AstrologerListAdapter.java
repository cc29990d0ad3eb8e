/*
 * Shows a scrolling list of astrologers in a RecyclerView, with a header row and a footer row
 * around it. The header holds a banner pager and three filter spinners, and the footer holds a
 * horizontal news strip. Positions are shifted by one for the header: position 0 is the header,
 * positions 1 to n map to astrologers index 0 to n-1, position n+1 is the footer, and a null entry
 * renders as a progress row. A scroll listener set up in the constructor asks paginationListener
 * for the next page near the end, while appendAstrologers and replaceAstrologers change the list
 * from outside. The spinner listeners and the header's bookmark toggle read the option lists kept
 * here and refilter through the fragment behind callListener, which hands its result back through
 * replaceAstrologers. Banner auto-scroll is a Timer whose ticks are posted through handler to
 * BannerRunnable, which advances bannerPosition.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.listener.ActionCallback;
import com.zalratec.astrology.vartauser.listener.Refreshable;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.Bookmark;
import com.zalratec.astrology.vartauser.model.Setting;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.ui.activity.AstrologerDescriptionActivity;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class AstrologerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of an astrologer row; getItemViewType also yields 2 for a null entry (progress
     * row) and 3 for the footer, which have no named constants.
     */
    private static final int VIEW_ITEM = 1;

    /**
     * View type of the header, always at position 0.
     */
    private static final int VIEW_HEADER = 0;

    /**
     * Written by the scroll listener on each scroll: the last visible adapter position, header and
     * footer included.
     */
    int lastVisibleItem;

    /**
     * Written by the scroll listener: the layout manager's item count, which equals
     * astrologers.size() + 2.
     */
    int totalItemCount;

    /**
     * How many positions before the end the next page is requested.
     */
    int visibleThreshold = 5;

    /**
     * Next banner page BannerRunnable moves to; runAutoScroll resets it to 0.
     */
    int bannerPosition = 0;

    /**
     * Number of banner pages, taken from bannerTitles.size() when runAutoScroll starts;
     * BannerRunnable wraps bannerPosition to 0 when it reaches this.
     */
    int bannerCount = 0;

    /**
     * Option lists of the three header spinners, replaced whenever a HeaderViewHolder is created;
     * the selection listeners read them from here at each pick and hand them to the fragment, and
     * each entry's enabled flag is its checked state.
     */
    ArrayList<Setting> languageItems;

    /**
     * Expertise spinner options, kept the same way as languageItems.
     */
    ArrayList<Setting> expertiseItems;

    /**
     * Price order options; each order pick enables the entry at the chosen index and clears the
     * rest.
     */
    ArrayList<Setting> orderItems;

    /**
     * Banner page titles filled from outside; while empty, the header shows a static image instead
     * of the pager.
     */
    public ArrayList<String> bannerTitles;

    /**
     * Must be an Activity, since the spinner adapters are built with a cast to Activity.
     */
    Context context;

    /**
     * Rows currently shown; index i is adapter position i + 1, and null entries are shown as
     * progress rows.
     */
    public List<Astrologer> astrologers;

    /**
     * Bookmark storage; inserts go through it, while removals run SQL on its dbHelper directly.
     */
    DataManager bookmarkManager;

    /**
     * The server's total number of records, as its latest page gives it. Pagination stops once
     * that many astrologers are loaded.
     */
    public int totalRecords;

    /**
     * Asked for the next page by the scroll listener; while null, no page is requested.
     */
    public Refreshable paginationListener;

    /**
     * Receives call and chat clicks; the selection and toggle listeners cast it to
     * AstrologerListFragment, so it must be that fragment.
     */
    ActionCallback callListener;

    /**
     * List size at construction; replaceAstrologers and appendAstrologers do not update it.
     */
    int astrologerCount;

    /**
     * Created on the binding thread by runAutoScroll; BannerTimerTask posts each tick through it
     * so the pager is changed on that thread, and runAutoScroll or a detach clears its queued
     * ticks.
     */
    Handler handler;

    /**
     * Drives banner ticks from a background thread; a new one is made on each runAutoScroll,
     * because a cancelled Timer cannot take new tasks.
     */
    private Timer bannerTimer;

    // The pager that bannerTimer scrolls; only its detach stops the timer.
    private ViewPager autoScrollPager;

    /**
     * Set to true by the scroll listener when it reaches the end, which blocks further checks;
     * this class never sets it back, so outside code must clear it once a page arrives.
     */
    public boolean loading;

    /**
     * Uses the given list itself as the displayed list, and totalSize seeds totalRecords.
     * Pagination is hooked into the given RecyclerView, whose layout manager must be a
     * LinearLayoutManager.
     */
    public AstrologerListAdapter(Context context, List<Astrologer> astrologers,
                                 ActionCallback callListener, RecyclerView recyclerView, int totalSize) {
        this.context = context;
        this.astrologers = astrologers;
        this.astrologerCount = astrologers.size();
        this.callListener = callListener;
        this.bookmarkManager = new DataManager(context);
        this.totalRecords = totalSize;
        // Starts empty, so the header shows the static image until titles are added and the header
        // is bound again.
        bannerTitles = new ArrayList<>();
        // Runs on every scroll step, so the near-end check repeats until loading is set.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast throws if the list uses another kind of layout manager; a null manager
                // goes to the log branch.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                if (linearLayoutManager != null) {
                    Log.i("isLoading>>", loading + "totalItemCount>>" + totalItemCount
                            + "lastVisibleItem>>" + lastVisibleItem +
                            "visibleThreshold>>" + visibleThreshold);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 22 positions and the last visible position at 18, 22 < 18 + 5,
                    // so the next page is requested while the astrologers loaded, before filtering,
                    // are fewer than totalRecords.
                    if (!loading && totalItemCount < (lastVisibleItem + visibleThreshold)) {
                        // Near the end of the list: request the next page if more records exist
                        if (paginationListener != null
                                && totalRecords > AppConstants.astrologerList.size()) {
                            paginationListener.onRefresh();
                        }
                        // Set even when no page is requested because every record is already
                        // loaded, so the check stays off until loading is cleared.
                        loading = true;
                    }
                } else {
                    Log.i("isLoading>>", loading + "sdjfh");
                }
            }
        });
    }

    /**
     * The header and footer add two positions: 20 astrologers give 22, with the header at 0 and
     * the footer at 21.
     */
    @Override
    public int getItemCount() {
        return astrologers.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("totalSize>>", totalRecords + ", " + astrologers.size() + ", " + position);
        if (position == 0) {
            return 0;
        } else if (position == astrologers.size() + 1) {
            return 3;
        } else {
            Astrologer item = astrologers.get(position - 1);
            if (item == null) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .astrologer_row_layout, parent, false);
            return new AstrologerViewHolder(view);
        } else if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_view,
                    parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_progressbar, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .recyclerview_footer, parent, false);
            return new NewsViewHolder(view);
        }
        return null;
    }

    /**
     * Values paired by index with the language_spinner_data resource, which must not be longer
     * than this array. Clear All is last, and the selection listener treats the last position as a
     * reset.
     */
    final String[] languageOptions = {"Language", "English", "Hindi", "Tamil", "Telugu", "Kannada",
            "Marathi", "Bengali", "Gujarati", "Malayalam", "Punjabi", "Odia", "Urdu", "Clear All"};

    /**
     * Paired by index with expertise_spinner_data, under the same rules as languageOptions.
     */
    String[] expertiseOptions = {"Expertise", "Vedic", "Kp", "Lal Kitab", "Vastu", "Numerology",
            "Tarot", "Reiki", "Feng Shui", "Horary", "Clear All"};

    /**
     * Paired by index with order_spinner_data; OrderSelectionListener maps positions 0 to 2 to no
     * order, low to high and high to low.
     */
    final String[] orderOptions = {"Price", "Low to high", "High to low"};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Without titles, the static image replaces the pager and no timer is started.
            if (bannerTitles == null || bannerTitles.size() <= 0) {
                headerViewHolder.bannerImage.setVisibility(View.VISIBLE);
                headerViewHolder.bannerContainer.setVisibility(View.GONE);
            } else {
                // A new pager adapter is built on every header bind, and runAutoScroll restarts
                // the timer from page 0.
                BannerPagerAdapter adapter = new BannerPagerAdapter(context, bannerTitles);
                headerViewHolder.bannerPager.setAdapter(adapter);
                // The dots follow the pager's page changes.
                headerViewHolder.dotsIndicator.setViewPager(headerViewHolder.bannerPager);
                headerViewHolder.bannerImage.setVisibility(View.GONE);
                headerViewHolder.bannerContainer.setVisibility(View.VISIBLE);
                runAutoScroll(headerViewHolder.bannerPager);
            }

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The progress row carries no data; it only spins.
            progressViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // The news strip's horizontal layout manager and adapter are rebuilt on each footer
            // bind from the fixed bannerImages and bannerUrls.
            LinearLayoutManager manager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            newsViewHolder.newsList.setLayoutManager(manager);
            newsViewHolder.newsList.setNestedScrollingEnabled(false);
            NewsListAdapter adapter = new NewsListAdapter(context, bannerImages, bannerUrls);
            newsViewHolder.newsList.setAdapter(adapter);
        } else if (holder instanceof AstrologerViewHolder) {
            AstrologerViewHolder viewHolder = (AstrologerViewHolder) holder;
            // position - 1 skips the header row.
            Astrologer astrologer = astrologers.get(position - 1);

            // A busy astrologer shows "busy" labels, otherwise call/chat labels
            if (astrologer.busy.equalsIgnoreCase("true")) {
                // busy, callAvailable and chatAvailable must be non-null and read true or false.
                // Any other value matches no branch, so the buttons keep the recycled row's state.
                if (astrologer.callAvailable.equalsIgnoreCase("true") && astrologer.chatAvailable
                        .equalsIgnoreCase("true")) {
                    // Busy with both services: both buttons read Busy on red.
                    viewHolder.callNowButton.setText(context.getResources().getString(R.string
                            .busy));
                    viewHolder.callNowButton.setBackgroundResource(R.drawable.bg_button_red);
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .busy));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_red);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.VISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("true") && astrologer
                        .chatAvailable.equalsIgnoreCase("false")) {
                    // Call only: secondCallButton carries the label, callNowButton stays INVISIBLE
                    // so it still takes up its space, and chatNowButton is GONE.
                    viewHolder.secondCallButton.setText(context.getResources().getString(R.string
                            .busy));
                    viewHolder.secondCallButton.setBackgroundResource(R.drawable.bg_button_red);
                    viewHolder.secondCallButton.setVisibility(View.VISIBLE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.GONE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("false") && astrologer
                        .chatAvailable.equalsIgnoreCase("true")) {
                    // Chat only: the chat button is shown and the call button is INVISIBLE.
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .busy));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_red);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("false") && astrologer
                        .chatAvailable.equalsIgnoreCase("false")) {
                    // Neither service: the chat button becomes a gray Offline label, in the busy
                    // and the free case alike.
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .offline));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_gray);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Free with both services: a purple Call now and a white Chat now side by side.
                if (astrologer.callAvailable.equalsIgnoreCase("true") && astrologer.chatAvailable
                        .equalsIgnoreCase("true")) {
                    viewHolder.callNowButton.setText(context.getResources().getString(R.string
                            .call_now));
                    viewHolder.callNowButton.setBackgroundResource(R.drawable.bg_button_purple);
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .chat_now));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_white);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.VISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("true") && astrologer
                        .chatAvailable.equalsIgnoreCase("false")) {
                    viewHolder.secondCallButton.setText(context.getResources().getString(R.string
                            .call_now));
                    viewHolder.secondCallButton.setBackgroundResource(R.drawable.bg_button_purple);
                    viewHolder.secondCallButton.setVisibility(View.VISIBLE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.GONE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("false") && astrologer
                        .chatAvailable.equalsIgnoreCase("true")) {
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .chat_now));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_white);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                } else if (astrologer.callAvailable.equalsIgnoreCase("false") && astrologer
                        .chatAvailable.equalsIgnoreCase("false")) {
                    viewHolder.chatNowButton.setText(context.getResources().getString(R.string
                            .offline));
                    viewHolder.chatNowButton.setBackgroundResource(R.drawable.bg_button_gray);
                    viewHolder.secondCallButton.setVisibility(View.GONE);
                    viewHolder.callNowButton.setVisibility(View.INVISIBLE);
                    viewHolder.chatNowButton.setVisibility(View.VISIBLE);
                }
            }

            // Status dot: red when a service is offered but the astrologer is busy, green when a
            // service is offered and the astrologer is free, grey when neither service is offered.
            if (astrologer.callAvailable.equalsIgnoreCase("true") || astrologer.chatAvailable
                    .equalsIgnoreCase("true")) {
                if (astrologer.busy.equalsIgnoreCase("true")) {
                    viewHolder.onlineStatusImage.setImageResource(R.drawable.red);
                } else {
                    viewHolder.onlineStatusImage.setImageResource(R.drawable.green);
                }
            }
            else {
                viewHolder.onlineStatusImage.setImageResource(R.drawable.grey);
            }

            // A null or empty rating leaves the rating views as the recycled row had them.
            // ratingCount must be non-null here; a rating of 0.0 or a count of 0 hides both views.
            if (astrologer.rating != null && astrologer.rating.length() > 0) {
                if (astrologer.rating.equalsIgnoreCase("0.0") || astrologer.ratingCount
                        .equalsIgnoreCase("0")) {
                    viewHolder.ratingText.setVisibility(View.GONE);
                    viewHolder.ratingBar.setVisibility(View.GONE);
                } else {
                    viewHolder.ratingText.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingText.setText(astrologer.rating);
                    // rating must be a number string, since parseFloat throws on anything else.
                    viewHolder.ratingBar.setRating(Float.parseFloat(astrologer.rating));
                }
            }

            // The resource string holds # where the years go.
            String experience = context.getResources().getString(R.string
                    .year_of_experiance).replace("#", astrologer.experience);
            viewHolder.experienceText.setText(experience);

            // Missing prices count as 0; present ones must be whole numbers, since parseInt throws
            // otherwise.
            int actualPa = 0;
            int quePrice = 0;
            if (astrologer.actualPrice != null && astrologer.actualPrice.length() > 0) {
                actualPa = Integer.parseInt(astrologer.actualPrice);
            }
            if (astrologer.questionPrice != null && astrologer.questionPrice.length() > 0) {
                quePrice = Integer.parseInt(astrologer.questionPrice);
            }

            // Example: actual 50 and question 30 show 50 struck through next to 30, along with the
            // offer image, and the verified badge moves to verifiedTwoImage. Actual 30 and
            // question 30 show only 30, with verifiedImage as the badge.
            if (actualPa > quePrice) {
                String actualprice = astrologer.actualPrice;
                viewHolder.actualPriceText.setText(actualprice);
                viewHolder.actualPriceText.setPaintFlags(viewHolder.actualPriceText
                        .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The resource string holds $ where the price goes.
                String questionPrice = context.getResources().getString(R.string.question_price)
                        .replace("$", astrologer.questionPrice);
                viewHolder.questionPriceText.setText(questionPrice);
                viewHolder.questionPriceText.setVisibility(View.VISIBLE);
                viewHolder.actualPriceText.setVisibility(View.VISIBLE);
                viewHolder.verifiedImage.setVisibility(View.INVISIBLE);
                if (astrologer.verified.equalsIgnoreCase("true")) {
                    viewHolder.verifiedTwoImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifiedTwoImage.setVisibility(View.GONE);
                }

                // The offer image URL is fixed and is loaded through the shared Volley image
                // loader.
                String offerUrl = AppConstants.TODAY_OFFER_IMAGE_URL;
                viewHolder.offerImage.setImageUrl(offerUrl, RequestManager.getInstance(context).
                        imageLoader);
                viewHolder.offerImage.setVisibility(View.VISIBLE);
            }
            else {
                String questionPrice = context.getResources().getString(R.string.question_price)
                        .replace("$", astrologer.questionPrice);
                viewHolder.questionPriceText.setText(questionPrice);
                viewHolder.questionPriceText.setVisibility(View.VISIBLE);
                viewHolder.actualPriceText.setVisibility(View.GONE);
                if (astrologer.verified.equalsIgnoreCase("true")) {
                    viewHolder.verifiedImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifiedImage.setVisibility(View.INVISIBLE);
                }
                viewHolder.verifiedTwoImage.setVisibility(View.GONE);
                viewHolder.offerImage.setVisibility(View.GONE);
            }

            viewHolder.specialityText.setText(astrologer.speciality);
            viewHolder.languageText.setText(astrologer.language);
            viewHolder.nameText.setText(astrologer.name);
            // imageUrl is a path appended to a fixed host.
            if (astrologer.imageUrl != null && astrologer.imageUrl.length() > 0) {
                String imageUrl = "https://www.portal.example" + astrologer.imageUrl;
                viewHolder.profileImage.setImageUrl(imageUrl, RequestManager.getInstance(context)
                        .imageLoader);
            } else {
                // A null URL makes the view drop any earlier image request, so a recycled row does
                // not show the previous picture.
                viewHolder.profileImage.setImageUrl(null, RequestManager.getInstance(context).imageLoader);
            }

            // The click listeners are created once per holder, so the current adapter position
            // travels in the view tags. The handlers parse it back and subtract 1 for the header.
            viewHolder.secondCallButton.setTag(position);
            viewHolder.callNowButton.setTag(position);
            viewHolder.chatNowButton.setTag(position);
            viewHolder.upperLayout.setTag(position);
            viewHolder.bookmarkImage.setTag(position);
        }
    }

    /**
     * Restarts banner auto-scroll on pager. The old timer and the handler's queued ticks are
     * cleared first, so only one timer runs even when a bind and an attach both call this.
     */
    private void runAutoScroll(final ViewPager pager) {
        if (bannerTitles != null) {
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            // Auto start of viewpager
            bannerPosition = 0;
            pager.setCurrentItem(bannerPosition);
            bannerCount = bannerTitles.size();
            // The new Handler binds to the calling thread's looper, which is the UI thread during
            // bind and attach; that is where BannerRunnable changes the pager.
            handler = new Handler();
            final Runnable bannerRunnable = new BannerRunnable(this, pager);
            // Remembered so that a detach of any other header pager leaves this timer running.
            autoScrollPager = pager;

            // The first tick comes after 3000 ms, then one every 3000 ms, until the next
            // runAutoScroll or a detach of the pager cancels it.
            bannerTimer = new Timer();
            // This will wait 3000ms to start the first execution. and rerun every 3000ms
            bannerTimer.schedule(new BannerTimerTask(this, bannerRunnable), 3000, 3000);
        }

    }

    /**
     * Builds expertiseItems from the resource names paired with expertiseOptions. It then sets a
     * FilterSpinnerAdapter and a selection listener that updates the count badge in countText and
     * the width of container.
     */
    private void setUpExpertiseSpinner(Spinner spinner, TextView countText, FrameLayout container) {
        String[] ITEMS_EXPERTISE = context.getResources().getStringArray(R.array.expertise_spinner_data);
        ArrayList<Setting> optionsList2 = new ArrayList<>();
        for (int i = 0; i < ITEMS_EXPERTISE.length; i++) {
            Setting setting = new Setting();
            setting.settingName = ITEMS_EXPERTISE[i];
            setting.settingValue = expertiseOptions[i];
            optionsList2.add(setting);
        }
        expertiseItems = optionsList2;
        FilterSpinnerAdapter expertiseSpinnerAdapter = new FilterSpinnerAdapter((Activity) context,
                expertiseItems, context.getResources().getString(R.string.expertise));
        // setPopupBackgroundResource exists only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
        }
        spinner.setAdapter(expertiseSpinnerAdapter);
        spinner.setOnItemSelectedListener(new ExpertiseSelectionListener(this, container, countText));
    }

    /**
     * Pairs the resource names with orderOptions the same way as the expertise spinner; the order
     * listener needs no badge.
     */
    private void setUpOrderSpinner(Spinner spinner) {
        String[] ITEMS_ORDER = context.getResources().getStringArray(R.array.order_spinner_data);
        ArrayList<Setting> optionsList3 = new ArrayList<>();
        for (int i = 0; i < ITEMS_ORDER.length; i++) {
            Setting setting = new Setting();
            setting.settingName = ITEMS_ORDER[i];
            setting.settingValue = orderOptions[i];
            optionsList3.add(setting);
        }
        orderItems = optionsList3;
        OrderSpinnerAdapter orderSpinnerAdapter = new OrderSpinnerAdapter((Activity) context,
                orderItems, context.getResources().getString(R.string.price_and_rating));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
        }
        spinner.setAdapter(orderSpinnerAdapter);
        spinner.setOnItemSelectedListener(new OrderSelectionListener(this));
    }

    /**
     * Example: with the first entry off and English and Hindi on, the result is 2. With the first
     * entry on, the result is 0 whatever else is on. Index 0 is inside the loop but, being off,
     * adds nothing.
     */
    static int getSelectedCount(ArrayList<Setting> list) {
        int count = 0;
        // The first entry stands for "all"; while it is checked nothing is counted
        if (!list.get(0).enabled) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).enabled) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Row for a null list entry.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.itemProgressbar);
        }
    }

    /**
     * Footer row holding the horizontal news list.
     */
    final class NewsViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView newsList;

        public NewsViewHolder(View view) {
            super(view);
            newsList = (RecyclerView) view.findViewById(R.id.newsrecyclerview);
        }
    }

    /**
     * Header row holding the banner pager with its dots, the static banner image, the bookmark
     * toggle and three filter spinners. Its constructor replaces the adapter's language, expertise
     * and order option lists with new ones.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        Spinner languageSpinner, expertiseSpinner, orderSpinner;

        ViewPager bannerPager;

        SpringDotsIndicator dotsIndicator;

        ToggleButton bookmarkToggle;

        ImageView bannerImage;

        FrameLayout bannerContainer;

        TextView selectedLanguageText, selectedExpertiseText;

        FrameLayout languageContainer, expertiseContainer;

        public HeaderViewHolder(View view) {
            super(view);
            languageSpinner = (Spinner) view.findViewById(R.id.language_spinner);
            expertiseSpinner = (Spinner) view.findViewById(R.id.expertise_spinner);
            orderSpinner = (Spinner) view.findViewById(R.id.order_spinner);
            bannerPager = (ViewPager) view.findViewById(R.id.viewpager);
            dotsIndicator = (SpringDotsIndicator) view.findViewById(R.id.dots_indicator);
            bannerImage = (ImageView) view.findViewById(R.id.banner_img);
            bannerContainer = (FrameLayout) view.findViewById(R.id.bannerFL);
            bookmarkToggle = (ToggleButton) view.findViewById(R.id.bookmarked_image);
            selectedExpertiseText = (TextView) view.findViewById(R.id.selected_expertise_tv);
            selectedLanguageText = (TextView) view.findViewById(R.id.selected_lang_tv);
            languageContainer = (FrameLayout) view.findViewById(R.id.lang_spinner_container);
            expertiseContainer = (FrameLayout) view.findViewById(R.id.expertise_spinner_container);

            // Toggling switches the list between bookmarked astrologers and the filtered list.
            bookmarkToggle.setOnCheckedChangeListener(new BookmarkToggleListener(AstrologerListAdapter.this));

            // Auto-scroll follows the pager's window attachment: it restarts on attach if the
            // banner is showing, and stops on detach.
            bannerPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (bannerContainer.getVisibility() == View.VISIBLE) {
                        runAutoScroll(bannerPager);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A pager other than the one the timer drives returns here without touching
                    // the timer.
                    if (v != autoScrollPager) {
                        return;
                    }
                    if (bannerTimer != null) {
                        bannerTimer.cancel();
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });

            // Names come from the resource array, and values from languageOptions at the same
            // index.
            String[] ITEMS_LANGUAGES = context.getResources().getStringArray(R.array.language_spinner_data);
            ArrayList<Setting> optionsList1 = new ArrayList<>();
            for (int i = 0; i < ITEMS_LANGUAGES.length; i++) {
                Setting setting = new Setting();
                setting.settingName = ITEMS_LANGUAGES[i];
                setting.settingValue = languageOptions[i];
                optionsList1.add(setting);
            }
            languageItems = optionsList1;
            FilterSpinnerAdapter languageSpinnerAdapter = new FilterSpinnerAdapter((Activity) context,
                    languageItems, context.getResources().getString(R.string.Language));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                languageSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
            }
            languageSpinner.setAdapter(languageSpinnerAdapter);
            // The listener gets the container and the badge text so it can show how many languages
            // are checked.
            languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(AstrologerListAdapter.this, languageContainer, selectedLanguageText));

            // These helpers also replace expertiseItems and orderItems.
            setUpExpertiseSpinner(expertiseSpinner, selectedExpertiseText, expertiseContainer);
            setUpOrderSpinner(orderSpinner);
        }
    }

    /**
     * One astrologer row; fonts and click listeners are set once here, and each click reads the
     * row's current position from the clicked view's tag.
     */
    public final class AstrologerViewHolder extends RecyclerView.ViewHolder {

        TextView questionPriceText, actualPriceText, callNowButton, chatNowButton, ratingText,
                nameText, languageText, experienceText, specialityText, secondCallButton;

        AppCompatRatingBar ratingBar;

        CircularNetworkImageView profileImage;

        NetworkImageView offerImage;

        RelativeLayout mainLayout;

        LinearLayout upperLayout;

        ImageView verifiedImage;

        ImageView verifiedTwoImage;

        ImageView onlineStatusImage;

        ImageView bookmarkImage;


        public AstrologerViewHolder(View view) {
            super(view);
            actualPriceText = (TextView) view.findViewById(R.id.actual_question_price_txt);
            ratingBar = (AppCompatRatingBar) view.findViewById(R.id.rating_star);
            ratingText = (TextView) view.findViewById(R.id.rating_txt);
            experienceText = (TextView) view.findViewById(R.id.experience_txt);
            callNowButton = (TextView) view.findViewById(R.id.call_now_btn);
            chatNowButton = (TextView) view.findViewById(R.id.chat_now_btn);
            secondCallButton = (TextView) view.findViewById(R.id.call_second_now_btn);
            questionPriceText = (TextView) view.findViewById(R.id.question_price_txt);
            specialityText = (TextView) view.findViewById(R.id.vedic_astrologer_txt);
            languageText = (TextView) view.findViewById(R.id.language_txt);
            nameText = (TextView) view.findViewById(R.id.astrologer_name_txt);
            profileImage = (CircularNetworkImageView) view.findViewById(R.id.ri_profile_img);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainlayout);
            verifiedImage = (ImageView) view.findViewById(R.id.verified_img);
            verifiedTwoImage = (ImageView) view.findViewById(R.id.verified_two_img);
            bookmarkImage = (ImageView) view.findViewById(R.id.bookmark_img);
            offerImage = (NetworkImageView) view.findViewById(R.id.offer_img);
            onlineStatusImage = (ImageView) view.findViewById(R.id.online_offline_img);
            upperLayout = (LinearLayout) view.findViewById(R.id.upper_layout);

            // Font assets are applied once per holder, not on each bind.
            FontUtils.applyFont(context, nameText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, ratingText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, experienceText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, questionPriceText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, actualPriceText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, specialityText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, languageText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, callNowButton, "fonts/OpenSans-Bold.ttf");
            FontUtils.applyFont(context, chatNowButton, "fonts/OpenSans-Bold.ttf");
            FontUtils.applyFont(context, secondCallButton, "fonts/OpenSans-Bold.ttf");

            // Opens the description screen, passing the astrologer's phoneNumber and urlText as
            // extras.
            upperLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(upperLayout.getTag().toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", astrologers.get(position - 1).phoneNumber);
                    bundle.putString("urlText", astrologers.get(position - 1).urlText);
                    AppUtils.logFirebaseEvent("home_astro_detail_click", AppConstants
                            .ITEM_CLICK_EVENT);
                    Intent intent = new Intent(context, AstrologerDescriptionActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // Logged in: hands urlText, uniqueId and the busy flag to callListener. Logged out:
            // logs a signup event and opens the login screen marked as coming from the call
            // button.
            callNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(callNowButton.getTag().toString());
                    boolean isLogin = AppUtils.isLoggedIn(context);
                    if (isLogin) {
                        Astrologer astrologer = astrologers.get(position - 1);
                        callListener.onDetailsSelected(astrologers.get(position - 1).urlText,
                                astrologers.get(position - 1).uniqueId, astrologers.get
                                        (position - 1).busy);
                    } else {
                        AppUtils.logFirebaseEvent("nav_signup", AppConstants.ITEM_CLICK_EVENT);
                        Intent intent = new Intent(context, LoginSignUpActivity.class);
                        intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants
                                .DASHBOARD_CALL_NOW_SCREEN);
                        context.startActivity(intent);
                    }
                }
            });

            // Behaves like callNowButton; this is the button shown when only calls are offered.
            secondCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(secondCallButton.getTag().toString());
                    boolean isLogin = AppUtils.isLoggedIn(context);
                    if (isLogin) {
                        Astrologer astrologer = astrologers.get(position - 1);
                        callListener.onDetailsSelected(astrologers.get(position - 1).urlText,
                                astrologers.get(position - 1).uniqueId, astrologers.get
                                        (position - 1).busy);
                    } else {
                        AppUtils.logFirebaseEvent("nav_signup", AppConstants.ITEM_CLICK_EVENT);
                        Intent intent = new Intent(context, LoginSignUpActivity.class);
                        intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants
                                .DASHBOARD_CALL_NOW_SCREEN);
                        context.startActivity(intent);
                    }
                }
            });

            // Chat button click
            chatNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before passing the astrologer to callListener, records chat as the click
                    // under CHAT_CLICK_EVENT.
                    int position = Integer.parseInt(chatNowButton.getTag().toString());
                    boolean isLogin = AppUtils.isLoggedIn(context);
                    if (isLogin) {
                        AppUtils.saveDefaultString(context, AppConstants.CHAT_CLICK_EVENT, "chat");
                        callListener.onDataReceived(astrologers.get(position - 1));
                    }
                    else {
                        AppUtils.logFirebaseEvent("nav_signup", AppConstants.ITEM_CLICK_EVENT);
                        Intent intent = new Intent(context, LoginSignUpActivity.class);
                        intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants
                                .DASHBOARD_CALL_NOW_SCREEN);
                        context.startActivity(intent);
                    }
                }
            });

            bookmarkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu reflects the bookmark flag at tap time; position is final so the
                    // menu listener reads the same row.
                    final int position = Integer.parseInt(bookmarkImage.getTag().toString());
                    final PopupMenu popup = new PopupMenu(context, bookmarkImage);
                    //Inflating the Popup using xml file
                    if (!astrologers.get(position  - 1).bookmarked) {
                        popup.getMenuInflater().inflate(R.menu.poupup_menu,
                                popup.getMenu());
                    } else {
                        popup.getMenuInflater().inflate(R.menu.poupup_menu_unbookmark,
                                popup.getMenu());
                    }

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Decides by the flag at click time: it either adds a Bookmark row
                            // with status true and sets the flag, or clears the flag and deletes
                            // the rows with this astrologer_id.
                            if (!astrologers.get(position - 1).bookmarked) {
                                popup.getMenu().getItem(0).setTitle(context.getResources()
                                        .getString(R.string.unbookmark));
                                Bookmark mBookmark = new Bookmark();
                                mBookmark.astrologerId = astrologers.get(position - 1)
                                        .astrologerId;
                                mBookmark.bookmarkStatus = "true";
                                bookmarkManager.insertBookmark(mBookmark);
                                astrologers.get(position - 1).bookmarked = true;
                            } else {
                                astrologers.get(position - 1).bookmarked = false;
                                DataManager dataManager = bookmarkManager;
                                String astrologerId = astrologers.get(position - 1).astrologerId;
                                try {
                                    // The delete binds astrologerId as a parameter and closes the
                                    // database it opened. Any exception is printed, and the flag
                                    // stays cleared.
                                    SQLiteDatabase writableDatabase = dataManager.dbHelper.getWritableDatabase();
                                    writableDatabase.execSQL("DELETE FROM BOOKMARK WHERE astrologer_id=?",
                                            new Object[]{astrologerId});
                                    writableDatabase.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                popup.getMenu().getItem(0).setTitle(context.getResources()
                                        .getString(R.string.bookmark));
                            }

                            // Returning true marks the click as handled.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
    }

    /**
     * Parallel to bannerUrls index by index; both go to the footer's NewsListAdapter.
     */
    final int[] bannerImages = {R.drawable.news18, R.drawable.hindustan, R.drawable.ht_lucknow,
            R.drawable.imbd};

    final String[] bannerUrls = {"https://media.example/images/news18-big.jpg",
            "https://media.example/images/hindustan-big.jpg",
            "https://media.example/images/ht-lucknow-big.jpg", "https://media.example/images/imbd-big.jpg"};

    /**
     * The current list is cleared in place before the swap. Passing the current list back in would
     * therefore empty it, and any other holder of the old list sees it emptied. size is not used:
     * the footer follows the list, and pagination the server's total.
     */
    public void replaceAstrologers(ArrayList<Astrologer> list, int size) {
        if (astrologers != null) {
            astrologers.clear();
        }
        astrologers = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the page to the end of whatever list is shown now, filtered or not, in order. It then
     * rebinds every row; rebinding a visible header restarts the banner from page 0.
     */
    public void appendAstrologers(List<Astrologer> list) {
        Log.i("before size", String.valueOf(astrologers.size()));
        for (int i = 0; i < list.size(); i++) {
            astrologers.add(list.get(i));
        }
        Log.i("after size", String.valueOf(astrologers.size()));
        notifyDataSetChanged();
    }
}
