package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Summary of a chart: the lagna, moon sign and the third row of ChartHelper.createPlanetDetails
 * (sign name, nakshatra and lord texts), the ayanamsa, the values of the summary table, and the
 * varshphal chart of the chosen year that OutputMasterActivity reads from the server.
 */
public final class ChartInfo implements Serializable {
    public String name;
    public String signName;
    public String signDetail;
    public String signExtra;
    public String moonSignName;
    public String moonSignDetail;
    public String moonSignExtra;
    public String latitudeSign;
    public String latitudeDetail;
    public double latitude;
    public double longitude;
    public String ayanamsa;
    public String leftSecondValue;
    public String leftThirdValue;
    public String leftFourthValue;
    public String rightFirstValue;
    public String rightSecondValue;
    public String rightThirdValue;
    public String varshphalYear;
    public String muntha;
    public AppSettings planets;
}
