/*
 * Drives a tank enemy that rolls down and sideways toward a computed finish column, growing as it
 * advances, then halts at a fixed Y and launches bombs at the bunker. A child barrel sprite loops
 * a sweeping animation. A shot fires only when the tank is attacking, more than two seconds have
 * passed and the barrel shows tile 5. The barrel then plays tiles 6 to 9 and a new TankBomb is
 * launched from above the tank's top centre. A hidden blast child is shown only during the death
 * sequence, which fades the tank, plays the blast and then detaches all three sprites on the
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

public class EnemyTank extends Enemy implements GameConstants.EnemyConstants {

	/**
	 * mScale is written by setTankScale and read by the bomb-origin calculation on the next frame;
	 * it is 0 before the first update.
	 */
	private float mDistance, mScale, mPosition;
	/**
	 * Scene coordinates of the bomb launch point, refreshed every frame.
	 */
	float[] mBombCoordinates = { 0, 0 };
	private boolean isTankAttacking = false;
	/**
	 * Accumulates from construction, not only while attacking, so the first shot can follow the
	 * stop immediately.
	 */
	private float mCurrentDuration = 0;
	private float mDuration = 2f;
	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;

	AnimatedSprite2 mTankBarrel;
	ARAnimatedSprite mTankBlast, mTankBomb;

	public EnemyTank(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {

		super(pX, pY, pTiledTextureRegion, pHealth, TANK_SCORE, TANK_STRIKE_RATE, true,pRewardValue, pAirAssault);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);

		setTankVelocity(pX);

		// defining tank barrel animated sprite attached with tank object
		mTankBarrel = new AnimatedSprite2(
				0,
				0 - getTextureRegion().getTileHeight() / 2,
				mAirAssault.getTextureManager().getEnemyTankBarrelTextureRegion().clone());
		mTankBarrel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The sweep sequence passes through tile 5 twice per loop; those are the only frames on
		// which a shot can fire.
		mTankBarrel.animateUnorder(TANK_ANIATION_RATE, new int[] { 0, 1, 2, 3, 4, 5, 10, 11, 12,13, 14, 15, 16, 17, 18, 17, 16, 15, 14, 13, 12, 11, 10, 5, 4, 3, 2, 1 }, true, null);
		attachChild(mTankBarrel);

		// The blast sits horizontally centred on the tank and two tile heights above it, hidden
		// until death.
		mTankBlast = new ARAnimatedSprite(
				(getTextureRegion().getTileWidth()/2)	- (mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth() / 2), 0 - (getTextureRegion().getTileHeight() * 2 ), mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone());

		mTankBlast.setVisible(false);
		attachChild(mTankBlast);

		this.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Launch point is centred on the scaled tank and half a grenade height above its top,
		// using last frame's mScale because setTankScale runs later; it is converted to scene
		// space because the bomb is attached to the enemy layer, not to the tank.
		mBombCoordinates = convertLocalToSceneCoordinates( (mScale * (getTextureRegion().getTileWidth()/2 - mAirAssault.getTextureManager().getGrenadeTextureRegion().getWidth() / 2)) , 0- (mAirAssault.getTextureManager().getGrenadeTextureRegion().getHeight()/2));
		// timer updates
		mCurrentDuration += pSecondsElapsed;

		if (isTankAttacking && mCurrentDuration > mDuration	&& mTankBarrel.getCurrentTileIndex() == 5 && !isEnemyDead()) {

			 mAirAssault.getARSoundManager().playSound(SoundConstants.TANK_FIRE);
			
			mCurrentDuration = 0;

			// Tiles 6 to 9 play once at 50 ms, then the sweeping loop restarts from its first
			// tile.
			mTankBarrel.animateUnorder(50, new int[] { 6, 7, 8, 9 }, false,
					new AnimatedSprite2.IAnimationListener2() {
						@Override
						public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
							mTankBarrel.animateUnorder(TANK_ANIATION_RATE, new int[] { 0, 1, 2, 3, 4, 5,10, 11, 12, 13, 14, 15, 16, 17, 18, 17, 16, 15, 14,13, 12, 11, 10, 5, 4, 3, 2, 1 }, true, null);
						}
					});

			// Each shot creates and attaches a new TankBomb; this class keeps no reference to it.
			TankBomb pBomb = new TankBomb(mBombCoordinates[0], mBombCoordinates[1], mAirAssault.getTextureManager().getGrenadeTextureRegion().clone(), mAirAssault);
			mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(pBomb);

			pBomb.launchBomb(mBombCoordinates[0], mBombCoordinates[1],getStrikeRate());

		}

		setTankScale();

		// Checked each frame; once Y reaches 440 the tank stops and stays attacking, since nothing
		// here resets the flag.
		if (getY() >= 440) {
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
			isTankAttacking = true;
		}
	}

	private void setTankScale() {
		mDistance = 245 - mAirAssault.getTextureManager().getEnemyTankTextureRegion().getTileHeight();
		mPosition = getY() - TANK_ENTRY_POSITION_Y;
		// Scale is 0 at TANK_ENTRY_POSITION_Y and 1 after descending 245 minus the tile height.
		mScale = mPosition / mDistance;
		setScale(mScale);
	}

	private void setTankVelocity(float pX) {
		// Worked: with a margin of 100, pX 200 and a 50-pixel tile, the finish point is 100*4 -
		// 1*50 = 350, so movementX is 150.
		float tankFinishPoint = (((pX - TANK_ENTRY_MARGIN) * 4) - (((pX / TANK_ENTRY_MARGIN) - 1)* getTextureRegion().getTileWidth()));
		float distance = 245- mAirAssault.getTextureManager().getEnemyTankTextureRegion().getTileHeight();
		float movementX = tankFinishPoint - pX;
		// Because the horizontal speed is scaled by TANK_VELOCITY_Y, the tank covers exactly
		// movementX while descending the scale distance, reaching the finish column when the scale
		// reaches 1.
		float velX = (movementX / distance) * TANK_VELOCITY_Y;
		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(TANK_VELOCITY_Y);
	}

	@Override
	protected void handleDyingAnimationAndDetach() {
		// The fade, blast and detach happen only for a dead tank, but the destroyed count below is
		// raised on every call.
		if (isEnemyDead()) {

			mAirAssault.getARSoundManager().playSound(SoundConstants.TANK_DYING);

			mTankBlast.setVisible(true);
			mTankBarrel.setAlpha(0.1f);
			setAlpha(0.1f);
			mTankBlast.animate(getFrameRate(150, 0, 7), 0,
					new IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							// The tank is moved to 2000,2000 before the deferred task stops its
							// updates and removes barrel, blast and tank.
							setPosition(2000, 2000);
							mAirAssault.runOnUpdateThread(new Runnable() {

								public void run() {
									if (EnemyTank.this != null)
										EnemyTank.this.setIgnoreUpdate(true);
									mTankBarrel.detachSelf();
									mTankBlast.detachSelf();
									detachSelf();
								}
							});
						}
					});
		}
		mAirAssault.getController().incrementTanksDestroyed();
	}

	private long[] getFrameRate(final long pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex) {
		// One equal duration per tile; 150 ms over tiles 0 to 7 gives eight entries.
		long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex + 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		return numberOfFrame;
	}

}
