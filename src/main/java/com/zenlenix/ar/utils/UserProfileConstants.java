/*
 * Holds shop and upgrade numbers: starting cash and gold, power tiers, and base values, upgrade
 * values and prices for the air gun, grenade launcher, bunker and three special attacks, plus
 * display strings in TextConstants. Tesla, ATILLARY and air strike each follow one pattern: unlock
 * levels 1, 6 and 12, a base price, a base damage of 30 and three ids. As interface fields, all
 * values are static and final.
 */
package com.zenlenix.ar.utils;

public interface UserProfileConstants {

	/**
	 * COINS and CASH are the two boolean values, false and true, so a single boolean picks between
	 * them.
	 */
	public static final boolean COINS = false;
	public static final boolean CASH = true;

	public static final int BASE_CASH=100;
	public static final int BASE_GOLD=5;
	
	//===========================================================
	// POWER CONSTANTS
	//===========================================================	

	public static final int PRIMARY_POWER=33;
	/**
	 * The power tiers step by 33: 33, 66 and 99.
	 */
	public static final int INTERMEDIATE_POWER=66;
	public static final int ADVANCED_POWER=99;
	
	public static final int BASE_PRICE_POWER=10;
	public static final int PRICE_STEPPING_POWER=5;

	/**
	 * The unlock levels 1, 6 and 12 repeat in LV_TESLA, LV_ATILLARY and LV_AIRSTRIKE.
	 */
	public static final int LV_POWER_PRIMARY=1;
	public static final int LV_POWER_INTERMEDIATE=6;
	public static final int LV_POWER_ADVANCED=12;

	public static final int BASE_POWER=100;
	/**
	 * Price steps per tier rise 2, 3 and 4 from primary to advanced.
	 */
	public static final int PRICE_STEPPING_POWER_PRIMARY=2;
	public static final int PRICE_STEPPING_POWER_INTERMEDIATE=3;
	public static final int PRICE_STEPPING_POWER_ADVANCED=4;

	public static final int POWER_REFILL_PRICE=1;
	public static final int SPECIAL_POWER=15;
	public static final int SPECIAL_POWER_DAMAGE_UPGRADE=5;
	public static final int POWER_UPGRAGE=20;

	/**
	 * Each gun stat pairs a BASE value with a plain-named value and an UPGRAGE value, e.g. air gun
	 * attack is 4, 1 and 2.
	 */
	public static final int BASE_AIR_GUN_ATTACK=4;
	public static final int AIR_GUN_ATTACK=1;
	public static final int AIR_GUN_ATTACK_UPGRAGE=2;
	public static final int AIR_GUN_RATE_UPGRAGE=2;

	public static final int BASE_AIR_GUN_RATE=50;
	public static final int AIR_GUN_RATE=2;
	
	public static final int BASE_GRENADE_GUN_ATTACK=40;
	public static final int GRENADE_GUN_ATTACK=3;	
	public static final int GRENADE_GUN_ATTACK_UPGRAGE=2;
	public static final int GRENADE_GUN_RATE_UPGRAGE=2;
	
	public static final int BASE_GRENADE_GUN_RATE=10;
	public static final int GRENADE_GUN_RATE=4;

	public static final int BASE_BUNKER_HEALTH=100;
	public static final int BUNKER_HEALTH=14;
	public static final int BUNKER_HEALTH_UPGRAGE=10;

	public static final int LV_TESLA_1=1;
	public static final int LV_TESLA_2=6;
	public static final int LV_TESLA_3=12;
	public static final int BASE_PRICE_TESLA=3;
	/**
	 * The base damage of 30 is shared with ATILLARY_BARRAGE_DAMAGE and AIR_STRIKE_BASE_DAMAGE.
	 */
	public static final int TESLA_SHOCK_BASE_DAMAGE=30;
	/**
	 * TESLA_1 to 3 are 5, 6 and 7, ATILLARY_1 to 3 are 8, 9 and 10, and AIR_STRIKE_1 to 3 are 11,
	 * 12 and 13. So the nine values run from 5 to 13 with no overlap between groups.
	 */
	public static final int TESLA_1=5;
	public static final int TESLA_2=6;
	public static final int TESLA_3=7;

