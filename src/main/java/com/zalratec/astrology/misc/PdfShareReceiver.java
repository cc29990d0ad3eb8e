/*
 * Handles the result that a PDF download sends back. For result code 8344 it reads the file name,
 * share flag, remaining download count and status from the bundle and closes any progress dialogs
 * of the host screen. It then shares or opens the file or reports a failure. Logged-in users are
 * limited by the remaining count and see a count dialog, while others get the file straight away.
 * Both sharePdf and openPdf resolve fileName inside AppConstants.PDF_FOLDER on external storage
 * and, from Android N on, pass a FileProvider content URI with read permission.
 */
package com.zalratec.astrology.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPrintKundliCategory;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.fragment.DownloadPdfFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.io.File;

/**
 * Receives the result of a PDF download and then shares, opens or reports it.
 */
public final class PdfShareReceiver extends ResultReceiver {

    Context context;
    View rootView;
    /**
     * Set from each result before sharePdf or openPdf run, since both read the file name from this
     * field rather than from a parameter.
     */
    String fileName = "";
    /**
     * Kept in a field so the click listeners can dismiss it; each showDownloadDialog call replaces
     * it.
     */
    AlertDialog dialog = null;

    public PdfShareReceiver(Context context, Handler handler, View rl) {
        super(handler);
        this.context = context;
        rootView = rl;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // A receiver built without a context ignores every result.
        if (context == null)
            return;
        if (resultCode == 8344) {
            fileName = resultData.getString(AppConstants.EXTRA_FILE_NAME);
            // A result without the share flag defaults to sharing, and one without a count
            // defaults to 0.
            boolean isShare = resultData.getBoolean(AppConstants.EXTRA_IS_SHARE, true);
            resultData.getBoolean(AppConstants.EXTRA_UNUSED_FLAG, false);
            int remainingDownload = resultData.getInt(AppConstants.EXTRA_REMAINING_COUNT, 0);
            // Progress dialogs of the activity and of its download fragment are dismissed
            // separately, each guarded so a dismiss failure does not stop the result from being
            // handled.
            if (context instanceof OutputMasterActivity) {
                OutputMasterActivity activity = (OutputMasterActivity) context;
                try {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activity.moduleFragment != null) {
                    DownloadPdfFragment fragment = activity.moduleFragment;
                    try {
                        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                            fragment.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (context instanceof ActPrintKundliCategory) {
                ((ActPrintKundliCategory) context).refreshScreen();
            }

            // A missing status reads as 0; only the two success constants lead to sharing or
            // opening.
            int status = resultData.getInt(AppConstants.EXTRA_STATUS);
            if (status == AppConstants.STATUS_SUCCESS || status == AppConstants.STATUS_SUCCESS_ALT) {
                if (AppUtils.isLoggedIn(context)) {
                    // For a logged-in user a count of 0, including a missing count, shows only the
                    // limit-exhausted message, and the file is neither shared nor opened.
                    if (remainingDownload == 0) {
                        showDownloadDialog(context.getResources().getString(R.string.pdf_download_limit_exhausted));
                    } else {
                        if (isShare) {
                            sharePdf(context);
                        } else {
                            openPdf(context);
                        }

                        // 101 means no remaining-count message is shown
                        if (remainingDownload != 101) {
                            // Each # in the message is replaced by the count, so with 3 remaining
                            // downloads a text containing # shows 3.
                            showDownloadDialog(context.getResources().getString(R.string.pdf_download_remaining).replace("#", String.valueOf(remainingDownload)));
                        }
                    }
                } else {
                    // Without a login no count is checked and no dialog is shown.
                    if (isShare) {
                        sharePdf(context);
                    } else {
                        openPdf(context);
                    }
                }
            } else {
                if (isShare) {
                    Toast.makeText(context, context.getString(R.string.faild_share_pdf), Toast.LENGTH_SHORT).show();
                } else {
                    // On an open failure the stored ASHL language code, default 0, picks the error
                    // dialog, and the cast needs the context to be an Activity.
                    SharedPreferences prefs = context.getSharedPreferences("langPref", Context.MODE_PRIVATE);
                    int ashtalHoraLangCode = prefs.getInt("ASHL", 0);
                    AppUtils.showErrorDialog((Activity) context, ashtalHoraLangCode);
                }
            }
        }
    }

    private void sharePdf(Context context) {
        try {
            String sub = context.getString(R.string.share_pdf_sub_text);
            String shareText = context.getString(R.string.share_pdf_text);
            // The file is looked up at the external storage root, then PDF_FOLDER, then fileName.
            String root = Environment.getExternalStorageDirectory().toString();
            File filepath = new File(root + "/" + AppConstants.PDF_FOLDER);
            File shareFile = new File(filepath, fileName);
            Uri uri = Uri.fromFile(shareFile);
            Intent shareIntent = new Intent();
            // From Android N a file URI passed in an intent throws FileUriExposedException, so the
            // URI is swapped for a FileProvider one under the package authority, with read
            // permission granted to the receiving app.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, "com.zalratec.astrology", shareFile);
            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // No chooser is used; a failure such as no app handling the send is printed and
            // ignored.
            context.startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDownloadDialog(String message) {
        try {
            // The content view is only the parent for layout parameters; the inflated view is not
            // attached to it.
            ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(context).inflate(R.layout.frag_pdf_count_dialog, viewGroup, false);
            //Now we need an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            //setting the view of the builder to our custom view that we already inflated
            builder.setView(dialogView);
            dialog = builder.create();
            // A transparent window background lets the custom layout draw its own shape instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView textViewMessage = dialogView.findViewById(R.id.textViewHeading);
            TextView butChooseLanguageOk = dialogView.findViewById(R.id.butChooseLanguageOk);
            RelativeLayout close_btn = dialogView.findViewById(R.id.close_btn);
            textViewMessage.setText(message);
            TypefaceUtils.applyTypeface(context, textViewMessage, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTypeface(context, butChooseLanguageOk, "fonts/Raleway-SemiBold.ttf");
            //handle the positive button of the dialog
            butChooseLanguageOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the OK button and the close area only dismiss the dialog.
                    dialog.dismiss();
                }
            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPdf(Context context) {
        String root = Environment.getExternalStorageDirectory().toString();
        File filepath = new File(root + "/" + AppConstants.PDF_FOLDER);
        File openFile = new File(filepath, fileName);
        try {
            // On N and above only the content URI is set, with no MIME type and no chooser; older
            // versions set the PDF type on a file URI and wrap it in a chooser started as a new
            // task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, "com.zalratec.astrology", openFile);
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                pdfOpenintent.setData(uri);
                pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(pdfOpenintent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(openFile), "application/pdf");
                Intent target = Intent.createChooser(intent, "Open File");
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(target);
            }
        } catch (Exception ex) {
            // Any failure to start a viewer is printed and ignored.
            ex.printStackTrace();
        }
    }
}
