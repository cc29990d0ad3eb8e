/*
 * Offers two actions on the marriage screen: downloading the marriage PDF, or opening a web page
 * to ask a marriage question. onCreate resolves the language and language-specific typefaces, and
 * onCreateView inflates the layout once and rebinds the widgets and listeners. The activity
 * reference stored in onAttach is used for the permission check and the URL opening, and onDetach
 * clears it. startDownload returns early without permission; otherwise it shows a progress dialog
 * and starts DownloadPdfService with the marriage PDF URL and a DownloadResultReceiver.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.misc.DownloadResultReceiver;
import com.zalratec.astrology.misc.DownloadPdfService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * This class is use for showing download pdf screen.
 */
public final class MarriageDownloadPdfFragment extends Fragment {

    /**
     * Reused across view recreation, so the layout is inflated only once per fragment instance.
     */
    private View cachedView = null;
    /**
     * Set in onCreate, then used for the typefaces, the PDF URL and the question page link.
     */
    int languageCode = 0;
    private String bigHoroscopeUrl = "https://buy.store.example/miscellaneous/big-horoscope";

    Activity activity;

    public MessageProgressDialog progressDialog;
    private Typeface regularTypeface, boldTypeface;

    // Creates a new instance of the fragment.
    public static MarriageDownloadPdfFragment newInstance() {
        return new MarriageDownloadPdfFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = inflater.inflate(R.layout.lay_marriage_download_pdf, container, false);
        }
        init(cachedView);
        // Adds strike-through to the heading while keeping its other paint flags.
        headingText.setPaintFlags(headingText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        headingText.setTypeface(regularTypeface);
        descriptionText.setTypeface(regularTypeface);
        downloadButton.setTypeface(boldTypeface);
        orderButton.setTypeface(boldTypeface);
        orText.setTypeface(boldTypeface);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload();
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order action saves a source code, records the event in two analytics calls,
                // and opens the question page through AppUtils.openUrl with the stored activity
                // and language code.
                AppUtils.saveSourceCode(getActivity(), "SMAAQ");
                AppUtils.sendAnalyticsEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.ANALYTICS_ASK_QUESTION_MARRIAGE,null);
                AppUtils.logEvent(AppConstants.ANALYTICS_ASK_QUESTION_MARRIAGE,AppConstants.ANALYTICS_EVENT_SOURCE);
                AppUtils.openUrl("https://buy.store.example/virtual-ask-a-question-marriage", activity,languageCode);
            }
        });
        return cachedView;
    }

    private TextView headingText, descriptionText, orText;
    private Button downloadButton, orderButton;


    private void init(View mRootview) {
        headingText = mRootview.findViewById(R.id.textView1);
        descriptionText = mRootview.findViewById(R.id.textView2);
        downloadButton = mRootview.findViewById(R.id.btnDownloadPDF);
        orderButton = mRootview.findViewById(R.id.btnOrderPrintedKundli);
        orText = mRootview.findViewById(R.id.tvOrText);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result for request code 2501 starts the download again; every other
        // outcome is ignored.
        if (grantResults != null && grantResults.length > 0 && requestCode == 2501 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for startDownload and the order link; onDetach() clears it, after which both receive
        // null.
        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getting language code of current selected language.
        languageCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        // Both typefaces depend on the language, so they are looked up only after languageCode is
        // set on the line before.
        regularTypeface = AppUtils.getTypeface(getActivity(), languageCode, "Regular");
        boldTypeface = AppUtils.getTypeface(getActivity(), languageCode, "Bold");
    }

    public void startDownload() {
        // Without permission nothing is started; a granted result in
        // onRequestPermissionsResult(int, String[], int[]) calls this method again.
        boolean hasPermission = AppUtils.hasPermission(activity, this);
        if(!hasPermission)
            return;
        // A new dialog replaces this one each time the permission check passes.
        progressDialog = new MessageProgressDialog(getActivity(), regularTypeface);
        progressDialog.show();

        Intent intent = new Intent(getActivity(), DownloadPdfService.class);
        intent.putExtra(AppConstants.MATCHING_TOPIC, false);
        // The marriage URL is sent without a timestamp parameter, and MATCHING_TOPIC false marks
        // this as a non-matching download.
        intent.putExtra(AppConstants.PDF_URL, AppUtils.getMarriagePdfUrl(getActivity(),languageCode));
        // Unlike the kundli screen, this receiver gets only the activity and a Handler, with no
        // view to update.
        intent.putExtra(AppConstants.DOWNLOAD_RECEIVER, new DownloadResultReceiver(getActivity(), new Handler()));
        getActivity().startService(intent);
        // The analytics event name joins the download and marriage PDF constants with an
        // underscore.
        AppUtils.sendAnalyticsEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.ANALYTICS_DOWNLOAD_PDF, AppConstants.ANALYTICS_MARRIAGE_PDF);
        AppUtils.logEvent(AppConstants.ANALYTICS_DOWNLOAD_PDF+"_"+AppConstants.ANALYTICS_MARRIAGE_PDF, AppConstants.ANALYTICS_EVENT_SOURCE);
    }


    @Override
    public void onDetach() // releases the activity reference when the fragment is detached.
    {
        super.onDetach();
        activity = null;
    }

}
