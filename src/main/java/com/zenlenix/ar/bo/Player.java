/*
 * Drives the player's avatar: each frame it picks a sprite frame matching the gun aim point and
 * slowly regenerates power toward a cap. switchGun rolls the avatar between the two guns with the
 * physics handler and a frame animation, and only when that animation ends does it re-enable the
 * destination gun. The power fields are shared with the HUD: every change routed through
 * updatePowerProgress or the refill path refreshes the power bar, and the refill path also
 * refreshes the power buttons.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.UserProfileConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Player extends ARAnimatedSprite implements GameConstants, GameConstants.PlayerConstants {
    /**
     * The Physics handler to move the player while rolling between guns.
     */
    private final PhysicsHandler mPhysicsHandler;

    /**
     * Holds either ANTI_AIRCRAFT_GUN or GRENADE_LAUNCHER; it picks the frame band in
     * onManagedUpdate and the roll direction in switchGun.
     */
    private int mSelectedGun;

    /**
     * Set for the whole roll animation so a second switch request during a roll is ignored.
     */
    private boolean isRolling = false;

    /**
     * mCurrentDuration accumulates frame time; each time it passes mDuration (1.5 s) one power
     * point is restored.
     */
    private float mCurrentDuration = 0, mDuration = 1.5f;

    private AirAssaultGame mAirAssault;


    /**
     * The cap for regeneration and refills, fixed at construction.
     */
    private int mTotalPower;

    private int mPlayerPower;

    /**
     * Default player parameterized constructor
     *
     * @param pX                  the x position of the player
     * @param pY                  the y position of the player
     * @param pTiledTextureRegion assign the texture region of the player to draw
     * @param pAirAssault         the game reference
     * @param pPlayerPower        the total power of the player
     */
    public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pPlayerPower) {
        super(pX, pY, pTiledTextureRegion);
        mPhysicsHandler = new PhysicsHandler(this);
        this.registerUpdateHandler(this.mPhysicsHandler);
        mAirAssault = pAirAssault;
        setSelectedGun(ANTI_AIRCRAFT_GUN);
        mTotalPower = pPlayerPower;
        mPlayerPower = pPlayerPower;

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        if (mSelectedGun == GRENADE_LAUNCHER) {
            // Maps aim x across the 480-wide screen onto 16 frames, offset to the 16..31 band;
            // e.g. aim x 240 gives 240*16/480 = 8, plus 16, which is frame 24.
            setCurrentTileIndex((int) (mAirAssault.getScene().getGunTargetPX() * 16.0F / 480.0F)
                    + 16);
        } else if (mSelectedGun == ANTI_AIRCRAFT_GUN) {
            // Aiming above y 290 uses the upper band 0..15, and aiming lower uses 16..31.
            if (mAirAssault.getScene().getGunTargetPY() < 290.0F) {
                setCurrentTileIndex((int) (mAirAssault.getScene().getGunTargetPX() * 16.0F / 480.0F));
            } else {
                setCurrentTileIndex((int) (mAirAssault.getScene().getGunTargetPX() * 16.0F / 480.0F)
                        + 16);
            }
        }
        // Regeneration only runs below the cap; the timer resets to 0 rather than subtracting, so
        // leftover time past 1.5 s is dropped.
        if (mPlayerPower < mTotalPower) {
            mCurrentDuration += pSecondsElapsed;
            if (mCurrentDuration > mDuration) {
                mPlayerPower++;
                mCurrentDuration = 0;

                // The bar and the power buttons are refreshed only when a point is actually
                // gained, not every frame.
                mAirAssault.getARHud().getPowerRefilBar().setProgress(mPlayerPower, mTotalPower);
                mAirAssault.getARHud().updatePowerButtonStates();
            }
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    public void switchGun() {
        // Both guns are deactivated before the roll starts, so neither one aims or fires while the
        // avatar is moving.
        if (!isRolling) {
            isRolling = true;
            mAirAssault.getController().getGrenadeLauncher().setGunActive(false);
            mAirAssault.getController().getAntiAircraft().setGunActive(false);
            switch (mSelectedGun) {
                case GRENADE_LAUNCHER:
                    mPhysicsHandler.setVelocityX(-GUN_SWITCHING_VELOCITY);
                    // Frames 46 to 60 play while the avatar moves left; the listener stops the
                    // motion and hands control to the anti-aircraft gun.
                    animatePlayer(GUN_SWITCHING_RATE, 46, 60, 0, new AnimatedSprite.IAnimationListener() {

                        @Override
                        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                            mPhysicsHandler.setVelocityX(0);

                            isRolling = false;

                            mAirAssault.getController().getAntiAircraft().setGunActive(true);

                            // If the roll carried the avatar past the left edge, it is snapped
                            // back to PLAYER_PX.
                            if (Player.this.getX() < 0) {
                                Player.this.setPosition(PLAYER_PX, Player.this.getY());
                            }
                        }

                    });
                    // The selection changes at once, before the roll ends, so the aim-frame logic
                    // already uses the destination gun.
                    setSelectedGun(ANTI_AIRCRAFT_GUN);
                    break;
                case ANTI_AIRCRAFT_GUN:
                    mPhysicsHandler.setVelocityX(GUN_SWITCHING_VELOCITY);
                    animatePlayer(GUN_SWITCHING_RATE, 32, 46, 0, new AnimatedSprite.IAnimationListener() {

                        @Override
                        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                            mPhysicsHandler.setVelocityX(0);

                            isRolling = false;
                            mAirAssault.getController().getGrenadeLauncher().setGunActive(true);

                            // If the right edge passes x 480, the avatar is placed so its right
                            // edge sits at 430.
                            if ((Player.this.getX() + Player.this.getTextureRegion().getTileWidth()) > 480.0F) {
                                Player.this.setPosition(430.0F - Player.this.getTextureRegion().getTileWidth(),
                                        Player.this.getY());
                            }
                        }

                    });
                    setSelectedGun(GRENADE_LAUNCHER);
                    break;
            }
        }
    }

    /**
     * Animates the player
     *
     * @param pFrameDurations    animation duration
     * @param pFirstTileIndex    first frame of animation
     * @param pLastTileIndex     last frame of animation
     * @param pLoopCounter       number of times the animation to be repeated
     * @param pAnimationListener Listener for the animation end including the very first
     *                           animation
     */
    private void animatePlayer(long pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCounter,
                               AnimatedSprite.IAnimationListener pAnimationListener) {

        // Builds one equal duration per frame in the range, inclusive; e.g. frames 32 to 46 give
        // 15 entries of pFrameDurations.
        final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex + 1];
        for (int loopVar = 0; loopVar < numberOfFrame.length; loopVar++) {
            numberOfFrame[loopVar] = pFrameDurations;
        }
        super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, pLoopCounter, pAnimationListener);
    }

    /**
     * @return the mSelectedGun
     */
    public int getSelectedGun() {
        return mSelectedGun;
    }

    /**
     * @param mSelectedGun
     *            the mSelectedGun to set
     */
    public void setSelectedGun(int mSelectedGun) {
        this.mSelectedGun = mSelectedGun;
    }

    /**
     * @return the mPlayerPower
     */
    public int getPlayerPower() {
        return mPlayerPower;
    }

    /**
     * @param mPlayerPower
     *            the mPlayerPower to set
     */
    public void setPlayerPower(int mPlayerPower) {
        // Unlike decrementPlayerPower, this does not refresh the HUD bar; call updatePowerProgress
        // afterwards if the bar must match.
        this.mPlayerPower = mPlayerPower;
    }

    /**
     * @param mPlayerPower
     *            the amount of power to subtract
     */
    public void decrementPlayerPower(int mPlayerPower) {
        // Subtracts the given amount and immediately pushes the new value to the HUD bar.
        this.mPlayerPower -= mPlayerPower;
        updatePowerProgress();
    }

    public void refillPlayerPower() {
        // Does nothing if power is already full or the stored gold is below POWER_REFILL_PRICE;
        // otherwise it charges the price once and restores power to the cap.
        if (mPlayerPower < mTotalPower) {
            if (mAirAssault.getPreferenceManager().getPlayerTotalGold() >= UserProfileConstants.POWER_REFILL_PRICE) {
                mAirAssault.getARSoundManager().playSound(SoundConstants.POWER_REFILL);
                mAirAssault.getPreferenceManager().decrementPlayerTotalGold(UserProfileConstants.POWER_REFILL_PRICE);
                mPlayerPower = mTotalPower;
                updatePowerProgress();
                mAirAssault.getARHud().updatePowerButtonStates();
            }
        }
    }

    public void updatePowerProgress() {
        mAirAssault.getARHud().getPowerRefilBar().setProgress(mPlayerPower, mTotalPower);
    }
}
