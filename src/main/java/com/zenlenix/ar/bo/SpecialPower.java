package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Base for the artillery and tesla powers. It holds damage and the power needed to use them.
 */
public class SpecialPower extends ARAnimatedSprite {

	// =============================================
	// VARIABLES
	// =============================================
	
	private int mDamage;
	private AirAssaultGame mAirAssault;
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
		
		// Cost follows the level: 33 below 6, 66 from 6 and 99 from 12. Level 8 costs 66.
		if(pPowerLevel>=12){
			mPowerRequired = 99;
		}else if(pPowerLevel>=6) {
			mPowerRequired = 66;
		}else{
			mPowerRequired = 33;	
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
		super.onManagedUpdate(pSecondsElapsed);
	}

	// =============================================
	// GETTERS AND SETTERS
	// =============================================


	public int getDamage() {
		return mDamage;
	}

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
