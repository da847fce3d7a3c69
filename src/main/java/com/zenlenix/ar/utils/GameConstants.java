/*
 * Gathers fixed numbers and strings for the game: screen size, bonus ranges, player and enemy
 * tuning, HUD margins, scene layer indices, sound and tutorial identifiers, and event name
 * prefixes in FlurryEvents. Fields of this interface and its nested interfaces are implicitly
 * public, static and final, even where those modifiers are left out. The nested SceneLayers class
 * states them itself. No method runs here, and each value means only what the reading code makes
 * of it.
 */
package com.zenlenix.ar.utils;

public interface GameConstants {

	// ===========================================================
	// CAMERA AND SCENE SET UP CONSTANTS
	// ===========================================================
	public static final int CAMERA_WIDTH = 480;
	/**
	 * A 480 by 800 frame is taller than it is wide, so the camera is portrait.
	 */
	public static final int CAMERA_HEIGHT = 800;

	// ===========================================================
	// BACKGROUND CONSTANTS
	// ===========================================================
	public static final int PARALAX_SPEED_FOREGROUND = 10;

	// ===========================================================
	// LEVEL BONUSS
	// ===========================================================

	public static int BONUS_SOLDIER_MIN = 5;
	/**
	 * The BONUS fields lack final, but as interface fields they are still constants and cannot be
	 * reassigned. Each MIN stays at or below its MAX, e.g. tank 10 to 16.
	 */
	public static int BONUS_SOLDIER_MAX = 7;
	public static int BONUS_TANK_MIN = 10;
	public static int BONUS_TANK_MAX = 16;
	public static int BONUS_COPTER_MIN = 17;
	public static int BONUS_COPTER_MAX = 20;
	public static int BONUS_COMANDER_MIN = 8;
	public static int BONUS_COMANDER_MAX = 12;
	public static int BONUS_BOSS_LEVEL = 2;
	public static int BONUS_GOOD_HEALTH = 1;
	public static int BONUS_LEVEL_COMPLETION = 1;
	public static int BONUS_FACEBOOK_LIKE = 10;
	public static int BONUS_RATE_US = 10;

	// ===========================================================
	// GAMEPLAY CONSTANTS
	// ===========================================================

	public static interface PlayerConstants {
		public static final int PLAYER_BUNKER_LENGTH = 185;
		public static final float PLAYER_PX = 50;
		public static final float MACHINE_GUN_PX = 300;
		public static final float ANTI_AIR_PX = 50;

		/**
		 * GRENADE_LAUNCHER and ANTI_AIRCRAFT_GUN are distinct ids, 1 and 2, so a gun id alone
		 * tells them apart.
		 */
		public static final int GRENADE_LAUNCHER = 1;
		public static final int ANTI_AIRCRAFT_GUN = 2;

		/**
		 * These rates are longs, unlike the int sizes and the float switching values below. Their
		 * unit is set by the code that reads them.
		 */
		public static final long GUN_SPARK_RATE = 70;
		public static final long GERNADE_BLAST_RATE = 100;

		public static final int PLAYER_BULLETS_ARRAY_SIZE = 15;
		public static final int PLAYER_GRENADE_ARRAY_SIZE = 3;

		public static final float GUN_SWITCHING_VELOCITY = 495;
		public static final float GUN_SWITCHING_SPEED = 1.5f;
		public static final long GUN_SWITCHING_RATE = 33;

		public static final float PLAYER_BULLET_TOUCH_DISPLACEMENT = 80.0f;
		public static final float PLAYER_BULLETS_VEL_Y = 300.0f;
		public static final float PLAYER_BULLETS_VEL_X = 300.0f;
		/**
		 * This y limit of 370 sits within the enemy entry heights of 340 to 380 in EnemyConstants.
		 */
		public static final float PLAYER_BULLETS_MAX_PY = 370.0f;

