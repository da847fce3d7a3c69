package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicInOut;

/**
 * The air strike power of the player, sends a group of planes across the
 * screen
 * 
 */
public class PowerAirStrike extends SpecialPower implements GameConstants {

	private float mCurrentDuration = 0, mDuration = 1.5f;
	private int mAirStrikeLevel = 0;
	private static final float PLANE_FROM_PX = 0;
	private static final float PLANE_FROM_PY = 100;
	private static final float PLANE_TO_PX = 300;
	private static final float PLANE_TO_PY = 300;
	private static final float PLANE_MID_PX = 200;
	private static final float PLANE_SPEED_MOVE = 2;
	private static final float PLANE_FROM_ROTATION = 30;
	private static final float PLANE_TO_ROTATION = -20;

	private boolean isAirStrikeCalled = false;
	private int mJetIndex = 0, mTotalAirCrafts = 0, mDelayCounter = 0;

	private ArrayList<AirCraft> mAirCraftCluster;

	/**
	 * The game reference
	 */
	private AirAssaultGame mAirAssault;

	/**
	 * Default air strike parameterized constructor
	 * 
	 * @param pX
	 *            the x postion of the Power button
	 * @param pY
	 *            the y position of the Power button
	 * @param pTiledTextureRegion
	 *            assign the texture region of the Power button to draw
	 * @param pAirAssault
	 *            the game reference
	 * @param pAirStrikePower
	 *            the air strike level, decides the number of planes
	 */
	public PowerAirStrike(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pAirStrikePower) {
		// Passes 30 + level × 5 to SpecialPower. For example, level 4 gives 50.
		super(pX, pY, pTiledTextureRegion, pAirAssault, UserProfileConstants.AIR_STRIKE_BASE_DAMAGE
				+ pAirStrikePower * UserProfileConstants.SPECIAL_POWER_DAMAGE_UPGRADE, pAirStrikePower);
		mAirAssault = pAirAssault;
		mAirStrikeLevel = pAirStrikePower;
		mAirCraftCluster = new ArrayList<AirCraft>();
		// Plane count by level: 12 and above gives 6, 6 to 11 gives 4, and below 6 gives 2.
		if (mAirStrikeLevel >= UserProfileConstants.LV_AIRSTRIKE_3) {
			mTotalAirCrafts = 6;
		} else if (mAirStrikeLevel >= UserProfileConstants.LV_AIRSTRIKE_2) {
			mTotalAirCrafts = 4;
		} else {
			mTotalAirCrafts = 2;
		}
		for (int index = 0; index < mTotalAirCrafts; index++) {
			// Each plane starts one tile width left of x 0, off screen, with its own clone of the
			// texture region.
			AirCraft plane = new AirCraft(0 - mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth(), PLANE_FROM_PY,
					mAirAssault.getTextureManager().getAirStrikeTextureRegion().clone(), mAirAssault, index);
			mAirCraftCluster.add(plane);
			mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(plane);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		mCurrentDuration += pSecondsElapsed;
		// The timer runs even when no strike is called. The first plane can therefore launch on
		// the first frame after activation, and then one more every 1.5 s.
		if (isAirStrikeCalled && mCurrentDuration > mDuration) {
			mCurrentDuration = 0;
			if (mJetIndex < mAirCraftCluster.size()) {
				ARLog.i("PLANE INDEX:" + mJetIndex);
				mAirAssault.getARSoundManager().playSound(SoundConstants.AIRSTRIKE_POWER);
				mAirCraftCluster.get(mJetIndex).registerEntityModifier(getPlaneParallelEntityModifier(mJetIndex));
				mJetIndex++;
			} else {
				// After the last plane, two more 1.5 s ticks pass before the strike flag clears.
				mDelayCounter++;
				if (mDelayCounter >= 2) {
					isAirStrikeCalled = false;
				}
			}

		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Starts the air strike, resets all planes and their missiles
	 */
	public void activateAirStrike() {
		isAirStrikeCalled = true;
		for (int index = 0; index < mAirCraftCluster.size(); index++) {
			// Clears the previous flight so every plane restarts from the left. Scale is reset to
			// 1 because the scale modifier ends at 0.
			mAirCraftCluster.get(index).clearEntityModifiers();
			mAirCraftCluster.get(index).setPosition(0 - mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth(),
					PowerAirStrike.PLANE_FROM_PY);
			mAirCraftCluster.get(index).getJetMissile().loadMissiles();
			mAirCraftCluster.get(index).setMissileLaunched(false);
			mAirCraftCluster.get(index).setScale(1);
		}
		mJetIndex = 0;
		mDelayCounter = 0;
	}

	/**
	 * Creating the movement modifiers for the aircraft
	 * 
	 * @param index
	 * @return sequence of modifiers for the flight
	 */
	public ParallelEntityModifier getPlaneParallelEntityModifier(int index) {

		float pFromX, pMidX, pToX;
		float pFromRotation, pToRotation;
		// Even indices fly in from beyond the right edge and odd indices from beyond the left,
		// with opposite rotation directions.
		if (index % 2 == 0) {
			pFromX = 480.0F + mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth();
			pMidX = PLANE_MID_PX + 80;
			pToX = PLANE_TO_PX - 120;
			pFromRotation = PLANE_FROM_ROTATION;
			pToRotation = PLANE_TO_ROTATION;
		} else {
			pFromX = PLANE_FROM_PX - mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth();
			pMidX = PLANE_MID_PX;
			pToX = PLANE_TO_PX;
			pFromRotation = PLANE_TO_ROTATION;
			pToRotation = PLANE_FROM_ROTATION;
		}
		// A 2 s horizontal ease to the mid point at y 100 is followed by a 2 s diagonal to the end
		// point at y 300. For example, with a 100 px tile an odd plane goes -100 → 150 → 250 and
		// an even plane goes 580 → 230 → 130.
		MoveXModifier moveXModifier = new MoveXModifier(PLANE_SPEED_MOVE, pFromX, pMidX - mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth() / 2,
				EaseCubicInOut.getInstance());

		MoveModifier moveYModifier = new MoveModifier(PLANE_SPEED_MOVE, pMidX - mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth() / 2, pToX
				- mAirAssault.getTextureManager().getAirStrikeTextureRegion().getTileWidth() / 2, PLANE_FROM_PY, PLANE_TO_PY, EaseCubicInOut.getInstance());

		// Over 4 s, the same time as both moves together, the plane shrinks from 1 to 0 and turns
		// between 30° and -20°.
		ScaleModifier scaleUpModifier = new ScaleModifier(4, 1f, 0f);
		RotationModifier rotateModifier = new RotationModifier(4, pFromRotation, pToRotation);

		return new ParallelEntityModifier(scaleUpModifier, rotateModifier, new SequenceEntityModifier(moveXModifier, moveYModifier));
	}

	/**
	 * @return the mAirCraftCluster
	 */
	public ArrayList<AirCraft> getAirCraftCluster() {
		return mAirCraftCluster;
	}

	/**
	 * @param mAirCraftCluster
	 *            the mAirCraftCluster to set
	 */
	public void setAirCraftCluster(ArrayList<AirCraft> mAirCraftCluster) {
		this.mAirCraftCluster = mAirCraftCluster;
	}

	/**
	 * @return the isAirStrikeCalled
	 */
	public boolean isAirStrikeCalled() {
		return isAirStrikeCalled;
	}

	/**
	 * @param isAirStrikeCalled
	 *            the isAirStrikeCalled to set
	 */
	public void setAirStrikeCalled(boolean isAirStrikeCalled) {
		this.isAirStrikeCalled = isAirStrikeCalled;
	}

}
