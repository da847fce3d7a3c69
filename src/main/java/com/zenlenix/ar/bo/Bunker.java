/*
 * Tracks the bunker's health, which is loaded from the preference manager. On every frame it
 * pushes current and total health to the HUD health bar, picks one of four damage tiles from the
 * remaining percentage, and ends the game once health reaches zero. Other code lowers health
 * through decrementBunkerHealth, which never clamps it.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bunker extends ARAnimatedSprite implements GameConstants{

	
	private float mCurrentHealth;
	private float mTotalHealth;
	private int mHealthPercentage;
	private AirAssaultGame mAirAssault;
	
	
	public Bunker(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		
		mAirAssault = pAirAssault;
		// Both fields read the same preference value, so a new bunker starts at 100 percent.
		this.mCurrentHealth = mAirAssault.getPreferenceManager().getBunkerHealth();
		mTotalHealth = mAirAssault.getPreferenceManager().getBunkerHealth();
		
		setVisible(true);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		mAirAssault.getARHud().getHealthBar().setProgress(mCurrentHealth,mTotalHealth);
		
		// Above 70 percent shows tile 0 with no sound, above 40 shows tile 1, above 10 shows tile
		// 2, and anything lower shows tile 3. For example, 55 of 100 gives 55.0 and tile 1, and
		// exactly 70 also falls to tile 1.
		if(getRemainingHeathPercentage(mCurrentHealth,mTotalHealth) > 70)
			setCurrentTileIndex(0);
		
		else if ( getRemainingHeathPercentage(mCurrentHealth,mTotalHealth) > 40){
			
			// The tile change, sound and vibration run once on entering a band, even when one hit
			// skips a band.
			if(getCurrentTileIndex() != 1){
				setCurrentTileIndex(1);
				mAirAssault.getARSoundManager().playSound(SoundConstants.BUNKER_DAMMAGE);
				mAirAssault.getARSoundManager().vibrate();
			}
			}
		else if(getRemainingHeathPercentage(mCurrentHealth,mTotalHealth) > 10){
			
			
			if(getCurrentTileIndex() != 2){
				setCurrentTileIndex(2);
				mAirAssault.getARSoundManager().playSound(SoundConstants.BUNKER_DAMMAGE);
				mAirAssault.getARSoundManager().vibrate();
			}
			
			}
		else{
			if(getCurrentTileIndex() != 3){
				setCurrentTileIndex(3);
				mAirAssault.getARSoundManager().playSound(SoundConstants.BUNKER_DAMMAGE);
				mAirAssault.getARSoundManager().vibrate();
			}
	
			}
		
		// Runs after the tile update, so tile 3 is already set when gameOver is called. The call
		// repeats on every update while health stays at or below zero.
		if(mCurrentHealth <=0){
			mAirAssault.getScene().gameOver(0,mAirAssault.getController().getTotalKillBonus());
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * Returns 0 for zero or negative health, otherwise current over total times 100. As a side
	 * effect it stores the truncated integer in mHealthPercentage, so 33.3 of 100 returns 33.3 and
	 * stores 33.
	 */
	private float getRemainingHeathPercentage(float pCurrent, float pTotal){

		float percentage = 0;

		if(pCurrent <= 0)
			mHealthPercentage = 0;
		else{
			mHealthPercentage = (int) ((pCurrent/pTotal)*100);
			percentage = (pCurrent/pTotal) * 100;
			}

		return  percentage;
		}

	
	public void decrementBunkerHealth(float pHealth){
		this.mCurrentHealth -=  pHealth;
		
	}
	
	
	public float getBunkerHealth(){
		return mCurrentHealth;
	}
	
	public void setBunkerHealth(float mBunkerHealth){
		this.mCurrentHealth = mBunkerHealth;
	}
	
	public int getHealthPercentage() {
		return mHealthPercentage;
	}

	public void setHealthPercentage(int mHealthPercentage) {
		this.mHealthPercentage = mHealthPercentage;
	}

}
