/*
 * Sets up one level's battle: it builds the player's bunker, guns, muzzle spark, player sprite and
 * three special powers, plus fixed pools of bullets and grenades, and attaches them all to the
 * scene's player layer. Three repeating TimerHandlers registered on the scene then drive play. One
 * fires pooled bullets, one counts grenade reload ticks and launches pooled grenades, and one
 * spawns the enemy type the level manager picks and checks whether the level is over. The
 * remaining-enemy count and the kill counters are changed through the public decrement and
 * increment methods. The kill counters and the bunker's health later set the completion cash
 * passed to levelComplete.
 */
package com.zenlenix.ar.bl;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.bo.AntiAirCraftGun;
import com.zenlenix.ar.bo.Bullets;
import com.zenlenix.ar.bo.Bunker;
import com.zenlenix.ar.bo.EnemyBoss;
import com.zenlenix.ar.bo.EnemyCopter;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.bo.EnemyTank;
import com.zenlenix.ar.bo.Grenade;
import com.zenlenix.ar.bo.GrenadeLauncher;
import com.zenlenix.ar.bo.GunSpark;
import com.zenlenix.ar.bo.Player;
import com.zenlenix.ar.bo.PowerAirStrike;
import com.zenlenix.ar.bo.PowerAlillary;
import com.zenlenix.ar.bo.PowerTesla;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.LevelConstants;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.ar.utils.UserProfileConstants;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Implements the constant interfaces so that names such as SQUAD, SOLDIER_ENTRY_MARGIN,
 * BONUS_TANK_MIN and BOSS can be used here without qualification.
 */
public class EnemiesController implements GameConstants, GameConstants.EnemyConstants, UserProfileConstants {

    // objects
    private ArrayList<Bullets> mBulletCluster;

    /**
     * Game object that every scene, texture, sound, preference and level-manager lookup in this
     * class goes through.
     */
    private AirAssaultGame mAirAssault;
    // Units alive
    private int mEnemyUnitsRemaining;

    private Player mPlayer;
    private GrenadeLauncher mGrenadeLauncher;
    private AntiAirCraftGun mAntiAircraft;
    private GunSpark mSpark;
    private Bunker mPlayerBunker;

    /**
     * Z index handed to the next ground unit: soldiers, tanks, commandos and the boss each take
     * the current value and then lower it by one. Each later unit therefore has a smaller z index
     * than all earlier ones, and the enemy layer is re-sorted after every spawn. Copters are not
     * given a z index.
     */
    private int zIndex = 1000;

    private ArrayList<Grenade> mGrenadeCluster;

    /**
     * Set by spawnBoss so that a boss level spawns its boss once, even though the enemy timer
     * keeps checking the end condition on every tick.
     */
    private boolean mBossSpawn = false;

    // handler variables
    private float mEnemyTimerFistStart = 4;
    /**
     * First delay for both the bullet and grenade timers, so both run on the first update; each
     * callback then sets its own interval.
     */
    private float mBulletsTimerFistStart = 0;

    /**
     * Seconds between bullet shots, computed from the air-gun rate in setGunsFiringRate and
     * applied again on every bullet tick.
     */
    private float mBulletsNextActiveTime;

    /**
     * Grenade timer tick length in seconds; reload progress is counted in these ticks, not in
     * seconds.
     */
    private float mGrenadeNextActiveTime = 0.05f;
    /**
     * Ticks counted since the last grenade launch. It starts equal to the total delay, so the
     * first tick after the level starts already passes the reload check.
     */
    private int mGrenadeLauncherReLoadingTime = 0;
    /**
     * Number of ticks a reload takes; for example, 30 ticks at 0.05 s each is a 1.5 s reload.
     */
    private int mGrenadeLauncherTotalDelay = 0;


    // timers
    private TimerHandler mEnemyTimerHandler = null;
    /**
     * Repeating timer for bullets; its callback reads this field to change its own interval.
     */
    private TimerHandler mBulletsTimerHandler = null;
    /**
     * Repeating timer for grenades, used the same way as the bullet timer.
     */
    private TimerHandler mGrenadeTimerHandler = null;

