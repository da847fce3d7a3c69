/*
 * Animates a player grenade from the launcher to a touched point, shrinking it with distance. On
 * arrival it hides the grenade and plays a blast at its last scene position. fireRocket clamps the
 * target Y, shows the sprite and registers a modifier built by getGrenadeParallelEntityModifier.
 * That modifier's finish listener creates one GrenadeBlast the first time and reuses it for later
 * shots. onManagedUpdate keeps the scene coordinates that the blast uses.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseExponentialOut;

public class Grenade extends ARSprite implements  GameConstants,GameConstants.PlayerConstants{

	
	/**
	 * Longest flight time in seconds; each flight lasts this value times one minus the target
	 * scale.
	 */
	private static final float GRENADE_FASTEST_SPEED_MOVE = 1.5f;
	/**
	 * Added to the touch Y before clamping.
	 */
	private static final float GRENADE_TOUCH_DISPLACEMENT = 50f;
	
	private PhysicsHandler mPhysicsHandler;
	private GrenadeBlast mBlast;
	private int mDamage;
	
	private float mScaleFactor, mTimeFactor, mPosition, mDistance;
	float[] blastCoordinates = { 0, 0 };
	private AirAssaultGame mAirAssault;
	
	public Grenade(final float pX, final float pY,final TextureRegion pTR,final AirAssaultGame pAirAssult,final int pDamage) {
		super(pX,pY,pTR);
		mAirAssault = pAirAssult;
		mDamage = pDamage;
		mPhysicsHandler = new PhysicsHandler(this);	
		registerUpdateHandler(mPhysicsHandler);
		setScaleCenter(getTextureRegion().getWidth()/2,getTextureRegion().getHeight()/2);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Taken before super.onManagedUpdate, so the coordinates reflect the position before this
		// frame's modifiers run.
		blastCoordinates = convertLocalToSceneCoordinates(0, 0);
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public ParallelEntityModifier getGrenadeParallelEntityModifier(float pX,float pY, int gunTileIndex){
		mDistance = (mAirAssault.getController().getGrenadeLauncher().getY())	- 370;

		mPosition = pY - 370;

		// Worked: with the launcher at Y 600 and a target Y of 485, distance is 230 and position
		// 115, giving scale 0.5 and a flight of 0.75 s; a target at 370 gives scale 0 and the full
		// 1.5 s.
		mScaleFactor = mPosition / mDistance;

		mTimeFactor = 1 - mScaleFactor;

		MoveYModifier moveYUpModifier = new MoveYModifier(mTimeFactor * GRENADE_FASTEST_SPEED_MOVE, mAirAssault.getController().getGrenadeLauncher().getY() + 8, pY,EaseExponentialOut.getInstance());
		// X starts at the launcher plus the xMachineGun offset for gunTileIndex, less half the
		// grenade width; gunTileIndex must be a valid index into xMachineGun.
		MoveXModifier moveXModifier = new MoveXModifier(mTimeFactor * GRENADE_FASTEST_SPEED_MOVE, mAirAssault.getController().getGrenadeLauncher().getX() + xMachineGun[gunTileIndex] - (mAirAssault.getTextureManager().getGrenadeTextureRegion().getWidth() / 2), pX);

		// Scale eases from 1 to the target scale over the same duration as both moves.
		ScaleModifier scaleUpModifier = new ScaleModifier(mTimeFactor * GRENADE_FASTEST_SPEED_MOVE, 1, mScaleFactor,EaseExponentialOut.getInstance());

		return new ParallelEntityModifier(moveXModifier,scaleUpModifier,new SequenceEntityModifier(moveYUpModifier));
	}

	public void fireRocket(float pX, float pY, final int pGunTileIndex) {
		float pYY = pY + GRENADE_TOUCH_DISPLACEMENT;
		// Worked: a touch at Y 300 becomes 350, below 370, so it is raised to 400; a touch at 560
		// becomes 610 and is lowered to 560.
		if(pYY < 370){
			pYY = 400;
		}else if(pYY > 590){
			pYY = 560;
		}
		setVisible(true);
		IEntityModifier.IEntityModifierListener entityModifierListener = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				setVisible(false);
				// One blast sprite per grenade, created on the first landing, attached to the
				// player layer and then reused.
				if(mBlast == null){
					mBlast = new GrenadeBlast(0, 0,mAirAssault.getTextureManager().getBlastTileTextureRegion(), mAirAssault);
					mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mBlast);
				}
				// Uses the last coordinates recorded in onManagedUpdate.
				mBlast.blastAnimation(blastCoordinates[0],blastCoordinates[1]);
			}
		};
		this.registerEntityModifier(new SequenceEntityModifier(entityModifierListener,
				getGrenadeParallelEntityModifier(pX, pYY,pGunTileIndex)));
	}

	public GrenadeBlast getGrenadeBlast() {
		return mBlast;
	}

	public void setGrenadeBlast(GrenadeBlast pBlast) {
		this.mBlast = pBlast;
	}

	public int getDamage() {
		return mDamage;
	}

	public void setDamage(int damage) {
		this.mDamage = damage;
	}
}
