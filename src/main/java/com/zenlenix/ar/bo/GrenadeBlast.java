package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A reusable blast sprite. blastAnimation shows it and starts it updating. It hides itself and
 * stops updating again when its animation ends.
 */
public class GrenadeBlast extends ARAnimatedSprite implements GameConstants, GameConstants.PlayerConstants {

	/**
	 * The Physics handler registered for the blast.
	 */
	private final PhysicsHandler mPhysicsHandler;

	/**
	 * The game reference
	 */
	private AirAssaultGame mAirAssault;

	/**
	 * Listener for the animation end of the blast, hides the blast object and
	 * un register the entity from update handling
	 */
	private AnimatedSprite.IAnimationListener mBlastAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
			// Both steps are undone by blastAnimation, so the same instance can be shown again.
			GrenadeBlast.this.setVisible(false);
			GrenadeBlast.this.setIgnoreUpdate(true);
		}

	};
	private float mDistance;

	private float mPosition;

	private float mScale;

	/**
	 * Default blast parameterized constructor
	 * 
	 * @param pX
	 *            the x postion of the blast
	 * @param pY
	 *            the y position of the blast
	 * @param pTiledTextureRegion
	 *            assign the texture region of the blast to draw
	 * @param pAirAssault
	 *            the game reference
	 */
	public GrenadeBlast(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(this.mPhysicsHandler);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

	}

	/**
	 * SHow blast animation at the given location
	 * 
	 * @param pX
	 * @param pY
	 */
	public void blastAnimation(float pX, float pY) {
		setVisible(true);
		setIgnoreUpdate(false);

		setPosition(pX, pY);
		// This must run after setPosition, because the scale is read from the new getY() and the
		// half-tile shift starts from that position.
		setBlastScale();
		// Plays tiles 0 to 5 at 100 ms each, once, for 0.6 s in all. Then the listener hides the
		// blast.
		animateBlast(GERNADE_BLAST_RATE, 0, 5, 0, mBlastAnimationListener);

		mAirAssault.getARSoundManager().playSound(SoundConstants.GRENADE_EXPLOSION);
	}

	/**
	 * scaling the blast with respect to its distance from the grenade launcher
	 */
	private void setBlastScale() {
		// The scale is the blast's distance below y 370 divided by the launcher's. For example, a
		// launcher at y 670 and a blast at y 520 give 150 / 300 = 0.5. A launcher at exactly y 370
		// makes this a float division by zero.
		mDistance = mAirAssault.getController().getGrenadeLauncher().getY() - 370.0F;
		mPosition = this.getY() - 370.0F;
		mScale = (mPosition / mDistance);
		setScale(mScale);
		// re-position the blast to the center of animation
		setPosition(getX() - getTextureRegion().getTileWidth() / 2, getY() - getTextureRegion().getTileHeight() / 2);

	}

	/**
	 * Animates the blast
	 * 
	 * @param pFrameDurations
	 *            animation duration
	 * @param pFirstTileIndex
	 *            first frame of animation
	 * @param pLastTileIndex
	 *            last frame of animation
	 * @param pLoopCounter
	 *            number of times the animation to be repeated
	 * @param pAnimationListener
	 *            Listener for the animation end including the very first
	 *            animation
	 */
	private void animateBlast(long pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCounter,
			AnimatedSprite.IAnimationListener pAnimationListener) {

		// Builds one duration per frame. For tiles 0 to 5 that is 6 entries, all equal to
		// pFrameDurations.
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex + 1];
		for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
			numberOfFrame[loopVar] = pFrameDurations;
		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, pLoopCounter, pAnimationListener);
	}

}
