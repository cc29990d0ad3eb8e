/*
 * Shows a plan-upgrade dialog and reports the user's choice back to the activity that hosts it.
 * onCreate reads the result code and message from the arguments and the language from the
 * application object. onCreateView then uses those values to build the layout and to pick the text
 * and the plan key, so onCreate must run first. onStart widens the window. A button click logs an
 * analytics event, saves the "do not show again" state, calls a method on whichever host type
 * matches, and dismisses the dialog.
 */
package com.zalratec.astrology.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.fonts.FontHelper;

public final class UpgradePlanFragment extends DialogFragment implements View.OnClickListener {

    private Button buyNowButton;
    private Button proceedButton;
    /**
     * Only one of the two check boxes is shown: the Tamil one when planType is 2, the other one
     * for any other value.
     */
    private CheckBox showAgainCheck, showAgainTamilCheck;
    private ResourceShapeHelper drawableHelper;
    Dialog dialog;
    TextView thanksText;
    ImageView imageOne, imageTwo, imageThree, imageFour, imageFive;
    TextView textOne, textTwo, textThree, textFour, textFive;

    /**
     * planType copies the application's language value, and 2 switches to the Tamil check box and
     * smaller text. resultId starts at 2 but is replaced in onCreate from the arguments.
     */
    int planType = 0, resultId = 2;
    /**
     * If the message is not empty, the dialog shows the save-notes error text instead of the
     * upgrade text.
     */
    String msg;

    /**
     * Sent to the host in every callback; it changes to "gold_year" only when resultId is 6.
     */
    String planKey = "silver_year";


