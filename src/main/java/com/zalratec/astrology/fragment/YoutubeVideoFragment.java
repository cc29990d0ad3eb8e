/*
 * Shows a list of YouTube channel videos, lets the user search that channel page by page through
 * the YouTube Data API, and shows a top and a bottom custom banner ad. onAttach stores the host
 * activity, onCreate loads the banners and builds the URLs, and onCreateView inflates the layout
 * and calls setupListeners, which reuses the video list cached in AppSession or fetches the feed.
 * Both kinds of request go through AppUtils.sendRequest with this fragment as callback, and
 * onResponse tells them apart by request code. Search results share searchResults, nextPageToken
 * and lastPageToken with the load-more listener, and a null row marks a page that is still
 * loading.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.model.VideoItem;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.SearchResultsAdapter;
import com.zalratec.astrology.adapter.VideoPlaylistAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.listener.EndlessScrollListener;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.ReportDetails;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * This class is used for Youtube video list
 * */
public final class YoutubeVideoFragment extends Fragment implements VolleyCallback {

    public RecyclerView videoRecyclerView;
    /**
     * Static, so it is shared by every instance of this fragment; onAttach sets it and onDetach
     * clears it, and most callbacks return early when it is null.
     */
    public static Activity activity;
    /**
     * URL-encoded text of the last submitted query, reused when building each load-more request
     * for the same search.
     */
    String encodedQuery;
    /*Search variable start*/
    private SearchView searchView;
    private LinearLayout progressLayout;
    private ProgressDialog progressDialog;
    private RecyclerView searchResultsRecycler;
    /*Search variable end*/

    private String channelFeedUrl;
    private String apiKey;
    private int appCode = 0;
    Typeface typeface;
    private ArrayList<AdBanner> adList;
    private NetworkImageView topAdImage;
    private NetworkImageView bottomAdImage;
    /**
     * Only the text "False", in any letter case, hides the ad; any other value, including the
     * empty string that stands in for null, lets it show.
     */
    private String topAdEnabled = "False";
    private String bottomAdEnabled = "False";
    VideoPlaylistAdapter videoAdapter;
    private int pendingRequests = 0;
    NetworkImageView bannerImage;
    /**
     * Taken from pageInfo.totalResults of the first search page and compared with the adapter's
     * item count to decide whether more pages remain.
     */
    int totalResults = 0;

    private String pendingQuery = "";
    private String lastQuery = "";
    /**
     * The token sent with the next load-more request; an empty value stops further paging.
     */
    String nextPageToken = "";
    /**
     * The token already requested, so repeated scroll events don't send the same page twice while
     * it is in flight.
     */
    String lastPageToken = "";
    int currentYear;
    SearchResultsAdapter searchAdapter;
    ArrayList<ReportDetails> searchResults;
    ArrayList<VideoItem> videoList;
    AdBanner topAd, bottomAd;
    /**
     * The two codes let onResponse route the feed reply and the search reply through the same
     * callback.
     */
    int channelRequestCode = 0;
    int searchRequestCode = 1;
    String searchUrlTemplate;

