/*
 * Holds per-level tuning: time values, base enemy counts, squad sizes and base health for tiers T1
 * to T4 plus a boss, and enemy generation cycles and interval bounds. As interface fields, all of
 * them are static and final.
 */
package com.zenlenix.ar.utils;

public interface LevelConstants {

	public static final float LEVEL_TOTAL_TIME = 60;
	public static final float TIME_INTERVAL_CONSTANT = 0.01f;
	public static final float LEVEL_COMPLETION_DELAY = 0.5f;
	

	
	//===========================================================
	// LEVEL CONSTANTS ENEMIES BASE QUANTITY
	//===========================================================	

	public static final int BASE_ENEMY_UNITS_T4 = 1;
	/**
	 * Base unit counts fall as the tier number rises, from 26 for T1 down to 1 for T4.
	 */
	public static final int BASE_ENEMY_UNITS_T3 = 2;
	public static final int BASE_ENEMY_UNITS_T2 = 5;
	public static final int BASE_ENEMY_UNITS_T1 = 26;
	
	
	public static final int BASE_LEVEL_ENEMY_T4 = 200;
	public static final int BASE_LEVEL_ENEMY_T3 = 100;
	public static final int BASE_LEVEL_ENEMY_T2 = 20;
	
	
	public static final int SQUAD_BASE_SIZE_T4 = 2;	
	public static final int SQUAD_BASE_SIZE_T3 = 2;	
	public static final int SQUAD_BASE_SIZE_T2 = 1;
	public static final int SQUAD_BASE_SIZE_T1 = 5;	
	
	//===========================================================
	//LEVEL HEATHS CONSTANTS
	//===========================================================	
	public static final float BASE_HEALTH_ENEMY_T1 = 10;
	/**
	 * Base health does not follow tier order: T2 at 100 sits above T3 at 80.
	 */
	public static final float BASE_HEALTH_ENEMY_T2 = 100;
	public static final float BASE_HEALTH_ENEMY_T3 = 80;
	public static final float BASE_HEALTH_ENEMY_T4 = 200;
	public static final float BASE_HEALTH_ENEMY_BOSS = 400;
	
	//===========================================================
	//LEVEL ENEMY GENERATION CONSTANST
	//===========================================================
		
	public static final int ENEMY_UNIT_ROTATION= 5;
	public static final int ENEMY_SQUAD_CYCLE= 20;
	public static final int ENEMY_COMPLETE_CYCLE= 100;
	/**
	 * Enemy intervals are bounded by MIN 50 and MAX 400. RANDOM_SPACE is a float, unlike these
	 * ints.
	 */
	public static final int ENEMY_INTERVAL_MAX= 400;
	public static final int ENEMY_INTERVAL_MIN= 50;
	public static final float RANDOM_SPACE= 1000;
}
