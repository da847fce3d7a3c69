/*
 * A plain holder for a player's score, gold, health and level number, read and written through
 * getters and setters.
 */
package com.zenlenix.ar.bo;

public class UserProfile {
	/**
	 * All values default to 0 until a setter is called.
	 */
	private int mScore, mGold, mHealth, mLevelNo;
	private int mGun1Level, mGun2Level, mBunkerLevel;

	public int getScore() {
		return mScore;
	}

	public void setScore(int score) {
		this.mScore = score;
	}

	public int getGold() {
		return mGold;
	}

	public void setGold(int gold) {
		this.mGold = gold;
	}

	public int getHealth() {
		return mHealth;
	}

	public void setHealth(int health) {
		this.mHealth = health;
	}

	public int getLevelNo() {
		return mLevelNo;
	}

	public void setLevelNo(int levelNo) {
		this.mLevelNo = levelNo;
	}

}