    /**
     * Builds a fresh dialog on every call but shows it only when showProgress is true; load-more
     * passes false because the placeholder row already shows progress. Every call uses
     * searchRequestCode.
     */
    private void requestYoutube(String query, boolean showProgress) {
        progressDialog = new MessageProgressDialog(getActivity(), typeface);
        progressDialog.setMessage(requireContext().getResources().getString(R.string.msg_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        if (showProgress)
            progressDialog.show();
        AppUtils.sendRequest(this, query,
                searchRequestCode);
    }

    private void loadCustomAds() {
        try {
            // The banner list is stored as JSON in a preference; an empty or absent value leaves
            // topAd and bottomAd unchanged.
            String jsonData = AppUtils.getStringPreference(activity, "CUSTOMADDS", "");
            if (jsonData != null && !jsonData.equals("")) {
                Gson gson = new Gson();
                adList = gson
                        .fromJson(jsonData, new TypeToken<ArrayList<AdBanner>>() {
                        }.getType());
                // Picks the two banners by their ids as they stand; a parse failure is caught
                // below and leaves the earlier values in place.
                topAd = AppUtils.getAdBanner(adList, "29");
                bottomAd = AppUtils.getAdBanner(adList, "30");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Needs both the host activity and the inflated list view, so it only does anything once
        // onCreateView has found the recycler view.
        if (activity == null || videoRecyclerView == null) return;

        videoAdapter = new VideoPlaylistAdapter(videoList, videoRecyclerView, activity);
        videoRecyclerView.setAdapter(videoAdapter);
    }

    private void loadInitialVideos() {
        if (activity == null) return;
        if (AppUtils.isNetworkAvailable(activity)) {
            if(TextUtils.isEmpty("youTubeApiKey")) return;
            fetchChannelVideos(channelFeedUrl);
        }
    }


    /**
     * Shows the inline progress bar, which onResponse or onError hides again when the reply
     * arrives.
     */
    private void fetchChannelVideos(String url) {
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.sendRequest(this, url, channelRequestCode);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard when the screen stops being visible, so it does not stay open
        // over the next screen.
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_video_list, container, false);
        /*Initial ads start*/
        appCode = ((KundalisoftwareApplication) activity.getApplicationContext())
                .language;
        typeface = AppUtils.getTypeface(activity, appCode,
                "Regular");
        // Load the top banner ad
        bannerImage = view.findViewById(R.id.imgBanner);
       ((HomeActivity) activity).loadTopBannerAd(bannerImage);
        topAdImage = view.findViewById(R.id.topAdImage);

        bottomAdImage = view.findViewById(R.id.bottomoAdImage);

        // The custom banners are shown only when loadCustomAds found them in onCreate and each has
        // at least one image.
        if (topAd != null && topAd.imageList != null && topAd.imageList.size() > 0) {
            // Show top ad
            showTopAd(topAd);
        }
        if (bottomAd != null && bottomAd.imageList != null && bottomAd.imageList.size() > 0) {
            // Show bottom ad
            showBottomAd(bottomAd);
        }

        AppUtils.trackEvent(AppConstants.GA_KP_SCREEN_NAME, AppConstants.EVENT_OPEN,null);
        AppUtils.logEvent(AppConstants.EVENT_OPEN, AppConstants.LABEL_VIDEO_LIST);
        /*Initial ads end*/
         /*Initializiing view start */

        searchView = view.findViewById(R.id.searchETV);
        videoRecyclerView = view.findViewById(R.id.video_recycler_view);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                androidx.recyclerview.widget.RecyclerView.VERTICAL, false));

        progressLayout = view.findViewById(R.id.progressbarLL);
        searchResultsRecycler = view.findViewById(R.id.youtubeSearchRecyclerView);
        // Must come after progressLayout, searchResultsRecycler and both ad views are found,
        // because it may start the feed request and it sets click listeners on the ad images.
        setupListeners();
        /*Initializiing view end */
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run at this point, so the static activity is set for the preference
        // read. The URLs built by loadConfig must exist before any request is sent.
        loadCustomAds();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        loadConfig();
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Clears both kinds of progress indicator, because the failed request may have been the
        // feed, a first search or a load-more.
        if (progressLayout != null) progressLayout.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (searchAdapter != null) {
            // Drops the null placeholder row. Clearing isLoading and lastPageToken lets the next
            // scroll request the same page token again.
            searchAdapter.videoList.remove(null);
            searchAdapter.notifyDataSetChanged();
            searchAdapter.isLoading = false;
            lastPageToken = "";
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        activity = null;
    }

    public void showTopAd(AdBanner bannerAd) {
        // Reloads the stored banners, but the visibility decision uses the bannerAd that was
        // passed in.
        loadCustomAds();

        if (bannerAd != null) {
            topAdEnabled = bannerAd.isShowBanner;
            // Treats a missing flag as shown. For example, null becomes "" and the ad shows, while
            // "false" hides it.
            topAdEnabled = topAdEnabled == null ? "" : topAdEnabled;
        }
        if (bannerAd != null && bannerAd.imageList != null
                && bannerAd.imageList.size() > 0
                && !topAdEnabled.equalsIgnoreCase("False")) {
            if (topAdImage != null) {
                topAdImage.setVisibility(View.VISIBLE);
                topAdImage.setImageUrl(bannerAd.imageList.get(0).imageUrl,
                        VolleySingleton.getInstance(activity).imageLoader);
            }
        } else {
            if (topAdImage != null) {
                topAdImage.setVisibility(View.GONE);
            }
        }

        // Any ads status other than 1 hides the ad, even when the banner passed the checks above.
        if (AppUtils.getShowAdsStatus(activity) != 1) {
            if (topAdImage != null) topAdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (requestCode == channelRequestCode) {
            if (activity == null) return;
            progressLayout.setVisibility(View.GONE);
            try {
                //store response in videolist
                videoList = (ArrayList) AppInfo.parseVideoFeed(response);
                VideoPlaylistAdapter videoPlaylistAdapter = (VideoPlaylistAdapter) videoRecyclerView.getAdapter();
                videoPlaylistAdapter.playlist = videoList;
                videoPlaylistAdapter.notifyDataSetChanged();
                AppSession.getInstance().chartList = videoList;
            } catch (Exception ex) {
            }
        } else if (requestCode == searchRequestCode) {
            try {
                if (activity == null) return;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                searchResultsRecycler.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.GONE);

                ArrayList<ReportDetails> jsonVideoList;
                JSONObject responseObj = new JSONObject(response);


                // An empty result list marks the first page of a new search, because
                // onQueryTextSubmit clears the list before sending the request.
                if (searchResults.size() == 0) {
                    JSONObject obj = responseObj.getJSONObject("pageInfo");
                    // A missing or non-numeric totalResults throws here, and the catch below then
                    // shows the not-available dialog.
                    totalResults = Integer.parseInt(obj.optString("totalResults"));
                    if (responseObj.has("nextPageToken"))
                        nextPageToken = responseObj.optString("nextPageToken");
                    jsonVideoList = AppUtils.parseSearchResults(responseObj);
                    searchResults.addAll(jsonVideoList);

                    androidx.recyclerview.widget.RecyclerView.LayoutManager registerViewLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(activity);
                    searchResultsRecycler.setLayoutManager(registerViewLayoutManager);
                    searchResultsRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    // A new adapter and layout manager are created for each new search, while
                    // later pages only append to searchResults.
                    searchAdapter = new SearchResultsAdapter(searchResults, searchResultsRecycler, getActivity(), appCode, typeface);

                    searchResultsRecycler.setAdapter(searchAdapter);

                    AppUtils.trackEvent("", "", "YoutubeActivity");
                    AppUtils.logEvent("YoutubeActivity", AppConstants.LABEL_YOUTUBE_RESULTS_FRM);

                    // Setup the loadmore scroll listener
                    searchAdapter.loadMoreListener = new EndlessScrollListener() {
                        @Override
                        public void onLoadMore() {
                            // The item count includes any placeholder row. For example, with
                            // totalResults 12 and 5 results per page, count 5 is below 12 and
                            // token T1 is not yet in lastPageToken, so a null row is added (count
                            // 6), page T1 is requested, and lastPageToken becomes T1. Further
                            // scrolls are ignored until the reply brings a new token.
                            if (searchAdapter.getItemCount() < totalResults) {
                                if (!TextUtils.isEmpty(nextPageToken) && !nextPageToken.equals(lastPageToken)) {
                                    // Add a loading placeholder row
                                    searchAdapter.videoList.add(null);
                                    searchAdapter.notifyDataSetChanged();
                                    requestYoutube(searchUrlTemplate.replace("#", encodedQuery)
                                            + "&pageToken=" + nextPageToken + "&playlistId=YOUR_PLAYLIST_ID", false);
                                    lastPageToken = nextPageToken;
                                }
                            }
                        }
                    };

                    // Shows the message when the first page parsed to no items.
                    if (searchResults == null || searchResults.isEmpty()) {
                        new MessageDialog(getActivity(), getActivity().getLayoutInflater(),
                                getActivity(), typeface).
                                show(getString(R.string.search_not_available));
                    }
                } else {
                    // Remove the loading placeholder row
                    searchAdapter.videoList.remove(null);
                    searchAdapter.notifyDataSetChanged();
                    jsonVideoList = AppUtils.parseSearchResults(responseObj);
                    searchResults.addAll(jsonVideoList);
                    searchAdapter.notifyDataSetChanged();
                    searchAdapter.isLoading = false;
                    // optString yields "" when the reply has no nextPageToken, which stops the
                    // load-more listener on the last page.
                    nextPageToken = responseObj.optString("nextPageToken");

                }

                // Dropping focus from the search field after results arrive lets the soft keyboard
                // close.
                searchView.clearFocus();

            } catch (Exception ex) {
                ex.printStackTrace();
                if (searchAdapter != null) {
                    searchAdapter.videoList.remove(null);
                    searchAdapter.notifyDataSetChanged();
                    searchAdapter.isLoading = false;
                }
                // The dialog appears only when nothing has loaded yet; a failed later page keeps
                // the results already shown.
                if (searchResults.isEmpty() && getActivity() != null) {
                    new MessageDialog(getActivity(), getActivity().getLayoutInflater(),
                            getActivity(), typeface).
                            show(getString(R.string.search_not_available));
                }
            }
        }
    }

    public void showBottomAd(AdBanner bannerAd) {
        // Same rules as showTopAd, applied to the bottom banner and its view.
        loadCustomAds();
        if (bannerAd != null) {
            bottomAdEnabled = bannerAd.isShowBanner;
            bottomAdEnabled = bottomAdEnabled == null ? "" : bottomAdEnabled;
        }
        if (bannerAd != null && bannerAd.imageList != null
                && bannerAd.imageList.size() > 0
                && !bottomAdEnabled.equalsIgnoreCase("False")) {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.VISIBLE);
                bottomAdImage.setImageUrl(bannerAd.imageList.get(0).imageUrl,
                        VolleySingleton.getInstance(activity).imageLoader);
            }
        } else {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.GONE);
            }
        }

        if (AppUtils.getShowAdsStatus(activity) != 1) {
            if (bottomAdImage != null) bottomAdImage.setVisibility(View.GONE);
        }
    }


    /*Load the url and API key*/
    public void loadConfig() {
        // Runs from onCreate, before any search. "#key" is replaced first, so the later
        // replace("#", encodedQuery) fills only the q= placeholder.
        apiKey = AppSettings2.getInstance().getUserName();
        channelFeedUrl = "https://www.youtube.com/feeds/videos.xml?channel_id=YOUR_CHANNEL_ID";
        searchUrlTemplate = "https://www.googleapis.com/youtube/v3/search?&q=#&maxResults=5&part=snippet&key=#key&channelId=YOUR_CHANNEL_ID"
                .replace("#key", apiKey);
    }

    public void setupListeners() {
        // Uses the cached feed list when there is one, so the feed is fetched only when nothing is
        // cached yet.
        videoList = AppSession.getInstance().chartList;
        if (videoList == null) videoList = new ArrayList();
        if (searchResults == null) searchResults = new ArrayList();
        setupAdapter();
        if (videoList.size() == 0) loadInitialVideos();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                AppUtils.trackEvent(AppConstants.GA_KP_SCREEN_NAME, AppConstants.EVENT_SEARCH, null);
                AppUtils.logEvent(AppConstants.EVENT_SEARCH, AppConstants.LABEL_VIDEO_LIST);
                if (searchResults == null) searchResults = new ArrayList();
                // Clearing the results makes onResponse treat the coming reply as the first page
                // of a new search.
                searchResults.clear();
                if(activity!=null && AppUtils.isNetworkAvailable(activity)) {
                    //Encode query to escape unwanted characters
                    try {
                        // If encoding fails, encodedQuery keeps its previous value and that text
                        // is searched instead.
                        encodedQuery = URLEncoder.encode(query.trim(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestYoutube(searchUrlTemplate.replace("#", encodedQuery)
                                    + "&playlistId=YOUR_PLAYLIST_ID",
                            true);
                }
                // Returning false lets SearchView perform its default submit action as well.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the search text switches the screen back from search results to the
                // channel list.
                if (TextUtils.isEmpty(newText)) {
                    searchResultsRecycler.setVisibility(View.GONE);
                    videoRecyclerView.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });

        // Posting the call runs it on the UI thread after the current work. The false argument
        // sets empty text without submitting a query.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.setQuery("", false);
            }
        });

        try {
            // This is the appcompat SearchView's own close button. The try block catches the
            // exception thrown if the button is not found.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // Clears the results and the stored query so a later scroll cannot load more
                    // pages for the old search, then shows the channel list again.
                    if(searchResults!=null) searchResults.clear();
                    encodedQuery="";
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();

                    }
                    searchView.setQuery("", false);
                    searchResultsRecycler.setVisibility(View.GONE);
                    videoRecyclerView.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        bottomAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.GA_KP_SCREEN_NAME, AppConstants.BTN_BANNER, null);
                AppUtils.logEvent(AppConstants.BTN_BANNER, AppConstants.LABEL_VIDEO_LIST);
                // The banner opened is the first image of bottomAd, and the click is recorded
                // under the "S30" label.
                AppUtils.trackBannerClick(activity, "S30");
                BannerItem bannerItem = bottomAd.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appCode);
            }
        });

        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.GA_KP_SCREEN_NAME, AppConstants.GA_BANNER_AD_CLK_LABEL, null);
                AppUtils.logEvent(AppConstants.GA_BANNER_AD_CLK_LABEL, AppConstants.LABEL_VIDEO_LIST);
                // Opens the deep link of the first image of topAd, with the click recorded under
                // "S29".
                AppUtils.trackBannerClick(activity, "S29");
                BannerItem bannerItem = topAd.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appCode);
            }
        });
    }


    public void hideKeyboard() {
        // The window token comes from the fragment's view, so there is nothing to hide once the
        // view is gone.
        if (getView() == null)
            return;
        InputMethodManager imm = (InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

}
