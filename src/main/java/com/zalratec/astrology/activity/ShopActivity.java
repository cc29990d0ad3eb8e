/*
 * Reads the stored shop answer for the app's language into an ordered map of category names to
 * products. It then builds one tab per category and a search suggestion list over every product,
 * and shows the chosen category's products in both a RecyclerView and a GridView, only one of them
 * visible at a time. onCreate tries the stored answer first. If that answer yields no category,
 * onCreate either reports that there is no network or shows a progress dialog and starts the
 * download service; the service's local broadcast makes the screen re-read the preference and call
 * showShop. selectedCategory and gridShown are shared by the tab listener, the view switch and
 * showShop.
 */
package com.zalratec.astrology.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.AstroShopProductAdapter;
import com.zalratec.astrology.adapter.ProductGridAdapter;
import com.zalratec.astrology.adapter.SuggestAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.AstroShopDataDownloadService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The astro shop's products, one tab per category, as a list or a grid, with a search over all
 * products. The products come from the shop answer that AstroShopDataDownloadService keeps in
 * the preference "Astroshop_data" + language; when none is kept yet, the service is started and
 * its broadcast shows them. The extra "position" is the category to open.
 */
public class ShopActivity extends BaseActivity2 {

    /** The broadcast of AstroShopDataDownloadService once it has kept a new shop answer. */
    public static final String SHOP_DATA_UPDATED = "com.controlj.copame.backend.COPAService.REQUEST_PROCESSED";

    /**
     * The application's language, read once in onCreate; it is the suffix of the preference key,
     * so an answer stored for another language is never read here.
     */
    int languageCode = 0;
    /**
     * Index of the shown tab in the map's order; it starts from the "position" extra and showShop
     * resets it to 0 when it is out of range, e.g. 5 with three categories.
     */
    int selectedCategory = 0;
    /**
     * True while the grid is shown instead of the list; it starts false, so the list shows first.
     */
    boolean gridShown;
    /**
     * Category name to its products, in the answer's order; a tab's position is an index into this
     * order.
     */
    LinkedHashMap<String, ArrayList<Product2>> categories = new LinkedHashMap<>();
    /**
     * Every product of every category, concatenated in tab order, for the search suggestions.
     */
    ArrayList<Product2> allProducts = new ArrayList<>();
    TabLayout tabLayout;
    RecyclerView recyclerView;
    GridView gridView;
    AutoCompleteTextView searchView;
    ImageView viewSwitch;
    TextView titleView;
    MessageProgressDialog loadingDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy with this same instance.
     */
    private BroadcastReceiver dataReceiver;

