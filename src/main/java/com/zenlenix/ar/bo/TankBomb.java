/*
 * A falling enemy bomb that, once launched, drops to ground level while growing, then on landing
 * vibrates the device, plays an explosion sound, takes the strike rate off the player bunker's
 * health, removes itself and shows a blast animation that also removes itself when it ends.
 * launchBomb wraps the movement from getTankBombParallelEntityModifier in an outer parallel
 * modifier that carries the landing listener. All detaching is posted to the update thread.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseExponentialIn;

public class TankBomb extends ARSprite implements GameConstants {

	private AirAssaultGame mAirAssault;
	/**
	 * Duration in seconds shared by the fall and the scale-up, so both finish at the same moment.
	 */
	private final static float BOMB_SPEED_MOVE = 1;

	public TankBomb(float pX, float pY, TextureRegion pTextureRegion, final AirAssaultGame pAirAssault) {
		super(pX, pY, pTextureRegion);
		this.mAirAssault = pAirAssault;
		// Matches the start value of the scale-up in getTankBombParallelEntityModifier, so the
		// bomb does not jump in size when the fall begins.
		this.setScale(0.3f);
	}

	/**
	 * Y goes from pY to the ground line at 615 while scale goes from 0.3 to 1, both with
	 * exponential ease-in, so the bomb speeds up and grows as it nears the ground; X is left
	 * unchanged.
	 */
	public ParallelEntityModifier getTankBombParallelEntityModifier(final float pX, final float pY) {

		final MoveYModifier moveYModifier = new MoveYModifier(BOMB_SPEED_MOVE, pY, 615f, EaseExponentialIn.getInstance());
		final ScaleModifier scaleUpModifier = new ScaleModifier(BOMB_SPEED_MOVE, 0.3f, 1f, EaseExponentialIn.getInstance());

		return new ParallelEntityModifier(scaleUpModifier, new SequenceEntityModifier(moveYModifier));
	}

	public void launchBomb(final float pX, final float pY, final int pStrikeRate) {
		// Fires once the outer parallel modifier finishes, that is after both the fall and the
		// scale-up are done.
		final IEntityModifier.IEntityModifierListener iLisenter = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mAirAssault.getARSoundManager().vibrate();
				mAirAssault.getARSoundManager().playSound(SoundConstants.BOMB_EXPLOSION);
				// Each bomb removes exactly pStrikeRate from the bunker's health.
				mAirAssault.getController().getPlayerBunker().decrementBunkerHealth(pStrikeRate);
				// Detaching is posted to the update thread, not done inside the modifier callback.
				TankBomb.this.mAirAssault.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						TankBomb.this.detachSelf();
					}
				});

				//Blast at the the ground level for user to see
				final ARAnimatedSprite bombBlast = new ARAnimatedSprite(pX - (TankBomb.this.mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth() / 3) - 10,
						615 - (TankBomb.this.mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileHeight() / 2),
						TankBomb.this.mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone());
				// The blast's X is pX minus a third of the tile width minus 10, and its Y puts the
				// tile's vertical centre on the 615 ground line; for example, an 81x60 tile at pX
				// 300 gives X 263 and Y 585.
				bombBlast.setScale(0.5f);

				//attach to the particular scene
				mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(bombBlast);

				// 100 ms per frame with a loop count of 0; the end listener removes the blast
				// sprite on the update thread.
				bombBlast.animate(100, 0, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
						mAirAssault.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});

					}
				});
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

		};

		// The listener goes in as the first argument of this outer modifier, so it hears the end
		// of the whole fall, not just one part of it.
		registerEntityModifier(new ParallelEntityModifier(iLisenter, getTankBombParallelEntityModifier(pX, pY)));

	}

}
