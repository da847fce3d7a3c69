/*
 * Holds what the power sprites share: a damage value that subclasses compute and pass in, and a
 * power cost the constructor picks from the level. Its update just forwards to the animated
 * sprite.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.UserProfileConstants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SpecialPower extends ARAnimatedSprite {

	// =============================================
	// VARIABLES
	// =============================================
	
	private int mDamage;
	private AirAssaultGame mAirAssault;
	/**
	 * Cost chosen in the constructor. Only setPowerRequired changes it afterwards.
	 */
	private int mPowerRequired;
	
	// =============================================
	// CONSTRUCTOR
	// =============================================
	public SpecialPower(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			AirAssaultGame pAirAssault, int pDamage, int pPowerLevel) {
		
		super(pX, pY, pTiledTextureRegion);
		mDamage = pDamage;
		mAirAssault = pAirAssault;
		
		// Thresholds are checked highest first: LV_POWER_ADVANCED or above costs ADVANCED_POWER,
		// LV_POWER_INTERMEDIATE or above costs INTERMEDIATE_POWER, and lower levels cost
		// PRIMARY_POWER.
		if(pPowerLevel>=UserProfileConstants.LV_POWER_ADVANCED){
			mPowerRequired = UserProfileConstants.ADVANCED_POWER;
		}else if(pPowerLevel>=UserProfileConstants.LV_POWER_INTERMEDIATE) {
			mPowerRequired = UserProfileConstants.INTERMEDIATE_POWER;
		}else{
			mPowerRequired = UserProfileConstants.PRIMARY_POWER;	
		}
		

	}
	
	

	// =============================================
	// GAME LOOP METHOD
	// =============================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.sprite.AnimatedSprite#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Subclass updates end with a call to this, so registered handlers and the frame animation
		// still run.
		super.onManagedUpdate(pSecondsElapsed);
	}

	// =============================================
	// GETTERS AND SETTERS
	// =============================================


	public int getDamage() {
		return mDamage;
	}

	/**
	 * Overwrites the damage the subclass computed at construction.
	 */
	public void setDamage(final int mDamage) {
		this.mDamage = mDamage;
	}



	public int getPowerRequired() {
		return mPowerRequired;
	}



	public void setPowerRequired(int mPowerRequired) {
		this.mPowerRequired = mPowerRequired;
	}

	
}
