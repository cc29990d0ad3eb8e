package com.zalratec.astrology;

import java.util.ArrayList;

/**
 * One step of the four-step table (KP): a planet, the houses it occupies and owns, the planets
 * conjunct it (sub details) and aspecting it (aspects).
 */
public final class PlanetDetail {

    private final int signIndex;
    private final int[] values;
    private final PlanetSubDetail extraDetail;
    private final boolean detailed;
    private final boolean joined;
    private final int count;
    private final int[] subValues;
    private final ArrayList<PlanetSubDetail> aspects;
    private final ArrayList<PlanetSubDetail> subDetails;

    public PlanetDetail(int signIndex, int[] values, PlanetSubDetail extraDetail, boolean detailed, boolean joined,
                        int count, int[] subValues, ArrayList<PlanetSubDetail> aspects, ArrayList<PlanetSubDetail> subDetails) {
        this.signIndex = signIndex;
        this.values = values;
        this.extraDetail = extraDetail;
        this.detailed = detailed;
        this.joined = joined;
        this.count = count;
        this.subValues = subValues;
        this.aspects = aspects;
        this.subDetails = subDetails;
    }

    /** The planet, 0 Sun to 8 Ketu. */
    public int getSignIndex() {
        return signIndex;
    }

    /** The houses it occupies and owns, 1 to 12. */
    public int[] getValues() {
        return values;
    }

    /** For Rahu and Ketu, the lord of their sign, whom they act for. */
    public PlanetSubDetail getExtraDetail() {
        return extraDetail;
    }

    /** Whether the whole detail is shown (the planet's own step); else only the planet. */
    public boolean isDetailed() {
        return detailed;
    }

    /** Whether the planet is in its own star, shown joined to the next step. */
    public boolean isJoined() {
        return joined;
    }

    /** How many house cusps it is the sub lord of. */
    public int getCount() {
        return count;
    }

    /** The houses whose cusp it is the sub lord of; null when none. */
    public int[] getSubValues() {
        return subValues;
    }

    public ArrayList<PlanetSubDetail> getAspects() {
        return aspects;
    }

    public ArrayList<PlanetSubDetail> getSubDetails() {
        return subDetails;
    }
}
