/*
 * Shows a dialog telling the user they have reached a plan's limit and offering to buy a plan or
 * carry on. onCreate reads the arguments and the app's language value, onCreateView builds the
 * views, fills in the limit text and wires every click to this fragment, and onStart sizes the
 * window once it exists. Each button closes the dialog, and the buy button first opens the
 * purchase flow with a fixed plan key.
 */
package com.zalratec.astrology.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

public final class PlanAlertFragment extends DialogFragment implements View.OnClickListener {

    // DATA for buy now.....
    int resultId = 2;
    /**
     * Fixed plan key handed to the purchase flow when the buy button is pressed.
     */
    String planKey = "silver_year";
    RelativeLayout crossButtonLayout;
    String message;
    TextView thanksText,upgradeHeading;
    Button buyNowButton, proceedButton;
    /**
     * Cached in onCreateView; onClick dismisses through this field, so clicks depend on
     * onCreateView having run first.
     */
    Dialog dialog;
    /**
     * Taken from the application's language field in onCreate; the value 2 switches the buttons to
     * smaller text and padding.
     */
    int appType;

    /**
     * Always stores resultId 6 and an empty msg, so onCreate's fallback of 2 applies only when the
     * fragment is created without these arguments.
     */
    public static PlanAlertFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("resultId", 6);
        args.putString("msg", "");
        PlanAlertFragment fragment = new PlanAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        // Removing the title must happen before the layout is inflated into the window, because
        // Android rejects requestFeature once content has been added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        rootView = inflater.inflate(R.layout.plan_alert_activity_lay, container);

        buyNowButton = (Button) rootView.findViewById(R.id.btnBuyNow);
        proceedButton = (Button) rootView.findViewById(R.id.btnProceed);
        thanksText = (TextView) rootView.findViewById(R.id.tvthankstext);
        crossButtonLayout = (RelativeLayout) rootView.findViewById(R.id.cross_btn_layout);
        upgradeHeading = (TextView)rootView.findViewById(R.id.tv_upgrade_heading);
        // The plan type picks the number that replaces "#" in the message: type 1 gives "10", type
        // 2 gives "500", and any other type leaves the layout's own text.
        if(AppUtils.getPlanType(getContext()) == 1){
            thanksText.setText(requireContext().getResources().getString(R.string.sync_chart_error).replace("#", "10"));
        }else if(AppUtils.getPlanType(getContext()) == 2){
            thanksText.setText(requireContext().getResources().getString(R.string.sync_chart_error).replace("#", "500"));
        }
        // setTextSize takes sp units while setPadding takes raw pixels: 5 px left and right, 7 px
        // top and bottom.
        if(appType == 2){
            buyNowButton.setTextSize(14);
            proceedButton.setTextSize(14);
            buyNowButton.setPadding(5,7,5,7);
            proceedButton.setPadding(5,7,5,7);
        }
        crossButtonLayout.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultId = getArguments().getInt("resultId", 2);
        message = getArguments().getString("msg");
        appType = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        // setStyle has to run in onCreate, before the dialog is built; theme 0 lets the style
        // choose the default theme.
        setStyle(DialogFragment.STYLE_NORMAL, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getActivity()
                .getResources().getDisplayMetrics();

        int width = metrics.widthPixels;

        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            // The window exists only from onStart onward; the width is in pixels, so a 1080 px
            // wide screen gives a 1040 px dialog.
            params.width = width - 40;// slightly narrower than the screen
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(
                    (android.view.WindowManager.LayoutParams) params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cross_btn_layout:
                dialog.dismiss();
                break;
            case R.id.btnBuyNow:
            // Request code 1006 and the source tag go to AppUtils.openBuyPlan before the dialog
            // closes.
            AppUtils.openBuyPlan(getActivity(), appType, 1006, planKey, "plan_alert_activity");
                dialog.dismiss();
                break;

            case R.id.btnProceed:
                dialog.dismiss();
                break;

        }
    }
}
