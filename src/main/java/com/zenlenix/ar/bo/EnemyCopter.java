/*
 * Drives a helicopter enemy that moves toward the top of the screen, growing as its Y falls. Past
 * a firing height it switches to attack frames, veers to one side and damages the player bunker at
 * a fixed interval. Each frame, onManagedUpdate resets the vertical speed, rescales, runs the
 * strike timer and calls startFiringAndTakeOutwardMovement while above the firing height. It
 * retires the copter once it is a full tile height past the top edge. Death from damage goes
 * through handleDyingAnimationAndDetach, and both animation helpers pass equal per-frame durations
 * to the sprite's animate call.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.GameConstants.SoundConstants;
import com.zenlenix.ar.utils.Methods;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemyCopter extends Enemy implements GameConstants.EnemyConstants{

	/**
	 * Side chosen on the first firing frame: 1 moves and tilts one way and 0 the other; any other
	 * value sets no X velocity and no rotation.
	 */
	private int mRandom;
	private boolean isCopterAttacking = false;
	private float mCurrentDuration = 0;
	private float mDuration = 1.25f;
	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	public EnemyCopter(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault,float pHealth,int pRewardValue) {

		super(pX, pY, pTiledTextureRegion, pHealth, COPTER_SCORE, COPTER_STRIKE_RATE, false,pRewardValue,pAirAssault);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);	
		registerUpdateHandler(mPhysicsHandler);

		animateCopter(COPTER_ANIATION_RATE, 0, 3, true);
		// This scale lasts only until the first update, where setCopterScale recomputes it from Y.
		setScale(0.1f);

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mPhysicsHandler.setVelocityY(COPTER_VELOCITY_Y);
		setCopterScale();
		
		if(isCopterAttacking && !isEnemyDead()){    
			mCurrentDuration +=pSecondsElapsed; 
			// One strike every 1.25 s while attacking and alive. Resetting to 0 drops any overshoot
			// past the interval.
			if(mCurrentDuration > mDuration){
				mCurrentDuration = 0;
				mAirAssault.getARSoundManager().playSound(SoundConstants.COPTER_FIRE);
				mAirAssault.getController().getPlayerBunker().decrementBunkerHealth(getStrikeRate());
			}
		}
		
		// Runs on every frame above the firing height, not just once, so the rotation keeps
		// tracking Y; the attack setup inside is guarded by isCopterAttacking.
		if( getY()<= (COPTER_FIRING_POINT) && !isEnemyDead()){
			startFiringAndTakeOutwardMovement();
		}

		// Once fully above the top edge the copter counts as dead, so none of these branches run
		// again; detaching is deferred to the update thread rather than done during this update
		// pass.
		if(!isEnemyDead() && getY()<=0-mAirAssault.getTextureManager().getEnemyCopterTextureRegion().getTileHeight()){
			setEnemyDead(true);
			mAirAssault.runOnUpdateThread(new Runnable() {
				public void run() {
					detachSelf();
				}			
			});
			mAirAssault.getController().decrementEnemyUnitsRemaining();
		}

	}
	
	private void startFiringAndTakeOutwardMovement() {
		if(!isCopterAttacking){
		isCopterAttacking = true;
		animateCopter(COPTER_ANIATION_RATE, 4, 7, true);
		mRandom = Methods.getRandomNumber(2);
		
		if(mRandom==1)
		mPhysicsHandler.setVelocityX(COPTER_VELOCITY_X);
		else if(mRandom==0)
			mPhysicsHandler.setVelocityX(-COPTER_VELOCITY_X);
		
		}
		
		float distance =COPTER_FIRING_POINT;
		float position = getY();
		// tilt grows towards the exit side as the copter rises
		float angle = 30*(position/distance);
		
		// Worked: at the firing point angle is 30, so rotation is 0; at Y 0 angle is 0, giving a
		// rotation of 30 or -30.
		if(mRandom==1)
		setRotation(30-angle);
		else if (mRandom == 0)
			setRotation(angle-30);
		
	}

	private void setCopterScale(){
		float distance = COPTER_ENTRY_POSITION_Y;
		// Scale is 0 at COPTER_ENTRY_POSITION_Y and 1 at Y 0; with an entry Y of 400, a copter at
		// Y 200 is drawn at 0.5.
		float scale = 1-(getY()/distance);
		setScale(scale);
	}
	
	
	@Override
	protected void handleDyingAnimationAndDetach() {
		mAirAssault.getARSoundManager().playSound(SoundConstants.COPTER_DYING);
		// Dying frames 8 to 11 play once at 50 ms each; detaching waits for their end, while the
		// destroyed count below is raised at once.
		animateCopter(50, 8, 11, 0, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mAirAssault.runOnUpdateThread(new Runnable() {
					public void run() {
						detachSelf();
					}			
				});
			}
		});
		mAirAssault.getController().incrementCoptersDestroyed();
	}

	private void animateCopter(final long pFrameDurations,final int pFirstTileIndex,final int pLastTileIndex,final int pLoopCounter,final IAnimationListener pAnimationListener) {
		// One duration per tile in the inclusive range, so tiles 0 to 3 give four entries of the
		// same value.
		long[] numberOfFrame = new long[pLastTileIndex-pFirstTileIndex+1];
		for(int loopVar=0;loopVar<numberOfFrame.length;loopVar++){
			numberOfFrame[loopVar]= pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, pLoopCounter, pAnimationListener);
	}
	
	private void animateCopter(final long pFrameDurations,final int pFirstTileIndex,final int pLastTileIndex,final boolean isLoop) {
		long[] numberOfFrame = new long[pLastTileIndex-pFirstTileIndex+1];
		for(int loopVar=0;loopVar<numberOfFrame.length;loopVar++){
			numberOfFrame[loopVar]= pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, isLoop);
	}

}
