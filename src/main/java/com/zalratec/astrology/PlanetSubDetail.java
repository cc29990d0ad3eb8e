package com.zalratec.astrology;

/**
 * A planet linked to a planet of the four-step table (KP), with the houses it signifies; for
 * Rahu and Ketu also the planet they act for and its houses.
 */
public final class PlanetSubDetail {

    private final int signIndex;
    private final int[] values;
    private final int secondSignIndex;
    private final int[] secondValues;

    public PlanetSubDetail(int signIndex, int[] values, int secondSignIndex, int[] secondValues) {
        this.signIndex = signIndex;
        this.values = values;
        this.secondSignIndex = secondSignIndex;
        this.secondValues = secondValues;
    }

    /** The planet, 0 Sun to 8 Ketu. */
    public int getSignIndex() {
        return signIndex;
    }

    /** The houses it signifies, 1 to 12. */
    public int[] getValues() {
        return values;
    }

    /** For Rahu and Ketu, the planet they act for. */
    public int getSecondSignIndex() {
        return secondSignIndex;
    }

    /** For Rahu and Ketu, the houses of the planet they act for; else null. */
    public int[] getSecondValues() {
        return secondValues;
    }
}