		/**
		 * The four tables below each hold 16 entries, so any index into them must stay in 0 to 15.
		 * final fixes only the array reference, so their contents can still be changed at run
		 * time.
		 */
		public static final int xAirGun[] = { 35, 35, 37, 39, 42, 45, 46, 50,
				52, 53, 55, 61, 66, 71, 75, 77 };
		public static final int xAirGunDown[] = { 16, 18, 19, 22, 25, 29, 35,
				41, 45, 53, 61, 71, 79, 86, 92, 93 };
		public static final int yAirGun[] = { 38, 34, 33, 31, 30, 28, 27, 25,
				26, 27, 28, 30, 32, 34, 35, 36 };
		public static final int xMachineGun[] = { 7, 8, 9, 13, 18, 26, 35, 44,
				50, 59, 64, 71, 78, 81, 83, 85 };
	}

	public static interface EnemyConstants {
		/**
		 * Enemy type ids run from 1 to 5. SQUAD is -1, outside that range, so it never equals a
		 * single type id.
		 */
		public static final int SOLDIER = 1;
		public static final int TANK = 2;
		public static final int COPTER = 3;
		public static final int COMMANDO = 4;
		public static final int BOSS = 5;
		public static final int SQUAD = -1;

		/**
		 * TANK_SCORE and BOSS_SCORE share the value 50. The others rise from 5 for soldier to 10
		 * for commando and 15 for copter.
		 */
		public static final int SOLDIER_SCORE = 5;
		public static final int COMMANDO_SCORE = 10;
		public static final int COPTER_SCORE = 15;
		public static final int TANK_SCORE = 50;
		public static final int BOSS_SCORE = 50;

		/**
		 * The entry margins mix types: TANK_ENTRY_MARGIN is a float with the same value, 150, as
		 * the int BOSS_ENTRY_MARGIN.
		 */
		public static final int SOLDIER_ENTRY_MARGIN = 100;
		public static final float TANK_ENTRY_MARGIN = 150;
		public static final int BOSS_ENTRY_MARGIN = 150;

		public static final float TANK_VELOCITY_Y = 8.0f;

		public static final int SOLDIER_ENTERANCE_WIDTH = 195;
		public static final int TANK_ENTERANCE_WIDTH = 100;
		public static final int BOSS_ENTERANCE_WIDTH = 100;

		public static final int SOLDIER_STRIKE_RATE = 1;
		public static final int COMMANDO_STRIKE_RATE = 1;
		public static final int COPTER_STRIKE_RATE = 2;
		public static final int TANK_STRIKE_RATE = 10;
		public static final int BOSS_STRIKE_RATE = 15;

		/**
		 * Entry y values range from 340 for copters to 380 for soldiers.
		 */
		public static final float SOLDIER_ENTRY_POSITION_Y = 380.0f;
		public static final float TANK_ENTRY_POSITION_Y = 370.0f;
		public static final float BOSS_ENTRY_POSITION_Y = 370.0f;
		public static final float COPTER_ENTRY_POSITION_Y = 340.0f;

		/**
		 * Animation rates grow from 30 for copters to 150 for tanks and bosses.
		 */
		public static final long COPTER_ANIATION_RATE = 30;
		public static final long SOLDIER_ANIATION_RATE = 50;
		public static final long COMMANDO_ANIATION_RATE = 75;
		public static final long TANK_ANIATION_RATE = 150;
		public static final long BOSS_ANIATION_RATE = 150;

		public static final int COPTER_FIRING_POINT = 100;

		public static final float COMMANDO_VELOCITY_X = 10.0f;
		public static final float COMMANDO_VELOCITY_Y = 10.0f;

		public static final float SOLDIER_VELOCITY_X = 15.0f;
		public static final float SOLDIER_VELOCITY_Y = 15.0f;

		public static final float COPTER_VELOCITY_X = 40.0f;
		/**
		 * COPTER_VELOCITY_Y is the only negative velocity here, so its sign is opposite to every
		 * other y velocity.
		 */
		public static final float COPTER_VELOCITY_Y = -40.0f;

		public static final float BOSS_VERTICAL_MOVEMENT = 70.0f;
		public static final float BOSS_VELOCITY_Y = 8.0f;

