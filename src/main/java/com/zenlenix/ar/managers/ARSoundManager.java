/*
 * Loads the game's background music and effect sounds through the AndEngine music and sound
 * managers and plays them on request, keyed by integer ids from GameConstants.SoundConstants.
 * loadSounds must run before any play, pause or resume call, because it fills the Sound and Music
 * fields those calls use. The play and resume paths re-read the preference manager's sound status
 * on every call, and the music and effect methods log exceptions instead of throwing them.
 * isPlaying records whether the music was last started or resumed rather than stopped or paused.
 * Upgrade sounds take a separate path through a short-lived MediaPlayer per call.
 */
package com.zenlenix.ar.managers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/**
 * Implementing SoundConstants lets the switch in playSound use the sound ids as unqualified case
 * labels.
 */
public class ARSoundManager implements GameConstants.SoundConstants {

	/**
	 * Created lazily by getInstance with the Context constructor, so on this instance only
	 * mContext is set.
	 */
	private static ARSoundManager mARSoundManagerInstance = null;
	/**
	 * Volume levels passed to setVolume: MUSIC_VOLUME for the music and most effects, LOW only for
	 * player firing, LOUD for artillery, airstrike, grenade and power refill, VLOUD for level
	 * completion and failure.
	 */
	private final float MUSIC_VOLUME = 0.5f;
	private final float MUSIC_VOLUME_LOW = 0.15f;
	private final float MUSIC_VOLUME_LOUD = 1.0f;
	private final float MUSIC_VOLUME_VLOUD = 2.0f;
	/**
	 * Written by the music methods and setPlaying; within this class only isPlaying() reads it.
	 */
	private boolean isPlaying = false;
	/**
	 * Read and written only through setSound and isSound; playback here checks the preference
	 * manager instead.
	 */
	private boolean isSound = true;
	private boolean isVibrate = true;
	/**
	 * Each constructor sets just one of these two fields: mContext serves playUpgradeSound, and
	 * mAirAssault serves vibration, loading and the engine-based playback.
	 */
	private Context mContext;
	private AirAssaultGame mAirAssault;

	private Sound mSoldierFire;
	private Sound mSoldierDying;
	private Sound mTankFire;
	private Sound mTankDying;
	private Sound mCopterFire;
	private Sound mCopterDying;
	private Sound mPlayerBunkerDamage;
	private Sound mPlayerFiring;
	private Sound mTesla;
	private Sound mAtillary;
	private Sound mAirstrike;
	private Sound mBombExplosion;
	private Sound mGrenadeLaunch;
	private Sound mGrenadeExplosion;
	private Sound mPowerRefill;
	private Sound mLevelCompletion;
	private Sound mLevelFail;

	private Music mBackgrondMusic;

	public ARSoundManager(Context pContext) {
		mContext = pContext;
	}