    /**
     * Keeps the code and the message in the fragment arguments, so onCreate can read them back
     * when the fragment is created again.
     */
    public static UpgradePlanFragment newInstance(int errorCode, String msg) {
        Bundle args = new Bundle();
        args.putInt("resultId", errorCode);
        args.putString("msg", msg);
        UpgradePlanFragment f = new UpgradePlanFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Stores an empty message, so only the result code decides which text the dialog shows.
     */
    public static UpgradePlanFragment newInstanceWithResult(int errorCode) {
        Bundle args = new Bundle();
        args.putInt("resultId", errorCode);
        args.putString("msg", "");
        UpgradePlanFragment f = new UpgradePlanFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Saves the state of the visible check box, then calls the callback of the first matching host
     * type with the choice and planKey. Any host that matches none of the types is cast to
     * OutputMasterActivity.
     */
    private void notifyActivity(boolean clickedOnBuyNow) {
        // Reads the check box that is visible for the current language, matching the swap done in
        // onCreateView.
        AppUtils.saveDoNotShowAgain(getActivity(), (planType == 2 ? showAgainTamilCheck : showAgainCheck).isChecked());
        if (getActivity() instanceof HomeInputScreen) {//called from HomeInputScreen
            ((HomeInputScreen) getActivity()).onUpgradePlanResult(clickedOnBuyNow, planKey);
        } else if (getActivity() instanceof HomeMatchMakingInputScreen) {//called from HomeMatchMaking
            ((HomeMatchMakingInputScreen) getActivity()).onUpgradePlanResult(clickedOnBuyNow, planKey);
        } else if (getActivity() instanceof MatchMakingInputActivity) {//called from MatchMakingInputActivity
            ((MatchMakingInputActivity) getActivity()).onUserChoice(clickedOnBuyNow, planKey);
        } else if (getActivity() instanceof OutputMatchingMasterActivity) {//called from MatchMaking
            ((OutputMatchingMasterActivity) getActivity()).onUpgradePlanResult(clickedOnBuyNow, planKey);
        } else if (getActivity() instanceof DashBoardActivity) {//called from DashBoardActivity
            ((DashBoardActivity) getActivity()).handlePlanStatus(clickedOnBuyNow, planKey);
        } else {//called from Output Activities
            ((OutputMasterActivity) getActivity()).onUpgradePlanResult(clickedOnBuyNow, planKey);
        }
    }

    /**
     * Builds the layout on each view creation and depends on resultId, msg and planType already
     * being set by onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        drawableHelper = new ResourceShapeHelper();
        // Kept in a field because onClick uses it to dismiss the dialog after handling a button.
        dialog = getDialog();
        // Window features must be requested before content is set, so the title bar is removed
        // here, before the returned view is placed in the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);

        View view;
        view = inflater.inflate(R.layout.upgrade_plan_screen, container);
        buyNowButton = view.findViewById(R.id.btnBuyNow);
        FontHelper.applyFont(getActivity(), buyNowButton, "fonts/Raleway-SemiBold.ttf");

        proceedButton = view.findViewById(R.id.btnProceed);
        FontHelper.applyFont(getActivity(), proceedButton, "fonts/Raleway-SemiBold.ttf");

        showAgainCheck = view.findViewById(R.id.checkDobotShowAgain);
        FontHelper.applyFont(getActivity(), showAgainCheck, "fonts/Raleway-SemiBold.ttf");

        showAgainTamilCheck = view.findViewById(R.id.checkDobotShowAgainTamil);
        FontHelper.applyFont(getActivity(), showAgainTamilCheck, "fonts/Raleway-SemiBold.ttf");

        thanksText = view.findViewById(R.id.tvthankstext);
        FontHelper.applyFont(getActivity(), thanksText, "fonts/Raleway-SemiBold.ttf");

        // Each of the five icons gets its own drawable, padding taken from a dimension resource,
        // and a 50 by 50 dark purple circle behind it.
        imageOne = view.findViewById(R.id.image_one);
        imageTwo = view.findViewById(R.id.image_two);
        imageThree = view.findViewById(R.id.image_three);
        imageFour = view.findViewById(R.id.image_four);
        imageFive = view.findViewById(R.id.image_five);

        // The first icon is padded with margin_small, while the other four use margin_xsmall.
        imageOne.setImageResource(R.drawable.plan_cloud_icon);
        imageOne.setPadding(
                (int) getContext().getResources().getDimension(R.dimen.margin_small),
                (int) getContext().getResources().getDimension(R.dimen.margin_small),
                (int) getContext().getResources().getDimension(R.dimen.margin_small),
                (int) getContext().getResources().getDimension(R.dimen.margin_small));
        imageOne.setBackgroundDrawable(ResourceShapeHelper
                .createCircleDrawable(getActivity().
                        getResources().getColor(R.color.dark_purple), 50, 50));


        imageTwo.setImageResource(R.drawable.plan_name_address_icon);
        imageTwo.setPadding(
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall));
        imageTwo.setBackgroundDrawable(ResourceShapeHelper
                .createCircleDrawable(getActivity().
                        getResources().getColor(R.color.dark_purple), 50, 50));

        imageThree.setImageResource(R.drawable.plan_download_icon);
        imageThree.setPadding(
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall));
        imageThree.setBackgroundDrawable(ResourceShapeHelper
                .createCircleDrawable(getActivity().
                        getResources().getColor(R.color.dark_purple), 50, 50));

        imageFour.setImageResource(R.drawable.plan_free_ads_icon);
        imageFour.setPadding(
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall));
        imageFour.setBackgroundDrawable(ResourceShapeHelper
                .createCircleDrawable(getActivity().
                        getResources().getColor(R.color.dark_purple), 50, 50));

        imageFive.setImageResource(R.drawable.plan_discount_icon);
        imageFive.setPadding(
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall),
                (int) getContext().getResources().getDimension(R.dimen.margin_xsmall));
        imageFive.setBackgroundDrawable(ResourceShapeHelper
                .createCircleDrawable(getActivity().
                        getResources().getColor(R.color.dark_purple), 50, 50));

        textOne = view.findViewById(R.id.tv_one);
        textTwo = view.findViewById(R.id.tv_two);
        textThree = view.findViewById(R.id.tv_three);
        textFour = view.findViewById(R.id.tv_four);
        textFive = view.findViewById(R.id.tv_five);

        // The five feature labels use the Medium font; the buttons, the check boxes and the thanks
        // text use SemiBold.
        FontHelper.applyFont(getActivity(), textOne, "fonts/Raleway-Medium.ttf");
        FontHelper.applyFont(getActivity(), textTwo, "fonts/Raleway-Medium.ttf");
        FontHelper.applyFont(getActivity(), textThree, "fonts/Raleway-Medium.ttf");
        FontHelper.applyFont(getActivity(), textFour, "fonts/Raleway-Medium.ttf");
        FontHelper.applyFont(getActivity(), textFive, "fonts/Raleway-Medium.ttf");


        // Result 6 selects the upgrade text and the gold key. Results -132 and -133 show the
        // share-chart error and relabel Proceed as Cancel. Any other code keeps the layout's own
        // text and "silver_year".
        if (resultId == 6) {
            thanksText.setText(getContext().getResources().getText
                    (R.string.upgrade_plan_text_for_500));
            planKey = "gold_year";
        } else if (resultId == -132
                || resultId == -133) {
            thanksText.setText(getContext().getResources().getText(R.string.share_chart_error));
            proceedButton.setText(getContext().getResources().getString(R.string.cancel));
        }
        // Runs after the result checks, so a non-empty message replaces their text. For example,
        // resultId 6 with msg "x" shows save_notes_error, yet planKey stays "gold_year".
        if (!msg.equals("")) {
            thanksText.setText(getContext().getResources().getText(R.string.save_notes_error));
            proceedButton.setText(getContext().getResources().getString(R.string.cancel));
        }
        // For the Tamil layout, the check boxes are swapped and the text is shrunk; setPadding
        // takes raw pixels, so 5 and 7 do not scale with screen density.
        if (planType == 2) {
            showAgainCheck.setVisibility(View.GONE);
            showAgainTamilCheck.setVisibility(View.VISIBLE);
            thanksText.setTextSize(15f);
            buyNowButton.setTextSize(14f);
            proceedButton.setTextSize(14f);
            buyNowButton.setPadding(5, 7, 5, 7);
            proceedButton.setPadding(5, 7, 5, 7);
        }
        // Only these two buttons send clicks to onClick.
        buyNowButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing, resultId falls back to 2, which matches none of the special cases
        // in onCreateView.
        resultId = getArguments().getInt("resultId", 2);
        msg = getArguments().getString("msg");
        // Assumes the host's application object is a KundalisoftwareApplication; planType holds
        // its language value.
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) getActivity().getApplication();
        planType = kundalisoftwareApplication.language;
        // A theme of 0 keeps the default theme for STYLE_NORMAL.
        setStyle(DialogFragment.STYLE_NORMAL, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window the screen width minus 40 pixels, with the height fitted to the
        // content; this is skipped when there is no dialog.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = width - 40;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Buy Now logs its event, sends true with planKey to the host, and then reaches the
            // dismiss below.
            case R.id.btnBuyNow:
                AppUtils.logAnalyticsEvent("update_plan_after_ten_charts_buynow", AppConstants.ANALYTICS_LABEL);
                notifyActivity(true);
                break;

            case R.id.btnProceed:
                AppUtils.logAnalyticsEvent("update_plan_after_ten_charts_proceed", AppConstants.ANALYTICS_LABEL);
                // An OutputMasterActivity host gets no callback for Proceed; the check box state
                // is still saved a few lines below.
                if (!(getActivity() instanceof OutputMasterActivity)) {
                    notifyActivity(false);
                }
                // A HomeMatchMakingInputScreen host gets onUpgradePlanResult(false, planKey) from
                // notifyActivity first and then onProceedClicked.
                if (getActivity() instanceof HomeMatchMakingInputScreen) {
                    ((HomeMatchMakingInputScreen) getActivity()).onProceedClicked();
                }
                // Saves the check box again, so a host that skipped notifyActivity still has the
                // choice recorded.
                AppUtils.saveDoNotShowAgain(getActivity(), (planType == 2 ? showAgainTamilCheck : showAgainCheck).isChecked());
                break;
            case R.id.checkDobotShowAgain:
                notifyActivity(false);
                break;
            // Returning here leaves the dialog open for any view other than the cases above.
            default:
                return;
        }
        // Reached only through a break above, after the host has been told and the check box
        // saved.
        dialog.dismiss();

    }
}
