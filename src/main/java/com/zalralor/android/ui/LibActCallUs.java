/*
 * Contact screen that applies the app theme before its content is set, then applies the shared
 * typeface to every view in the window tree. Its cancel handler closes the screen.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalralor.android.R;
import com.zalralor.android.utils.AppConstants;
import com.zalralor.android.utils.AppInfo;

public class LibActCallUs extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated views pick it up.
        AppInfo.applyTheme(this, AppConstants.THEME);
        setContentView(R.layout.zalralor_lay_callus);

        AppInfo.applyTypeface((ViewGroup) getWindow().getDecorView(), AppConstants.TYPEFACE);
    }

    public void onCallUsCancel(View v) {
        finish();
    }

}
