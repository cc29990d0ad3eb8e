/*
 * Shows a cloud-sync profile screen whose only wired action is a Skip control in the toolbar,
 * which closes the activity. setListeners installs the toolbar as the action bar and finds the
 * Skip view inside it, and loadData attaches the click listener. loadData must therefore run after
 * setListeners, or the field is still null.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.zalratec.astrology.R;

public class SyncProfileCloudActivity extends BaseActivity {

    private LinearLayout skipButtonLayout;
    private Toolbar toolbar;

    @Override
    protected void setListeners() {
        // Needs the content view from onCreate to be set, otherwise the toolbar lookup finds
        // nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        skipButtonLayout = (LinearLayout) toolbar.findViewById(R.id.btnSkipLL);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        skipButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_profile_cloud);
    }

    @Override
    public void onClick(View v) {
        // Only the Skip control is handled, and it just finishes the activity.
        switch (v.getId()) {
            case R.id.btnSkipLL:
                finish();

                break;
        }
    }
}