    public ShopActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_astro_shop);
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        selectedCategory = getIntent().getIntExtra("position", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getResources().getString(R.string.home_astro_shop));
        titleView.setTypeface(typeface);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gridView = (GridView) findViewById(R.id.grid_view);
        searchView = (AutoCompleteTextView) findViewById(R.id.search_product);
        // Suggestions appear from the first typed character.
        searchView.setThreshold(1);
        viewSwitch = (ImageView) findViewById(R.id.img_grid_list);
        viewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both adapters are already set, so switching only changes which view is visible.
                gridShown = !gridShown;
                showViewType();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each broadcast re-reads the preference instead of taking data from the intent, so it
        // shows whatever the service stored last; the progress dialog is dismissed first if it is
        // up.
        dataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showShop(AppUtils.getStringPref(ShopActivity.this, "Astroshop_data" + languageCode, ""));
            }
        };
        // Registered before the service can be started below, so its broadcast cannot arrive
        // before the receiver exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter(SHOP_DATA_UPDATED));

        String data = AppUtils.getStringPref(this, "Astroshop_data" + languageCode, "");
        // showShop returns false for an answer with no readable category, so a stored but unusable
        // answer falls through to a fresh download.
        if (!data.isEmpty() && showShop(data)) {
            return;
        }
        // With no usable answer and no network, only the message is shown and no download starts.
        if (!AppUtils.isNetworkAvailable(this)) {
            MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, typeface);
            messageDialog.showMessage(getResources().getString(R.string.no_internet));
            return;
        }
        // loadingDialog is set only on this path, which is why the receiver checks it for null.
        loadingDialog = new MessageProgressDialog(this, typeface);
        loadingDialog.show();
        startService(new Intent(this, AstroShopDataDownloadService.class));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        super.onDestroy();
    }

    /**
     * Shows the categories and products of a shop answer; false when the answer has no category
     * (it is then not shown).
     */
    boolean showShop(String data) {
        categories = readShop(data);
        if (categories.isEmpty()) {
            return false;
        }
        // Tabs and allProducts are rebuilt from scratch on each call, so a second broadcast does
        // not duplicate them.
        allProducts = new ArrayList<>();
        tabLayout.removeAllTabs();
        for (Map.Entry<String, ArrayList<Product2>> category : categories.entrySet()) {
            allProducts.addAll(category.getValue());
            // Tabs are added unselected, so that the one selection below chooses the tab.
            tabLayout.addTab(tabLayout.newTab().setText(category.getKey()), false);
        }
        searchView.setAdapter(new SuggestAdapter(this, allProducts));
        if (selectedCategory < 0 || selectedCategory >= categories.size()) {
            selectedCategory = 0;
        }
        // Selecting the tab fires onTabSelected, which calls showCategory as well; a second call
        // only sets new adapters over the same list, so the rows shown are the same.
        tabLayout.getTabAt(selectedCategory).select();
        showCategory(selectedCategory);
        return true;
    }

    void showCategory(int position) {
        selectedCategory = position;
        // Positions map to categories through the map's insertion order, copied into a list to
        // index it; e.g. position 2 is the third category read.
        ArrayList<Product2> products = new ArrayList<>(categories.values()).get(position);
        // Both views get an adapter over the same product list, so the view switch needs no
        // reload.
        recyclerView.setAdapter(new AstroShopProductAdapter(this, products));
        gridView.setAdapter(new ProductGridAdapter(this, products));
        showViewType();
    }

    private void showViewType() {
        recyclerView.setVisibility(gridShown ? View.GONE : View.VISIBLE);
        gridView.setVisibility(gridShown ? View.VISIBLE : View.GONE);
        viewSwitch.setImageResource(gridShown ? R.drawable.ic_list_view : R.drawable.ic_grid_view);
    }

    /**
     * The categories of a shop answer, in their order, each with its products: the first element
     * lists the categories under "ProductsCategoryName" (CategoryFullName...), and each category's
     * products are the array under its name in one of the other elements. An answer that cannot
     * be read gives no category.
     */
    public static LinkedHashMap<String, ArrayList<Product2>> readShop(String data) {
        // Each category scans every element after the first for a key equal to its name and adds
        // the products of each match. A category found in two elements gets both arrays
        // concatenated; a category found in none keeps an empty list but still gets a tab.
        LinkedHashMap<String, ArrayList<Product2>> shop = new LinkedHashMap<>();
        try {
            JSONArray answer = new JSONArray(data);
            // A missing key or a non-object element throws JSONException, which is caught below.
            JSONArray names = answer.getJSONObject(0).getJSONArray("ProductsCategoryName");
            Gson gson = new Gson();
            for (int i = 0; i < names.length(); i++) {
                String name = names.getJSONObject(i).getString("CategoryFullName");
                ArrayList<Product2> products = new ArrayList<>();
                for (int j = 1; j < answer.length(); j++) {
                    JSONObject element = answer.getJSONObject(j);
                    if (element.has(name)) {
                        // Gson fills Product2 objects from each array element by field name, using
                        // the generic list type that the TypeToken captures.
                        products.addAll((ArrayList<Product2>) gson.fromJson(element.getJSONArray(name).toString(),
                                new TypeToken<ArrayList<Product2>>() {
                                }.getType()));
                    }
                }
                // Putting a name that is already present replaces its earlier list but keeps its
                // first position, so a repeated name yields a single tab.
                shop.put(name, products);
            }
        } catch (JSONException e) {
            // A partly read answer is discarded whole, so callers get either all categories or
            // none; an empty string also ends here.
            shop.clear();
        }
        return shop;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
