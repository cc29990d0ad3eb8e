/*
 * Offers two actions on one screen: downloading the kundli PDF or going on to order a printed one.
 * onCreate reads the chart style argument and typefaces, and onCreateView inflates the layout
 * once, then rebinds the widgets and click listeners on every call. The download path runs through
 * startDownload, which returns early without storage permission; onRequestPermissionsResult calls
 * it again once request 2501 is granted. When permission is present, it shows a progress dialog
 * and starts DownloadPdfService with the PDF URL and a PdfShareReceiver. The order path prepares
 * the order, saves a source code, and opens BrihatActivity with a flag marking where it came from.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BrihatActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.misc.DownloadPdfService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.PdfShareReceiver;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.Date;

/**
 * This class is use for showing download pdf screen.
 */
public final class DownloadPdfFragment extends Fragment {

    /**
     * Holds the inflated layout for the life of the fragment instance, so a recreated view reuses
     * it instead of inflating again; init still rebinds the widget fields from it.
     */
    private View cachedView = null;
    /**
     * languageCode is refreshed from the application on each onCreateView, and chartStyle comes
     * from the arguments in onCreate.
     */
    private int languageCode = 0, chartStyle = 0;
    private String bigHoroscopeUrl = "https://buy.store.example/miscellaneous/big-horoscope";

    /**
     * A new dialog replaces this one on every successful startDownload call.
     */
    public MessageProgressDialog progressDialog;
    private Typeface regularTypeface, boldTypeface;

    // Creates a new instance of the fragment for the given chart style.
    public static DownloadPdfFragment newInstance(int chartStyle) {
        Bundle args = new Bundle();
        // Key must match the read in onCreate(Bundle); a missing value reads back as 0, which
        // counts as south style.
        args.putInt("chart_Style", chartStyle);
        DownloadPdfFragment fragment = new DownloadPdfFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        languageCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        AppUtils.loadTypeface(getActivity(), languageCode, "Regular");
        Log.i("LANGUAGE_CODE", "--" + languageCode);
        if (cachedView == null) {
            cachedView = inflater.inflate(R.layout.lay_download_pdf, container, false);
        }
        init(cachedView);
        // Adds strike-through to the heading's existing paint flags rather than replacing them.
        headingText.setPaintFlags(headingText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The '#' placeholder in the description string is replaced with the formatted kundli
        // value from AppUtils.
        descriptionText.setText(getContext().getResources().getString(R.string.desc_download_kundli).replace("#", AppUtils.formatValue(AppUtils.getKundliValue(getContext()))));
        // Inter-word justification only exists from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= 26) {
            descriptionText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        headingText.setTypeface(regularTypeface);
        descriptionText.setTypeface(regularTypeface);
        downloadButton.setTypeface(boldTypeface);
        orderButton.setTypeface(boldTypeface);
        orText.setTypeface(regularTypeface);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload();
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.prepareOrder(getActivity());
                AppUtils.saveSourceCode(getActivity(), "SOPBH");
                Intent intent = new Intent(getActivity(), BrihatActivity.class);
                intent.putExtra("commingfromdownloadpdf", true);
                startActivity(intent);
            }
        });
        return cachedView;
    }

    /**
     * These fields are filled by init, which has to run before the typeface and listener setup
     * that follows it in onCreateView.
     */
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
        // Only a granted first result for request code 2501 retries the download; a denial, an
        // empty result or any other code does nothing.
        if (grantResults != null && grantResults.length > 0 && requestCode == 2501 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regularTypeface = AppUtils.getRegularTypeface(getActivity());
        boldTypeface = AppUtils.getBoldTypeface(getActivity());
        // getArguments() is null unless the fragment was built through newInstance, in which case
        // this line throws a NullPointerException.
        chartStyle = getArguments().getInt("chart_Style", 0);
    }

    public void startDownload() {
        boolean hasPermission = AppUtils.hasPermission(getActivity(), this);
        if (!hasPermission)
            return;

        progressDialog = new MessageProgressDialog(getActivity(), regularTypeface);
        progressDialog.show();

        // Chart styles 0 and 2 count as south style; for example, chartStyle 1 sends false to the
        // service.
        boolean isSouthStyle = (chartStyle == 0 || chartStyle == 2) ? true : false;
        Intent intent = new Intent(getActivity(), DownloadPdfService.class);
        intent.putExtra(AppConstants.MATCHING_TOPIC, false);
        intent.putExtra(AppConstants.IS_SOUTH_PDF, isSouthStyle);
        // Appending the current epoch milliseconds gives each request a distinct URL; the '&'
        // assumes the base URL already carries a query string.
        intent.putExtra(AppConstants.PDF_URL, AppUtils.getKundliPdfUrl(getActivity(), languageCode) + "&time=" + new Date().getTime());
        // The receiver is handed headingText along with the activity, so the result handling can
        // reach that view.
        intent.putExtra(AppConstants.DOWNLOAD_RECEIVER, new PdfShareReceiver(getActivity(), new Handler(), headingText));
        getActivity().startService(intent);
        // The event is recorded in two analytics calls, the second using a name that joins the
        // download and kundli constants with an underscore.
        AppUtils.sendAnalyticsEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.ANALYTICS_DOWNLOAD_PDF,
                AppConstants.ANALYTICS_KUNDLI_PDF);
        AppUtils.logEvent(AppConstants.ANALYTICS_DOWNLOAD_PDF + "_" + AppConstants.ANALYTICS_KUNDLI_PDF,
                AppConstants.ANALYTICS_EVENT_SOURCE);

    }



}
