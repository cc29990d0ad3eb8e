package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.PreferencesActivity;
import com.zalratec.astrology.adapter.NavigationDrawerAdapter;
import com.zalratec.astrology.misc.ListItem;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu of the tabbed home (HomeActivity): the home's tabs, then share, rate, more apps,
 * feedback and settings. Its rows come from the host (titles, icons and ids); an id is the row's
 * place in R.array.app_home_menu_item_list.
 */
public final class HomeNavigationDrawerFragment extends Fragment {
    /** Ids after the tabs, in the order of app_home_menu_item_list. */
    static final int SHARE_APP = 6;
    static final int RATE_APP = 7;
    static final int MORE_APPS = 8;
    static final int FEEDBACK = 9;
    static final int SETTINGS = 10;

    public boolean drawerOpen;
    private DrawerLayout drawerLayout;
    private RecyclerView menuList;
    private NavigationDrawerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        menuList = (RecyclerView) view.findViewById(R.id.drawerList);
        menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /** Ties the menu to the host's drawer and toolbar (the toolbar's button opens it) and fills it. */
    public void setupDrawer(DrawerLayout drawerLayout, Toolbar toolbar, List<String> titles, List<Drawable> icons, List<Integer> ids) {
        this.drawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerOpen = false;
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        setMenuItems(titles, icons, ids);
    }

    /** One row per title, with the icon and id at the same place. Null lists (unread) show none. */
    public void setMenuItems(List<String> titles, List<Drawable> icons, List<Integer> ids) {
        List<ListItem> items = new ArrayList<>();
        if (titles != null && icons != null && ids != null) {
            for (int i = 0; i < titles.size() && i < icons.size() && i < ids.size(); i++) {
                items.add(new ListItem(titles.get(i), icons.get(i), ids.get(i)));
            }
        }
        adapter = new NavigationDrawerAdapter(getActivity(), this, items, ((BaseActivity2) getActivity()).typeface);
        menuList.setAdapter(adapter);
    }

    /** Redraws the rows, e.g. once the user's plan is known. */
    public void refreshMenu() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        drawerOpen = false;
    }

    /** A row was tapped: the drawer closes and the row's screen or action opens. */
    public void selectItem(int id) {
        closeDrawer();
        Activity activity = getActivity();
        switch (id) {
            case SHARE_APP:
                AppUtils.shareApp(activity);
                break;
            case RATE_APP:
                AppUtils.openStorePage(activity);
                break;
            case MORE_APPS:
                AppUtils.openMoreApps(activity, ((BaseActivity2) activity).languageCode);
                break;
            case FEEDBACK:
                AppUtils.sendFeedback(activity, AppUtils.getUserDetails(activity), activity.getLocalClassName());
                break;
            case SETTINGS:
                startActivity(new Intent(activity, PreferencesActivity.class));
                break;
            default:
                // the first ids are the home's tabs
                ((HomeActivity) activity).selectTab(id);
                break;
        }
    }
}
