/*
 * Moves a soldier enemy down and sideways toward a computed finish column, growing from nothing as
 * it advances. At a fixed Y it stops, plays a one-shot transition animation and then a looping
 * fire animation, and damages the player bunker once per second. The constructor sets the velocity
 * only once. Each onManagedUpdate rescales from Y, checks the stop line through
 * stopAndFireBulletsAtBunker, then runs the strike timer. handleDyingAnimationAndDetach plays the
 * death frames and detaches afterwards on the update thread.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.GameConstants.SoundConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemySoldier extends Enemy implements GameConstants.EnemyConstants{

	/**
	 * Set once by stopAndFireBulletsAtBunker and not cleared in this class; it both gates the stop
	 * logic and enables the strike timer.
	 */
	private boolean isSoldierAttacking = false;
	private float mCurrentDuration = 0;
	private float mDuration = 1f;
	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
		
	public EnemySoldier(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault,float pHealth,int pRewardValue) {

		super(pX, pY, pTiledTextureRegion, pHealth, SOLDIER_SCORE, SOLDIER_STRIKE_RATE, true, pRewardValue, pAirAssault);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);	
		registerUpdateHandler(mPhysicsHandler);

		animateSoldier(SOLDIER_ANIATION_RATE, 0, 22, true);
		// Overwritten on the first update by setSoldierScale.
		setScale(0.1f);
		setSoldierVelocity(pX);

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
			setSoldierScale();
		stopAndFireBulletsAtBunker();
		
		if(isSoldierAttacking && !isEnemyDead()){    
			mCurrentDuration +=pSecondsElapsed; 
			// While attacking and alive, damage is dealt once per second.
			if(mCurrentDuration > mDuration){
				mCurrentDuration =0 ;
				mAirAssault.getController().getPlayerBunker().decrementBunkerHealth(getStrikeRate());
				mAirAssault.getARSoundManager().playSound(SoundConstants.SOLDIER_FIRE);
			}
		}
		
	}

	private void setSoldierScale() {
		// Scale is 0 at SOLDIER_ENTRY_POSITION_Y and reaches 1 after the soldier has descended 235
		// minus its tile height; after the stop the Y, and thus the scale, stays fixed.
		float distance = 235-mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();
		float position = getY() - SOLDIER_ENTRY_POSITION_Y;
		float scale = position/distance;
		setScale(scale);
	}

	private void setSoldierVelocity(float pX){
		// Worked: with an entry margin of 100, pX 150 and a 40-pixel tile, the finish point is
		// 50*2+20 = 120, so movementX is -30 and the soldier drifts left.
		float soldierFinishPoint =  ((pX-SOLDIER_ENTRY_MARGIN)*2) + getTextureRegion().getTileWidth()/2;
		float distance = 235-mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();
		float movementX = soldierFinishPoint-pX;
		// Horizontal speed is movementX per unit of vertical distance times SOLDIER_VELOCITY_X, so
		// the drift is proportional to how far the finish point lies from pX.
		float velX = (movementX/distance)*SOLDIER_VELOCITY_X;
		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(SOLDIER_VELOCITY_Y);
	}
	
	private void stopAndFireBulletsAtBunker(){
		// The isSoldierAttacking guard makes this block run once; the flag is set and movement
		// stops even for an already dead soldier, but the attack animation only starts when alive.
		if(!isSoldierAttacking && getY() >= (615-mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight())){
			setSoldierAttacking(true);
			if(!isEnemyDead()){
				// Frames 23 to 27 play once, then frames 28 to 32 loop; the listener rechecks
				// death so a soldier killed mid-transition keeps its dying animation.
				animateSoldier(SOLDIER_ANIATION_RATE, 23, 27, 0, new IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if(!isEnemyDead()){
							animateSoldier(SOLDIER_ANIATION_RATE, 28, 32, true);
						}
					}
				});
			}
			mPhysicsHandler.setVelocityX(0.0f);
			mPhysicsHandler.setVelocityY(0.0f);
		}
	}

	@Override
	protected void handleDyingAnimationAndDetach() {
		// Frames 33 to 41 play once; detaching waits for the last frame and is deferred to the
		// update thread, while the destroyed count is raised immediately.
		animateSoldier(SOLDIER_ANIATION_RATE, 33, 41, 0, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mAirAssault.runOnUpdateThread(new Runnable() {
					public void run() {
						detachSelf();
					}			
				});
			}
		});
		mAirAssault.getController().incrementSoldiersDestroyed();
	}
	
	private void animateSoldier(final long pFrameDurations,final int pFirstTileIndex,final int pLastTileIndex,final int pLoopCounter,final IAnimationListener pAnimationListener) {
		// Builds one equal duration per tile in the inclusive range; tiles 0 to 22 give 23
		// entries.
		long[] numberOfFrame = new long[pLastTileIndex-pFirstTileIndex+1];
		for(int loopVar=0;loopVar<numberOfFrame.length;loopVar++){
			numberOfFrame[loopVar]= pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, pLoopCounter, pAnimationListener);
	}
	
	private void animateSoldier(final long pFrameDurations,final int pFirstTileIndex,final int pLastTileIndex,final boolean isLoop) {
		long[] numberOfFrame = new long[pLastTileIndex-pFirstTileIndex+1];
		for(int loopVar=0;loopVar<numberOfFrame.length;loopVar++){
			numberOfFrame[loopVar]= pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, isLoop);
	}
	
	public boolean isSoldierAttacking() {
		return isSoldierAttacking;
	}

	public void setSoldierAttacking(boolean isSoldierRunning) {
		this.isSoldierAttacking = isSoldierRunning;
	}

}
