package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The report endpoints of jobs D8 (varshphal chart) and D11 (numerology). */
public class ReportsTest {
    static Server backend;

    @BeforeClass
    public static void start() throws Exception {
        backend = Server.start(0);
        Reports.addTo(backend);
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static double tag(String xml, String name) {
        return Double.parseDouble(xml.substring(xml.indexOf("<" + name + ">") + name.length() + 2, xml.indexOf("</" + name + ">")));
    }

    @Test
    public void numerologyNumbersComeFromTheDateAndTheName() throws Exception {
        JsonObject report = JsonParser.parseString(post("/api/numerology-calculator.asp",
                "userName=Ann&day=17&month=5&year=1990&languageCode=0&Ctype=0")).getAsJsonObject();
        assertEquals("8", report.get("Radical_Number").getAsString());   // 1 + 7
        assertEquals("5", report.get("Destiny_Number").getAsString());   // 1+7+5+1+9+9+0 = 32 -> 5
        assertEquals("2", report.get("Name_Number").getAsString());      // A 1, N 5, N 5 = 11 -> 2
        assertEquals("Saturn", report.get("Ruling_Planet").getAsString());
    }

    @Test
    public void varshphalChartIsCastAtTheSolarReturn() throws Exception {
        String birth = "day=17&month=5&year=1990&hrs=6&min=45&sec=0&dst=0&longdeg=77&longmin=12&longew=E"
                + "&latdeg=28&latmin=37&latns=N&timezone=5.5&ayanamsa=0&kphn=0&charting=0";
        String natal = post("/as/varshphal-planets.asp", birth + "&varshphalyear=1990");
        String annual = post("/as/varshphal-planets.asp", birth + "&varshphalyear=2001");
        // The Sun is back where it was, give or take the ayanamsa's drift of eleven years.
        assertEquals(tag(natal, "Sun"), tag(annual, "Sun"), 0.2);
        assertTrue(Math.abs(tag(natal, "Moon") - tag(annual, "Moon")) > 1);
        // In the birth year the muntha is in the lagna.
        assertEquals(1, (int) tag(natal, "MunthaInBhav"));
        double munthaHouse = tag(annual, "MunthaInBhav");
        assertTrue(munthaHouse >= 1 && munthaHouse <= 12);
    }
}
