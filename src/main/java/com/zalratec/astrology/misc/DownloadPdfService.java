package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.zalralor.android.network.ServerRewriter;
import com.zalratec.astrology.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the PDF that the server makes for PDF_URL (the kundli, the chosen print pages or the
 * match making report) into external storage/PDF_FOLDER, and sends the result (code 8344) to the
 * ResultReceiver of DOWNLOAD_RECEIVER (PdfShareReceiver), which shares or opens the file.
 */
public class DownloadPdfService extends IntentService {

    public static final int RESULT_CODE = 8344;

    public DownloadPdfService() {
        super(DownloadPdfService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(AppConstants.DOWNLOAD_RECEIVER);
        boolean isShare = intent.getBooleanExtra(AppConstants.MATCHING_TOPIC, false);
        boolean isSouth = intent.getBooleanExtra(AppConstants.IS_SOUTH_PDF, false);
        String url = intent.getStringExtra(AppConstants.PDF_URL) + "&southchart=" + (isSouth ? 1 : 0);

        // kundli-report.asp?... gives kundli-report-<millis>.pdf
        String page = Uri.parse(url).getLastPathSegment();
        String fileName = page.substring(0, page.lastIndexOf('.')) + "-" + System.currentTimeMillis() + ".pdf";
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.PDF_FOLDER);
        folder.mkdirs();

        int status = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerRewriter.rewrite(url)).openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                status = AppConstants.STATUS_SUCCESS;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle result = new Bundle();
        result.putString(AppConstants.EXTRA_FILE_NAME, fileName);
        result.putBoolean(AppConstants.EXTRA_IS_SHARE, isShare);
        result.putInt(AppConstants.EXTRA_STATUS, status);
        // The server keeps no download count for these reports: 101 shows no count message.
        result.putInt(AppConstants.EXTRA_REMAINING_COUNT, 101);
        receiver.send(RESULT_CODE, result);
    }
}
