package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What each of the twelve houses holds, as texts (ChartHelper.buildSignIndex files the index of
 * each planet text under every house it names).
 */
public final class HouseContents implements Serializable {
    public ArrayList<String> house1 = new ArrayList<String>();
    public ArrayList<String> house2 = new ArrayList<String>();
    public ArrayList<String> house3 = new ArrayList<String>();
    public ArrayList<String> house4 = new ArrayList<String>();
    public ArrayList<String> house5 = new ArrayList<String>();
    public ArrayList<String> house6 = new ArrayList<String>();
    public ArrayList<String> house7 = new ArrayList<String>();
    public ArrayList<String> house8 = new ArrayList<String>();
    public ArrayList<String> house9 = new ArrayList<String>();
    public ArrayList<String> house10 = new ArrayList<String>();
    public ArrayList<String> house11 = new ArrayList<String>();
    public ArrayList<String> house12 = new ArrayList<String>();
}
