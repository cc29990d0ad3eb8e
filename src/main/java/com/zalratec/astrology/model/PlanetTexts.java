package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * One text for each of the nine planets, Sun to Ketu (ChartHelper turns them into an array and
 * into the houses they name).
 */
public final class PlanetTexts implements Serializable {
    public String text0;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
}
