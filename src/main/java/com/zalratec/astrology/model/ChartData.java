/*
 * Container for computed chart results: one list of Angle values per category, plus single Angle
 * slots for the lagna and twelve houses. It has no logic; whatever builds a chart fills these, and
 * readers take them out.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also needs every Angle it holds to be serializable.
 */
public final class ChartData implements Serializable {

	/**
	 * Starts at 0 and nothing in this class changes it.
	 */
	public int count = 0;

	/**
	 * Every list starts empty rather than null, so callers can add without a null check.
	 */
	public ArrayList<Angle> planetList = new ArrayList<Angle>();
	public ArrayList<Angle> signList = new ArrayList<Angle>();
	public ArrayList<Angle> rashiList = new ArrayList<Angle>();
	public ArrayList<Angle> nakshatraList = new ArrayList<Angle>();
	public ArrayList<Angle> yogaList = new ArrayList<Angle>();
	public ArrayList<Angle> karanaList = new ArrayList<Angle>();
	public ArrayList<Angle> aspectList = new ArrayList<Angle>();
	public ArrayList<Angle> housesList = new ArrayList<Angle>();
	public ArrayList<Angle> dashaList = new ArrayList<Angle>();
	public ArrayList<Angle> transitList = new ArrayList<Angle>();
	public ArrayList<Angle> ephemerisList = new ArrayList<Angle>();
	public ArrayList<Angle> ayanamsaList = new ArrayList<Angle>();
	public ArrayList<Angle> bhavaList = new ArrayList<Angle>();
	public ArrayList<Angle> grahaList = new ArrayList<Angle>();
	public ArrayList<Angle> chalitList = new ArrayList<Angle>();
	public ArrayList<Angle> dignityList = new ArrayList<Angle>();
	public ArrayList<Angle> combustList = new ArrayList<Angle>();
	public ArrayList<Angle> strengthList = new ArrayList<Angle>();
	public ArrayList<Angle> aspectTypeList = new ArrayList<Angle>();
	public ArrayList<Angle> yogaNameList = new ArrayList<Angle>();
	public ArrayList<Angle> remedyList = new ArrayList<Angle>();
	public ArrayList<Angle> gemList = new ArrayList<Angle>();
	public ArrayList<Angle> ratingList = new ArrayList<Angle>();
	public ArrayList<Angle> noteList = new ArrayList<Angle>();

	/**
	 * Unlike the lists, these slots stay null until set.
	 */
	public Angle lagna;
	public Angle house1;
	public Angle house2;
	public Angle house3;
	public Angle house4;
	public Angle house5;
	public Angle house6;
	public Angle house7;
	public Angle house8;
	public Angle house9;
	public Angle house10;
	public Angle house11;
	public Angle house12;

}
