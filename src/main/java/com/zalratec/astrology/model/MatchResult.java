package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The Ashtakoot (guna milan) match of two charts as the server computes it: the points of each of
 * the eight kootas with their text, the conclusion, and the Moon and Mangal dosha of both.
 */
public class MatchResult implements Serializable {
    /** Points of each koota; their maxima are 1, 2, 3, 4, 5, 6, 7 and 8. */
    public Double varna;
    public Double vasya;
    public Double tara;
    public Double yoni;
    public Double maitri;
    public Double bhakoot;
    public Double nadi;
    public Double gana;

    public String varnaPrediction;
    public String vasyaPrediction;
    public String taraPrediction;
    public String yoniPrediction;
    public String maitriPrediction;
    public String bhakootPrediction;
    public String nadiPrediction;
    public String ganaPrediction;

    public String conclusion;
    public String boyRasiNumber;
    public String girlRasiNumber;
    public String moonDegreeOfBoy;
    public String moonDegreeOfGirl;
    /** An index of matching_mangal_dosh_list, as text. */
    public String boyMangalDosha;
    public String girlMangalDosha;

    /** The points of the eight kootas together, out of 36. */
    public double getTotalPoints() {
        return varna + vasya + tara + yoni + maitri + bhakoot + nadi + gana;
    }
}
