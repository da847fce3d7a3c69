/*
 * Runs the tesla special power: a coil climbs into place when activated, fires electric shocks
 * above itself, then sinks and switches itself off. The level selects one of three routines. The
 * two lower levels fire three short shocks at stepped angles. The advanced level adds a second
 * coil and fires two long shocks that travel upward while shrinking. activateTeslaPower starts the
 * climb, and onManagedUpdate dispatches to the level's routine, which shares the ready flag,
 * timer, shock count and shock angle. deactivateTeslaPower resets that shared state.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class PowerTesla extends SpecialPower implements GameConstants {

	// ============================
	// CONSTANTS
	// ============================

	private static final long TESLA_COIL_ANIMATION_RATE = 120;
	/**
	 * Climb speed when negated, sink speed as is.
	 */
	private static final float TESLA_COIL_VELOCITY = 150;
	/**
	 * Frame time of the shock sprite's own animation.
	 */
	private static final long TESLA_SHOCK_ANIMATION_RATE = 100;
	private static final float SHOCK_ANGLE = 45;
	/**
	 * Minimum seconds between shocks. It is also the duration of the advanced shock's move and
	 * scale.
	 */
	private static final float SHOCK_SPEED_MOVE = 1;

	// ============================
	// VARIABLES
	// ============================

	private int mTeslaLevel = 0;
	/**
	 * Shock sprite attached to this coil. It uses the short region below LV_TESLA_3 and the long
	 * region at or above it.
	 */
	private ARAnimatedSprite mTeslaShock = null;
	/**
	 * Created only at the advanced level and null otherwise.
	 */
	private ARAnimatedSprite mTeslaCoil2 = null;
	/**
	 * Index 1 is the start y of the advanced shock's move.
	 */
	float[] mTeslaShockCoordinates = new float[2];

	/**
	 * Seconds since the last shock or deactivation. It also runs during the climb.
	 */
	private float mCurrentDuration = 0;
	private float mDuration = SHOCK_SPEED_MOVE;
	/**
	 * Angle for the next shock in the two lower levels.
	 */
	private float mShockRotation = -SHOCK_ANGLE;

	// boolean for controlling shock
	private boolean isTeslaCoilReady = false;
	/**
	 * Shocks counted this activation. The lower levels count a shock when it starts, the advanced
	 * level when its move finishes.
	 */
	private int mTotalAttacks = 0;

	private final PhysicsHandler mPhysicsHandler;
	private AirAssaultGame mAirAssault;

	private boolean isTeslaCoilActive = false;

	// ============================
	// CONSTRUCTOR
	// ============================
	public PowerTesla(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			AirAssaultGame pAirAssault, int pTeslaLevel) {
		// Damage is level times SPECIAL_POWER_DAMAGE_UPGRADE plus TESLA_SHOCK_BASE_DAMAGE. The
		// level also sets the power cost in SpecialPower.
		super(pX, pY, pTiledTextureRegion, pAirAssault, pTeslaLevel*UserProfileConstants.SPECIAL_POWER_DAMAGE_UPGRADE
				+UserProfileConstants.TESLA_SHOCK_BASE_DAMAGE,  pTeslaLevel);
		mTeslaLevel = pTeslaLevel;

		// assigning handler

		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);

		mAirAssault = pAirAssault;
		// creating shock sprite instance for primary and intermediate tesla
		// coil

		if (mTeslaLevel < UserProfileConstants.LV_TESLA_3) {
			// creating shock sprite instance
			// adjusting postion
			setPosition(getX() - this.getTextureRegion().getTileWidth() / 2,
					getY());

			// As a child, the shock is centred over the coil, shifted 20 units right, and raised
			// by its full height so its bottom edge meets the coil's top.
			mTeslaShock = new ARAnimatedSprite(this.getTextureRegion()
					.getTileWidth()
					/ 2
					- mAirAssault.getTextureManager()
							.getTeslaShockTextureRegion().getTileWidth()
					/ 2 + 20, 0
					- mAirAssault.getTextureManager()
							.getTeslaShockTextureRegion().getTileHeight(),
					mAirAssault.getTextureManager()
							.getTeslaShockTextureRegion());
			mTeslaShock.setVisible(false);
			// Pivoting scale and rotation on the shock's bottom edge keeps its base on the coil
			// when it is turned by 45 degrees or scaled to 0.8.
			mTeslaShock.setScaleCenterY(mTeslaShock.getTextureRegion()
					.getTileHeight());

			mTeslaShock.setRotationCenterY(mTeslaShock.getTextureRegion()
					.getTileHeight());
		} else {

			// adjusting postion
			setPosition(0, getY());

			// creating secondary tesla coil
			mTeslaCoil2 = new ARAnimatedSprite(480
					- this.getTextureRegion().getTileWidth(), 0,
					mAirAssault.getTextureManager()
							.getTeslaCoilTileTextureRegion());

			
			//creating shock stuff
			
			mTeslaShock = new ARAnimatedSprite(40, 0
					- mAirAssault.getTextureManager()
							.getTeslaShockLongTextureRegion().getTileHeight(),
					mAirAssault.getTextureManager()
							.getTeslaShockLongTextureRegion());

			mTeslaShock.setVisible(false);

			// The second coil is a child at x 480 minus a tile width, so it climbs and sinks with
			// this coil.
			this.attachChild(mTeslaCoil2);

		}

		// Both branches attach the shock here, so it moves with the coil.
		this.attachChild(mTeslaShock);

		// idle until activated
		setIgnoreUpdate(true);

	}

	// ====================================================
	// --------------GAME LOOP METHOD----------------------
	// ====================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.sprite.AnimatedSprite#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Levels below LV_TESLA_2 use the primary routine, levels below LV_TESLA_3 the
		// intermediate one, and all others the advanced one.
		if (mTeslaLevel < UserProfileConstants.LV_TESLA_2) {
			onManagedUpdateTeslaPrimary(pSecondsElapsed);
		} else if (mTeslaLevel < UserProfileConstants.LV_TESLA_3) {
			onManagedUpdateTeslaIntermediate(pSecondsElapsed);
		} else {
			onManagedUpdateTeslaAdvanced(pSecondsElapsed);
		}

		// The parent update runs the physics handler and the animation after the routine has
		// decided.
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void onManagedUpdateTeslaPrimary(float pSecondsElapsed) {

		// Set on each primary update, so this coil is drawn at 0.8 scale.
		this.setScale(.8f);
		// logic for shock
		if (getY() <= 800 - this.getTextureRegion().getTileHeight() / 2 - 20) {
			// The climb stops at y 800 minus half a tile minus 20. During the sink this can zero
			// the velocity again, but the else-if below restores it in the same update, so it must
			// stay after this block.
			mPhysicsHandler.setVelocityY(0);
			isTeslaCoilReady = true;
		}

		if (getY() > this.getTextureRegion().getTileHeight() / 2 + 800
				&& isTeslaCoilReady) {
			// Once ready, sinking more than half a tile past y 800 ends the power.
			deactivateTeslaPower();
		}

		mCurrentDuration += pSecondsElapsed;

		if (isTeslaCoilReady && mTotalAttacks < 3) {
			// Shocks start on tile 6, the last coil frame. With seven frames at 120 ms each (840
			// ms per loop), the wait after the 1 s timer can grow by up to about 0.84 s.
			if (mCurrentDuration > mDuration && getCurrentTileIndex() == 6) {
				mCurrentDuration = 0;
				// The shock is counted at its start, so after the third one the sink can begin on
				// the next update while that shock is still animating.
				mTotalAttacks++;
				// The angle advances 45 only when a shock's animation ends, so each activation fans
				// -45, 0, 45; deactivate sets it back to -45.
				mTeslaShock.setRotation(mShockRotation);
				mTeslaShock.setVisible(true);
				// Matches the shock's scale to the coil's 0.8.
				mTeslaShock.setScale(0.8f);
				mAirAssault.getARSoundManager().playSound(SoundConstants.TESLA_POWER);
				// Loop count 0, with a listener whose end callback hides the shock and advances
				// the angle.
				mTeslaShock.animate(TESLA_SHOCK_ANIMATION_RATE, 0,
						new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {
								pAnimatedSprite.setVisible(false);
								mShockRotation += SHOCK_ANGLE;
							}

						});
			}
		} else if (isTeslaCoilReady && mTotalAttacks >= 3) {
			// After three shocks the coil sinks at 150 until the exit check deactivates it.
			mPhysicsHandler.setVelocityY(TESLA_COIL_VELOCITY);
		}
	}

	/**
	 * Same flow as the primary routine, except the stop height is 30 instead of 20 and neither the
	 * coil nor the shock is rescaled.
	 */
	private void onManagedUpdateTeslaIntermediate(float pSecondsElapsed) {
		// logic for shock
		if (getY() <= 800 - this.getTextureRegion().getTileHeight() / 2 - 30) {
			mPhysicsHandler.setVelocityY(0);
			isTeslaCoilReady = true;
		}

		if (getY() > this.getTextureRegion().getTileHeight() / 2 + 800
				&& isTeslaCoilReady) {
			deactivateTeslaPower();
		}

		mCurrentDuration += pSecondsElapsed;

		if (isTeslaCoilReady && mTotalAttacks < 3) {
			if (mCurrentDuration > mDuration && getCurrentTileIndex() == 6) {
				mCurrentDuration = 0;
				mTotalAttacks++;
				mTeslaShock.setRotation(mShockRotation);
				mTeslaShock.setVisible(true);
				mAirAssault.getARSoundManager().playSound(SoundConstants.TESLA_POWER);
				mTeslaShock.animate(TESLA_SHOCK_ANIMATION_RATE, 0,
						new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {
								pAnimatedSprite.setVisible(false);
								mShockRotation += SHOCK_ANGLE;
								
							}

						});
			}
		} else if (isTeslaCoilReady && mTotalAttacks >= 3) {
			mPhysicsHandler.setVelocityY(TESLA_COIL_VELOCITY);
		}
	}

	/**
	 * Same climb and exit checks as the intermediate routine, but it fires two shocks, each a
	 * looping animation carried upward by a modifier.
	 */
	private void onManagedUpdateTeslaAdvanced(float pSecondsElapsed) {

		// logic for shock
		if (getY() <= 800 - this.getTextureRegion().getTileHeight() / 2 - 30) {
			mPhysicsHandler.setVelocityY(0);
			isTeslaCoilReady = true;
		}

		if (getY() > this.getTextureRegion().getTileHeight() / 2 + 800
				&& isTeslaCoilReady) {
			deactivateTeslaPower();
		}

		mCurrentDuration += pSecondsElapsed;

		// The limit is 2, but the count rises in the modifier's finish callback, so the sink
		// starts only after the second shock's 1 s move has ended.
		if (isTeslaCoilReady && mTotalAttacks < 2) {

			if (mCurrentDuration > mDuration && getCurrentTileIndex() == 6) {
				// The timer resets when a shock starts. Its move lasts the same 1 s as mDuration,
				// so the next shock can start about when the previous one ends.
				mCurrentDuration = 0;
				mTeslaShock.setVisible(true);
				// Loops at 100 ms until the modifier's finish callback hides it.
				mTeslaShock.animate(TESLA_SHOCK_ANIMATION_RATE);
				mAirAssault.getARSoundManager().playSound(SoundConstants.TESLA_POWER);
				
				IEntityModifier.IEntityModifierListener entityModifierListener = new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(false);
						// pItem is mTeslaShock, the entity the modifier is registered on.
						mTotalAttacks = mTotalAttacks + 1;
					}
				};
				
				// The outer parallel wraps the scale-and-move pair to carry the listener, which
				// fires once both have finished.
				mTeslaShock
						.registerEntityModifier(new ParallelEntityModifier(
							entityModifierListener,
							getTeslaShockParallelEntityModifier(
								mTeslaShockCoordinates[0],
								mTeslaShockCoordinates[1])));
				
			}
		} else if (isTeslaCoilReady && mTotalAttacks >= 2) {
			mPhysicsHandler.setVelocityY(TESLA_COIL_VELOCITY);
		}
	}

	// ====================================================
	// TESLA SPECIFIC METHODS
	// ====================================================

	public void activateTeslaPower() {
		// Updates are off after construction and after deactivation. This turns them back on.
		setIgnoreUpdate(false);
		mPhysicsHandler.setVelocityY(-TESLA_COIL_VELOCITY);
		// The coil loops tiles 0 to 6 at 120 ms each. Every routine waits for tile 6 of this loop.
		animatePower(TESLA_COIL_ANIMATION_RATE, 0, 6, true);
		setTeslaCoilActive(true);
	}

	public void deactivateTeslaPower() {
		
		// While the preference is set, deactivation shows the refill tutorial and then clears the
		// preference, so later deactivations skip it.
		if(mAirAssault.getPreferenceManager().getTutorialRefill()){
			mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.REFILL_POWER);
			mAirAssault.getPreferenceManager().setTutorialRefill(false);
		}
		
		mPhysicsHandler.setVelocityY(0);
		// Freezes onManagedUpdate until the next activation.
		setIgnoreUpdate(true);
		mCurrentDuration = 0;
		// Restores the starting angle for the next activation's first shock.
		mShockRotation = -SHOCK_ANGLE;
		isTeslaCoilReady = false;
		mTotalAttacks = 0;
		setTeslaCoilActive(false);
	}

	public ParallelEntityModifier getTeslaShockParallelEntityModifier(
			float pX, float pY) {

		// Coordinates are the coil's, since the shock is its child. Over 1 s the shock moves from
		// pY to y -280 while scaling from 1.5 down to 0.3.
		MoveYModifier moveYModifier = new MoveYModifier(SHOCK_SPEED_MOVE, pY, -280);
		// rotating on no need to put rotation modifier
		ScaleModifier scaleUpModifier = new ScaleModifier(SHOCK_SPEED_MOVE,
				1.5f, 0.3f);

		return new ParallelEntityModifier(scaleUpModifier,
				new SequenceEntityModifier(moveYModifier));

	}

	/**
	 * Builds one equal duration per frame and passes them with a loop count and listener. For
	 * example, tiles 0 to 6 at 120 ms give seven entries of 120.
	 */
	private void animatePower(final long pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCounter,
			final IAnimationListener pAnimationListener) {
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex
				+ 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex,
				pLoopCounter, pAnimationListener);
	}

	/**
	 * Same equal-duration array with a loop flag instead of a count. activateTeslaPower uses this
	 * one.
	 */
	private void animatePower(final long pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final boolean isLoop) {
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex
				+ 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, isLoop);
	}

	// ====================================================
	// --------------GETTERS AND SETTERS-------------------
	// ====================================================

	public ARAnimatedSprite getTeslaShock() {
		return mTeslaShock;
	}

	/**
	 * This class does not attach a replacement shock. The routines animate, rotate and scale
	 * whichever sprite is set.
	 */
	public void setTeslaShock(ARAnimatedSprite mTeslaShock) {
		this.mTeslaShock = mTeslaShock;
	}

	public boolean isTeslaCoilActive() {
		return isTeslaCoilActive;
	}

	public void setTeslaCoilActive(boolean isTeslaCoilActive) {
		this.isTeslaCoilActive = isTeslaCoilActive;
	}

}
