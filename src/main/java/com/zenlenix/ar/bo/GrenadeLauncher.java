package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.ProgressBar;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The grenade launcher weapon of the player
 * 
 */
public class GrenadeLauncher extends ARAnimatedSprite implements GameConstants {

	/**
	 * True only while the player stands at this gun. Only then does it follow the target and move
	 * the spark.
	 */
	private boolean isGunActive = false;
	private ProgressBar reLoadProgress;
	private int mTileIndex = 0;

	private AirAssaultGame mAirAssault;

	/**
	 * Default gun parameterized constructor
	 * 
	 * @param pX
	 *            the x position of the gun
	 * @param pY
	 *            the y position of the gun
	 * @param pTiledTextureRegion
	 *            assign the texture region of the gun to draw
	 * @param pAirAssault
	 *            the game reference, used for the touch position and the
	 *            reload progress bar
	 */
	public GrenadeLauncher(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;

		reLoadProgress = new ProgressBar(330, 660, mAirAssault.getTextureManager().getProgressBarBgTextureRegion(),
				mAirAssault.getTextureManager().getLifeBarTextureRegion());
		reLoadProgress.setScale(0.5f);
		reLoadProgress.setVisible(false);
		reLoadProgress.setRotation(-90);
		// Attached to the scene's child at index 2, so the scene needs at least three children
		// before this constructor runs.
		mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(reLoadProgress);
	}

	public void setReLoad(int min, int max) {
		reLoadProgress.setVisible(true);
		// Caps the shown value at max. For example, (12, 10) shows 10 of 10.
		int value = min > max ? max : min;
		reLoadProgress.setProgress(value, max);
	}

	public void hideReloadProgress() {
		reLoadProgress.setVisible(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isGunActive) {
			// Maps the target x across a 480 px width onto tiles 0 to 11. For example, x 240 gives
			// tile 6 and x 479 gives tile 11.
			mTileIndex = (int) (12.0F * mAirAssault.getScene().getGunTargetPX() / 480.0F);
			setCurrentTileIndex(mTileIndex);

			// Gun type 1 makes the spark use the launcher-relative xMachineGun offsets at this
			// same index.
			mAirAssault.getController().getGunSpark().setSparkPosition(mTileIndex, PlayerConstants.GRENADE_LAUNCHER);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Switches the player to this gun when it is touched while inactive
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Acts only on release and only while this gun is inactive. Touching the active launcher
		// never triggers a switch.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !isGunActive) {
			mAirAssault.getController().getPlayer().switchGun();
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * @return the isGunActive
	 */
	public boolean isGunActive() {
		return isGunActive;
	}

	/**
	 * @param isGunActive
	 *            the isGunActive to set
	 */
	public void setGunActive(boolean isGunActive) {
		this.isGunActive = isGunActive;
	}

}
