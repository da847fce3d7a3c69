/*
 * Animated enemy aircraft that owns one missile sprite and fires it once, when its horizontal
 * scale drops below 0.6. The constructor starts the frame animation, builds the missile off screen
 * and attaches it to the player layer of the game's scene. Each managed update checks the scale
 * and the launch flag before the normal sprite update runs.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AirCraft extends ARAnimatedSprite implements GameConstants {

	/**
	 * Frame duration in milliseconds passed to animate, so each tile shows for 100 ms.
	 */
	private static final long AIR_PLANE_ANIMATION_RATE = 100;
	private AirAssaultGame mAirAssault;
	private MissileAirCraft mJetMissile;
	private int mAirCraftType;
	/**
	 * booleans
	 */
	private boolean isMissileLaunched = false;
	
	/**
	 * Constructor for AirCraft
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pAirAssault
	 */
	public AirCraft(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			AirAssaultGame pAirAssault, int pCraftIndex) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		animate(AIR_PLANE_ANIMATION_RATE);
		mAirCraftType = pCraftIndex;
		// The missile waits at (-50, -50), outside the visible area, until launchMissile places
		// it.
		mJetMissile = new MissileAirCraft(-50f, -50f,
				mAirAssault.getTextureManager().getMissileTileTextureRegion(), mAirAssault);
        mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mJetMissile);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The launch point is the centre of the unscaled tile; the flag keeps this to one launch
		// until setMissileLaunched(false) clears it.
		if(this.getScaleX() < 0.6f && !isMissileLaunched) {
			mJetMissile.launchMissile(
					this.getX() + (this.getTextureRegion().getTileWidth()/2),
					this.getY() + (this.getTextureRegion().getTileHeight()/2),
					this.getScaleX(), mAirCraftType);
			isMissileLaunched = true;
			ARLog.i("JET MISSILE LAUNCHED");
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public boolean isMissileLaunched() {
		return isMissileLaunched;
	}

	public void setMissileLaunched(boolean isMissileLaunched) {
		this.isMissileLaunched = isMissileLaunched;
	}

	public MissileAirCraft getJetMissile() {
		return mJetMissile;
	}

	public void setJetMissile(MissileAirCraft mJetMissile) {
		this.mJetMissile = mJetMissile;
	}

}