	public ARSoundManager(AirAssaultGame pAirAssault) {
		mAirAssault = pAirAssault;
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance; later calls
	 * return that instance and ignore their argument.
	 */
	public synchronized static ARSoundManager getInstance(Context context) {
		if (mARSoundManagerInstance == null) {
			mARSoundManagerInstance = new ARSoundManager(context);
		}
		return mARSoundManagerInstance;
	}

	/*
	 * Any failure (e.g. no vibrator available) is silently ignored.
	 */
	public void vibrate() {
		try {
			if (isVibrate) {
				Vibrator vibrator = (Vibrator) mAirAssault.getSystemService(Context.VIBRATOR_SERVICE);
				// The vibration lasts 100 milliseconds.
				vibrator.vibrate(100);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each asset comes from the mfx folder of the app assets. An IOException on any file ends the
	 * method and leaves every later field null. The death, bomb and explosion sounds share one
	 * file, but each gets its own Sound so its volume can be set separately.
	 */
	public void loadSounds() throws IllegalStateException, IOException {

		mBackgrondMusic = MusicFactory.createMusicFromAsset(mAirAssault.getEngine().getMusicManager(), mAirAssault, "mfx/bg_music.mp3");
		mBackgrondMusic.setVolume(MUSIC_VOLUME);
		// Looping keeps the music repeating until stopBgMusic or pauseBgMusic is called.
		mBackgrondMusic.setLooping(true);

		// tank fire
		mTankFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/tank_fire.mp3");
		mTankFire.setVolume(MUSIC_VOLUME);
		mTankFire.setLooping(false);

		// tank death
		mTankDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3");
		mTankDying.setVolume(MUSIC_VOLUME);
		mTankDying.setLooping(false);

		// soldier death
		mSoldierDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3");
		mSoldierDying.setVolume(MUSIC_VOLUME);
		mSoldierDying.setLooping(false);

		// soldier fire
		mSoldierFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/enemy_fire.mp3");
		mSoldierFire.setVolume(MUSIC_VOLUME);
		mSoldierFire.setLooping(false);

		// gunship fire
		mCopterFire = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/heli_fire.mp3");
		mCopterFire.setVolume(MUSIC_VOLUME);
		mCopterFire.setLooping(false);

		// gunship death
		mCopterDying = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3");
		mCopterDying.setVolume(MUSIC_VOLUME);
		mCopterDying.setLooping(false);

		// player bunker damage
		mPlayerBunkerDamage = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/bunker_damage.ogg");
		mPlayerBunkerDamage.setVolume(MUSIC_VOLUME);
		mPlayerBunkerDamage.setLooping(false);

		// player firing
		mPlayerFiring = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/bullet.mp3");
		mPlayerFiring.setVolume(MUSIC_VOLUME_LOW);
		mPlayerFiring.setLooping(false);

		// player firing -tesla shock
		mTesla = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/tesla_shock.mp3");
		mTesla.setVolume(MUSIC_VOLUME);
		mTesla.setLooping(false);

		// player firing - atilary
		mAtillary = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/artillery.mp3");
		mAtillary.setVolume(MUSIC_VOLUME_LOUD);
		mAtillary.setLooping(false);

		// player firing - airstrike
		mAirstrike = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/jet_sound.mp3");
		mAirstrike.setVolume(MUSIC_VOLUME_LOUD);
		mAirstrike.setLooping(false);

		// bomb
		mBombExplosion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/ship_explosion.mp3");
		mBombExplosion.setVolume(MUSIC_VOLUME);
		mBombExplosion.setLooping(false);

		// Grenade Launch
		mGrenadeLaunch = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/grenade_shoot.mp3");
		mGrenadeLaunch.setVolume(MUSIC_VOLUME_LOUD);
		mGrenadeLaunch.setLooping(false);

		// grenade explosion
		mGrenadeExplosion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/grenade.mp3");
		mGrenadeExplosion.setVolume(MUSIC_VOLUME_LOUD);
		mGrenadeExplosion.setLooping(false);

		// powe refill
		mPowerRefill = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/power_up.mp3");
		mPowerRefill.setVolume(MUSIC_VOLUME_LOUD);
		mPowerRefill.setLooping(false);

		// level completion
		mLevelCompletion = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/level_complete.mp3");
		mLevelCompletion.setVolume(MUSIC_VOLUME_VLOUD);
		mLevelCompletion.setLooping(false);

		// level fail
		mLevelFail = SoundFactory.createSoundFromAsset(mAirAssault.getEngine().getSoundManager(), mAirAssault, "mfx/level_fail.mp3");
		mLevelFail.setVolume(MUSIC_VOLUME_VLOUD);
		mLevelFail.setLooping(false);

	}

	public void playSound(int pSoundId) {
		try {
			// The setting is read on every call, so switching sound off mutes the next effect. An
			// id with no matching case plays nothing. A null field before loadSounds ends up in
			// the catch and is logged.
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				switch (pSoundId) {
					case SOLDIER_FIRE :
						mSoldierFire.play();
						break;
					case SOLDIER_DYING :
						mSoldierDying.play();
						break;
					case TANK_FIRE :
						mTankFire.play();
						break;
					case TANK_DYING :
						mTankDying.play();
						break;
					case COPTER_FIRE :
						mCopterFire.play();
						break;
					case COPTER_DYING :
						mCopterDying.play();
						break;
					case BUNKER_DAMMAGE :
						mPlayerBunkerDamage.play();
						break;
					case PLAYER_FIRE :
						mPlayerFiring.play();
						break;
					case TESLA_POWER :
						mTesla.play();
						break;
					case ATILLARY_POWER :
						mAtillary.play();
						break;
					case AIRSTRIKE_POWER :
						mAirstrike.play();
						break;
					case BOMB_EXPLOSION :
						mBombExplosion.play();
						break;
					case GRENADE_LAUNCH :
						mGrenadeLaunch.play();
						break;
					case GRENADE_EXPLOSION :
						mGrenadeExplosion.play();
						break;
					case POWER_REFILL :
						mPowerRefill.play();
						break;
					case LEVEL_COMPLETION :
						mLevelCompletion.play();
						break;
					case LEVEL_FAIL :
						mLevelFail.play();
						break;
					default :
						break;
				}
			}
		} catch (Exception e) {
			ARLog.e("error " + e);
		}
	}

	public void playBgMusic() {
		try {
			// isPlaying becomes true only if sound is enabled and play did not throw.
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				mBackgrondMusic.play();
				isPlaying = true;
			}
		} catch (Exception e) {
			ARLog.e("error " + e);
		}
	}

	public void stopBgMusic() {
		try {
			// No preference check here, so the music can still be stopped after sound has been
			// switched off.
			mBackgrondMusic.stop();
			isPlaying = false;
		} catch (Exception e) {
			ARLog.e("error " + e);
		}
	}

	public void pauseBgMusic() {
		try {
			// Pausing keeps the playback position so that resumeBgMusic can continue from it.
			mBackgrondMusic.pause();
			isPlaying = false;
		} catch (Exception e) {
			ARLog.e("error " + e);
		}
	}

	public void resumeBgMusic() {
		try {
			// Resuming is gated by the sound setting, the same way playBgMusic is.
			if (mAirAssault.getPreferenceManager().getSoundStatus()) {
				mBackgrondMusic.resume();
				isPlaying = true;
			}
		} catch (Exception e) {
			ARLog.e("error " + e);
		}
	}

	public void playUpgradeSound(int id) {
		// The id is passed to MediaPlayer.create as a resource id, and each call creates a new
		// MediaPlayer, released when its sound ends.
		if (ARPreferenceManager.getInstance(mContext).getSoundStatus()) {
			MediaPlayer mediaPlayer = MediaPlayer.create(mContext, id);
			// Releasing in the completion listener frees each call's player once its sound has
			// finished.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer pMediaPlayer) {
					pMediaPlayer.release();
				}
			});
			mediaPlayer.start();
		}
	}

	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}

	public boolean isVibrate() {
		return isVibrate;
	}

	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}

	public boolean isSound() {
		return isSound;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

}
