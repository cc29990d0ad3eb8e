/*
 * Works out lordship and aspect relations for one chart, held as an array of planet longitudes and
 * an array of twelve house cusp longitudes. The static lord finders split a degree into one of
 * nine equal segments of each 120-degree stretch and then walk ChartTables.dashaYears to pick the
 * star, sub and sub-sub lord as a planet index. The instance methods turn those lords into lists
 * of 1-based house numbers: they tag every cusp with its three lords, gather the houses where a
 * chosen lord appears, and find occupied houses by testing consecutive cusp pairs through
 * ChartMath.houseBetween. Results are built in fixed arrays padded with -1 or 0, then passed to
 * ChartMath.removeValue and sometimes ChartMath.arrange.
 */
package com.zalratec.astrology;

/**
 * Stores the planets and house cusps of an astrological chart
 * and provides various methods to get planets and
 * houses in all aspects.
 *
 */
public final class StarChart {
	
	/**
	 * Planet longitudes, indexed by planet number; the methods read indices 0 to 8, so at least
	 * nine entries are expected. The constructor keeps the caller's array reference.
	 */
	double[]  planets = null;
	/**
	 * House cusp longitudes, index 0 being the first house; most loops read exactly twelve entries
	 * and report houses as index + 1.
	 */
	double[] houses = null;
	
	/**
	 * Stores both arrays as given, with no length or range checks, so every later method depends
	 * on the caller supplying valid data.
	 */
	public StarChart(double[] planets, double[] houses){
		
		this.planets   = planets;
		this.houses    = houses;
		
	}
	
