/*
 * Shows a numerology yantra image with its description and opens a purchase link for that yantra.
 * onCreate caches the host activity as both activity and context. onCreateView then takes the
 * report from OutputMasterActivity's responseModel, turns its radicalNumber into an id, and looks
 * up the image path and purchase code through YantraResources. It loads the image with Volley's
 * ImageLoader and wires the buy button, whose click uses the yantraCode and language set there.
 * The host has to be an OutputMasterActivity and a BaseActivity2, running under
 * KundalisoftwareApplication.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.model.NumerologyReport;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.YantraResources;

import androidx.fragment.app.Fragment;

/**
 * This is used to show yantra image and description.
 */
public final class NumerologyYantraFragment extends Fragment {
    // for VolleySingleton instance
    private VolleySingleton volleySingleton;
    // for ImageLoader instance
    private ImageLoader imageLoader;
    // yantra id
    private int yantraId;
    // String for yantra code
    String yantraCode;
    // yantra model class object
    private NumerologyReport yantraInfo;
    // activity instance
    Activity activity;
    // context
    Context context;
    // root view instance
    private View rootView;
    // buy button
    private Button buyButton;
    // text view instance
    private TextView headingText, yantraText;

    // network image view
    private NetworkImageView yantraImage;

    /**
     * Copied from the application in onCreateView and passed on to openLink, so it stays 0 unless
     * the activity was available.
     */
    public int language = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_numrology_yantra, container, false);
        if (activity != null) {
            volleySingleton = VolleySingleton.getInstance(context);
            imageLoader = volleySingleton.imageLoader;
            language = ((KundalisoftwareApplication) activity.getApplication()).language;
            yantraText = (TextView) rootView.findViewById(R.id.yantraTV);
            headingText = (TextView) rootView.findViewById(R.id.lblHeadingTV);
            yantraImage = (NetworkImageView) rootView.findViewById(R.id.yantraIV);
            buyButton = (Button) rootView.findViewById(R.id.buttonBuyNow);
            headingText.setTypeface(((BaseActivity2) activity).headingTypeface);
            yantraText.setTypeface(((BaseActivity2) activity).textTypeface);
            buyButton.setTypeface(((BaseActivity2) activity).buttonTypeface);
            if (activity != null) {
                yantraInfo = ((OutputMasterActivity) activity).responseModel;
            }
            if (yantraInfo != null) {
                yantraText.setText(yantraInfo.yantraDesc);
            }
            // The id is parsed only when radicalNumber is non-empty; for example "7" gives id 7,
            // and otherwise yantraId keeps its current value, 0 at first. Non-numeric text makes
            // Integer.parseInt throw NumberFormatException.
            if (yantraInfo != null && !TextUtils.isEmpty(yantraInfo.radicalNumber)) {
                yantraId = Integer.parseInt(yantraInfo.radicalNumber);
            }
            // The same id is looked up twice, once for the image path, which is appended to
            // YANTRA_IMAGE_URL, and once for the purchase code.
            YantraResources yantraResources = new YantraResources();
            String imagePath = yantraResources.getYantra(yantraId).image;
            yantraImage.setImageUrl(AppConstants.YANTRA_IMAGE_URL + imagePath, imageLoader);
            yantraCode = yantraResources.getYantra(yantraId).code;
        }

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap as an analytics event, then opens BUY_YANTRA_PREFIX followed by the
                // looked-up code, passing the language taken from the application.
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_ACTION, null);
                AppUtils.openLink(AppConstants.BUY_YANTRA_PREFIX + yantraCode, activity, language);
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both cached references are set by the time the
        // views are built.
        activity = getActivity();
        context = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
