/*
 * A boss tank moves down and sideways toward a computed finish point, growing in scale as it
 * descends, and stops at y 440 to start attacking. Its barrel, a child sprite, sweeps through a
 * looping frame sequence. Once the tank is attacking, at least two seconds have passed and the
 * barrel sits on tile 5, it plays a firing animation and launches a TankBomb into the enemy layer.
 * On death it fades, plays a blast animation, and then detaches itself and its children on the
 * update thread.
 */
package com.zenlenix.ar.bo;

import javax.microedition.khronos.opengles.GL10;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.GameConstants.SceneLayers;
import com.zenlenix.ar.utils.GameConstants.SoundConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemyBoss extends Enemy implements GameConstants.EnemyConstants {

	private final PhysicsHandler mPhysicsHandler;

	AnimatedSprite2 mTankBarrel;
	float [] mBombCoordinates = {0,0};
	ARAnimatedSprite mTankBomb;
	
	ARAnimatedSprite mTankBlast;
	private boolean isTankAttacking = false;
	private float mCurrentDuration = 0;
	/**
	 * Minimum seconds between shots. mCurrentDuration counts from construction, so the first shot
	 * can come as soon as the tank stops.
	 */
	private float mDuration = 2;

	private AirAssaultGame mAirAssault;
	private float mDistance;
	private float mPosition;
	private float mScale;
	
	public EnemyBoss(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault,float pHealth,int pRewardValue) {

		super(pX, pY, pTiledTextureRegion,pHealth, BOSS_SCORE , BOSS_STRIKE_RATE,true,pRewardValue,pAirAssault);

		// Must be assigned before setTankVelocity, which reads the texture manager through it.
		// mPhysicsHandler must also exist first, since the velocity is set on it.
		mAirAssault = pAirAssault;
		
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);

		setTankVelocity(pX);
		
		mTankBarrel = new AnimatedSprite2( 0 , 0 - this.getTextureRegion().getTileHeight()/2 ,
				(mAirAssault.getTextureManager().getEnemyBossTankBarrelTextureRegion().clone())) ;
		
		mTankBarrel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The sweep rises from tile 0 to 18, skipping tiles 6 to 9, which are kept for firing,
		// then comes back down, so tile 5 appears twice per loop.
		mTankBarrel.animateUnorder(BOSS_ANIATION_RATE, new int[] { 0, 1, 2, 3, 4, 5, 10, 11 , 12 ,
				13, 14, 15, 16, 17, 18 ,17, 16, 15, 14, 13, 12, 11, 10, 5, 4, 3, 2,
				1 }, true,null);
		
		attachChild(mTankBarrel);
		
		mTankBlast = new ARAnimatedSprite(this.getTextureRegion().getTileWidth()/2 - mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth()/2 , 
				0 - this.getTextureRegion().getTileHeight()*2  ,
				(mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone()) );
		
		mTankBlast.setVisible(false);
		
		attachChild(mTankBlast);
		
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		
		
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Runs collision and death handling first, so a tank killed this frame is already marked
		// dead before the fire check.
		super.onManagedUpdate(pSecondsElapsed);

		// Scene position of a grenade-sized rectangle centred horizontally on the tank tile and
		// vertically on local y 10, used as the bomb's spawn point.
		mBombCoordinates = this.convertLocalToSceneCoordinates(
				this.getTextureRegion().getTileWidth()/2 -  mAirAssault.getTextureManager().getGrenadeTextureRegion().getWidth()/2,10 -  mAirAssault.getTextureManager().getGrenadeTextureRegion().getHeight()/2);
		
		mCurrentDuration += pSecondsElapsed;
			
		// Requiring tile 5 means shots happen only when the sweep passes that frame, so the real
		// gap can be longer than two seconds.
		if(isTankAttacking && mCurrentDuration > mDuration && mTankBarrel.getCurrentTileIndex() == 5 && !isEnemyDead()){
			mAirAssault.getARSoundManager().playSound(SoundConstants.TANK_FIRE);
			mCurrentDuration = 0;
			// Plays tiles 6 to 9 once at 50 ms each, then the listener restarts the looping sweep.
			mTankBarrel.animateUnorder(50, new int[] { 6, 7, 8, 9 }, false,new AnimatedSprite2.IAnimationListener2(){

				@Override
				public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
					mTankBarrel.animateUnorder(BOSS_ANIATION_RATE, new int[] { 0, 1, 2, 3, 4, 5, 10, 11 , 12 ,
							13, 14, 15, 16, 17, 18 ,17, 16, 15, 14, 13, 12, 11, 10, 5, 4, 3, 2,
							1 }, true,null);
				}
				
			});
			
			TankBomb pBomb = new TankBomb(mBombCoordinates[0], mBombCoordinates[1], (mAirAssault.getTextureManager().getGrenadeTextureRegion().clone()),mAirAssault);
			mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(pBomb);
			pBomb.launchBomb(mBombCoordinates[0], mBombCoordinates[1], getStrikeRate());
		}
			
		
		setTankScale();

		/* Stop once the tank reaches its firing line */
		if( this.getY()  >= 440 ){
			
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
			isTankAttacking = true;
			
		}

	}

	private void setTankScale(){

		mDistance = 90;
		mPosition = this.getY() - BOSS_ENTRY_POSITION_Y;
		// Scale is 0 at BOSS_ENTRY_POSITION_Y and grows by 1 for every 90 units of descent, so 45
		// units below entry gives 0.5.
		mScale  = mPosition/mDistance;
		
		this.setScale(mScale);
		
	}

	private void setTankVelocity(float pX) {

		float tankFinishPoint, distance,movementX,velX,velY;

		tankFinishPoint = (( pX - BOSS_ENTRY_MARGIN ) * 4 ) - (( (pX/BOSS_ENTRY_MARGIN) - 1 ) * this.getTextureRegion().getTileWidth()  );

		distance = 245 - mAirAssault.getTextureManager().getEnemyTankTextureRegion().getTileHeight();

		movementX = tankFinishPoint - pX;

		// Scaling the horizontal speed by movementX over distance makes the tank reach
		// tankFinishPoint on x after it has moved distance units down.
		velX = (movementX / distance) * BOSS_VELOCITY_Y;
		velY = BOSS_VELOCITY_Y;

		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(velY);

	}
	
	@Override
	protected void handleDyingAnimationAndDetach() {
		
		if(isEnemyDead()){
			
			mAirAssault.getARSoundManager().playSound(SoundConstants.TANK_DYING);
			mTankBarrel.setAlpha(0.1f);
			setAlpha(0.1f);
			
			mTankBlast.setVisible(true);
			
			// getFrameRate(150, 0, 7) yields eight frames of 150 ms each, played with a loop count
			// of 0 before the listener runs.
			mTankBlast.animate(getFrameRate(150,0,7),0,new AnimatedSprite.IAnimationListener(){
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					
					
					setPosition(2000f, 2000f);
					// The detach is deferred to the engine's update thread; setting ignore-update
					// first stops further onManagedUpdate calls on the tank.
					mAirAssault.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							if(EnemyBoss.this != null ){
								EnemyBoss.this.setIgnoreUpdate(true);
							}
							mTankBarrel.detachSelf();
							mTankBlast.detachSelf();
							EnemyBoss.this.detachSelf();
							
						}
					});

				}
				});
		
		}
		// Sits outside the isEnemyDead check, so it runs on every call; Enemy calls this only once
		// per death.
		mAirAssault.getController().incrementTanksDestroyed();
	}
	
	private long []getFrameRate(long pFrameDurations,
			int pFirstTileIndex,int pLastTileIndex) {
		long[] numberOfFrame = new long[(pLastTileIndex - pFirstTileIndex) + 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		return numberOfFrame;

	}
	
	
}
