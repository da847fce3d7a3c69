/*
 * Player bullet sprite fired from the anti-aircraft gun toward the scene's gun target.
 * resetBulletPosition re-enables a hidden bullet, places it on the muzzle for the gun's current
 * tile, and then sets its rotation and velocity. The registered physics handler moves it on each
 * update, after which it is rescaled by height and frozen once it leaves its area.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bullets extends ARSprite implements GameConstants, GameConstants.PlayerConstants {

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	
	private boolean isGround = true;
	
	private int mTileIndex;
	private int mDamage;
	
	/**
	 * Constructor for Bullets
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param pAirAssalut
	 */
	public Bullets(float pX, float pY, TextureRegion pTextureRegion,
			AirAssaultGame pAirAssalut) {
		super(pX, pY, pTextureRegion);
		mAirAssault = pAirAssalut;
		this.setDamage(mAirAssault.getPreferenceManager().getAirGunAttack());
		// Registering the handler lets the velocities set later move the sprite on every update.
		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);
		// Scaling happens about the top edge.
		this.setScaleCenterY(0.0f);
		// Hidden until resetBulletPosition fires it.
		this.setVisible(false);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Super runs first, so the physics move happens before the rescale and the bounds check.
		super.onManagedUpdate(pSecondsElapsed);
		this.setBulletScale();
		// Ground shots stop at PLAYER_BULLETS_MAX_PY and air shots at the top of the screen; both
		// stop outside x 0..480, staying hidden and frozen until the next reset.
		if(isGround) {
			if(this.getY() < PLAYER_BULLETS_MAX_PY || this.getX() < 0.0f || this.getX() > 480.0f) {
				this.setVisible(false);
				this.setIgnoreUpdate(true);
			}
		} else {
			if(this.getY() < 0.0f  || this.getX() < 0.0f || this.getX() > 480.0f) {
				this.setVisible(false);
				this.setIgnoreUpdate(true);
			}
		}
	}
	
	public void resetBulletPosition() {
		this.setIgnoreUpdate(false);
		this.setVisible(true);
		// Modulo 16 folds both tile rows onto one column 0..15, which indexes the muzzle offset
		// tables.
		mTileIndex = mAirAssault.getController().getAntiAircraft().getCurrentTileIndex() % 16;
		if(mAirAssault.getScene().getGunTargetPY() < 290) {
			this.setPosition(mAirAssault.getController().getAntiAircraft().getX() + xAirGun[mTileIndex] -
					(this.getTextureRegion().getWidth() / 2), 
					
					mAirAssault.getController().getAntiAircraft().getY() + yAirGun[mTileIndex] - 
					(this.getTextureRegion().getHeight() / 2));
			
		} else {
			// Lower-row aim uses a fixed y offset of 90 below the gun.
			this.setPosition(mAirAssault.getController().getAntiAircraft().getX() + xAirGunDown[mTileIndex] -
					(this.getTextureRegion().getWidth() / 2), 
					
					mAirAssault.getController().getAntiAircraft().getY() + 90 - 
					(this.getTextureRegion().getHeight() / 2));
		}
		// This must run after setPosition because the direction is measured from the new position.
		setBulletsAngleAndVelocity();
	}
	
	private void setBulletsAngleAndVelocity() {
		if(mAirAssault.getScene().getGunTargetPY() < 290) {
			this.setGround(false);
		} else {
			this.setGround(true);
		}
		float xTargetPX = mAirAssault.getScene().getGunTargetPX();
		float yTargetPY = mAirAssault.getScene().getGunTargetPY();
		// Targets below y 500 are aimed at as if they were at 500.
		if(yTargetPY > 500.0f) {
			yTargetPY = 500.0f;
		}
		// Vector from the muzzle that resetBulletPosition centred the shot on to the target, with y
		// flipped so that up is positive.
		float xP2 = xTargetPX - (this.getX() + this.getTextureRegion().getWidth() / 2);
		float yP2 = this.getY() + this.getTextureRegion().getHeight() / 2 - yTargetPY;
		ARLog.i("xDis: "+xP2);
		ARLog.i("yDis: "+yP2);
		
		// Distance to the target, used to normalise the vector to unit length.
		float vel = (float) Math.sqrt((xP2*xP2) + (yP2*yP2));
		
		float mAngle;
		// acos gives the angle from straight up, 0..180 degrees, which is made negative when the
		// target is to the right: xP2 = -100, yP2 = 100 gives 45 and a rotation of -45.
		if(xP2 < 0.0f) {
			mAngle = (float) Math.toDegrees(Math.acos(yP2/vel));
		} else {
			mAngle = -1.0f * (float) Math.toDegrees(Math.acos(yP2/vel));
		}
		ARLog.i("Angle: "+mAngle);
		this.setRotation(-mAngle);
		
		// The y velocity is negated because screen y grows downward, so xP2 = 0, yP2 = 200 moves
		// straight up at PLAYER_BULLETS_VEL_Y; the VelY log omits that sign.
		mPhysicsHandler.setVelocityX((xP2/vel) * PLAYER_BULLETS_VEL_X);
		mPhysicsHandler.setVelocityY((yP2/vel) * -PLAYER_BULLETS_VEL_Y);
		ARLog.i("VelX: "+((xP2/vel) * PLAYER_BULLETS_VEL_X));
		ARLog.i("VelY: "+((yP2/vel) * PLAYER_BULLETS_VEL_Y));
	}
	
	private void setBulletScale() {
		float distance;
		float position;
		// Ground shots shrink from 1 at the gun's y to 0 at PLAYER_BULLETS_MAX_PY.
		if(isGround) { 
			distance = mAirAssault.getController().getAntiAircraft().getY() - PLAYER_BULLETS_MAX_PY;
			position = this.getY() - PLAYER_BULLETS_MAX_PY;
		} else {
			// The distance reduces to the gun's y, so air shots scale as y / gunY: a gun at 600
			// and a bullet at 300 give 0.5, falling to 0 at the top.
			distance = 800.0f - (800.0f - mAirAssault.getController().getAntiAircraft().getY());
			position = this.getY();
		}
		float scale = (position) / (distance);
		this.setScale(scale);
	}

	public int getDamage() {
		return mDamage;
	}

	public void setDamage(int mDamage) {
		this.mDamage = mDamage;
	}
	
	public boolean isGround() {
		return isGround;
	}

	public void setGround(boolean isGround) {
		this.isGround = isGround;
	}
	

}