	/**
	 * This method approximate the star lord of a planet <br>
	 * and returns star lord's index.
	 * @param degree
	 * @return
	 */
	public static int getStarLord(double degree){
		
		// Cuts the degree down to its offset inside its 120-degree stretch; for example, 250 gives
		// count 2 and a remainder of 10.
		int count = (int)(degree/120);
		degree = degree - count*120.0;
		// Each 120-degree stretch holds nine segments of 40/3 degrees, so this yields 0 to 8; a
		// remainder of 10 gives (int)(30/40) = 0.
		int xNaksh_index = (int)(degree*3.0/40.0);
		// Takes the offset inside the segment and multiplies it by nine, giving a 0 to 120 scale;
		// an offset of 10 becomes 90 here.
		degree = (degree - xNaksh_index*40.0/3.0)*9;
		int index = 0;
		int lord_index = 0;
		// Walks the nine entries of dashaYears cyclically from the segment's own index,
		// subtracting each span while it still fits, so lord_index stops on the span that contains
		// the scaled offset.
		while(index<9){
			lord_index = xNaksh_index+index;
			if(lord_index>=9)
				lord_index = lord_index-9;
			if(!(ChartTables.dashaYears[lord_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[lord_index];
			index++;
		}
		degree = degree / ChartTables.dashaYears[lord_index];
		degree = degree*(40.0/3.0)*9;
		index = 0;
		while(index<9){
			int sub_index = lord_index+index;
			if(sub_index>=9)
				sub_index = sub_index-9;
			if(!(ChartTables.dashaYears[sub_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[sub_index];
			index++;
		}
		// The result depends only on the segment index, so the star lord is nakshatraLords at a
		// position from 0 to 8.
		return ChartTables.nakshatraLords[xNaksh_index];
	}
	
	/**
	 * This method approximate the sub lord of a planet <br>
	 * and returns sub lord's index.
	 * @param degree
	 * @return
	 */
	public static int getSubLord(double degree){
		
		// Repeats the segment reduction of getStarLord; the two must stay identical so that the
		// star and sub lords of the same degree agree.
		int count = (int)(degree/120);
		degree = degree - count*120.0;
		int xNaksh_index = (int)(degree*3.0/40.0);
		degree = (degree - xNaksh_index*40.0/3.0)*9;
		int index = 0;
		int lord_index = 0;
		while(index<9){
			lord_index = xNaksh_index+index;
			if(lord_index>=9)
				lord_index = lord_index-9;
			if(!(ChartTables.dashaYears[lord_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[lord_index];
			index++;
		}
		// Turns the leftover inside the chosen span into a fraction of that span and rescales it
		// to the 0 to 120 range for the next level.
		degree = degree / ChartTables.dashaYears[lord_index];
		degree = degree*(40.0/3.0)*9;
		index = 0;
		while(index<9){
			int sub_index = lord_index+index;
			if(sub_index>=9)
				sub_index = sub_index-9;
			if(!(ChartTables.dashaYears[sub_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[sub_index];
			index++;
		}
		// Returns the lord of the span found by the first walk, not the lord of the segment.
		return ChartTables.nakshatraLords[lord_index];
	}
	
	/**
	 * This method approximate the sub-sub lord of a 
	 * planet and returns sub-sub lord's index.
	 * @param degree
	 * @return
	 */
	private static int getSubSubLord(double degree){
		
		int count = (int)(degree/120);
		degree = degree - count*120.0;
		int xNaksh_index = (int)(degree*3.0/40.0);
		degree = (degree - xNaksh_index*40.0/3.0)*9;
		int index = 0;
		int lord_index = 0;
		while(index<9){
			lord_index = xNaksh_index+index;
			if(lord_index>=9)
				lord_index = lord_index-9;
			if(!(ChartTables.dashaYears[lord_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[lord_index];
			index++;
		}
		degree = degree / ChartTables.dashaYears[lord_index];
		degree = degree*(40.0/3.0)*9;
		index = 0;
		// Starts at lord_index so the result stays defined even when the loop body never assigns
		// it.
		int sub_index = lord_index;
		while(index<9){
			sub_index = lord_index+index;
			if(sub_index>=9)
				sub_index = sub_index-9;
			if(!(ChartTables.dashaYears[sub_index]<=degree))
				break;
			degree -= ChartTables.dashaYears[sub_index];
			index++;
		}
		// The second walk starts at the sub lord's position and applies the same
		// subtract-while-it-fits rule to the rescaled remainder; its stopping position picks the
		// sub-sub lord.
		return ChartTables.nakshatraLords[sub_index];
	}
	
	/**
	 * This method finds the house (1-based) that
	 * contains the given degree.
	 * @param degree
	 * @return
	 */
	private int findHouse(double degree){
		
		int bhava_index;

		int index = 0, catched_index = -1;

		// Checks each cusp against the next one, so index 11 is paired with cusp 0 and the twelfth
		// house wraps round the zodiac.
		while(index<12){
		
			bhava_index = index+1;
			if(bhava_index>11)
				bhava_index =0;
			
			try{
				// The first positive result from houseBetween is taken as the house number; a
				// non-positive result moves on to the next pair.
				catched_index = ChartMath.houseBetween(houses[bhava_index], houses[index], index, degree);
			}catch(Exception e1){ 
				
				// Any exception, such as a houses array shorter than twelve, stops the search and
				// keeps whatever value was last returned.
				break;
			}
			if(catched_index>0)
				break;
			
			index++;
		}
		
		// Returns -1 when no cusp pair claims the degree.
		return catched_index;
	}
	
	/**
	 * This method gets degree and returns the lord of its sign
	 * @param degree
	 * @return
	 */
	private static int getSignOf(double degree){
		 
		// Gives a 1-based sign number, so signLords is read at positions 1 to 12; for example, 45
		// degrees gives (int)(2.5) = 2.
		int sign_index = (int)(degree/30 +1);
		
		return ChartTables.signLords[sign_index];
	}
	
	/**
	 * This method returns the houses (1-based) whose cusp falls
	 * in a sign owned by the given planet.
	 * @param sign_index
	 * @return
	 */
	private int[] getSignPlanets(int sign_index){
		int[] planets_count = new int[4];

		try{
			
			for(int count = 0; count<4; count++)
				planets_count[count] =0;
			// Each row of ownedSigns holds two sign numbers; a zero or negative entry is skipped
			// below.
			int[] planet_index = {ChartTables.ownedSigns[sign_index][0] , ChartTables.ownedSigns[sign_index][1] };
			
			int index = -1;
			for(int count = 0; count<2; count++){
				if (planet_index[count]>0){
					for(int count1 = 0; count1<houses.length; count1++){
						// Gives the 1-based sign of each cusp, in the same form used by getSignOf.
						int rashi_index = (int)(houses[count1]/30 +1) ;
						if (planet_index[count]==rashi_index) {
							 // Only four slots exist, so more than four matching cusps throws, and
							 // the catch below turns that into null; an out-of-range sign_index
							 // also ends in null.
							 index++;
							 planets_count[index] = count1+1;
						}
					}
				}
			}
			
			// Stored values are 1-based house numbers and never zero, so dropping zeros keeps
			// exactly the index + 1 matches.
			int[] planets_occupied = new int[index+1];
			index = -1;
			for(int count1 =0; count1<4; count1++)
				if (planets_count[count1]>0){
					 index++;
					 planets_occupied[index] = planets_count[count1];
				}
			
			return planets_occupied;
		}catch(Exception e1){
			return null;
		}
	}
	
	/**
	 * Returns nine flags, one per planet: 1 by default, set to 0 when any other planet's sign
	 * number equals that planet's entry in dignitySigns.
	 */
	public final int[] getDignifiedPlanets(){
		
		int[] planets_sign = new int[9] ;
		int[] dignitifed = new int[9] ;
		
		int count = 0;
		while(count<=8){
			// ChartMath.signNumber supplies the sign of each planet, which is then compared
			// against dignitySigns.
			planets_sign[count] = ChartMath.signNumber(planets[count]);
			count++;
		}
		
		count =0;
		while(count<=8){
			dignitifed[count]=1;
			count++;
		}
		
		// A planet's own sign is never tested against its own entry, because the count != LPInner
		// check skips it.
		count =0;
		while(count<=8){
			int LPInner = 0;
			while(LPInner<=8){
				if(count!=LPInner)
					if (ChartTables.dignitySigns[count]==planets_sign[LPInner])
							dignitifed[count]=0;
				LPInner++;
			}
			count++;
		}
		
		return dignitifed;		
	}
	
	/**
	 * Collects the 1-based houses signified by planet p_index through its star lord, adding extra
	 * routes when the planet or its star lord has index 7 or 8.
	 */
	public final int[] getConnectedHouses(int p_index){
		
		int[] connected_houses = new int[12];
		int[] stars_houses = new int[12];
		int[] subs_house = new int[12];
		int[] sub_subs_house = new int[12];
		
		// The -1 filler also keeps a failed findHouse result out, since contains finds -1 in an
		// unfilled slot; at most twelve distinct houses exist, so count never passes 11.
		for(int count = 0; count < 12; count++)
			 connected_houses[count] = -1;
		// Tags each cusp with its star, sub and sub-sub lord; a house counts for a planet when
		// that planet is any of the three.
		for(int count = 0; count < 12; count++){
			 stars_houses[count] = getStarLord(houses[count]);
			 subs_house[count] = getSubLord(houses[count]);
			 sub_subs_house[count] = getSubSubLord( houses[count]);			
		}
		
		// For planet indices 7 and 8 the planet's own houses come first, then its occupied house,
		// then houses reached through its sign lord and its star lord.
		if (p_index==7 || p_index==8){
			
			int start_Lord = getStarLord(this.planets[p_index]);
			int count = -1;
			for(int count1=0; count1<12; count1++)
				if (p_index==stars_houses[count1] || p_index==subs_house[count1] || p_index==sub_subs_house[count1])
									if (!contains(connected_houses, count1+1)){
										count++; 
										connected_houses[count] = count1+1;
									}
			
			// Adds the house the planet occupies, found from the cusp pairs.
			int plet_house = findHouse(this.planets[p_index]);
			if (!contains(connected_houses, plet_house)){ 
								count ++; 
								connected_houses[count]=plet_house;
							}
			
			// getSignOf returns a planet index, so it is used here directly as an index into
			// planets.
			int p_sign = getSignOf(this.planets[p_index]);
			int star_o_lord = getStarLord(this.planets[p_sign]);
			// When the star lord is neither 7 nor 8, the houses of the sign lord's star lord are
			// added; otherwise the sign lord's own houses are added.
			if (start_Lord!=7 && start_Lord!=8){
				for(int count1=0; count1<12; count1++)
					if (star_o_lord==stars_houses[count1] || star_o_lord==subs_house[count1] || star_o_lord==sub_subs_house[count1])
										if (!contains(connected_houses, count1+1)){
											count++;  
											connected_houses[count] = count1+1;
										}
			}else{
				for(int count1=0; count1<12; count1++)
					if (p_sign==stars_houses[count1] || p_sign==subs_house[count1] || p_sign==sub_subs_house[count1])
										if (!contains(connected_houses, count1+1)){
											count++;  
											connected_houses[count] = count1+1;
										}
			}
			
			// The star lord's houses are added in both cases, after the sign lord's houses.
			for(int count1=0; count1<12; count1++)
				if (start_Lord==stars_houses[count1] || start_Lord==subs_house[count1] || start_Lord==sub_subs_house[count1])
									if (!contains(connected_houses, count1+1)){
										count++; 
										connected_houses[count] = count1+1;
									}
			// The unused -1 slots go to ChartMath.removeValue along with the collected houses.
			return ChartMath.removeValue(-1,connected_houses);			
			
		}else{
			// For all other planets the houses come from the star lord alone, unless that lord is
			// 7 or 8.
			int start_Lord = getStarLord(this.planets[p_index]);
			int count = -1;
			for(int count1=0; count1<12; count1++)
				if (start_Lord==stars_houses[count1] || start_Lord==subs_house[count1] || start_Lord==sub_subs_house[count1])
									if (!contains(connected_houses,count1+1)){ 
										count++;
										connected_houses[count] = count1+1;
									}
			// A star lord of 7 or 8 also contributes the house it occupies, its sign lord's houses
			// and its own star lord's houses.
			if (start_Lord==7 || start_Lord==8){
				int p_house = findHouse(this.planets[start_Lord]);
				if (!contains(connected_houses, p_house)){
										count ++; 
										connected_houses[count] = p_house;
									}
				int sign_of = getSignOf(this.planets[start_Lord]);
				for(int count1=0; count1<12; count1++)
					if (sign_of==stars_houses[count1] || sign_of==subs_house[count1] || sign_of==sub_subs_house[count1])
										if (!contains(connected_houses, count1+1)){
											count++; 
											connected_houses[count] = count1+1;
										}
				
				int star_o_lord = getStarLord(this.planets[start_Lord]);
				for(int count1=0; count1<12; count1++)
					if (star_o_lord==stars_houses[count1] || star_o_lord==subs_house[count1] || star_o_lord==sub_subs_house[count1])
										if (!contains(connected_houses, count1+1)){
											count++; 
											connected_houses[count] = count1+1;
										}
				
			}
				
			return ChartMath.removeValue(-1,connected_houses);
		}

	}
	
	/**
	 * This method checks whether house 'v' is present in 'v_lst' or not.
	 * @param v_lst
	 * @param v
	 * @return
	 */
	private static boolean contains(int[] v_lst, int v){
		
		// Reads exactly twelve entries, so any array passed in must hold at least twelve.
		int count =0;
		while(count<12){
			if (v_lst[count]==v)
				return true;
			count++;
		}
		return false;
	}
	
	/**
	 * Returns the houses connected through the sub lord of the given planet.
	 */
	public final int[] getSignHouses(int p_index){
		
		// Same construction as getConnectedHouses, but keyed on the planet's sub lord instead of
		// its star lord.
		int[] connected_houses = new int[12];
		int[] stars_houses = new int[12];
		int[] subs_house = new int[12];
		int[] sub_subs_house = new int[12];
		
		for(int count = 0; count < 12; count++)
			 connected_houses[count] = -1;
		for(int count = 0; count < 12; count++){
			 stars_houses[count] = getStarLord(houses[count]);
			 subs_house[count] = getSubLord(houses[count]);
			 sub_subs_house[count] = getSubSubLord( houses[count]);			
		}
		
		int subLord = getSubLord( planets[p_index]);
		int count = -1;
		for(int count1 =0; count1<12; count1++)
			if (subLord==stars_houses[count1] || subLord==subs_house[count1] || subLord==sub_subs_house[count1])
								if (!contains(connected_houses, count1+1)){
									count++; 
									connected_houses[count] = count1+1;
								}
		
		// A sub lord of 7 or 8 also brings in the house it occupies, its sign lord's houses and
		// the houses of its own sub lord.
		if (subLord==7 || subLord==8){
			int p_house = findHouse(planets[subLord]);
			if (!contains(connected_houses, p_house)){ 
									count ++; 
									connected_houses[count] = p_house;
								}
			int sign_of = getSignOf(planets[subLord]);
			for(int count1 =0; count1<12; count1++)
				if (sign_of==stars_houses[count1] || sign_of==subs_house[count1] || sign_of==sub_subs_house[count1])
									if (!contains(connected_houses, count1+1)){ 
										count++;  
										connected_houses[count] = count1+1;
									}		
			
			int star_o_lord = getSubLord( planets[subLord]);
			for(int count1=0; count1<12; count1++)
				if (star_o_lord==stars_houses[count1] || star_o_lord==subs_house[count1] || star_o_lord==sub_subs_house[count1])
									if (!contains(connected_houses, count1+1)){ 
										count++; 
										connected_houses[count] = count1+1;
									}
			
		}
		
		return ChartMath.removeValue(-1,connected_houses);
	}
	
	/**
	 * Public counterpart of findHouse for a raw longitude: it returns the 1-based house, or -1
	 * when no cusp pair claims it.
	 */
	public final int getHouseOf(double currentPlanet){
		
		int bhava_index;

		int index = 0, catched_index = -1;

		while(index<12){
		
			bhava_index = index+1;
			if(bhava_index>11)
				bhava_index =0;	
			
			try{
				catched_index = ChartMath.houseBetween(houses[bhava_index], houses[index], index, currentPlanet);
			}catch(Exception e1){ 
				
				break;
			}
			if(catched_index>0)
				break;
			
			index++;
		}
		
		return catched_index;

	}
	
	/**
	 * Same construction keyed on the planet's sub-sub lord.
	 */
	public final int[] getLinkedHouses(int p_index){
		
		int[] connected_houses = new int[12];
		int[] stars_houses = new int[12];
		int[] subs_house = new int[12];
		int[] sub_subs_house = new int[12];
		
		for(int count = 0; count < 12; count++)
			 connected_houses[count] = -1;
		for(int count = 0; count < 12; count++){
			 stars_houses[count] = getStarLord(houses[count]);
			 subs_house[count] = getSubLord(houses[count]);
			 sub_subs_house[count] = getSubSubLord( houses[count]);			
		}

		int sub_subL = getSubSubLord( this.planets[p_index]);	
		int count = -1;
		for(int count1 =0; count1<12; count1++)
			if (sub_subL==stars_houses[count1] || sub_subL==subs_house[count1] || sub_subL==sub_subs_house[count1])
								if (!contains(connected_houses,count1+1)){ 
									count++;
									connected_houses[count] = count1+1;
								}				
		// When the sub-sub lord is 7 or 8, its occupied house and its star lord's houses are
		// added; its own sub-sub lord's houses are added only when p_index itself is not 7 or 8.
		if (sub_subL==7 || sub_subL==8){
			int star_o_lord = getStarLord(this.planets[sub_subL]);
			int p_house = findHouse(this.planets[sub_subL]);
			if (!contains(connected_houses, p_house)){ 
								count ++; 
								connected_houses[count]= p_house;
							}		
			int sub_o_lord = getSubSubLord(this.planets[sub_subL]);
			if (p_index!=7 && p_index !=8){
				for(int count1=0; count1<12; count1++)
					if (sub_o_lord==stars_houses[count1] || sub_o_lord==subs_house[count1] || sub_o_lord==sub_subs_house[count1])
										if (!contains(connected_houses, count1+1)){ 
											count++; 
											connected_houses[count] = count1+1;
										}
			}
			for(int count1=0; count1<12; count1++)
				if (star_o_lord==stars_houses[count1] || star_o_lord==subs_house[count1] || star_o_lord==sub_subs_house[count1])
									if (!contains(connected_houses, count1+1)){ 
										count++;  
										connected_houses[count] = count1+1;
									}
		}
		
		return ChartMath.removeValue(-1,connected_houses);
	}

	/**
	 * Returns the houses whose cusp sign is owned by the star lord of the given longitude, or null
	 * when getSignPlanets fails.
	 */
	public final int[] getAspectingHouses(double currentPlanet){
		
		int[] connected_planets = null;
		try{
			int star_lord = getStarLord(currentPlanet);
			connected_planets = getSignPlanets(star_lord);
		}catch(Exception e1){
			return null;
		}
		return connected_planets;
	}
	
	/**
	 * Gives a result only when the planet is its own star lord or is the star lord of no other
	 * planet, the same test as isFavorable; otherwise it returns null.
	 */
	public final int[]  getAspectingHouses(int p_index){
		
		int[] connected_houses = new int[12];
		int[] stars_houses = new int[12];
		int[] subs_house = new int[12];
		int[] sub_subs_house = new int[12];
		
		boolean conPlanet = isConnected(p_index);
		boolean isLord = isStarLord(p_index);
		if (isLord || !conPlanet){
			
			for(int count = 0; count < 12; count++)
				 connected_houses[count] = -1;
			for(int count = 0; count < 12; count++){
				 stars_houses[count] = getStarLord(houses[count]);
				 subs_house[count] = getSubLord(houses[count]);
				 sub_subs_house[count] = getSubSubLord(houses[count]);			
			}
			
			int count = -1;
			for(int count1=0; count1<12; count1++)
				if (p_index==stars_houses[count1] || p_index==subs_house[count1] || p_index==sub_subs_house[count1]){
									count++; connected_houses[count] = count1+1;
								}
			
			if (p_index==7 || p_index==8){
				int p_house = findHouse(planets[p_index]);
				// The extra house is written into the next free slot without moving count, which
				// is safe because nothing is appended after it.
				if (!contains(connected_houses, p_house)) 
					connected_houses[count+1] = p_house;
				
			}
			return ChartMath.removeValue(-1,connected_houses);
		}
		return null;
	}
	
	/**
	 * curHouse is a 0-based cusp index. The cusp's sub lord is taken as a planet, and houses are
	 * collected whose cusp sub lord equals that planet's star lord or its sub lord.
	 */
	public final int[] getHousePlanets(int curHouse){
		
		int[] house_planets = new int[12];
		int sub_lord = getSubLord(this.houses[curHouse]);
		int start_well = getStarLord(this.planets[sub_lord]);
		int[] houseSubLords  = new int[12];
		int count =0;
		for(count =0; count < 12; count++)
			houseSubLords[count] = getSubLord(this.houses[count]);
		
		count = -1;
		for(int count1 =0; count1 < this.houses.length; count1++)
			if (houseSubLords[count1]==start_well){
				 count++;
				 house_planets[count] = count1+1;
			}
		
		int sub_2well = getSubLord(this.planets[sub_lord]);
		for(int count1 =0; count1 < this.houses.length;count1++)
			if (houseSubLords[count1]==sub_2well){
				 count++;
				 house_planets[count] = count1+1;
			}
		
		// Unfilled slots stay 0 here, so zero rather than -1 is the value handed to removeValue.
		return ChartMath.removeValue(0,house_planets);
	}
	
	/**
	 * Collects other houses, never curHouse itself, whose sub lord matches the cusp's sub lord, or
	 * whose sub or sub-sub lord matches that sub lord's star lord; a house can appear more than
	 * once.
	 */
	public final int[]  getSignPlanetsOf(int curHouse){
		
		int[] house_planets = new int[13];
		
		int sub_lord = getSubLord(this.houses[curHouse]);		
		int[] houseSubLords  = new int[12];
		for(int count =0; count < 12; count++)
			houseSubLords[count] = getSubLord(this.houses[count]);
		
		int count = -1;
		for(int count1 =0; count1 < this.houses.length; count1++)
			if (count1!=curHouse && houseSubLords[count1]==sub_lord){
								count++; 
								house_planets[count] = count1+1;
							}

		// los is the star lord of the planet that rules this cusp's sub, and it is checked against
		// both the sub lords and the sub-sub lords of the other cusps.
		int los = getStarLord(this.planets[sub_lord]);
			for(int count1 =0; count1 < this.houses.length;count1++)
				if (count1!=curHouse && houseSubLords[count1]==los){ 
										count++; 
										house_planets[count] = count1+1;
									}
		int[] houseSub_subLord = new int[12];

			for(int count1 =0; count1 < 12; count1++)
				houseSub_subLord[count1] = getSubSubLord(this.houses[count1]);		
					
			for(int count1 = 0; count1 < this.houses.length; count1++)
				if (count1!=curHouse && houseSub_subLord[count1]==los){
					count++; 
					house_planets[count] = count1+1;
				}
			
		return ChartMath.removeValue(0,house_planets);
	}
	
		/**
		 * Finds the planets whose star lord equals the sub lord of cusp h_index, then returns the
		 * houses whose sub lord is one of them; it returns null when no planet qualifies.
		 */
		public final int[] getRelatedPlanets(int h_index){
			
			int h_subLord = getSubLord(this.houses[h_index]);
			int[]  p_indices = new int[12];
			int count =0;
			for(count = 0; count < 12; count++)
				p_indices[(int)count] = 0;
			
			count = -1;
			for(int count1 =0; count1 < planets.length; count1++)
				if (getStarLord(planets[count1])==h_subLord){
					count++;
					p_indices[count] = count1;
				}
				
				// count stays -1 only if no planet matched.
				if (count==-1)
				
				return null;
				else{
					
					int[] planets_list = new int[count+1];
					
					count =-1;
					for(int count1 =0; count1 < 12; count1++)
					
					if (p_indices[count1]>0){
						count++;
						planets_list[count] = p_indices[count1];
					}
						
				int[] houses_list = new int[12];
				count =-1;
				
				// Each cusp is checked against every listed planet, so house numbers follow the
				// order of the planet list.
				for(int count1 =0; count1 < planets_list.length; count1++){
					for(int count2 =0; count2 < this.houses.length; count2++){
					int sub_lord = getSubLord(this.houses[count2]);
									if (sub_lord==planets_list[count1]){
											count++;
										houses_list[(int)count] = count2+1;
									}
					}
				}
				
				int[] houses_listCopy = new int[count+1];
				 count =-1;
				for(int count1 =0; count1 < 12; count1++)
					if (houses_list[count1]>0){
						count++;
						houses_listCopy[count] = houses_list[count1];
					}
				
				return ChartMath.removeValue(0,houses_listCopy);
			}
		}
		
		/**
		 * This method returns that where the lord of given house is there.
		 * @param houseIndex
		 * @return
		 */
		public final int getHouseOfLord(int houseIndex){
			
			// Follows a chain: cusp sub lord, then that planet's star lord, then the house that
			// star lord occupies.
			int lordIndex = getSubLord(this.houses[houseIndex]);
			int starLord  = getStarLord(this.planets[lordIndex]);
			return findHouse(this.planets[starLord]);
		}
		
		/**
		 * Recursive: entry 0 is the planet's own house, followed by the houses whose cusp sign it
		 * owns. Planets 7 and 8 instead merge the results of their sign lord, of the planets
		 * sharing their sign and of the planets aspecting them.
		 */
		public final int[] getStarPlanets(int p_index){
			
			int houseOfPlanet = findHouse(this.planets[p_index]);
			
			// For planets other than 7 and 8 the array holds exactly one occupied house plus each
			// positive owned-sign house.
			if (p_index!=7 && p_index !=8){
				
				int[] planetsInSign = getSignPlanets(p_index);
				int count = 0;
				for(int count1 =0; planetsInSign!=null && count1 < planetsInSign.length;count1++)
					if (planetsInSign[count1] > 0)
						count++;
				
				int[] zstar_indices = new int[count+1];
				zstar_indices[0] = houseOfPlanet;
				
				if (planetsInSign!=null){
					count = 0;
					for(int count1 =0; count1 < planetsInSign.length; count1++){
						if (planetsInSign[count1] > 0){
							count++;
							zstar_indices[count] = planetsInSign[count1];
						}
					}
				}
				return zstar_indices;
			}
			
			// Twenty slots preset to -1 collect the merged results; count tracks the last slot
			// filled.
			int count = 20;
			int[] zstar_indices  = new int[count];
			count =0;
			while(count<20){
				zstar_indices[count] = -1;
				count++;
			}
			count = -1;
			int current_index = 0;
			
			// nodes also take the results of their sign lord
			int[] planetsInSign = getStarPlanets(getSignOf(this.planets[p_index]));
			
			// Copies the positive house numbers returned for the sign lord.
			for(int count1 =0; count1 < planetsInSign.length; count1++){
				if (planetsInSign[count1]>0){
					 count++;

					 zstar_indices[count] = planetsInSign[count1];
				}
			}
			
			int[] total_sign_planetsList = new int[10];
			
			
			for(int count1 =0; count1 < 10; count1++)
				total_sign_planetsList[count1] = -1;
			
			// Sign number from 1 to 12 in the same form as getSignOf, used to find the planets in
			// the same sign.
			int p_signRay = (int)(this.planets[p_index]/30 +1);
			int j =-1;
			for(int count1 =0; count1 < this.planets.length; count1++){
				if (p_index!=count1 && p_signRay == (int)(this.planets[count1]/30 +1)){
					j++;
					total_sign_planetsList[j] = count1;
				}
			}
			int[] total_planetsPresent = null;
			// j is the last filled index, so the array gets j + 1 slots and the loop below copies
			// the matches in order.
			if (j>=0){
				j++;
				total_planetsPresent = new int[j];
				int new_current_index =0;
				for(int count1 =0; count1 < total_planetsPresent.length; count1++)
					if (total_sign_planetsList[count1]>=0){
											total_planetsPresent[new_current_index] = total_sign_planetsList[count1];
											new_current_index++;
												
											}
							
			}
			// Each planet in the same sign adds its own getStarPlanets houses.
			if (total_planetsPresent!=null)
				for(int count1 =0; count1 < total_planetsPresent.length; count1++){
					int[] towards_rasi_planets = getStarPlanets(total_planetsPresent[count1]);
						for(int count2 =0; count2 < towards_rasi_planets.length; count2++)
							if (towards_rasi_planets[count2]>0){
								count++;
								zstar_indices[count] = towards_rasi_planets[count2];
							}
				}
							
							double degree = this.planets[p_index];
							int[] planetsList = new int[8];
							for(int count1 =0; count1 < 8; count1++)
								planetsList[count1] = -1;
							j =-1;
							// Only planets 0 to 6 are tested for aspects onto this planet.
							for(int count1 =0; count1 < 7; count1++){
								int ZodIndex2 = ChartMath.zodiacIndex(degree);
								int ZodIndex1 = ChartMath.zodiacIndex(this.planets[count1]);
								// Counts signs from the other planet to this one, 1-based; for
								// example, this planet in sign index 8 and Mars in index 5 give 8
								// - 5 + 1 = 4, so Mars qualifies below.
								int rasMed = ZodIndex2 - ZodIndex1;
			
									if (rasMed<0)
										rasMed += 12;
									rasMed += 1;
							
									// Every listed planet aspects the seventh sign from itself;
									// planets 2, 4 and 6 also aspect further sign distances.
									switch (count1) {
									
									case 0:
								
// Sun
										if (rasMed==7){
											j++;
											planetsList[j] = count1;
										}

										break;
									case 1: //Moon
										if (rasMed==7){
										                j++;
										                planetsList[j] = count1;
									                }
										break;
									
									case 2: // Mars
										if (rasMed==4 || rasMed==7 || rasMed==8){
											    j++;
											    planetsList[j] = count1;
										}
										break;
										
									case 3: // Mercury
										if (rasMed==7){
										                j++;
										                planetsList[j] = count1;
									                }
										break;
										
									case 4: // Jupiter
										if (rasMed==5 || rasMed==7 || rasMed==9){
										                j++;  
										                planetsList[j] = count1;
									                }
										break;
									
									case 5: // Venus
										if (rasMed==7){
										                j++; 
										                planetsList[j] = count1;
									    }
										break;
									
									case 6: // Saturn
										if (rasMed==3 || rasMed==7 || rasMed==10){
										     j++;
										     planetsList[j] = count1;
										}
										break;
									default:
										break;
									
									}
							}
							int[] planets_search2 = null;
							// Compacts the aspecting planets, whose indices were stored in order
							// starting at 0.
							if (j>=0){
								j++;
								planets_search2 = new int[j];
								 current_index = 0;
								for(int count1 =0; count1 < planets_search2.length; count1++)
									if (planetsList[count1]>=0){
										planets_search2[current_index] = planetsList[count1];
										current_index++;
									}
										
								}
							
								// Each aspecting planet adds its own getStarPlanets houses.
								if (planets_search2!=null){
								for(int count1 =0; count1 < planets_search2.length; count1++){
									int[] star_bd = getStarPlanets(planets_search2[count1]);
									
									for(int count2 =0; count2 < star_bd.length; count2++)
										if (star_bd[count2] > 0){
											count++;
											zstar_indices[count] = star_bd[count2];
										}
								}
							}
							int pHouse = findHouse(this.planets[p_index]);
							
							// count + 1 houses were collected, and one more slot holds the
							// planet's own house at the end.
							int[] output = new int[count+2];
							
							count =-1;
							for(int count1 =0; count1 < zstar_indices.length; count1++)
								if (zstar_indices[count1]>0){
									count++;
									output[count] = zstar_indices[count1];
								}
						output[output.length-1] = pHouse;
						
						return output;
		}
		
		/**
		 * Runs getStarPlanets on the star lord of planet p_index.
		 */
		public final int[] getSignPlanetsOfStar(int p_index){
			
			int star_lord = getStarLord(this.planets[p_index]);
			return getStarPlanets(star_lord);										 		
		}
		
		/**
		 * Runs getStarPlanets on the sub lord of planet p_index.
		 */
		public final int[] getSignPlanetsOfSub(int p_index) {
			
			int star_lord = getSubLord(planets[p_index]);
				return getStarPlanets(star_lord);
		
		}
		
		/**
		 * Returns the lord of the sign occupied by planet currentRay, using the same 1-based sign
		 * number as getSignOf.
		 */
		public final int getSignIndex(int currentRay){
		    
			int index = (int)(planets[currentRay]/30 +1);
			
		return ChartTables.signLords[index]; 
		}
		
		/**
		 * Returns the house occupied by the star lord of planet p_index, using the same cusp-pair
		 * search as findHouse; it returns -1 when none is found.
		 */
		public final int getAspectHouse(int p_index){
			
			int sub_index =0, compare_index=0, catched_index=-1;
			try{
				int in2 = 0;
				
				sub_index  = getStarLord(this.planets[p_index]);
				
				while(in2<12){
					
					compare_index = in2+1;
					if (compare_index>11)
						compare_index =0;
					
					try{
						// The longitude tested belongs to the star lord, not to p_index.
						catched_index = ChartMath.houseBetween(houses[compare_index],houses[in2],in2, this.planets[sub_index]);
					}catch (Exception e1)
					{
						break;
					}
					if (catched_index>0){
						break;
					}
					in2++;
				}
				
			}catch(Exception e1)
				{ }
				
			return 	catched_index;
		}
	
		/**
		 * Wraps getSignPlanets and returns null on failure.
		 */
		public final int[] getOccupiedHouses(int p_index){
			
			int[] curPlanet = null;
			try{
				curPlanet = getSignPlanets(p_index);
		}catch(Exception e1){}
		
		return curPlanet;
	}
		
		/**
		 * Gives a result only when the planet is its own star lord or the star lord of no other
		 * planet. It returns the planet's house and, for planets 0 to 6, the houses it owns that
		 * no other planet occupies.
		 */
		public final int[] getDispositorHouses(int p_index) {
			
			final int[] all_planets = new int[9];
			final int[] output = new int[7];

			int pHouse=0;
			boolean conPlanet = isConnected(p_index);
			boolean toFilt = false;
			
			if (isStarLord(p_index)){
				pHouse = findHouse(this.planets[p_index]);
				toFilt = true;
			}else if(conPlanet){
				toFilt = false;
			}else{
				pHouse = findHouse(this.planets[p_index]);
				toFilt = true;
			}
			
			// A planet that is the star lord of another planet, and not its own star lord, gets
			// null.
			if (toFilt==false){
				return null;
			}
			
			int count = 0; 
			while(count<7){
                output[count] =-1;
				count ++;
			}
			
			output[0] = pHouse;
			
			// Planets 7 and 8 return only their occupied house.
			if (p_index>=7)
				toFilt = false;
			
			if (toFilt){
				
				for(count = 0; count<9; count++){
					// Occupied houses of all nine planets, used to skip owned houses where another
					// planet sits.
					all_planets[count] = findHouse( this.planets[count]);
				}
				int[] pdHouses = getSignPlanets(p_index);
				if (pdHouses!=null){
					
					count =1;
	
					for(int count1 =0; count1 < pdHouses.length;count1++){
						
						boolean passed = false;
						int count2 =0;
						// passed becomes true when any planet other than p_index sits in this
						// owned house.
						while(count2<9){
							if (count2 !=p_index){
								if (all_planets[count2] == pdHouses[count1])
									passed |=true;
							}
							count2 ++;
						}
						
						if (passed==false){
							output[count] = pdHouses[count1];
                            count++;
						
						}
					
					}
				}
			}
			
			// At most one occupied house plus four owned houses can be stored, so the seven slots
			// are enough.
			return ChartMath.arrange(ChartMath.removeValue(-1,output));
	}
		
		/**
		 * Same output as getDispositorHouses without the star-lord gate, so it always returns at
		 * least the planet's house.
		 */
		public final int[] getHousePlanetsOf(int p_index){
		
			final int[] all_planets = new int[9];
			final int[] output = new int[7];
					
			int count = 0; 
			while(count<7){
                output[count] =-1;
				count ++;
			}
			
			output[0] = findHouse( this.planets[p_index]);
			
			boolean toFilt = true;
			if (p_index>=7)
				toFilt = false;
			
			if (toFilt){
				
				for(count = 0; count<9; count++){
					all_planets[count] = findHouse( this.planets[count]);
				}
				int[] pdHouses = getSignPlanets(p_index);
				if (pdHouses!=null){
					count = 1;
	
					for(int count1 =0; count1 < pdHouses.length;count1++){
						
						boolean passed = false;
						int count2 =0;
						while(count2<9){
							if (count2 !=p_index){
								if (all_planets[count2] == pdHouses[count1])
									passed |=true;
							}
							count2 ++;
						}
						
						if (passed==false){
							output[count] = pdHouses[count1];
							count++;
						}
					}
				}
			}
			
			return ChartMath.arrange(ChartMath.removeValue(-1,output));
		}

	/**
	 * This method checks whether the given planet is the star lord of any other planet.
	 * @param p_index
	 * @return
	 */
	public final boolean isConnected(int p_index){
		
		// Scans planets 0 to 8 except p_index itself.
		boolean ret_value = false;
		for(int count=0; count<9; count++){
				
			   if (count !=p_index){
				   int starLord = getStarLord(this.planets[count]);

					if (p_index==starLord){
						ret_value |= true;
					}
				}
		}
		return ret_value;
	}//end method
	
	/**
	 * This method checks given planet is the part of its own star lord.
	 * @param p_index
	 * @return true if planet lord of its own star.
	 */
	public final boolean isStarLord(int p_index) {
		// True when the planet's longitude lies in a segment whose star lord is the planet itself.
		return p_index == getStarLord(this.planets[p_index]);
	}
	
	/**
	 * Lists other planets in the same house whose plain longitude difference is at most
	 * 3.333333333; it returns null when there are none.
	 */
	public final int[] getNearbyPlanets(int p_index) {
		
		int[] output  = {-1,-1,-1,-1};

		int loopIn = 0;
		while(loopIn < 4){
			output[loopIn] =-1;
			loopIn++;
		}
		double currentPlanet = planets[p_index];
		int pHouse = findHouse( currentPlanet);
		double degree = 0;
		double curPlanet = 0;
		int index = 0;

		for(int count = 0; count<9; count++){

			if (p_index!=count)	{
				curPlanet = this.planets[count];
				int searchHouse = findHouse(curPlanet);
				
				// Both planets must share a house from findHouse before the closeness test
				// applies.
				if (pHouse==searchHouse){
					degree = currentPlanet - curPlanet;
					if (degree<0)
						degree = degree * -1;
					// Double.compare against the limit makes a difference exactly equal to it
					// still count.
					if (Double.compare(degree, 3.333333333)<=0){ 
						output[index] = count;
						index++;
					}
				}
			}
		}
		if (index==0)
			return null;
		return ChartMath.arrange(ChartMath.removeValue(-1,output));
	}

	/**
	 * Returns the 1-based number of the highest-numbered cusp within 3.333333333 of the planet, or
	 * -1 when none is that close.
	 */
	public final int getNearestHouse(int p_index){
		
		int index =-1;
		double currentPlanet = planets[p_index];
		double degree =0;
		
			for(int count = 0; count<12; count++){
				degree = currentPlanet - houses[count];
				if (degree<0) degree *=-1;
			    if (Double.compare(degree, 3.333333333)<=0){
			    	index = count+1;
			    }
			}
			
	return index;
	}
	
	/**
	 * Lists the planets whose aspect falls on planet p_index: they must be the right number of
	 * signs away and within 3.3333333334 of the exact angle. Planets 7 and 8 are never paired with
	 * each other.
	 */
	public final int[] getAspectPlanets(int p_index){
		
		// Up to four aspecting planets fit in these slots.
		int[] outputPlanets  = {-1,-1,-1,-1};
		double curPlanet = 0;
		int degree = 0;
		int index  = 0;
		boolean conForm = false;
		int lop = 0;
		while(lop<4){
			outputPlanets[lop] =-1;
			lop++;
		}
		
		if (p_index==8){
			if (p_index==7){
				return null;
			}else{
		
				curPlanet = planets[p_index];
					for(int count =0; count < 9; count++){
						conForm = false;
						if ( p_index!=count){
							if( p_index==8 && count==7)
								conForm = false;
							else if( p_index==7 && count==8)
								conForm = false;
							else{
								double coPlanet = planets[count];
								// The integer named degree is a 1-based sign distance from the
								// other planet to this one, not an angle.
								degree = (int)(curPlanet/30.0) - (int)(coPlanet/30.0);
								if (degree<0)
								degree += 12;
								degree += 1;
								// Angular distance from the other planet to this one, wrapped into
								// 0 to 360.
								double absPlan = curPlanet - coPlanet;
								if (absPlan<0)
								absPlan += 360f;
								
								// Any planet at seven signs counts when the distance is within the
								// orb of 180; for example, this planet at 100 and another at 281
								// give sign distance 7 and 179 degrees, an offset of 1.
								if (degree==7){
									absPlan = absPlan - 180;
									if (absPlan<0)
									absPlan = absPlan * -1;
									if (absPlan<3.3333333334)
										conForm = true;
								}
								
								// Only planet 2 adds the fourth and eighth sign checks, against 90
								// and 210 degrees.
								if ((degree==4 || degree==8) && (count==2)){
								   if (degree==4)
								   absPlan = absPlan - 90;
								   if (degree==8)
								        absPlan = absPlan - 210;
								   if (absPlan<0)
								   absPlan = absPlan * -1;
								   if (absPlan<3.3333333334)
										conForm = true;
								}
								// jup
								if ((degree==5 || degree==9) && (count==4 || count==7 || count==8)){
									   if (degree==5)
									   absPlan = absPlan - 120;
									   if (degree==9)
									   absPlan = absPlan - 240;
									   if (absPlan<0)
									   absPlan = absPlan * -1;
									   if (absPlan<3.3333333334)
											conForm = true;
								}
								// sat
								if ((degree==3 || degree==10) && (count==6)){
									   if (degree==3)
									   absPlan = absPlan - 60;
									   if (degree==10)
									        absPlan = absPlan - 270;
									   if (absPlan<0)
									   absPlan = absPlan * -1;
									   if (absPlan<3.3333333334)
											conForm = true;
								}	
								
								if (conForm){
									outputPlanets[index] = count;
									index++;
									conForm =false;
								}
							}
							
						}
						
					}
					
				if (index==0)
					return null;
			}
		}else{
				// Performs the same aspect tests as the p_index 8 branch for every other planet.
				curPlanet = planets[p_index];
				for(int count =0; count < 9; count++){
					conForm = false;
					if (p_index!=count){
						if( p_index==8 && count==7)
							conForm = false;
						else if( p_index==7 && count==8)
							conForm = false;
						else{
							double coPlanet = planets[count];
							// Sign distance counted from the other planet, as in the branch above.
							degree = (int)(curPlanet/30.0) - (int)(coPlanet/30.0);
							if (degree<0)
							degree += 12;
							degree += 1;
							
							double absPlan = curPlanet - coPlanet;
							if (absPlan<0)
							absPlan += 360f;
							
							// Seventh-sign test; several of these tests can set conForm for one
							// planet, but the planet is added only once.
							if (degree==7){
								absPlan = absPlan - 180;
								if (absPlan<0)
								absPlan = absPlan * -1f;
								if (absPlan<3.3333333334)
									conForm = true;
							}
							
							// Planet 2 fourth and eighth sign test.
							if ((degree==4 || degree==8) && (count==2)){
							   if (degree==4)
							   absPlan = absPlan - 90;
							   if (degree==8)
							        absPlan = absPlan - 210;
							   if (absPlan<0)
							   absPlan = absPlan * -1f;
							   if (absPlan<3.3333333334)
									conForm = true;
							}
							// jup
							if ((degree==5 || degree==9) && (count==4 || count==7 || count==8)){
								   // Planets 4, 7 and 8 test the fifth and ninth signs against 120
								   // and 240 degrees.
								   if (degree==5)
								   absPlan = absPlan - 120;
								   if (degree==9)
								   absPlan = absPlan - 240;
								   if (absPlan<0)
								   absPlan = absPlan * -1f;
								   if (absPlan<3.3333333334)
										conForm = true;
							}
							// sat
							if ((degree==3 || degree==10) && (count==6)){
								   // Planet 6 tests the third and tenth signs against 60 and 270
								   // degrees.
								   if (degree==3)
								   absPlan = absPlan - 60;
								   if (degree==10)
								        absPlan = absPlan - 270;
								   if (absPlan<0)
								   absPlan = absPlan * -1f;
								   if (absPlan<3.3333333334)
										conForm = true;
							}	
							
							if (conForm){
								outputPlanets[index] = count;
								index++;
								conForm =false;
							}
						}
						
							
					}//end if
					
				}
				
				if (index==0)
					return null;
		}
	// Drops the -1 fillers and sorts the planet indices with ChartMath.arrange.
	return ChartMath.arrange(ChartMath.removeValue(-1,outputPlanets));
	}
	
   /**
    * Lists the 1-based cusps that planet p_index aspects, using the same sign-distance and orb
    * rules as getAspectPlanets but measured from the planet to each cusp; it returns null when
    * none qualify.
    */
   public final int[] getFavorablePlanets(int p_index){
	   
	   int[] outputPlanets  = {-1,-1,-1,-1};
	   double cureentPlanet = planets[p_index];
	   int index =0;
	   
	   int count = 0;
		while(count<3){
			outputPlanets[count] =-1;
			count++;
		}
	   
	  for(count  =0; count<12; count++){

		   int mHouse = count;
		   boolean conForm = false;
		   double hou = houses[mHouse];
		   // Sign distance from the planet to the cusp, 1-based; for example, a planet at 10 and a
		   // cusp at 192 give 6 - 0 + 1 = 7.
		   int degree = (int)(hou/30.0) - (int)(cureentPlanet/30.0);
		   if (degree<0)
		   degree += 12;
		   degree += 1;
		   // Cusp minus planet wrapped into 0 to 360; in the example that is 182, which is 2 from
		   // 180 and counts.
		   double ab_plane = hou - cureentPlanet;
		   if (ab_plane<0)
		   ab_plane  += 360f;
		   
		   if (degree==7){
			   if (degree==7)
			   ab_plane = ab_plane - 180f;
			   if (ab_plane<0)
			   ab_plane = ab_plane * -1f;
			   if (Double.compare(ab_plane, 3.333333333)<=0)
			   conForm = true;
		   }
		   
		   // The extra sign distances depend on p_index, the planet doing the aspecting.
		   if ((degree==4 || degree==8) && (p_index==2)){
			   if (degree==4)
			   ab_plane = ab_plane - 90f;
			   if (degree==8)
			    ab_plane = ab_plane - 210f;
			   
			   if (ab_plane<0)
			   ab_plane = ab_plane * -1f;
			   if (Double.compare(ab_plane, 3.333333333)<=0)
			   conForm = true;
		   }
				// jup
				if ((degree==5 || degree==9) && (p_index==4 || p_index==7 || p_index==8)){
					   if (degree==5)
					   ab_plane = ab_plane - 120f;
					   if (degree==9)
					   ab_plane = ab_plane - 240f;
					   if (ab_plane<0)
					   ab_plane = ab_plane * -1f;
					   if (Double.compare(ab_plane, 3.333333333)<=0)
					   conForm = true;
				}
				// sat
				if ((degree==3 || degree==10) && (p_index==6)){
					   if (degree==3)
					   ab_plane = ab_plane - 60f;
					   if (degree==10)
					    ab_plane = ab_plane - 270f;
					   
					   if (ab_plane<0)
					   ab_plane = ab_plane * -1f;
					   if (ab_plane<3.3333333334)
					   conForm = true;
				}				
				if (conForm){
					// Stores the cusp as a 1-based house number; four slots limit the result.
					outputPlanets[index] = count+1;
					index++;
				}
			}
			
			if (index==0){
				return null;
			}
			
			return ChartMath.arrange(ChartMath.removeValue(-1,outputPlanets));
		}
		
		/**
		 * Checks whether the planet is its own star lord or is not
		 * the star lord of any other planet.
		 */
		public final boolean isFavorable(int curPlanet){
			
			// The same favorability test gates getAspectingHouses(int) and getDispositorHouses.
			boolean first = isConnected(curPlanet);
			boolean second = isStarLord(curPlanet);
			
		return (second || !first);
		}
	
}//end class
