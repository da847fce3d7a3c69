/*
 * Keeps the game's settings and progress as key/value pairs in one private SharedPreferences file
 * named "AR_PREF": music and sound switches, best score, level, tutorial flags, gold and cash
 * balances, bunker, power and weapon stats, strike levels and two prompt flags. Each getter opens
 * that file through the held Context and returns a default when its key was never written. Each
 * setter writes a single key with a synchronous commit. Increment, decrement and upgrade methods
 * read the current value and then call the matching setter, so their result builds on whatever was
 * last committed. One shared instance comes from getInstance, but the constructor is public, and
 * every instance reads and writes the same file.
 */
package com.zenlenix.ar.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

/**
 * Implements both constants interfaces so that the BASE_* and LV_* defaults used by the getters
 * can be named without qualification.
 */
public class ARPreferenceManager implements GameConstants, UserProfileConstants {

	/**
	 * Every read and write calls getSharedPreferences on this context. It is kept for the whole
	 * life of the instance.
	 */
	private Context mAirAssault;
	/**
	 * Created lazily by getInstance. It stays null until the first call.
	 */
	private static ARPreferenceManager mARPreferenceManagerInstance = null;

	/**
	 * An instance made here is not stored as the shared one. It still sees the same values,
	 * because all state lives in the "AR_PREF" file and not in fields.
	 */
	public ARPreferenceManager(Context pAirAssault) {
		mAirAssault = pAirAssault;
	}

	/**
	 * Being synchronized stops two threads from both seeing null and each building an instance.
	 * Only the first caller's context is kept; contexts passed on later calls are ignored.
	 */
	public static synchronized ARPreferenceManager getInstance(Context context) {
		if (mARPreferenceManagerInstance == null) {
			mARPreferenceManagerInstance = new ARPreferenceManager(context);
		}
		return mARPreferenceManagerInstance;
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. The default of true means music counts as on until false has
	 * been stored.
	 */
	public boolean getBackGroundMusicStatus() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_STATUS", true);
	}