		public static final float TANK_VERTICAL_MOVEMENT = 70;

	}

	// ===========================================================
	// HUD CONSTANTS
	// ===========================================================

	public static interface HudConstants {
		public static final int TEXT_MARGIN_LEFT = 10;
		public static final int TEXT_MARGIN_TOP = 15;
		public static final String TEXT_LEVELS = "LEVEL = ";
		public static final int NO_OF_CHANGEABLE_TEXT = 1;
		public static final int MARGIN_RIGHT = 10;
		public static final int POWER_BUTTON_MARGIN = 10;
		
		/**
		 * This is an alternative top margin: 85, against 15 for TEXT_MARGIN_TOP.
		 */
		public static final int TEXT_MARGIN_TOP_ADS = 85;
	}

	// ===========================================================
	// Scene Contants
	// ===========================================================

	class SceneLayers {
		/**
		 * Layer indices run from 0 to 3 with no gaps, and SCENE_LAYERS_COUNT of 4 equals how many
		 * there are. A new layer needs the next index and a count raised to match.
		 */
		public static final int BG_LAYER = 0;
		public static final int ENEMY_LAYER = 1;
		public static final int PLAYER_LAYER = 2;
		public static final int PARALAX_LAYER_FRONT = 3;

		public static final int SCENE_LAYERS_COUNT = 4;
	}

	// ===========================================================
	// Sound Contants
	// ===========================================================

	public static interface SoundConstants {
		/**
		 * Sound ids run from 1 to 17 with no repeats, so each value identifies exactly one sound.
		 */
		public static final int SOLDIER_FIRE = 1;
		public static final int SOLDIER_DYING = 2;
		public static final int TANK_FIRE = 3;
		public static final int TANK_DYING = 4;
		public static final int COPTER_FIRE = 5;
		public static final int COPTER_DYING = 6;
		public static final int BUNKER_DAMMAGE = 7;
		public static final int PLAYER_FIRE = 8;
		public static final int TESLA_POWER = 9;
		public static final int ATILLARY_POWER = 10;
		public static final int AIRSTRIKE_POWER = 11;
		public static final int BOMB_EXPLOSION = 12;
		public static final int GRENADE_LAUNCH = 13;
		public static final int GRENADE_EXPLOSION = 14;
		public static final int POWER_REFILL = 15;
		public static final int LEVEL_COMPLETION = 16;
		public static final int LEVEL_FAIL = 17;

	}

	// ===========================================================
	// Stringss
	// ===========================================================
	public static final String MARKET_URL = "market://search?q=\"Example Developer\"";
	public static final String LB_APPWALL_URL = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID";
	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	public static interface TutorialConstants {

		/**
		 * Tutorial ids start at 0 and run to 5, unlike the sound ids, which start at 1.
		 */
		public static final int BASIC_FIRE = 0;
		public static final int SWITCH_GUN = 1;
		public static final int SPECIAL_POWER = 2;
		public static final int REFILL_POWER = 3;
		public static final int INTRO = 4;
		public static final int BOSS = 5;
	}

	public static interface FlurryEvents {
		
		/**
		 * Each prefix ends in a space, so appending a value yields text such as LEVEL 3. Like the
		 * BONUS fields, these lack final but are still constants because they are interface
		 * fields.
		 */
		public static String LEVELS_HIT="LEVEL ";
		public static String POWER_UP_HITS="Power ";
		public static String AIR_GUN_RATE_HITS="AirGun Rate ";
		public static String AIR_GUN_ATTACK_HITS="AirGun Attack ";		
		public static String GRENADE_LAUNCHER_RATE_HITS="GrenadeLauncher Rate ";
		public static String GRENADE_LAUNCHER_ATTACK_HITS="GrenadeLauncher Attack ";		
		public static String BUNKER_HEALTH_HIT="Bunker Health ";		
		public static String TESLA_LEVEL_HITS="Tesla Level ";
		public static String ATILLERY_LEVEL_HITS="Atillery Level ";
		public static String AIRSTRIKE_LEVEL_HITS="AirStrike Level ";		
	}
}
