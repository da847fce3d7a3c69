/*
 * Moves one artillery missile through a flight. launchMissile places it by its type index and
 * sends it up and slightly sideways. onManagedUpdate then turns it down at y 350, shrinks it as it
 * falls, and sets off a child blast sprite at a height lowered by a random amount. When the blast
 * animation ends, the missile hides and stops updating until the next launch. Its position, tilt
 * and drift come from three-entry tables indexed by the type, so the type must be 0, 1 or 2.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.Methods;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PowerMissile extends ARAnimatedSprite implements GameConstants {

	// ========================================
	// CONSTANTS
	// ========================================

	private static final float ATILLARY_MISSILE_VELX = 50;
	/**
	 * Climb speed only. After the turn the missile falls at 350 instead.
	 */
	private static final float ATILLARY_MISSILE_VELY = 450;
	private static final long ATILLARY_MISSILE_RATE = 100;
	// x positions for the 3 missiles
	private static final float[] mMissilePx = { 200, 230, 260 };
	/**
	 * Bound passed to Methods.getRandomNumber. The result lowers the blast height and shrinks the
	 * missile.
	 */
	private static final int ATILLARY_MISSILE_RANDOM_DISTANCE = 50;

	// rotations
	private static final float ATILLARY_MISSILE_ROTATION = 15;
	/**
	 * By type, the left missile tilts -15, the centre one 0 and the right one +15. The turn
	 * mirrors the sign.
	 */
	private static final float[] mMissileRotation = { -ATILLARY_MISSILE_ROTATION,
		0, ATILLARY_MISSILE_ROTATION };

	/**
	 * Sideways drift by type (-50, 0 or 50 units per second), kept through the fall until the
	 * burst.
	 */
	private static final float[] mMissileVelX = { -ATILLARY_MISSILE_VELX, 0,
			ATILLARY_MISSILE_VELX};

	/**
	 * Apex: the missile turns down once its y drops to 350 or less.
	 */
	private static final float ATILLARY_MISSILE_MAX_PY = 350;
	/**
	 * Base burst height. The real one is this value minus the random distance.
	 */
	private static final float ATILLARY_MISSILE_BLAST_PY = 460;

	// ========================================
	// VARIABLES
	// ========================================

	private boolean isMissileBrusted = false;
	/**
	 * Set at the turn and cleared by launchMissile. Scaling and the burst check both require it.
	 */
	private boolean isMissileHeadingDown = false;
	private int mMissileRandmonDistance = 0;

	/**
	 * Field initializers run before the constructor body, so the handler already exists when it is
	 * registered.
	 */
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	// this is to identify what is left or right to the main sprite
	private int mMissileType;
	private AirAssaultGame mAirAssault;
	private ARAnimatedSprite mMissileBlast;

	// ========================================
	// CONSTRUCTOR
	// ========================================

	public PowerMissile(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			final AirAssaultGame pAirAssault) {

		// Same setup as the typed constructor, but mMissileType keeps its default of 0, so
		// launches use the first table entries.
		super(pX, pY, pTiledTextureRegion);
		this.registerUpdateHandler(mPhysicsHandler);
		mAirAssault = pAirAssault;
		// The missile's frames loop at 100 ms from construction, before any launch.
		this.animate(ATILLARY_MISSILE_RATE);

		// Offsetting by minus half a blast tile puts the blast's centre on the missile's origin.
		// As a child, it moves with the missile.
		mMissileBlast = new ARAnimatedSprite(
				-mAirAssault.getTextureManager()
						.getEnemyTankBlastTextureRegion().getTileWidth() / 2,
				-mAirAssault.getTextureManager()
						.getEnemyTankBlastTextureRegion().getTileHeight() / 2,
				mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion());

		mMissileBlast.setVisible(false);
		this.attachChild(mMissileBlast);

	}

	public PowerMissile(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			final AirAssaultGame pAirAssault, int pType) {

		super(pX, pY, pTiledTextureRegion);
		this.registerUpdateHandler(mPhysicsHandler);

		mMissileType = pType;

		mAirAssault = pAirAssault;
		this.animate(ATILLARY_MISSILE_RATE);

		// blast sprite centered on the missile

		mMissileBlast = new ARAnimatedSprite(
				-mAirAssault.getTextureManager()
						.getEnemyTankBlastTextureRegion().getTileWidth() / 2,
				-mAirAssault.getTextureManager()
						.getEnemyTankBlastTextureRegion().getTileHeight() / 2,
				mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion());

		mMissileBlast.setVisible(false);
		this.attachChild(mMissileBlast);

	}

	// ========================================
	// GAME LOOP
	// ========================================

	public void launchMissile(float pMissilePy) {
		// Undoes the blast listener's cleanup so the missile updates and shows again.
		setIgnoreUpdate(false);
		setVisible(true);
		// Clears the scale left over from the previous fall.
		setScale(1);
		setPosition(mMissilePx[mMissileType], pMissilePy);
		setRotation(mMissileRotation[mMissileType]);
		mPhysicsHandler.setVelocityX(mMissileVelX[mMissileType]);
		mPhysicsHandler.setVelocityY(-ATILLARY_MISSILE_VELY);
		// Undoes the flip made at the previous turn.
		getTextureRegion().setFlippedVertical(false);
		isMissileBrusted = false;
		isMissileHeadingDown = false;
		mMissileRandmonDistance = Methods
				.getRandomNumber(ATILLARY_MISSILE_RANDOM_DISTANCE);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.sprite.AnimatedSprite#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// On turning, the texture flips, the rotation is mirrored and the missile falls at 350
		// units per second. It turns once, however far past y 350 its last climbing frame went.
		if (!isMissileHeadingDown && getY() <= ATILLARY_MISSILE_MAX_PY) {
			this.getTextureRegion().setFlippedVertical(true);
			setRotation(-getRotation());
			mPhysicsHandler.setVelocityY(ATILLARY_MISSILE_MAX_PY);
			isMissileHeadingDown = true;
		}

		if (isMissileHeadingDown) {
			// Recomputed from y on each update after the turn, including after the burst when y
			// has stopped changing.
			setMissileScale(getY());

		}

		// blast once the missile reaches its target height

		if (getY() >= ATILLARY_MISSILE_BLAST_PY - mMissileRandmonDistance
				&& isMissileHeadingDown && !isMissileBrusted) {
			// The flag stops the blast, the sound and the listener from starting again on later
			// frames while y stays past the threshold.
			isMissileBrusted = true;
			mPhysicsHandler.setVelocityY(0);
			mPhysicsHandler.setVelocityX(0);

			mMissileBlast.setVisible(true);

			mAirAssault.getARSoundManager().playSound(SoundConstants.BOMB_EXPLOSION);

			// Plays the blast once at 100 ms per frame. The listener then does the cleanup.
			mMissileBlast.animate(100, false,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							PowerMissile.this.setVisible(false);
							pAnimatedSprite.setVisible(false);
							// Freezes the missile until launchMissile turns updates back on.
							PowerMissile.this.setIgnoreUpdate(true);
						}

					});

		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Worked example with a random distance of 20: the fall span is 460 - 350 - 20 = 90. At y 350
	 * the scale is 0.5 - 0.08 + 0.5 = 0.92, and at y 440, where it bursts, it is 0.42. Larger
	 * random distances give a smaller missile and a shorter fall.
	 */
	private void setMissileScale(float pY) {
		float mDistance = ATILLARY_MISSILE_BLAST_PY - ATILLARY_MISSILE_MAX_PY
				- mMissileRandmonDistance;
		float mPosition = mDistance - (getY() - ATILLARY_MISSILE_MAX_PY);
		float mScale = mPosition / mDistance * .5f;
		// The cast keeps the division in float. For example, 20 / 50 * 0.2 gives 0.08.
		float randomScaleFactor = (float) mMissileRandmonDistance / 50 * .2f;
		setScale(.5f - randomScaleFactor + mScale);
	}

	// getters and setters
	// ======================================================

	public ARAnimatedSprite getMissileBlast() {
		return mMissileBlast;
	}

	public void setMissileBlast(ARAnimatedSprite mMissileBlast) {
		this.mMissileBlast = mMissileBlast;
	}

}