    /**
     * Kill counts raised through the increment methods; calculateStageCompletionCash adds each
     * kill as one unit of cash.
     */
    private int mTanksDestroyed = 0;
    private int mCoptersDestroyed = 0;
    private int mSoldiersDestroyed = 0;
    /**
     * Running sum of per-kill bonuses. It is added on top of the completion cash when the level
     * ends.
     */
    private int mTotalKillBonus = 0;

    // Special Powers
    private PowerTesla mTesla = null;
    private PowerAlillary mAtillaryBarrage = null;
    private PowerAirStrike mAirStrike = null;

    // Tutorial
    int mEnemyCountTutorial = 0;

    /**
     * The remaining-enemy count is read from the level manager first, because the enemy timer
     * compares it with zero. The firing rates are also set before the timers are created, since
     * the callbacks read those fields. No callback can run until the scene updates, and by then
     * showPlayer has created the guns and spark that they use.
     */
    public EnemiesController(final AirAssaultGame pAirAssault) {
        this.mAirAssault = pAirAssault;
        mEnemyUnitsRemaining = this.mAirAssault.getLevelManager().getCurrentLevelTotalEnemies();

        setGunsFiringRate();
        startPlayerBulletsHandler();
        startEnemyAttackTimeHandler();
        showPlayer();
        initializeSpecialPowers();
    }


    /**
     * Turns the stored upgrade rates into timings. Air-gun rate 30 gives 1 - 0.30 = 0.7 s between
     * shots, and any rate of 90 or more is held at 0.1 s (89 would give 0.11 s). Grenade rate 25
     * gives a 50 - 25 = 25 tick reload, and any rate of 40 or more is held at 10 ticks (39 would
     * give 11). Both reload fields get the same value, so the launcher starts out loaded.
     */
    private void setGunsFiringRate() {
        if (mAirAssault.getPreferenceManager().getAirGunRate() < 90) {
            mBulletsNextActiveTime = 1 - (float) (mAirAssault.getPreferenceManager().getAirGunRate() * 0.01);
        } else {
            mBulletsNextActiveTime = 0.1f;
        }

        if (mAirAssault.getPreferenceManager().getGrenadeGunRate() < 40) {
            mGrenadeLauncherReLoadingTime = 50 - mAirAssault.getPreferenceManager().getGrenadeGunRate();
            mGrenadeLauncherTotalDelay = 50 - mAirAssault.getPreferenceManager().getGrenadeGunRate();
        } else {
            mGrenadeLauncherReLoadingTime = 10;
            mGrenadeLauncherTotalDelay = 10;
        }
        ARLog.i("mBulletsNextActiveTime: " + mBulletsNextActiveTime);

    }

