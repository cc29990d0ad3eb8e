/*
 * Information screen with no title bar that reads an internet-availability flag from the launching
 * intent. When the flag is false or missing, the message is replaced with a not-working notice;
 * otherwise the layout's own text stays.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalralor.android.R;
import com.zalralor.android.utils.AppConstants;

public class ActInternetOnOffInformation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.zalralor_internet_info);

        Intent i = getIntent();
        boolean status = i.getBooleanExtra(AppConstants.EXTRA_INTERNET_AVAILABLE, false);
        TextView statusInfoTv = (TextView) findViewById(R.id.tvInternetInfo);

        if (!status) {
            statusInfoTv.setText("internet is not working");
        }
    }

    public void closeMe(View view) {
        finish();
    }
}
