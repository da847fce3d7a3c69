/*
 * Runs an artillery special power: a sprite that climbs into place when activated, fires up to
 * three volleys from a list of missiles, then sinks and switches itself off. The constructor
 * builds three missiles on the scene's player layer and sets the volley count from the level.
 * activateAtillaryBarrage starts the climb, and onManagedUpdate drives the rest frame by frame
 * through a ready flag, a running timer and a volley counter. deactivateAtillaryBarrage clears
 * that state so the next activation starts from zero.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PowerAlillary extends SpecialPower implements GameConstants {

	// ====================================================
	// CONSTANTS
	// ====================================================

	private static final long ATILLARY_BARRAGE_ANIMATION_RATE = 120;
	/**
	 * Units per second. Activation negates it to climb, and the retreat uses it as is to sink.
	 */
	private static final float ATILLARY_BARRAGE_VELOCITY = 150;
	/**
	 * Missiles are made with types 0, 1 and 2, which PowerMissile uses to index its position, tilt
	 * and drift tables.
	 */
	private static final int ATILLARY_MISSILE_ARRAY_SIZE = 3;

	// ====================================================
	// VARIABLES
	// ====================================================

	private float mCurrentDuration = 0;
	/**
	 * Seconds between volleys. Activation does not reset the timer, so time spent climbing counts
	 * toward the first wait.
	 */
	private float mDuration = 1.7f;
	/**
	 * Set when the climb reaches firing height. It gates the volleys and also arms the exit check,
	 * so that check cannot end the power during the climb.
	 */
	private boolean isBarrageReady = false;

	private boolean isBarrageAictive = false;
	private int mTotalAttacks = 0;
	/**
	 * Volleys allowed per activation, from 1 to 3 depending on the level.
	 */
	private int mAtillaryAttacks = 0;
	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;

	private ArrayList<PowerMissile> mMissileArray;
	
	private int mAtillaryLevel;

	// ====================================================
	// CONSTRUCTOR
	// ====================================================

	public PowerAlillary(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			final AirAssaultGame pAirAssault, int pAtillaryLevel) {
		// Damage is level times SPECIAL_POWER_DAMAGE_UPGRADE plus ATILLARY_BARRAGE_DAMAGE. The
		// level is also passed on so SpecialPower can pick the power cost.
		super(pX, pY, pTiledTextureRegion, pAirAssault, pAtillaryLevel * UserProfileConstants.SPECIAL_POWER_DAMAGE_UPGRADE
				+ UserProfileConstants.ATILLARY_BARRAGE_DAMAGE, pAtillaryLevel);
		mAirAssault = pAirAssault;
		
		// assigning physics handler
		// ====================================================
		mPhysicsHandler = new PhysicsHandler(this);
		// Without this registration, the velocities set later would not move the sprite.
		this.registerUpdateHandler(mPhysicsHandler);
		// ====================================================

		// adjusting postion of barrage
		setPosition(getX() - this.getTextureRegion().getTileWidth() / 2, getY());

		// creating missile array, attached to the game layer of the scene

		mMissileArray = new ArrayList<PowerMissile>();
		for (int i = 0; i < ATILLARY_MISSILE_ARRAY_SIZE; i++) {
			PowerMissile pMissile = new PowerMissile(0, 800, mAirAssault
					.getTextureManager().getMissileTileTextureRegion(),
					mAirAssault, i);
			mMissileArray.add(pMissile);
			// The missiles hang on the player layer rather than on this sprite, so launchMissile
			// positions are layer coordinates and the missiles do not follow the barrage.
			mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER)
					.attachChild(pMissile);
		}
		
		// number of attacks depends on the power level
		mAtillaryLevel=pAtillaryLevel;
		
		// Thresholds are checked highest first: LV_ATILLARY_3 or above gives 3 volleys,
		// LV_ATILLARY_2 or above gives 2, and anything lower gives 1.
		if(mAtillaryLevel>=UserProfileConstants.LV_ATILLARY_3){
			mAtillaryAttacks=3;
		}else if(mAtillaryLevel>=UserProfileConstants.LV_ATILLARY_2) {
			mAtillaryAttacks=2;
		}else{
			mAtillaryAttacks=1;	
		}
		
	}

	// ====================================================
	// GAME LOOP
	// ====================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.sprite.AnimatedSprite#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// controlling barrage bomb drop logic

		if (getY() <= 800 - this.getTextureRegion().getTileHeight() + 10) {
			// The climb stops at y 800 minus a tile height plus 10. During the sink this block can
			// zero the velocity again, but the branch further down restores it in the same update,
			// so that branch must stay after this one.
			mPhysicsHandler.setVelocityY(0);
			isBarrageReady = true;
		}

		if (getY() > this.getTextureRegion().getTileHeight() / 2 + 800
				&& isBarrageReady) {
			// Once the sprite is ready and has sunk more than half a tile past y 800, the power
			// turns itself off.
			deactivateAtillaryBarrage();
		}

		mCurrentDuration += pSecondsElapsed;

		if (isBarrageReady && mTotalAttacks < mAtillaryAttacks) {
			// A volley fires only while tile 1 shows. With four tiles at 120 ms each, a loop takes
			// 480 ms, so the gap between volleys is over 1.7 s and may be up to about 0.48 s
			// longer.
			if (mCurrentDuration > mDuration && this.getCurrentTileIndex() == 1) {
				
				mAirAssault.getARSoundManager().playSound(SoundConstants.ATILLARY_POWER);
				
				mCurrentDuration = 0;
				mTotalAttacks++;
				for (int i = 0; i < mMissileArray.size(); i++) {
					// Missiles start 66 units below the barrage's y. Their x comes from each
					// missile's own type.
					mMissileArray.get(i).launchMissile(getY() + 66);
				}
			}
		} else if (isBarrageReady && mTotalAttacks >= mAtillaryAttacks) {
			// Once the volley limit is reached, the sprite sinks at 150 on frame 3 until the exit
			// check above deactivates it.
			mPhysicsHandler.setVelocityY(ATILLARY_BARRAGE_VELOCITY);
			stopAnimation(3);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	// ====================================================
	// METHODS - FOR BARRAGE
	// ====================================================

	// activate air barrage
	public void activateAtillaryBarrage() {
		// Updates are off while idle. Turning them on lets onManagedUpdate and the physics handler
		// run.
		setIgnoreUpdate(false);
		mPhysicsHandler.setVelocityY(-ATILLARY_BARRAGE_VELOCITY);
	
		// Loops tiles 0 to 3 at 120 ms each. The volley check waits for tile 1 of this loop.
		animatePower(ATILLARY_BARRAGE_ANIMATION_RATE, 0, 3,
				true);
		setBarrageAictive(true);
	}

	// deactivate air barrage
	public void deactivateAtillaryBarrage() {
		mPhysicsHandler.setVelocityY(0);
		// Freezes onManagedUpdate until the next activation.
		setIgnoreUpdate(true);
		mCurrentDuration = 0;
		isBarrageReady = false;
		mTotalAttacks = 0;
		setBarrageAictive(false);
	}

	/**
	 * Builds one equal duration per frame and passes them to AnimatedSprite.animate with the loop
	 * count and listener. For example, tiles 0 to 3 at 120 ms give {120, 120, 120, 120}.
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

	// =======================================================
	// GETTERS AND SETTERS
	// =======================================================

	public ArrayList<PowerMissile> getMissileArray() {
		return mMissileArray;
	}

	/**
	 * Volleys iterate whatever list is set here. This class does not attach the missiles of a
	 * replacement list to the scene.
	 */
	public void setMissileArray(ArrayList<PowerMissile> mMissileArray) {
		this.mMissileArray = mMissileArray;
	}

	public boolean isBarrageAictive() {
		return isBarrageAictive;
	}

	public void setBarrageAictive(boolean isBarrageAictive) {
		this.isBarrageAictive = isBarrageAictive;
	}

}