	/**
	 * commit writes to disk before returning, which blocks the calling thread. A null argument
	 * throws NullPointerException when putBoolean unboxes it, and this holds for every Boolean
	 * setter here.
	 */
	public void setBackGroundMusicStatus(Boolean pBGMusicStatus) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_STATUS", pBGMusicStatus);
		editor.commit();
	}

	public boolean getSoundStatus() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_SOUND_STATUS", true);
	}

	public void setSoundStatus(Boolean pBGMusicStatus) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_SOUND_STATUS", pBGMusicStatus);
		editor.commit();
	}

	/**
	 * Stores the value as given, with no check against the saved score. A lower score overwrites a
	 * higher one, so the caller must compare first.
	 */
	public void setPlayerBestScore(int pBestScore) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_BEST_SCORE", pBestScore);
		editor.commit();
	}

	public int getPlayerBestScore() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_BEST_SCORE", 0);
	}

	public void setPlayerGameLevel(int pCurrentLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_PLAYER_LEVEL", pCurrentLevel);
		editor.commit();
	}

	/**
	 * Returns 1 on a fresh install, before any level has been saved.
	 */
	public int getPlayerGameLevel() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_PLAYER_LEVEL", 1);
	}

	/**
	 * Each tutorial flag has its own key and reads true until its setter stores false.
	 */
	public boolean getTutorialEnemy() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_ENEMY", true);
	}

	public void setTutorialEnemy(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_ENEMY", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialSwitchGun() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_GUN", true);
	}

	public void setTutorialSwitchGun(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_GUN", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialSpecialPower() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_POWER", true);
	}

	public void setTutorialSpecialPower(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_POWER", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialRefill() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_REFILL", true);
	}

	public void setTutorialRefill(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_REFILL", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialIntro() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_INTRO", true);
	}

	public void setTutorialIntro(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_INTRO", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialBoss() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_BOSS", true);
	}

	public void setTutorialBoss(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_BOSS", pTutorialStatus);
		editor.commit();
	}

	public boolean getTutorialStore() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_TUTORIAL_STORE", true);
	}

	public void setTutorialStore(Boolean pTutorialStatus) {
		android.content.SharedPreferences settings = mAirAssault
				.getSharedPreferences("AR_PREF", 0);
		android.content.SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_TUTORIAL_STORE", pTutorialStatus);
		editor.commit();
	}

	public void setPlayerTotalGold(int pCurrentGold) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_PLAYER_GOLD", pCurrentGold);
		editor.commit();
	}

	/**
	 * Reads, subtracts, then commits. For example, with 500 stored, decrementPlayerTotalGold(120)
	 * stores 380. No floor is applied, so an amount above the balance stores a negative number.
	 */
	public void decrementPlayerTotalGold(int pCurrentGold) {
		setPlayerTotalGold(getPlayerTotalGold() - pCurrentGold);
	}

	/**
	 * Uses plain int addition, so a sum above Integer.MAX_VALUE wraps to a negative balance.
	 */
	public void incrementPlayerTotalGold(int pCurrentGold) {
		setPlayerTotalGold(getPlayerTotalGold() + pCurrentGold);
	}

	/**
	 * Until gold is first saved, this returns BASE_GOLD, and the first increment or decrement
	 * starts from that value.
	 */
	public int getPlayerTotalGold() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_PLAYER_GOLD", BASE_GOLD);
	}

	public void setPlayerTotalCash(int pCurrentCash) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_PLAYER_CASH", pCurrentCash);
		editor.commit();
	}

	/**
	 * Same read-subtract-commit steps as the gold version, applied to the "AR_PLAYER_CASH" key,
	 * again with no floor.
	 */
	public void decrementPlayerTotalCash(int pCurrentCash) {
		setPlayerTotalCash(getPlayerTotalCash() - pCurrentCash);
	}

	public void incrementPlayerTotalCash(int pCurrentCash) {
		setPlayerTotalCash(getPlayerTotalCash() + pCurrentCash);
	}

	/**
	 * Falls back to BASE_CASH when no cash has been saved.
	 */
	public int getPlayerTotalCash() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_PLAYER_CASH", BASE_CASH);
	}

	public void setBunkerHealth(int pBunkerLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_BUNKER_LEVEL", pBunkerLevel);
		editor.commit();
	}

	/**
	 * Adds the factor to the stored health, or to BASE_BUNKER_HEALTH if none is stored. A negative
	 * factor lowers it.
	 */
	public void upgradeBunkerHealth(int pUpgradeFactor) {
		setBunkerHealth(getBunkerHealth() + pUpgradeFactor);
	}

	public int getBunkerHealth() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_BUNKER_LEVEL", BASE_BUNKER_HEALTH);
	}

	public void setSpecialPower(int pPowerLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_POWER_LEVEL", pPowerLevel);
		editor.commit();
	}

	/**
	 * Reads the stored power, or BASE_POWER if unset, adds the factor and commits the sum.
	 */
	public void upgradeSpecialPower(int pUpgradeFactor) {
		setSpecialPower(getSpecialPower() + pUpgradeFactor);
	}

	public int getSpecialPower() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_POWER_LEVEL", BASE_POWER);
	}

	public void setAirGunAttack(int pAirGunAttack) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_GUN_ATTACK", pAirGunAttack);
		editor.commit();
	}

	/**
	 * Adds the given amount to the current attack; the sum becomes the new stored value.
	 */
	public void upgradeAirGunAttack(int pAttack) {
		setAirGunAttack(getAirGunAttack() + pAttack);
	}

	public int getAirGunAttack() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_GUN_ATTACK", BASE_AIR_GUN_ATTACK);
	}

	/**
	 * Despite its parameter name, the value is stored under the "AR_GUN_RATE" key, the same key
	 * getAirGunRate reads.
	 */
	public void setAirGunRate(int pBunkerLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_GUN_RATE", pBunkerLevel);
		editor.commit();
	}

	public void upgradeAirGunRate(int pRate) {
		setAirGunRate(getAirGunRate() + pRate);
	}

	public int getAirGunRate() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_GUN_RATE", BASE_AIR_GUN_RATE);
	}

	/**
	 * The grenade keys lack the "AR_" prefix the other keys use. Saved values are found only by
	 * these exact strings, so renaming a key drops what is already stored.
	 */
	public void setGrenadeGunAttack(int pBunkerLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GRENADE_ATTACK", pBunkerLevel);
		editor.commit();
	}

	/**
	 * Reads the grenade attack, or BASE_GRENADE_GUN_ATTACK if unset, and stores it plus the given
	 * amount.
	 */
	public void upgradeGreanadeGunAttack(int pAttack) {
		setGrenadeGunAttack(getGrenadeGunAttack() + pAttack);
	}

	public int getGrenadeGunAttack() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"GRENADE_ATTACK", BASE_GRENADE_GUN_ATTACK);
	}

	public void setGrenadeGunRate(int pBunkerLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GRENADE_RATE", pBunkerLevel);
		editor.commit();
	}

	/**
	 * Same read-add-commit steps as the attack upgrade, using the "GRENADE_RATE" key.
	 */
	public void upgradeGreanadeGunRate(int pRate) {
		setGrenadeGunRate(getGrenadeGunRate() + pRate);
	}

	public int getGrenadeGunRate() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"GRENADE_RATE", BASE_GRENADE_GUN_RATE);
	}

	public void setTeslaShockLevel(int pTeslaLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_TESLA_LEVEL", pTeslaLevel);
		editor.commit();
	}

	/**
	 * Always steps up by exactly one from the stored level, or from LV_TESLA_1 if unset. No upper
	 * limit is checked here, so repeated calls keep counting past any top level.
	 */
	public void upgradeTeslaShock() {
		setTeslaShockLevel(getTeslaShockLevel() + 1);
	}

	public int getTeslaShockLevel() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_TESLA_LEVEL", LV_TESLA_1);
	}

	public void setAtillaryBarrageLevel(int pAtillaryLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_ATILLARY_LEVEL", pAtillaryLevel);
		editor.commit();
	}

	/**
	 * Adds one to the stored level, starting from LV_ATILLARY_1 when nothing is saved. No upper
	 * limit is checked.
	 */
	public void upgradeAtillaryBarrage() {
		setAtillaryBarrageLevel(getAtillaryBarrageLevel() + 1);
	}

	public int getAtillaryBarrageLevel() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_ATILLARY_LEVEL", LV_ATILLARY_1);
	}

	public void setAirStrikeLevel(int pAirStrikeLevel) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("AR_AIR_STRIKE_LEVEL", pAirStrikeLevel);
		editor.commit();
	}

	/**
	 * Same one-step upgrade, based on LV_AIRSTRIKE_1 when no level is stored.
	 */
	public void upgradeAirStrike() {
		setAirStrikeLevel(getAirStrikeLevel() + 1);
	}

	public int getAirStrikeLevel() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getInt(
				"AR_AIR_STRIKE_LEVEL", LV_AIRSTRIKE_1);
	}

	/**
	 * Reads true on a fresh install and stays true until setFacebooklikeStatus stores false.
	 */
	public boolean getFacebooklikeStatus() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_FACEBOOK", true);
	}

	public void setFacebooklikeStatus(Boolean pStatus) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_FACEBOOK", pStatus);
		editor.commit();
	}

	/**
	 * Works like the Facebook flag: true until false is committed under "AR_RATEUS".
	 */
	public boolean getRateUsStatus() {
		return mAirAssault.getSharedPreferences("AR_PREF", 0).getBoolean(
				"AR_RATEUS", true);
	}

	public void setRateUsStatus(Boolean pStatus) {
		SharedPreferences settings = mAirAssault.getSharedPreferences(
				"AR_PREF", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("AR_RATEUS", pStatus);
		editor.commit();
	}
}
