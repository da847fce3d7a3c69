package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants.SoundConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The missile dropped by an air strike plane
 * 
 */
public class MissileAirCraft extends ARAnimatedSprite {

	/**
	 * The Physics handler that moves the missile after launch
	 */
	private final PhysicsHandler mPhysicsHandler;
	private boolean isMissileBrusted = false;

	/**
	 * The blast, shows up when the missile reaches the ground
	 */
	private ARAnimatedSprite mMissileBlast;

	/**
	 * The game reference
	 */
	private AirAssaultGame mAirAssault;

	/**
	 * Default missile parameterized constructor
	 * 
	 * @param pX
	 *            the x position of the missile
	 * @param pY
	 *            the y position of the missile
	 * @param pTiledTextureRegion
	 *            assign the texture region of the missile to draw
	 * @param pAirAssault
	 *            the game reference
	 */
	public MissileAirCraft(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(this.mPhysicsHandler);
		setFlippedVertical(true);
		// The blast is a child, so its position is relative to the missile. Offsetting by minus
		// half a tile centres it on the missile's origin.
		mMissileBlast = new ARAnimatedSprite(-mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth() / 2,
				-mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileHeight() / 2, mAirAssault.getTextureManager()
						.getEnemyTankBlastTextureRegion());
		mMissileBlast.setVisible(false);
		attachChild(mMissileBlast);
	}

	/**
	 * Launches the missile, starts physics to travel
	 * 
	 * @param pMissilePX
	 *            x position to launch from
	 * @param pMissilePY
	 *            y position to launch from
	 * @param pScale
	 *            scale of the missile
	 * @param i
	 *            even values move the missile left, odd values right
	 */
	public void launchMissile(float pMissilePX, float pMissilePY, float pScale, int i) {
		// The burst flag is not cleared here. loadMissiles must run before a relaunch, or the
		// missile passes y 450 without bursting.
		setIgnoreUpdate(false);
		setPosition(pMissilePX, pMissilePY);
		setVisible(true);
		setScale(pScale);
		// Even i moves left at 100 px/s and odd i moves right. A negative odd i has remainder -1,
		// which is not 0, so it also moves right.
		if (i % 2 == 0) {
			mPhysicsHandler.setVelocityX(-100f);
		} else {
			mPhysicsHandler.setVelocityX(100);
		}

		// Falls at 300 px/s. From y 0 it reaches the 450 ground line after 1.5 s.
		mPhysicsHandler.setVelocityY(300);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// y 450 is the ground line. The flag limits the stop, blast and sound to once per launch.
		if (getY() >= 450) {
			if (!isMissileBrusted) {
				isMissileBrusted = true;
				// Stopping the physics keeps the missile, and with it the attached blast, in place
				// while the blast plays.
				mPhysicsHandler.setVelocityY(0);
				mPhysicsHandler.setVelocityX(0);
				mMissileBlast.setVisible(true);
				mAirAssault.getARSoundManager().playSound(SoundConstants.BOMB_EXPLOSION);
				mMissileBlast.animate(100L, false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// Hides both sprites and stops updates. Both launchMissile and
						// loadMissiles turn updates back on.
						MissileAirCraft.this.setVisible(false);
						pAnimatedSprite.setVisible(false);
						MissileAirCraft.this.setIgnoreUpdate(true);
					}

				});
			}

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Resets the missile for a new launch: clears the burst state, makes it
	 * visible and moves it off screen
	 */
	public void loadMissiles() {
		ARLog.i("MISSILE RELOADED");
		isMissileBrusted = false;
		setIgnoreUpdate(false);
		setVisible(true);
		// Parks the missile off screen until launchMissile positions it.
		setPosition(-50, -50);
	}

	/**
	 * @return the mMissileBlast
	 */
	public ARAnimatedSprite getMissileBlast() {
		return mMissileBlast;
	}

	/**
	 * @param mMissileBlast
	 *            the mMissileBlast to set
	 */
	public void setMissileBlast(ARAnimatedSprite mMissileBlast) {
		this.mMissileBlast = mMissileBlast;
	}

}