    // ===========================================================
    // Methods
    // ===========================================================
    public void initializeSpecialPowers() {
        if (mTesla == null) {
            mTesla = new PowerTesla(240, 800, mAirAssault.getTextureManager().getTeslaCoilTileTextureRegion(), mAirAssault,
                    ARPreferenceManager.getInstance(mAirAssault).getTeslaShockLevel());
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mTesla);
        }
        if (mAtillaryBarrage == null) {
            mAtillaryBarrage = new PowerAlillary(240, 800, mAirAssault.getTextureManager().getAtillaryBarrageTextureRegion(), mAirAssault,
                    ARPreferenceManager.getInstance(mAirAssault).getAtillaryBarrageLevel());
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mAtillaryBarrage);
        }
        if (mAirStrike == null) {
            mAirStrike = new PowerAirStrike(480, 800, mAirAssault.getTextureManager().getMissileTileTextureRegion(), mAirAssault,
                    ARPreferenceManager.getInstance(mAirAssault).getAirStrikeLevel());
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mAirStrike);
        }
    }



    /**
     * Every piece is created only if its field is null. Each sprite's y is 800 minus its tile
     * height, so its bottom edge sits at 800. The guns and spark are raised another 50. The spark
     * shares the anti-aircraft gun's x. Only the grenade launcher and the anti-aircraft gun are
     * registered as touch areas; the bunker, spark and player are not.
     */
    private void showPlayer() {


        if (mPlayerBunker == null) {
            mPlayerBunker = new Bunker(0, 800 - mAirAssault.getTextureManager()
                    .getBunkerTextureRegion().getTileHeight(), mAirAssault.getTextureManager().getBunkerTextureRegion(),
                    mAirAssault);

            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mPlayerBunker);
        }
        if (mSpark == null) {
            mSpark = new GunSpark(PlayerConstants.ANTI_AIR_PX, 800 - mAirAssault.getTextureManager()
                    .getAntiAircraftTextureRegion().getTileHeight() - 50, mAirAssault.getTextureManager().getGunSparkTextureRegion(),
                    mAirAssault);
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mSpark);
        }
        if (mGrenadeLauncher == null) {
            mGrenadeLauncher = new GrenadeLauncher(PlayerConstants.MACHINE_GUN_PX, 800 - mAirAssault.getTextureManager()
                    .getGrenadeLauncherTextureRegion().getTileHeight() - 50, mAirAssault.getTextureManager().getGrenadeLauncherTextureRegion(),
                    mAirAssault);
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mGrenadeLauncher);
            mAirAssault.getScene().registerTouchArea(mGrenadeLauncher);
        }
        if (mAntiAircraft == null) {
            mAntiAircraft = new AntiAirCraftGun(PlayerConstants.ANTI_AIR_PX, 800 - mAirAssault.getTextureManager()
                    .getAntiAircraftTextureRegion().getTileHeight() - 50, mAirAssault.getTextureManager().getAntiAircraftTextureRegion(),
                    mAirAssault);
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mAntiAircraft);
            mAirAssault.getScene().registerTouchArea(mAntiAircraft);
        }
        if (mPlayer == null) {
            mPlayer = new Player(PlayerConstants.PLAYER_PX, 800 - mAirAssault.getTextureManager().getPlayerTextureRegion()
                    .getTileHeight(), mAirAssault.getTextureManager().getPlayerTextureRegion(), mAirAssault, mAirAssault.getPreferenceManager().getSpecialPower());
            mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(mPlayer);
        }
    }


    /**
     * Fills the bullet and grenade pools once and attaches every pooled object to the player layer
     * up front; firing later reuses hidden pool members instead of creating new sprites. Both
     * timers are registered with the scene on every call, even if they already exist.
     */
    private void startPlayerBulletsHandler() {

        if (mBulletCluster == null) {
            mBulletCluster = new ArrayList<Bullets>();
            for (int i = 0; i < PlayerConstants.PLAYER_BULLETS_ARRAY_SIZE; i++) {
                // Each bullet gets its own clone of the bullet texture region, while all grenades
                // share a single region.
                final Bullets bullet = new Bullets(240, 800, mAirAssault.getTextureManager()
                        .getBulletTextureRegion().clone(), mAirAssault);
                mBulletCluster.add(bullet);
                mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(bullet);
            }
        }

        if (mGrenadeCluster == null) {
            mGrenadeCluster = new ArrayList<Grenade>();
            for (int i = 0; i < PlayerConstants.PLAYER_GRENADE_ARRAY_SIZE; i++) {
                final Grenade grenade = new Grenade(0, 0, mAirAssault.getTextureManager()
                        .getGrenadeTextureRegion(), mAirAssault, mAirAssault.getPreferenceManager().getGrenadeGunAttack());
                // Grenades start hidden because, in the grenade callback, a hidden grenade is a
                // free one that may be fired.
                grenade.setVisible(false);
                mGrenadeCluster.add(grenade);
                mAirAssault.getScene().getChild(SceneLayers.PLAYER_LAYER).attachChild(grenade);
            }
        }
        if (mBulletsTimerHandler == null) {
            // One shot per tick is fired only while machine-gun mode is on and the anti-aircraft
            // gun is active.
            mBulletsTimerHandler = new TimerHandler(mBulletsTimerFistStart, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    try {
                        if ((mAirAssault.getScene().isMachineGunActive())
                                && (mAntiAircraft.isGunActive())) {
                            // Takes the first hidden bullet in pool order. If every bullet is
                            // still visible in flight, this tick fires nothing.
                            for (int index = 0; index < PlayerConstants.PLAYER_BULLETS_ARRAY_SIZE; index++) {
                                if (!mBulletCluster.get(index).isVisible()) {
                                    mBulletCluster.get(index).resetBulletPosition();
                                    mSpark.gunSpark();
                                    mAirAssault.getARSoundManager().playSound(SoundConstants.PLAYER_FIRE);
                                    break;
                                }
                            }

                        }
                        // The interval is reapplied on every tick, so a change to
                        // mBulletsNextActiveTime takes effect on the next shot. If an exception is
                        // thrown before this line, the previous interval stays in force.
                        mBulletsTimerHandler.setTimerSeconds(mBulletsNextActiveTime);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }
        mAirAssault.getScene().registerUpdateHandler(mBulletsTimerHandler);

        if (mGrenadeTimerHandler == null) {
            mGrenadeTimerHandler = new TimerHandler(mBulletsTimerFistStart, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    try {

                        // The interval is set first so that it still applies if later code in this
                        // callback throws.
                        mGrenadeTimerHandler.setTimerSeconds(mGrenadeNextActiveTime);
                        // The counter rises on every tick, even while the launcher is inactive, so
                        // a reload keeps running while the player uses the other gun.
                        mGrenadeLauncherReLoadingTime++;
                        if ((mAirAssault.getScene().isMachineGunActive())
                                && (mGrenadeLauncher.isGunActive())) {
                            // Reload progress is passed to the launcher only while it is the
                            // active gun.
                            mGrenadeLauncher.setReLoad(mGrenadeLauncherReLoadingTime, mGrenadeLauncherTotalDelay);
                            if (mGrenadeLauncherReLoadingTime >= mGrenadeLauncherTotalDelay) {
                                for (int index = 0; index < PlayerConstants.PLAYER_GRENADE_ARRAY_SIZE; index++) {
                                    if (!mGrenadeCluster.get(index).isVisible()) {
                                        // The third argument scales the target x by 16/480; a
                                        // target at x 240 gives 8, and the int cast drops any
                                        // fraction.
                                        mGrenadeCluster.get(index).fireRocket(mAirAssault.getScene().getGunTargetPX(), mAirAssault.getScene().getGunTargetPY(), (int) (16.0f * mAirAssault.getScene().getGunTargetPX() / 480.0f));
                                        mSpark.gunSpark();
                                        mAirAssault.getARSoundManager().playSound(SoundConstants.GRENADE_LAUNCH);
                                        break;
                                    }
                                }
                                // The counter resets once the reload is due, whether or not a
                                // hidden grenade was found, so a full pool costs a whole reload.
                                mGrenadeLauncherReLoadingTime = 0;
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }
        mAirAssault.getScene().registerUpdateHandler(mGrenadeTimerHandler);
    }

    /**
     * The first enemy arrives after mEnemyTimerFistStart (4 s), and every later interval is
     * random. On a boss level, reaching zero remaining enemies spawns the boss once. The level
     * completes only when the count drops below zero, which takes one more decrement after the
     * boss appears. On other levels the level completes as soon as the count is zero or less.
     */
    public void startEnemyAttackTimeHandler() {

        if (mEnemyTimerHandler == null) {
            mEnemyTimerHandler = new TimerHandler(mEnemyTimerFistStart, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    try {
                        spawnNewEnemy(mAirAssault.getLevelManager().spawnEnemy());
                        // Re-sorting applies the z index just given to the new unit.
                        mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).sortChildren();

                        if (getEnemyUnitsRemaining() <= 0) {

                            if (mAirAssault.getLevelManager().getBossStatus()) {


                                if (!mBossSpawn) {
                                    spawnBoss();
                                }
                                if (getEnemyUnitsRemaining() < 0) {
                                    mAirAssault.getScene().levelComplete(calculateStagebonus(), mTotalKillBonus + calculateStageCompletionCash());
                                }

                            } else {
                                mAirAssault.getScene().levelComplete(calculateStagebonus(), mTotalKillBonus + calculateStageCompletionCash());
                            }

                        }
                        // The random value is read in hundredths of a second; for example, a draw
                        // of 250 gives a 2.5 s wait before the next spawn.
                        mEnemyTimerHandler.setTimerSeconds(Methods.getRandomNumber(LevelConstants.ENEMY_INTERVAL_MIN, LevelConstants.ENEMY_INTERVAL_MAX) / 100f);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        mAirAssault.getScene().registerUpdateHandler(mEnemyTimerHandler);
    }

    /**
     * Builds one enemy of the given type, with its health taken from the level manager and a
     * random bonus drawn from that type's range. SQUAD calls this method again for each type in
     * the squad the level manager returns. Unknown types fall to the default case and spawn
     * nothing.
     */
    private void spawnNewEnemy(final int pEnemyType) {

        final int squad[];
        switch (pEnemyType) {
            case SQUAD:
                // Each tutorial dialog is shown once, because its preference flag is cleared right
                // after it is shown.
                if (mAirAssault.getPreferenceManager().getTutorialSpecialPower()) {
                    mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.SPECIAL_POWER);
                    mAirAssault.getPreferenceManager().setTutorialSpecialPower(false);
                }
                squad = mAirAssault.getLevelManager().getEnemySquad();
                for (int i = 0; i < squad.length; i++) {
                    spawnNewEnemy(squad[i]);
                }
                break;
            case SOLDIER:
                // Only soldiers raise this count, so the basic-fire dialog waits for the 2nd
                // soldier and the switch-gun dialog for the 6th; commandos do not count.
                mEnemyCountTutorial++;
                if (mAirAssault.getPreferenceManager().getTutorialIntro()) {
                    mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.INTRO);
                    mAirAssault.getPreferenceManager().setTutorialIntro(false);
                }
                if (mAirAssault.getPreferenceManager().getTutorialEnemy() && mEnemyCountTutorial >= 2) {
                    mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.BASIC_FIRE);
                    mAirAssault.getPreferenceManager().setTutorialEnemy(false);
                }
                if (mAirAssault.getPreferenceManager().getTutorialSwitchGun() && mEnemyCountTutorial >= 6) {
                    mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.SWITCH_GUN);
                    mAirAssault.getPreferenceManager().setTutorialSwitchGun(false);
                }

                // The x position is a random offset within the entrance width plus the entry
                // margin. The texture region is cloned so each unit holds its own region instance.
                final EnemySoldier mSoldier = new EnemySoldier(
                        Methods.getRandomNumber(SOLDIER_ENTERANCE_WIDTH) + SOLDIER_ENTRY_MARGIN,
                        SOLDIER_ENTRY_POSITION_Y,
                        mAirAssault.getTextureManager().getEnemySoldierTextureRegion().clone(),
                        mAirAssault,
                        mAirAssault.getLevelManager().getEnemyHealth(pEnemyType),
                        Methods.getRandomNumber(BONUS_SOLDIER_MIN, BONUS_SOLDIER_MAX));

                mSoldier.setZIndex(zIndex);
                mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(mSoldier);
                zIndex--;
                break;
            case TANK:
                final EnemyTank mTank = new EnemyTank(
                        TANK_ENTRY_MARGIN + Methods.getRandomNumber(TANK_ENTERANCE_WIDTH),
                        TANK_ENTRY_POSITION_Y,
                        mAirAssault.getTextureManager().getEnemyTankTextureRegion().clone(),
                        mAirAssault,
                        mAirAssault.getLevelManager().getEnemyHealth(pEnemyType),
                        Methods.getRandomNumber(BONUS_TANK_MIN, BONUS_TANK_MAX));

                mTank.setZIndex(zIndex);
                mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(mTank);
                zIndex--;
                break;
            case COPTER:
                final EnemyCopter mCopter = new EnemyCopter(
                        Methods.getRandomNumber(195) + 100,
                        COPTER_ENTRY_POSITION_Y,
                        mAirAssault.getTextureManager().getEnemyCopterTextureRegion().clone(),
                        mAirAssault,
                        mAirAssault.getLevelManager().getEnemyHealth(pEnemyType),
                        Methods.getRandomNumber(BONUS_COPTER_MIN, BONUS_COPTER_MAX));

                mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(mCopter);
                break;
            case COMMANDO:
                // Commandos reuse the EnemySoldier class, with the commando texture and the
                // commander bonus range.
                final EnemySoldier mCommando = new EnemySoldier(
                        Methods.getRandomNumber(SOLDIER_ENTERANCE_WIDTH) + SOLDIER_ENTRY_MARGIN,
                        SOLDIER_ENTRY_POSITION_Y,
                        mAirAssault.getTextureManager().getEnemyCommandoTextureRegion().clone(),
                        mAirAssault,
                        mAirAssault.getLevelManager().getEnemyHealth(pEnemyType),
                        Methods.getRandomNumber(BONUS_COMANDER_MIN, BONUS_COMANDER_MAX));
                mCommando.setZIndex(zIndex);
                mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(mCommando);
                zIndex--;
                break;

            default:
                break;
        }
    }

    /**
     * The flag is set before the boss is built, so it stays set even if construction throws and
     * the next tick does not spawn another boss. The boss uses the tank bonus range and a texture
     * region that is not cloned.
     */
    private void spawnBoss() {
        if (mAirAssault.getPreferenceManager().getTutorialBoss()) {
            mAirAssault.getScene().getTutorial().showTutorialDialog(TutorialConstants.BOSS);
            mAirAssault.getPreferenceManager().setTutorialBoss(false);
        }

        mBossSpawn = true;

        final EnemyBoss mBoss = new EnemyBoss(
                BOSS_ENTRY_MARGIN + Methods.getRandomNumber(BOSS_ENTERANCE_WIDTH),
                BOSS_ENTRY_POSITION_Y,
                mAirAssault.getTextureManager()
                        .getEnemyBossTankTextureRegion(),
                mAirAssault,
                mAirAssault.getLevelManager().getEnemyHealth(BOSS),
                Methods.getRandomNumber(BONUS_TANK_MIN, BONUS_TANK_MAX));

        mBoss.setZIndex(zIndex);
        mAirAssault.getScene().getChild(SceneLayers.ENEMY_LAYER).attachChild(mBoss);
        zIndex--;
    }

    /**
     * Stage bonus: 1 by default, +1 if the bunker kept at least 70% health,
     * +2 on boss levels.
     */
    private int calculateStagebonus() {
        // A bunker at exactly 70% still earns the extra point, because the check is >=. The bunker
        // is read through the game's controller here, not through mPlayerBunker.
        int bonus = BONUS_LEVEL_COMPLETION;
        if (mAirAssault.getController().getPlayerBunker().getHealthPercentage() >= 70) {
            bonus++;
        }
        if (mAirAssault.getLevelManager().getBossStatus()) {
            bonus = bonus + BONUS_BOSS_LEVEL;
        }
        return bonus;
    }

    private int calculateStageCompletionCash() {
        // Example: 3 copters, 2 tanks and 10 soldiers with the bunker at 80% give 15 + (int)(80 *
        // 1.5) = 135. On a boss level the boss's health is added as well.
        int bonus = mCoptersDestroyed + mTanksDestroyed + mSoldiersDestroyed + (int) (mPlayerBunker.getHealthPercentage() * 1.50f);
        if (mAirAssault.getLevelManager().getBossStatus()) {
            bonus = (int) (bonus + mAirAssault.getLevelManager().getEnemyHealth(BOSS));
        }
        return bonus;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public ArrayList<Bullets> getBulletCluster() {
        return mBulletCluster;
    }

    /**
     * The bullet callback indexes up to PLAYER_BULLETS_ARRAY_SIZE, so a replacement list must have
     * at least that many entries.
     */
    public void setBulletCluster(final ArrayList<Bullets> mBulletCluster) {
        this.mBulletCluster = mBulletCluster;
    }

    public int getEnemyUnitsRemaining() {
        return mEnemyUnitsRemaining;
    }

    public void setEnemyUnitsRemaining(final int mEnemyUnitsAlive) {
        this.mEnemyUnitsRemaining = mEnemyUnitsAlive;
    }

    /**
     * Called once per unit removed; on boss levels the level ends only after this takes the count
     * below zero.
     */
    public void decrementEnemyUnitsRemaining() {
        this.mEnemyUnitsRemaining--;
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void setPlayer(final Player mPlayer) {
        this.mPlayer = mPlayer;
    }

    public GrenadeLauncher getGrenadeLauncher() {
        return mGrenadeLauncher;
    }

    public void setGrenadeLauncher(final GrenadeLauncher mRocketGun) {
        this.mGrenadeLauncher = mRocketGun;
    }

    public AntiAirCraftGun getAntiAircraft() {
        return mAntiAircraft;
    }

    /**
     * The bullet callback reads this gun's active state on every tick.
     */
    public void setAntiAircraft(final AntiAirCraftGun mAntiAircraft) {
        this.mAntiAircraft = mAntiAircraft;
    }

    public GunSpark getGunSpark() {
        return mSpark;
    }

    public void setGunSpark(final GunSpark mSpark) {
        this.mSpark = mSpark;
    }

    public Bunker getPlayerBunker() {
        return mPlayerBunker;
    }

    public void setPlayerBunker(final Bunker mPlayerBunker) {
        this.mPlayerBunker = mPlayerBunker;
    }

    public ArrayList<Grenade> getGrenadeCluster() {
        return mGrenadeCluster;
    }

    /**
     * The grenade callback indexes up to PLAYER_GRENADE_ARRAY_SIZE, so a replacement list must
     * have at least that many entries.
     */
    public void setGrenadeCluster(final ArrayList<Grenade> mMissileCluster) {
        this.mGrenadeCluster = mMissileCluster;
    }

    public int getTanksDestroyed() {
        return mTanksDestroyed;
    }

    /**
     * Each increment adds one unit to the completion cash.
     */
    public void incrementTanksDestroyed() {
        this.mTanksDestroyed++;
    }

    public int getCoptersDestroyed() {
        return mCoptersDestroyed;
    }

    public void incrementCoptersDestroyed() {
        this.mCoptersDestroyed++;
    }

    public int getSoldiersDestroyed() {
        return mSoldiersDestroyed;
    }

    public void incrementSoldiersDestroyed() {
        this.mSoldiersDestroyed++;
    }

    public PowerTesla getTeslaPower() {
        return mTesla;
    }

    public void setTeslaPower(final PowerTesla mTesla) {
        this.mTesla = mTesla;
    }

    public PowerAlillary getAtillaryBarrage() {
        return mAtillaryBarrage;
    }

    public void setAtillaryBarrage(final PowerAlillary mAtillaryBarrage) {
        this.mAtillaryBarrage = mAtillaryBarrage;
    }

    public PowerAirStrike getAirStrike() {
        return mAirStrike;
    }

    public void setAirStrike(final PowerAirStrike mAirStrike) {
        this.mAirStrike = mAirStrike;
    }

    public int getTotalKillBonus() {
        return mTotalKillBonus;
    }

    public void setTotalKillBonus(final int mTotalKillBonus) {
        this.mTotalKillBonus = mTotalKillBonus;
    }

    /**
     * Adds one kill's bonus to the total that is paid with the completion cash.
     */
    public void incrementTotalKillBonus(final int mBonus) {
        this.mTotalKillBonus += mBonus;
    }

    public TimerHandler getBulletsTimerHandler() {
        return mBulletsTimerHandler;
    }


    /**
     * The bullet callback sets its interval on whichever handler this field holds, not on the
     * handler that invoked it.
     */
    public void setBulletsTimerHandler(final TimerHandler mBulletsTimerHandler) {
        this.mBulletsTimerHandler = mBulletsTimerHandler;
    }

}
