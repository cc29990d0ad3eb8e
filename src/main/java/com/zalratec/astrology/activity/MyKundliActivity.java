/*
 * Hosts a search fragment under a toolbar titled with the My Kundli string, with the tab strip
 * hidden and an up button that closes the screen. onCreate adds the fragment and sets up the
 * toolbar, and onResume sets the title. onRestart replaces the activity with a fresh instance.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.SearchFragment;
import com.zalratec.astrology.listener.ItemCallback;
import com.zalratec.astrology.model.UserProfile2;

public class MyKundliActivity extends BaseActivity2 implements ItemCallback {
    public SearchFragment searchFragment;
    private TextView titleView;

    /**
     * Passes the app name string resource to BaseActivity2.
     */
    public MyKundliActivity() {
        super(R.string.app_name);
    }

    Toolbar toolbar;
    TabLayout tabLayout;

    @Override
    public void onItemToggled(long id, boolean value) {

    }

    @Override
    public void onItemClicked(UserProfile2 userProfile2, int id) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mychart_layout);
        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        searchFragment = new SearchFragment();
        // The "HELLO" tag lets the fragment be found later through findFragmentByTag.
        transaction1.add(R.id.search_fragment_container, searchFragment, "HELLO");
        transaction1.commit();
        toolbar = findViewById(R.id.tool_barAppModule);
        titleView = toolbar.findViewById(R.id.tvTitle);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // After setSupportActionBar, getSupportActionBar returns that toolbar, so these calls act
        // on it.
        getDelegate().getSupportActionBar().setDisplayShowTitleEnabled(false);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen starts a new copy and finishes this one, so onCreate runs
        // again and the search fragment is rebuilt. Any exception from the launch is ignored.
        try {
            Intent intent = new Intent(MyKundliActivity.this, MyKundliActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CharSequence title = this.getResources().getString(R.string.my_kundli);
        // titleView is set in onCreate, which runs before onResume; the typeface comes from
        // BaseActivity2.
        titleView.setTypeface(this.typeface);
        titleView.setText(title != null ? title : "");
    }
}
