/*
 * A ground soldier that walks down toward the bunker line. The constructor starts its animation
 * and a fixed velocity. Each update rescales it from its y position, stops it at the bunker, and
 * then runs Enemy's collision handling. On death it is detached on the update thread with no dying
 * animation.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemyCommando extends Enemy implements GameConstants.EnemyConstants {

	private final PhysicsHandler mPhysicsHandler;

	private AirAssaultGame mAirAssault;
	
	public EnemyCommando(float pX, float pY,TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth,int pRewardValue) {

		super(pX, pY, pTiledTextureRegion,pHealth, COMMANDO_SCORE , COMMANDO_STRIKE_RATE,true,pRewardValue,pAirAssault);

		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);

		animate(COMMANDO_ANIATION_RATE);
		// Holds only until the first update, when setCommandoScale replaces it with a value
		// derived from y.
		setScale(0.1f);

		setCommandoVelocity(pX);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		setCommandoScale();

		stopAtBunker();


		super.onManagedUpdate(pSecondsElapsed);

	}

	private void setCommandoScale(){

		/* Set soldier scale */
		float distance = 235 - mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();
		float position = this.getY() - SOLDIER_ENTRY_POSITION_Y;
		// Scale is 0 at SOLDIER_ENTRY_POSITION_Y and reaches 1 after a descent of 235 minus one
		// soldier tile height.
		float scale  = position/distance;
		this.setScale(scale);

	}

	private void setCommandoVelocity(float pX){

		/* Set velocity */

		float soldierFinishPoint, distance,movementX,velX,velY;

		// The finish x is twice the offset from SOLDIER_ENTRY_MARGIN plus half a tile width. velX
		// is scaled by COMMANDO_VELOCITY_X, while velY uses COMMANDO_VELOCITY_Y.
		soldierFinishPoint = (( pX - SOLDIER_ENTRY_MARGIN ) * 2 ) + this.getTextureRegion().getTileWidth()/2;

		distance = 235 - mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();

		movementX = soldierFinishPoint - pX;

		velX = (movementX / distance) * COMMANDO_VELOCITY_X;
		velY = COMMANDO_VELOCITY_Y;

		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(velY);

	}

	private void stopAtBunker(){

		// Checked on every frame, so the velocity stays zero once the soldier has crossed the
		// line.
		if( this.getY() >= (615-mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight()) ){
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
		}
	}

	@Override
	protected void handleDyingAnimationAndDetach() {
		
		mAirAssault.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				EnemyCommando.this.detachSelf();

				
			}
		});
		
		
	}

}