	public static final int LV_ATILLARY_1=1;
	public static final int LV_ATILLARY_2=6;
	public static final int LV_ATILLARY_3=12;

	public static final int BASE_PRICE_ATILLARY=5;
	public static final int ATILLARY_BARRAGE_DAMAGE=30;
	public static final int ATILLARY_1=8;
	public static final int ATILLARY_2=9;	
	public static final int ATILLARY_3=10;

	public static final int LV_AIRSTRIKE_1=1;
	public static final int LV_AIRSTRIKE_2=6;
	public static final int LV_AIRSTRIKE_3=12;

	/**
	 * Base prices rise across the three attacks: 3 for Tesla, 5 for ATILLARY and 7 for air strike.
	 */
	public static final int BASE_PRICE_AIRSTRIKE=7;
	public static final int AIR_STRIKE_BASE_DAMAGE=30;
	public static final int AIR_STRIKE_1=11;
	public static final int AIR_STRIKE_2=12;
	public static final int AIR_STRIKE_3=13;
	
	
	
	/**
	 * Each stepping constant equals its base price: 200 for guns and 700 for the bunker.
	 */
	public static final int PRICE_STEPPING_CONSTANT_GUNS=200;
	public static final int PRICE_STEPPING_BUNKER=700;

	public static final int BASE_PRICE_GUNS=200;
	public static final int BASE_PRICE_BUNKER=700;
	
	public static interface TextConstants {

		public static final String TitlePower = "Special Power";
		public static final String txtPower = "increase your special power";

		public static final String TitleAirGun = "Air Gun";
		public static final String txtGunAttack = "Increase Your Gun base damage";
		public static final String txtGunRate = "Increase Your Gun firing rate";

		public static final String TitleGrenade = "Grenade Launcher";
		public static final String TitleBunker = "Bunker Defense";
		public static final String txtBunker = "increase Your Bunker Health";

		/**
		 * txtNext opens with three spaces, and txtCurrent and txtCurrentLevel each end in one, so
		 * they join cleanly with adjacent text or values.
		 */
		public static final String txtNext = "   Next: ";
		public static final String txtCurrent = "Current: ";
		public static final String txtCurrentLevel = "Current Level: ";

		public static final String TitleTesla1 = "TESLA SHOCK 1";
		public static final String TitleTesla2 = "Tesla Shock 2";
		public static final String TitleTesla3 = "Tesla Shock 3";

		public static final String txtTeslaShock1 = "Primary Tesla Shock";
		public static final String txtTeslaShock2 = "Intermediate Tesla Shock";
		public static final String txtTeslaShock3 = "Advanced Tesla Shock";

		public static final String TitleAtillary1 = "Juggernaut Barrage1";
		public static final String TitleAtillary2 = "Juggernaut Barrage2";
		public static final String TitleAtillary3 = "Juggernaut Barrage3";

		public static final String txtAtillaryBarrage1 ="Primary Juggernaut Barrage";
		public static final String txtAtillaryBarrage2 ="Intermediate Juggernaut Barrage";
		public static final String txtAtillaryBarrage3 ="Advanced Juggernaut Barrage";
		
		/**
		 * All three Tesla level labels hold the same text, as do the ATILLARY and AirStrike labels
		 * below, so these strings alone do not tell the levels apart.
		 */
		public static final String txtLvTesla1 = "Tesla Lv.";
		public static final String txtLvTesla2 = "Tesla Lv.";
		public static final String txtLvTesla3 = "Tesla Lv.";
		
		public static final String txtLvAtillary1 = "Atillary Lv.";
		public static final String txtLvAtillary2 = "Atillary Lv.";
		public static final String txtLvAtillary3 = "Atillary Lv.";
		
		public static final String TitleAirStrike1 = "Air Strike1";
		public static final String TitleAirStrike2 = "Air Strike2";
		public static final String TitleAirStrike3 = "Air Strike3";

		public static final String txtAirStrike1 = "Primary Air Strike";
		public static final String txtAirStrike2 = "Intermediate Air Strike";
		public static final String txtAirStrike3= "Advanced Air Strike";
		
		public static final String txtLvAirStrike1 = "AirStrike Lv.";
		public static final String txtLvAirStrike2 = "AirStrike Lv.";
		public static final String txtLvAirStrike3 = "AirStrike Lv.";
		
	}
}
