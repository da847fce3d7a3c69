package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Animation for the spark on gun fire
 * 
 */
public class GunSpark extends ARAnimatedSprite implements GameConstants.PlayerConstants {

	/**
	 * The game reference
	 */
	private AirAssaultGame mAirAssault;

	/**
	 * Listener for the animation end of the spark, hides the spark
	 */
	private AnimatedSprite.IAnimationListener mSparkAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

			// Only hides the spark. It keeps updating, so gunSpark can show it again straight
			// away.
			GunSpark.this.setVisible(false);
		}
	};

	/**
	 * Default gun spark parameterized constructor
	 */
	public GunSpark(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		// start animation
		animate(GUN_SPARK_RATE);

		// hidden until the gun fires
		setVisible(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Sets the spark position based the gun position and angle
	 * 
	 * @param pIndex
	 * @param gunType
	 */
	public void setSparkPosition(int pIndex, int gunType) {
		// Type 1 places the spark at the grenade launcher and type 2 at the anti-aircraft gun. Any
		// other value leaves scale and position unchanged.
		switch (gunType) {
		case GRENADE_LAUNCHER:
			setScale(2.0f);
			// Subtracting half a tile centres the spark on the offset point. pIndex must be a
			// valid index into the offset array.
			setPosition(mAirAssault.getController().getGrenadeLauncher().getX() + xMachineGun[pIndex]
					- getTextureRegion().getTileWidth() / 2, mAirAssault.getController().getGrenadeLauncher().getY()
					+ 8 - getTextureRegion().getTileHeight() / 2);
			break;
		case ANTI_AIRCRAFT_GUN:
			setScale(1.1f);
			// The 290 threshold matches Player's tile choice. Higher targets use the
			// xAirGun/yAirGun offsets, and lower ones use xAirGunDown with a fixed y offset of 91.
			if (mAirAssault.getScene().getGunTargetPY() < 290) {
				setPosition(mAirAssault.getController().getAntiAircraft().getX() + xAirGun[pIndex]
						- getTextureRegion().getTileWidth() / 2, mAirAssault.getController().getAntiAircraft().getY()
						+ yAirGun[pIndex] - getTextureRegion().getTileHeight() / 2);
			} else {
				setPosition(mAirAssault.getController().getAntiAircraft().getX() + xAirGunDown[pIndex]
						- getTextureRegion().getTileWidth() / 2, mAirAssault.getController().getAntiAircraft().getY()
						+ 91 - getTextureRegion().getTileHeight() / 2);
			}
			break;

		}
	}

	public void gunSpark() {
		setVisible(true);
		// Shows tiles 0 and 1 once at 70 ms each, so 140 ms in all, then hides.
		animateSpark(GUN_SPARK_RATE, 0, 1, 0, mSparkAnimationListener);
	}

	/**
	 * Animates the spark visibility for the given duration
	 * 
	 * @param pFrameDurations
	 *            animation duration
	 * @param pFirstTileIndex
	 *            first frame of animation
	 * @param pLastTileIndex
	 *            last frame of animation
	 * @param pLoopCounter
	 *            number of times the animation to be reapeted
	 * @param pAnimationListener
	 *            Listener for the animation end including the very first
	 *            animation
	 */
	private void animateSpark(long pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCounter,
			AnimatedSprite.IAnimationListener pAnimationListener) {

		// One duration per frame. Tiles 0 to 1 give 2 entries.
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex + 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, pLoopCounter, pAnimationListener);
	}

}
