/*
 * Shows one banner slide: onCreateView inflates the layout, reads a BannerItem and a screen name
 * from the fragment arguments, and loads the banner image through the shared Volley image loader.
 * A tap on the slide records an analytics event and a source code, then opens the banner's deep
 * link. onCreate runs before onCreateView and copies the application's language into appMode,
 * which the click handler passes to openLink.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * A fragment representing a single Slide screen.
 */
public final class SlideFragment extends Fragment {

    private View rootView;
    /**
     * Language value from the application, set in onCreate and passed as the mode to
     * AppUtils.openLink.
     */
    private int appMode = 0;
    private int statusCode = 0;
    private NetworkImageView imageView;
    private ProgressBar progressBar;
    private Bundle arguments;
    private BannerItem data;
    String screenName;
    String imageUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_add_layout, container, false);
        arguments = getArguments();

        if (arguments != null) {
            // The keys "DATA" and "SCREEN_NAME" must match the ones used by whoever builds this
            // fragment's argument bundle.
            data = (BannerItem) arguments.get("DATA");
            screenName = (String) arguments.get("SCREEN_NAME");
        }
        /*
         * ----------------on Click Listener Start--------------
         */
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match ignores case, so the shop screen gets the shop event and source code
                // "SAS" while every other screen gets "S0".
                if (screenName.equalsIgnoreCase("ActAstroShop")) {
                    AppUtils.trackEvent(AppConstants.EVENT_CATEGORY,
                            AppConstants.ASTRO_SHOP_SLIDE_CLICK, null);
                    AppUtils.logEvent(AppConstants.ASTRO_SHOP_SLIDE_CLICK, AppConstants.LOG_EVENT_TYPE);
                    AppUtils.setSourceCode(getActivity(), "SAS");
                } else {
                    AppUtils.trackEvent(AppConstants.EVENT_CATEGORY,
                            AppConstants.SLIDE_CLICK, null);
                    AppUtils.logEvent(AppConstants.SLIDE_CLICK, AppConstants.LOG_EVENT_TYPE);
                    AppUtils.setSourceCode(getActivity(), "S0");
                }
                // The link opens only after the event and source code are recorded.
                AppUtils.openLink(getActivity(), data.deepLinkUrl, appMode);
            }
        });
        /*
         * ------------------ on Click Listener End-----------------
         */

        imageView = rootView.findViewById(R.id.imgSlides);
        progressBar = rootView.findViewById(R.id.pBar);

        // An empty URL is treated like null, leaving imageUrl unchanged (null the first time).
        if (data.imageUrl != null && !data.imageUrl.isEmpty()) {
            imageUrl = data.imageUrl;

        }
        imageView.setImageUrl(imageUrl, VolleySingleton.getInstance(getActivity()).imageLoader);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the app's Application class is
        // KundalisoftwareApplication.
        KundalisoftwareApplication application = (KundalisoftwareApplication) getActivity().getApplicationContext();
        appMode = application.language;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
