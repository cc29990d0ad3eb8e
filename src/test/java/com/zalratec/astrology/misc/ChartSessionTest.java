package com.zalratec.astrology.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.model.PanchangDetails;
import com.zalratec.astrology.util.AppSession;

import org.junit.Test;

/** The chart screens' data that ChartBuilder.calculate puts in the session with the chart. */
public class ChartSessionTest {

    @Test
    public void birthPanchangVargasAndAshtakvarga() {
        // Delhi 2024-01-25 06:30 IST, a Thursday before its sunrise (07:13): Paush Purnima, which
        // began at 21:49 on the 24th and ends at 23:23; the Sun at 10 Makara, in the navamsa of Mesha.
        ChartBuilderTest.delhi(6.5, 0, 0);
        AppSession session = AppSession.getInstance();
        PanchangDetails panchang = session.panchang;
        assertEquals("Purnima", panchang.tithi);
        assertEquals("Shukla Paksha", panchang.paksha);
        // before sunrise the vaar is still Wednesday's, ruled by Mercury
        assertEquals("Mercury", panchang.vaara);
        assertTrue(panchang.startDate, panchang.startDate.startsWith("24.01.2024 21:"));
        assertTrue(panchang.endDate, panchang.endDate.startsWith("25.01.2024 23:"));
        assertEquals(1, ChartDataProvider.convertVargaSigns(session.vargaCharts.d9)[0]);
        // every chart's sarvashtakvarga holds 337 bindus, Sun's 48 and Saturn's 39
        assertEquals(337, sum(session.ashtakvarga.rahu));
        assertEquals(48, sum(session.ashtakvarga.sun));
        assertEquals(39, sum(session.ashtakvarga.saturn));
    }

    @Test
    public void kpLordsRunInVimshottariProportion() {
        // Ashwini starts with Ketu's sub and sub-sub; Venus's sub spans 0°46'40" to 3°00'
        assertArrayEquals(new int[]{8, 8, 8}, ChartDataProvider.getKpLords(0.01));
        assertEquals(5, ChartDataProvider.getKpLords(0.1)[2]);
        assertEquals(5, ChartDataProvider.getKpLords(1.0)[1]);
        assertEquals(0, ChartDataProvider.getKpLords(3.1)[1]);
        // the end of Revati (Mercury's star) is the sub of Saturn, the last from Mercury, and in it
        // the sub-sub of Jupiter, the last from Saturn
        assertArrayEquals(new int[]{3, 6, 4}, ChartDataProvider.getKpLords(359.99));
    }

    private static int sum(String bindus) {
        int total = 0;
        for (int b : ChartDataProvider.convertVargaSigns(bindus)) {
            total += b;
        }
        return total;
    }
}
