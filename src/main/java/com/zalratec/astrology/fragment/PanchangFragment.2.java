package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.customviews.basic.BasicView;
import com.zalratec.astrology.fragment.FragmentEvents;
import com.zalratec.astrology.listener.CalendarSettings;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalResponse3;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.EventLogger;
import java.util.HashMap;
import java.util.Map;

public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler,
        FragmentEvents {

    DateHolder astroData;
    public int dayOffset;
    Place birthChart;
    public int displayMode = 0;

    public String fontPath = "fonts/digital-7-mono.ttf";

    Activity activity;
    CalendarSettings dataHelper;

    BasicView baseView;
    CardView card;
    TextView labelView;
    TextView cityView;
    Button actionButton;
    RequestQueue requestQueue;
    private FestivalResponse3 festivalResponse = null;

    /**
     * This requires festivalResponse to be set and i to be a valid entry index. Types compare
     * case-insensitively, and an unmatched type keeps the current color.
     */
    private void applyFont(int i, TextView textView) {
        if (festivalResponse.festivalEntries.get(i).type.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_MOVABLE))
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_movable));
        else if (festivalResponse.festivalEntries.get(i).type.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_FIXED))
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_fixed));
        else if (festivalResponse.festivalEntries.get(i).type.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_DUAL)) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_dual));
        }
    }
    final class PanchangLoadTask extends AsyncTask {

        Place location;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showStatus(PanchangFragment.this);
        }
        public PanchangLoadTask(Place location) {
            this.location = location;
        }
        @Override
        protected final Object doInBackground(Object[] p1) {
            // The date is read when the task runs, not when it was created.
            computePanchang(PanchangFragment.this, astroData.calendar.getTime(), panchangData, location);
            return null;
        }

        @Override
        protected final void onPostExecute(Object p1) {
            super.onPostExecute((Void) p1);
            // When activity is null the computed result is dropped instead of drawn.
            if (activity != null)
                displayOnscreen(PanchangFragment.this, location);
        }
    }
    private void loadYearData(int year, String cityId) {
        // Values are appended unencoded. For example, displayMode 1 and cityId "5" give
        // YEAR_DATA_URL + "1&cityid=5&year=" + year.
        final String url = AppConstants.YEAR_DATA_URL + displayMode + "&cityid=" + cityId + "&year=" + year;
        // 1 is the POST method
        Request request = new com.android.volley.toolbox.StringRequest(1, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                if (responseString != null && !responseString.isEmpty()) {
                    // Exceptions while checking or showing the response are swallowed, so a bad
                    // body leaves the screen unchanged.
                    try {
                        if (isValidJson(responseString))
                            showMessage(responseString, url);
                    } catch (Exception e) {

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before NetworkError or it would be logged under the wrong label. Errors are only
                // logged; error types outside this list are not logged at all.
                if (error instanceof TimeoutError) {
                    VolleyLog.d(("TimeoutError: " + error.getMessage()));
                } else if (error instanceof NoConnectionError) {
                    VolleyLog.d(("NoConnectionError: " + error.getMessage()));
                } else if (error instanceof AuthFailureError) {
                    VolleyLog.d(("AuthFailureError: " + error.getMessage()));
                } else if (error instanceof ServerError) {
                    VolleyLog.d(("ServerError: " + error.getMessage()));
                } else if (error instanceof NetworkError) {
                    VolleyLog.d(("NetworkError: " + error.getMessage()));
                } else if (error instanceof ParseError) {
                    VolleyLog.d(("ParseError: " + error.getMessage()));
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "YOUR_API_KEY");
                params.put("isapi", "1");
                params.put("language", String.valueOf(displayMode));
                params.put("date", formatDate(astroData.calendar.getTime(), "dd-MM-yyyy"));
                // "lid" is sent empty when birthChart is null, even though cityId is known.
                params.put("lid", birthChart != null ? String.valueOf(cityId) : "");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return super.getBodyContentType();
            }
        };

        // The retry grows the timeout by timeout times multiplier, so with one retry at multiplier
        // 1 the attempts wait 60 s, then 120 s: up to about three minutes in all.
        int socketTimeout = 60000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1F);
        request.setRetryPolicy(policy);
        request.setShouldCache(true);
        requestQueue.add(request);
    }

    static void openItem(PanchangFragment fragment, int position, String eventName) {
        EventLogger.log(AppConstants.EVENT_CATEGORY, eventName, null);
        fragment.dataHelper.onItemSelected(position);
    }

    static void speakText(PanchangFragment fragment, View view, String text, String eventName) {
        EventLogger.log(AppConstants.EVENT_CATEGORY, eventName, null);
        // This toggles playback. It starts only when the engine exists and is idle; otherwise,
        // including when the engine is null, it stops speaking.
        if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
            ((BaseActivity) fragment.activity).setPlayedView(view);
            // With null text the view is still recorded as played, but nothing is spoken.
            if (text != null) {
                ((ImageView) view).setImageResource(R.drawable.speaker_off);
                Log.i("TTS", "button clicked: " + text);
                HashMap<String, String> params = new HashMap<>();
                // The time-based id is given to the engine along with the text.
                params.put("utteranceId", "" + System.currentTimeMillis());
                // Only the first maxSpeechLength characters are spoken
                String speech = text.length() > BaseActivity.maxSpeechLength
                        ? text.substring(0, BaseActivity.maxSpeechLength) : text;
                if (BaseActivity.textToSpeech != null
                        && BaseActivity.textToSpeech.speak(speech, 0, params) == -1) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }
                return;
            }
        } else {
            fragment.stopSpeaking(view);
        }
    }

}
