/*
 * Animated anti-aircraft gun whose tile follows the scene's gun target, and which, when tapped
 * while inactive, asks the player to switch back to it. While active, each managed update turns
 * the target's x into a tile column, moves the gun spark to that column, and picks the upper or
 * lower tile row from the target's y.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AntiAirCraftGun extends ARAnimatedSprite implements GameConstants {

	private AirAssaultGame mAirAssault;
	
	private boolean isGunActive = false;
	private int mTileIndex = 0;
	
	/**
	 * Constructor for AntiAirCraftGun
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pAirAssault
	 */
	public AntiAirCraftGun(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		setGunActive(true);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The column maps target x over 0..480 onto 6..16, truncated: x = 240 gives 6 + 2400 / 480
		// = 11.
		if(isGunActive) {
			// Setting the gun tile
			mTileIndex = (int)(6.0f + (10.0f * mAirAssault.getScene().getGunTargetPX()) / 480.0f);
			mAirAssault.getController().getGunSpark().setSparkPosition(mTileIndex, PlayerConstants.ANTI_AIRCRAFT_GUN);
			// Targets at y 290 or lower on screen use the second row, 16 tiles further on.
			if(mAirAssault.getScene().getGunTargetPY() < 290) {
				this.setCurrentTileIndex(mTileIndex);
			} else {
				this.setCurrentTileIndex(mTileIndex + 16);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only a finished tap on an inactive gun triggers the switch; an active gun ignores it.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if(!isGunActive) {
				mAirAssault.getController().getPlayer().switchGun();
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	public boolean isGunActive() {
		return isGunActive;
	}

	public void setGunActive(boolean isActive) {
		this.isGunActive = isActive;
	}

}
