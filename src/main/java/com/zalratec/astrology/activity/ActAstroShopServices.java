/*
 * Lists the shop's astrology services for the app's current language. A list saved earlier under
 * "Astroservice_data" plus the language code is shown at once and no request is made; otherwise,
 * if online, it posts to ASTRO_SERVICE_URL with a loading dialog. ServerRequest reports back to
 * onResponse or onErrorResponse, which close the dialog. A good answer is saved under the same key
 * before it is shown, so later visits read that saved list.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ServiceAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.network.ResponseCallback;
import com.zalratec.astrology.network.ServerRequest;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shop's astrology services (the shop grid's "services"): the list of ASTRO_SERVICE_URL,
 * kept per language under "Astroservice_data" + language as PremiumFragment keeps it, each with
 * its order button (ServiceAdapter).
 */
public class ActAstroShopServices extends BaseActivity2 implements ResponseCallback {

    /**
     * Set in onCreate from the application; it is both the cache-key suffix and the "langcode"
     * request parameter. For example, language 2 reads and writes "Astroservice_data2".
     */
    int languageCode = 0;
    RecyclerView recyclerView;
    public ServiceAdapter adapter;
    MessageProgressDialog loadingDialog;

    public ActAstroShopServices() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_astrologer_main);
        // The app's Application must be KundalisoftwareApplication, or this cast throws.
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just before, so the action bar is present here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getResources().getString(R.string.astro_services));
        titleView.setTypeface(typeface);
        // The shared layout has tabs that this screen does not use.
        findViewById(R.id.tabs).setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String cached = AppUtils.getStringPref(this, "Astroservice_data" + languageCode, "");
        // With a saved list the screen makes no request, so a language's list comes from the
        // server only while its saved value is empty.
        if (!cached.isEmpty()) {
            showServices(cached);
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            // No saved list and no connection: only a message is shown, and no dialog is created.
            new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getResources().getString(R.string.no_internet));
            return;
        }
        // Created only when a request is sent, which is why both callbacks check it for null.
        loadingDialog = new MessageProgressDialog(this, typeface);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("Key", AppUtils.getApiKey(this));
        params.put("profile_Id", "");
        params.put("langcode", String.valueOf(languageCode));
        params.put("app_version_code", "44");
        params.put("asus", AppUtils.encodeUserId(AppUtils.getUserId(this)));
        params.put("asuserplanid", String.valueOf(AppUtils.getUserPlanId(this)));
        // This activity is passed as the ResponseCallback, so the answer comes back to onResponse
        // or onErrorResponse below.
        new ServerRequest(this, this, AppConstants.ASTRO_SERVICE_URL, params);
    }

    /** A list of services is kept for the language and shown; an answer with "Result" (no list) is not. */
    @Override
    public void onResponse(String response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            // The text's characters are turned back into ISO-8859-1 bytes and decoded again as
            // UTF-8, so UTF-8 text that was read as Latin-1 shows its non-Latin characters
            // correctly.
            response = new String(response.getBytes("ISO-8859-1"), "UTF-8");
            // A first element holding "Result" means there is no list: nothing is saved or shown
            // and the list stays empty. An empty array makes getJSONObject(0) throw, which ends in
            // the catch below.
            if (new JSONArray(response).getJSONObject(0).has("Result")) {
                return;
            }
            // Saved before it is shown, so later visits read it from the preferences.
            AppUtils.saveStringPref(this, "Astroservice_data" + languageCode, response);
            showServices(response);
        } catch (Exception e) {
            // Any failure while decoding or parsing clears the saved value for the language, and
            // the user sees the no-internet message.
            AppUtils.saveStringPref(this, "Astroservice_data" + languageCode, "");
            new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getResources().getString(R.string.no_internet));
    }

    void showServices(String response) {
        // Gson reads the whole JSON array into ServiceDetail objects; the saved and the fresh text
        // both take this path.
        ArrayList<ServiceDetail> services = new Gson().fromJson(response, new TypeToken<ArrayList<ServiceDetail>>() {
        }.getType());
        adapter = new ServiceAdapter(this, services, "", languageCode);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
