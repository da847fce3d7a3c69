/*
 * Checks the core game loop through the shared harness. It covers loading the scene, HUD and music
 * and lifting the loading cover, firing the air gun at a held touch, enemies arriving and hurting
 * the bunker, bullets and grenades killing soldiers, the frame-rate text, and the saved fire and
 * reload rates. The last tests build a level manager for chosen saved levels without starting the
 * game, then check its unit plan, enemy health and spawn draws. Helpers find sounds by asset path
 * and use their play counts as shot events, follow bullets across frames, and time the gaps
 * between plays on the looper clock.
 */
package com.zenlenix.ar;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;

import com.zenlenix.ar.bl.EnemiesController;
import com.zenlenix.ar.bo.AntiAirCraftGun;
import com.zenlenix.ar.bo.Bullets;
import com.zenlenix.ar.bo.Bunker;
import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.bo.GameScene;
import com.zenlenix.ar.bo.Grenade;
import com.zenlenix.ar.bo.GrenadeLauncher;
import com.zenlenix.ar.bo.Player;
import com.zenlenix.ar.bo.PowerAirStrike;
import com.zenlenix.ar.bo.PowerAlillary;
import com.zenlenix.ar.bo.PowerTesla;
import com.zenlenix.ar.managers.ARLevelManager;
import com.zenlenix.ar.utils.ProgressBar;
import com.zenlenix.ar.view.ARHud;
import com.zenlenix.tls.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameTest extends GameHarness {

	/** J7: the scene, the HUD and the music are there at load; ~3 s in the loading cover goes. */
	@Test
	public void loadingBuildsSceneHudAndMusicThenUncovers() {
		// Gold and cash are saved first so the HUD can be checked for showing them.
		prefs().setPlayerTotalGold(7);
		prefs().setPlayerTotalCash(1234);
		AirAssaultGame game = startGame();
		GameScene scene = game.getScene();

		assertEquals(5, scene.getChildCount()); // 4 layers and the pause button
		Sprite sky = (Sprite) scene.getChild(0).getChild(0);
		assertSame(game.getTextureManager().getBgTextureRegion(), sky.getTextureRegion());
		assertSame(scene.getPauseBtn(), scene.getChild(4));
		assertTrue(scene.getPauseBtn().isVisible());
		// Layer 2 holds the player's side: bunker, both guns, player, all three powers, and the 15
		// bullets and 3 grenades built at load.
		IEntity units = scene.getChild(2);
		assertEquals(1, count(units, Bunker.class));
		assertEquals(1, count(units, AntiAirCraftGun.class));
		assertEquals(1, count(units, GrenadeLauncher.class));
		assertEquals(1, count(units, Player.class));
		assertEquals(15, count(units, Bullets.class));
		assertEquals(3, count(units, Grenade.class));
		assertEquals(1, count(units, PowerTesla.class));
		assertEquals(1, count(units, PowerAlillary.class));
		assertEquals(1, count(units, PowerAirStrike.class));

		ARHud hud = game.getARHud();
		assertSame(hud, game.getCamera().getHUD());
		assertSame(hud, hud.getHealthBar().getParent());
		assertSame(hud, hud.getPowerRefilBar().getParent());
		List<String> texts = texts(hud, new ArrayList<String>());
		// Level 1 plans 31 units, shown zero-padded as 031.
		assertTrue(texts.toString(), texts.containsAll(List.of("LEVEL = 1", "Remaining = 031", "7", "1234")));

		// The engine's first music is the track started on load, and it loops.
		Music music = game.getEngine().getMusicManager().getMusics().get(0);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		View cover = game.findViewById(R.id.bg), ad = game.findViewById(R.id.main_adView);
		// startGame already used 20 ms, so the cover is still up near 2.92 s and gone by 3.12 s,
		// when the ad view shows.
		idle(2900);
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertEquals(View.GONE, ad.getVisibility());
		idle(200);
		assertEquals(View.GONE, cover.getVisibility());
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	/** J7: with sound off the music stays silent. */
	@Test
	public void noMusicWhenSoundIsOff() {
		// Sound off is saved before the start, so the music loads but never plays.
		prefs().setSoundStatus(false);
		AirAssaultGame game = startGame();
		assertFalse(game.getEngine().getMusicManager().getMusics().get(0).isPlaying());
	}

	/** J8: holding the sky fires toward the touch every 1 - rate/100 s; a drag retargets, lifting stops. */
	@Test
	public void holdingTheSkyFiresTowardTheTouchAtTheSavedRate() {
		skipTutorials();
		// Rate 40 gives 1 − 40/100 = 0.6 s, which is 600 ms between shots.
		prefs().setAirGunRate(40);
		AirAssaultGame game = startGame();
		Sound shot = sound(game, "mfx/bullet.mp3");
		// With no touch for 700 ms, nothing fires.
		idle(700);
		assertEquals(0, shot.getPlayCount());

		touch(game, ACTION_DOWN, 40, 100);
		// nextShot allows 40 ticks of 20 ms, which is 800 ms and longer than one interval.
		Bullets first = nextShot(game, shot, 40);
		long firstAt = SystemClock.uptimeMillis();
		assertTrue(game.getController().getGunSpark().isVisible());
		assertHeadsFor(first, 40, 100);

		// Dragging to the right side retargets the next shot, which comes exactly one interval
		// after the first.
		touch(game, ACTION_MOVE, 440, 100);
		Bullets second = nextShot(game, shot, 40);
		assertEquals(600, SystemClock.uptimeMillis() - firstAt);
		assertHeadsFor(second, 440, 100);

		touch(game, ACTION_MOVE, 240, 450); // a ground target: the shot leaves the lower muzzle
		assertHeadsFor(nextShot(game, shot, 40), 240, 450);

		// After lifting, 1.3 s passes, more than two intervals, without another shot.
		touch(game, ACTION_UP, 240, 450);
		int shots = shot.getPlayCount();
		idle(1300);
		assertEquals(shots, shot.getPlayCount());
	}

	/** J9: 4 s in the level's first soldier comes, advances, and its fire wears the bunker down. */
	@Test
	public void enemiesArriveAfterFourSecondsAndAttackTheBunker() {
		skipTutorials();
		// A bunker with 3 health makes a single hit show as a third of the bar.
		prefs().setBunkerHealth(3);
		AirAssaultGame game = startGame();
		long start = SystemClock.uptimeMillis();
		IEntity enemies = game.getScene().getChild(1);
		// Steps 20 ms at a time until the first enemy joins layer 1.
		while (enemies.getChildCount() == 0)
			idle(20);
		EnemySoldier soldier = (EnemySoldier) enemies.getChild(0);
		// it walks down 15 px/s from y 380, so its y tells when it came
		float age = (soldier.getY() - 380) / 15 * 1000;
		// The arrival time, which is clock time minus age, must be within 40 ms of four seconds
		// after the start.
		assertEquals(4000, SystemClock.uptimeMillis() - start - age, 40);
		// A soldier's health is the level manager's tier 1 value for the saved level.
		assertEquals(game.getLevelManager().getEnemyHealth(1), soldier.getHealth(), 0f);

		Bunker bunker = game.getController().getPlayerBunker();
		RectangularShape healthFill = (RectangularShape) game.getARHud().getHealthBar().getChild(0);
		float fullWidth = healthFill.getWidth();
		Sound hit = sound(game, "mfx/bunker_damage.ogg");
		float y = soldier.getY();
		idle(1000);
		assertTrue(soldier.getY() > y);
		// Waits up to 15 s for the first hit to land.
		for (int i = 0; i < 150 && bunker.getBunkerHealth() == 3; i++)
			idle(100);

		assertTrue(soldier.isSoldierAttacking());
		// One hit takes 3 to 2. That moves the bunker to tile 1, shrinks the bar to two thirds,
		// plays the damage sound once and vibrates for 100 ms.
		assertEquals(2f, bunker.getBunkerHealth(), 0f);
		assertEquals(1, bunker.getCurrentTileIndex());
		assertEquals(fullWidth * 2 / 3, healthFill.getWidth(), 0.01f);
		assertEquals(1, hit.getPlayCount());
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	/** J10: bullets aimed at a soldier take its health until it dies, is removed and counted. */
	@Test
	public void bulletsKillASoldierWhichIsCountedAndRemoved() {
		skipTutorials();
		AirAssaultGame game = startGame();
		EnemiesController controller = game.getController();
		EnemySoldier soldier = soldierAt(game, 450);
		// Every enemy seen in any frame is kept, so enemies removed before the end can still be
		// counted.
		Set<Enemy> seen = new LinkedHashSet<Enemy>();
		float health = soldier.getHealth();
		float[] aim = centre(soldier);
		// The touch follows the soldier's centre every 20 ms while it walks, for up to 200 frames.
		touch(game, ACTION_DOWN, aim[0], aim[1]);
		for (int i = 0; i < 200 && !soldier.isEnemyDead(); i++) {
			aim = centre(soldier);
			touch(game, ACTION_MOVE, aim[0], aim[1]);
			idle(20);
			seen.addAll(enemies(game));
			// Each drop in health must be exactly one bullet's damage, so no hit is counted twice.
			if (soldier.getHealth() < health) {
				assertEquals(health - controller.getBulletCluster().get(0).getDamage(), soldier.getHealth(), 0.001f);
				health = soldier.getHealth();
			}
		}
		touch(game, ACTION_UP, aim[0], aim[1]);
		assertTrue(soldier.isEnemyDead());
		// Half a second after dying, the soldier has been removed from the scene.
		idle(500);
		assertNull(soldier.getParent());

		// The dead among the seen enemies give the expected kill count and kill bonus. The HUD's
		// remaining count must equal 31 minus the kills.
		int dead = 0, bonus = 0;
		for (Enemy e : seen)
			if (e.isEnemyDead()) {
				dead++;
				bonus += e.getRewardValue();
			}
		assertEquals(dead, controller.getSoldiersDestroyed());
		assertEquals(bonus, controller.getTotalKillBonus());
		assertEquals(String.format("Remaining = %03d", 31 - dead), game.getARHud().getScoreText().getText());
	}

	/** J11: the launcher takes over after a roll and its grenades blast a soldier; the air gun comes back. */
	@Test
	public void grenadeLauncherSwitchThrowsGrenadesThatBlastGroundEnemies() {
		skipTutorials();
		AirAssaultGame game = startGame();
		EnemiesController controller = game.getController();
		Player player = controller.getPlayer();
		GrenadeLauncher launcher = controller.getGrenadeLauncher();
		AntiAirCraftGun airGun = controller.getAntiAircraft();
		ProgressBar reload = (ProgressBar) first(game.getScene().getChild(2), ProgressBar.class);
		Sound bullet = sound(game, "mfx/bullet.mp3"), throwing = sound(game, "mfx/grenade_shoot.mp3");

		// Tapping the launcher turns the air gun off at once. The launcher only becomes active
		// within 600 ms, once the player has moved over to it.
		tap(game, launcher);
		assertFalse(airGun.isGunActive());
		idle(600);
		assertTrue(launcher.isGunActive());
		assertFalse(airGun.isGunActive());
		assertTrue(player.getX() > launcher.getX() - player.getWidth() / 2);

		EnemySoldier soldier = soldierAt(game, 450);
		float[] aim = centre(soldier);
		// The grenade is aimed 50 px above the soldier's centre. Within 100 ms one throw sound
		// plays, a grenade is in flight and the reload bar shows.
		touch(game, ACTION_DOWN, aim[0], aim[1] - 50);
		idle(100);
		assertEquals(1, throwing.getPlayCount());
		assertTrue(controller.getGrenadeCluster().stream().anyMatch(Grenade::isVisible));
		assertTrue(reload.isVisible());
		// The reload bar's fill widens as time passes.
		RectangularShape reloadFill = (RectangularShape) reload.getChild(0);
		float filled = reloadFill.getWidth();
		idle(500);
		assertTrue(reloadFill.getWidth() > filled);
		// One grenade kills the soldier: its health falls by exactly one grenade's damage. No
		// bullet sound plays while the launcher is the active gun.
		float health = soldier.getHealth();
		for (int i = 0; i < 100 && !soldier.isEnemyDead(); i++)
			idle(20);
		assertEquals(health - controller.getGrenadeCluster().get(0).getDamage(), soldier.getHealth(), 0.001f);
		assertTrue(soldier.isEnemyDead());
		assertEquals(0, bullet.getPlayCount());
		// Lifting the touch hides the reload bar.
		touch(game, ACTION_UP, aim[0], aim[1] - 50);
		idle(20);
		assertFalse(reload.isVisible());

		// Tapping the air gun reverses the switch after the same delay.
		tap(game, airGun);
		idle(600);
		assertTrue(airGun.isGunActive());
		assertFalse(launcher.isGunActive());
		assertTrue(player.getX() < airGun.getX() + airGun.getWidth() / 2);
	}

	/** J17: setFPSLogger adds an "FPS:" text to the third layer and refreshes it 20 times a second. */
	@Test
	public void fpsLoggerShowsAndRefreshesTheFrameRate() {
		AirAssaultGame game = startGame();
		IEntity layer = game.getScene().getChild(2);
		int children = layer.getChildCount();
		game.setFPSLogger();
		assertEquals(children + 1, layer.getChildCount());
		ChangeableText fps = (ChangeableText) layer.getChild(children);
		assertEquals("FPS:", fps.getText());
		// The text is replaced with a marker so each refresh shows up as a change.
		fps.setText("-");
		int refreshes = 0;
		// 50 steps of 20 ms make one second at 50 updates a second. Each refresh must report 50
		// once the "FPS:" prefix is cut off, and 20 refreshes mean one every 0.05 s.
		for (int i = 0; i < 50; i++) {
			idle(20);
			if (!fps.getText().equals("-")) {
				assertEquals(50f, Float.parseFloat(fps.getText().substring(4)), 0.1f);
				refreshes++;
				fps.setText("-");
			}
		}
		assertEquals(20, refreshes);
	}

	/** Rule: air gun interval floors at 0.1 s; grenade reload 50 - rate ticks of 0.05 s, floored at 10. */
	@Test
	public void fireRateAndReloadFollowTheSavedRates() {
		skipTutorials();
		// Rate 95 would give 0.05 s, which is below the floor, so shots come 0.1 s apart and five
		// more plays take 500 ms. Grenade rate 46 gives 4 ticks, raised to 10, so 0.5 s per throw
		// and 1000 ms for two more.
		prefs().setAirGunRate(95);
		prefs().setGrenadeGunRate(46);
		AirAssaultGame game = startGame();
		idle(3100); // past the loading fade, whose view animation Robolectric runs in one clock jump
		Sound shot = sound(game, "mfx/bullet.mp3");
		touch(game, ACTION_DOWN, 240, 450);
		assertEquals(500, gap(game, shot, 5));
		touch(game, ACTION_UP, 240, 450);
		tap(game, game.getController().getGrenadeLauncher());
		idle(600);
		Sound grenade = sound(game, "mfx/grenade_shoot.mp3");
		touch(game, ACTION_DOWN, 240, 450);
		assertEquals(1000, gap(game, grenade, 2));

		// Rate 20 gives 30 ticks of 0.05 s, which is 1.5 s, so two more throws take 3000 ms. A new
		// game is started so the rate is read again.
		prefs().setGrenadeGunRate(20);
		game = startGame();
		idle(3100);
		tap(game, game.getController().getGrenadeLauncher());
		idle(600);
		grenade = sound(game, "mfx/grenade_shoot.mp3");
		touch(game, ACTION_DOWN, 240, 450);
		assertEquals(3000, gap(game, grenade, 2));
	}

	/** Rule: a level's plan — units, squads and their make-up, tiers by level, boss every tenth. */
	@Test
	public void levelPlanSetsUnitsSquadsTiersAndBosses() {
		// level: total units, squad make-up, boss
		Object[][] plans = {
				{ 1, 31, new int[] { 1, 1, 1, 1, 1 }, false },
				{ 2, 37, new int[] { 1, 1, 1, 1, 1 }, false },
				{ 10, 50, new int[] { 1, 1, 1, 1, 1 }, true },
				{ 11, 48, new int[] { 1, 1, 1, 1, 1 }, false },
				{ 21, 47, new int[] { 1, 1, 1, 1, 1, 1, 2, 2 }, false },
				{ 100, 40, new int[] { 1, 1, 1, 1, 1 }, true },
				{ 101, 42, new int[] { 1, 1, 1, 1, 1, 3, 3 }, false },
				{ 201, 47, new int[] { 1, 1, 1, 1, 1, 3, 3, 4, 4 }, false } };
		// Each row holds a saved level, its total units, the squad array and whether the level has
		// a boss.
		for (Object[] plan : plans) {
			ARLevelManager level = levelManager((Integer) plan[0]);
			String at = "level " + plan[0];
			assertEquals(at, plan[1], level.getCurrentLevelTotalEnemies());
			assertArrayEquals(at, (int[]) plan[2], level.getEnemySquad());
			assertEquals(at, plan[3], level.getBossStatus());
		}
	}

	/** Rule: health grows 1% a level, compounded, from each tier's start; the boss gains 100 a decade. */
	@Test
	public void enemyHealthGrowsWithTheLevel() {
		// Tier bases follow from the values: tier 1 is 10 counted from level 0, tier 2 is 100 at
		// level 20, tier 3 is 80 at level 100 and tier 4 is 200 at level 200. So level 101 gives
		// 80 × 1.01 = 80.8 and level 201 gives 200 × 1.01 = 202.
		ARLevelManager level1 = levelManager(1), level21 = levelManager(21), level101 = levelManager(101),
				level201 = levelManager(201);
		assertEquals(10.1f, level1.getEnemyHealth(1), 1e-4f);
		assertEquals(10 * Math.pow(1.01, 21), level21.getEnemyHealth(1), 1e-3);
		assertEquals(101f, level21.getEnemyHealth(2), 1e-3f);
		assertEquals(100f, levelManager(20).getEnemyHealth(2), 0f);
		assertEquals(80.8f, level101.getEnemyHealth(3), 1e-3f);
		assertEquals(202f, level201.getEnemyHealth(4), 1e-3f);
		// Type 5 is the boss, at a flat 500 at level 10 and 600 at level 29, with no compounding.
		assertEquals(500f, levelManager(10).getEnemyHealth(5), 0f);
		assertEquals(600f, levelManager(29).getEnemyHealth(5), 0f);
	}

	/** Rule: the draws hand out exactly the planned units; level 1 sends 21 soldiers, the squad, then 5. */
	@Test
	public void spawnDrawsHandOutThePlannedUnits() {
		ARLevelManager level1 = levelManager(1);
		StringBuilder order = new StringBuilder();
		// The draws run past the plan's end to show that 0 comes back once everything has been
		// handed out.
		for (int i = 0; i < 30; i++)
			order.append(level1.spawnEnemy()).append(' ');
		// Level 1's 31 units are 26 single soldiers plus one squad of five soldiers.
		assertEquals("1 ".repeat(21) + "-1 " + "1 ".repeat(5) + "0 0 0 ", order.toString());

		ARLevelManager level = levelManager(121);
		int[] drawn = new int[6]; // squads at 0, tiers 1-4, nothing at 5
		// 5000 draws are far more than the level's units, so every planned unit is drawn and the
		// rest come back as 0.
		for (int i = 0; i < 5000; i++) {
			int type = level.spawnEnemy();
			// Negative draws, the squads, count in slot 0, a 0 counts in slot 5, and tiers 1 to 4
			// each count in their own slot.
			drawn[type < 0 ? 0 : type == 0 ? 5 : type]++;
		}
		// level 121: 26 soldiers, 5 tanks, 2 copters, no commando, 2 squads
		assertArrayEquals(new int[] { 2, 26, 5, 2, 0 }, Arrays.copyOf(drawn, 5));
	}

	// --- helpers ---

	private static ARLevelManager levelManager(int savedLevel) {
		// The level is saved before the manager is built from an activity that is only created,
		// not set up, so no game runs.
		prefs().setPlayerGameLevel(savedLevel);
		return new ARLevelManager(Robolectric.buildActivity(AirAssaultGame.class).get());
	}

	private static int count(IEntity parent, Class<?> type) {
		int n = 0;
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChild(i)))
				n++;
		return n;
	}

	/**
	 * Unlike count, which also takes subclasses, this matches the exact class only.
	 */
	private static IEntity first(IEntity parent, Class<?> type) {
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type == parent.getChild(i).getClass())
				return parent.getChild(i);
		return null;
	}

	private static List<String> texts(IEntity entity, List<String> into) {
		if (entity instanceof Text)
			into.add(((Text) entity).getText());
		for (int i = 0; i < entity.getChildCount(); i++)
			texts(entity.getChild(i), into);
		return into;
	}

	/**
	 * Every child of layer 1 is cast to Enemy.
	 */
	private static List<Enemy> enemies(AirAssaultGame game) {
		List<Enemy> list = new ArrayList<Enemy>();
		IEntity layer = game.getScene().getChild(1);
		for (int i = 0; i < layer.getChildCount(); i++)
			list.add((Enemy) layer.getChild(i));
		return list;
	}

	/**
	 * Finds a loaded sound by its asset path and fails the test if none matches.
	 */
	private static Sound sound(AirAssaultGame game, String asset) {
		for (Sound s : game.getEngine().getSoundManager().getSounds())
			if (s.getAssetPath().equals(asset))
				return s;
		throw new AssertionError(asset);
	}

	private static float[] centre(RectangularShape shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	/** The level's first soldier, once it has walked down to y. */
	private static EnemySoldier soldierAt(AirAssaultGame game, float y) {
		while (game.getScene().getChild(1).getChildCount() == 0)
			idle(100);
		EnemySoldier soldier = (EnemySoldier) game.getScene().getChild(1).getChild(0);
		while (soldier.getY() < y)
			idle(20);
		return soldier;
	}

	/** Runs ticks until the next shot; gives the bullet it sent. */
	private static Bullets nextShot(AirAssaultGame game, Sound sound, int maxTicks) {
		// Before each 20 ms tick it notes which bullets are visible. When the shot sound's count
		// rises, the first bullet that has just turned visible is the one fired.
		List<Bullets> bullets = game.getController().getBulletCluster();
		for (int t = 0; t < maxTicks; t++) {
			boolean[] was = new boolean[bullets.size()];
			for (int i = 0; i < was.length; i++)
				was[i] = bullets.get(i).isVisible();
			int plays = sound.getPlayCount();
			idle(20);
			if (sound.getPlayCount() > plays)
				for (int i = 0; i < was.length; i++)
					if (!was[i] && bullets.get(i).isVisible())
						return bullets.get(i);
		}
		throw new AssertionError("no shot");
	}

	/** The bullet's path, followed for 0.2 s, leads to the target. */
	private static void assertHeadsFor(Bullets bullet, float x, float y) {
		float x0 = bullet.getX(), y0 = bullet.getY();
		idle(200);
		// Extends the line through the two samples to the target's y as x0 + dx × (y − y0) / dy.
		// For example, from (100, 600) to (110, 580), a target at y 100 gives x 350. getX is the
		// left edge, so half the width is added, and 15 px is allowed.
		float atTargetY = x0 + (bullet.getX() - x0) * (y - y0) / (bullet.getY() - y0);
		assertEquals(x, atTargetY + bullet.getWidth() / 2, 15);
	}

	/** Milliseconds from the next play of the sound to the one after n more. */
	private static long gap(AirAssaultGame game, Sound sound, int n) {
		// The first new play starts the clock and resets the baseline. The gap is read once n more
		// plays have come, within 400 ticks, which is 8 s.
		int plays = sound.getPlayCount();
		long start = -1;
		for (int t = 0; t < 400; t++) {
			idle(20);
			if (start < 0 && sound.getPlayCount() > plays) {
				start = SystemClock.uptimeMillis();
				plays = sound.getPlayCount();
			} else if (start >= 0 && sound.getPlayCount() >= plays + n)
				return SystemClock.uptimeMillis() - start;
		}
		throw new AssertionError("too few plays");
	}
}
