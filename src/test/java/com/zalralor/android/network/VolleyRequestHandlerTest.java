/*
 * Sends real form posts through VolleyRequestHandler and the app's VolleySingleton queue to a
 * local server whose base URL is published as the app.server property, and records what reaches
 * the callback. One test expects the signup answer and the caller's tag back. The other expects an
 * unknown page to reach onError with no response. JUnit builds a new instance for each test, so
 * the recorded fields start empty every time.
 */
package com.zalralor.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Q7: the app's Volley helpers, against the server stand-in that app.server names. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestHandlerTest {
    private server.Server backend;
    private String response;
    private int responseTag;
    private VolleyError error;

    @Before
    public void startServer() throws Exception {
        backend = server.Server.start(0);
        // Set before each test so requests go to this server, and cleared afterwards so no other
        // test inherits it.
        System.setProperty("app.server", backend.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        backend.stop();
    }

    private void send(String url, Map<String, String> params, int tag) throws InterruptedException {
        VolleyRequestHandler handler = new VolleyRequestHandler(Request.Method.POST, url, new VolleyCallback() {
            @Override
            public void onResponse(String body, int t) {
                response = body;
                responseTag = t;
            }

            @Override
            public void onError(VolleyError e) {
                error = e;
            }
        }, false, params, tag);
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).requestQueue.add(handler.request);
        // Volley delivers callbacks through the main looper, which runs here only when idled; up
        // to 500 rounds of idling plus a 10 ms sleep allow about 5 seconds before giving up.
        for (int i = 0; i < 500 && response == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void formPostReachesTheConfiguredServerAndKeepsItsTag() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("us", "asha@example.com");
        params.put("pw", "secret");
        params.put("name", "Asha");
        params.put("logintype", "signup");
        send("https://api2.starseer.example/as/usersignupV4.asp", params, 7);
        assertEquals("10", new JSONObject(response).getString("msgcode"));
        // The tag 7 goes out with the request and must come back unchanged in the callback.
        assertEquals(7, responseTag);
    }

    @Test
    public void aFailedRequestReachesTheErrorCallback() throws Exception {
        send("https://api2.starseer.example/no/such/page.asp", new HashMap<String, String>(), 1);
        assertTrue(error != null && response == null);
    }
}
