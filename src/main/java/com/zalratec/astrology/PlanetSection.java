package com.zalratec.astrology;

/**
 * The four steps of one planet in the four-step table (KP): the planet, its star lord, its sub
 * lord and the star lord of its sub lord.
 */
public final class PlanetSection {

    private final PlanetDetail primaryDetail;
    private final PlanetDetail secondaryDetail;
    private final PlanetDetail tertiaryDetail;
    private final PlanetDetail quaternaryDetail;

    public PlanetSection(PlanetDetail primaryDetail, PlanetDetail secondaryDetail, PlanetDetail tertiaryDetail,
                         PlanetDetail quaternaryDetail) {
        this.primaryDetail = primaryDetail;
        this.secondaryDetail = secondaryDetail;
        this.tertiaryDetail = tertiaryDetail;
        this.quaternaryDetail = quaternaryDetail;
    }

    public PlanetDetail getPrimaryDetail() {
        return primaryDetail;
    }

    public PlanetDetail getSecondaryDetail() {
        return secondaryDetail;
    }

    public PlanetDetail getTertiaryDetail() {
        return tertiaryDetail;
    }

    public PlanetDetail getQuaternaryDetail() {
        return quaternaryDetail;
    }
}
