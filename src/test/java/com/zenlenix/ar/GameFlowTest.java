/*
 * Drives a running game through its later stages using the shared harness: special powers and
 * their refill, the pause menu, the level-complete and level-failed screens, and the tutorial
 * hints. It then checks the bunker's damage tiles, the level bands of power costs, and the rewards
 * saved to the preferences. Each test saves the preferences it needs before startGame, taps HUD
 * shapes and menu items at their scene centres, and moves the looper clock with idle or waitFor.
 * Scene parts are reached by child index: layer 1 holds the enemies, the child scene holds menu
 * items and hint text, and HUD children 2 and 5 hold the refill and power buttons.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.flurry.android.FlurryEvents;
import com.zenlenix.ar.bl.EnemiesController;
import com.zenlenix.ar.bo.Bunker;
import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.EnemyBoss;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.bo.PowerMissile;
import com.zenlenix.ar.bo.SpecialPower;
import com.zenlenix.ar.managers.ARPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The game's second half: special powers and refill (J12), pause (J13), level complete (J14), game
 * over (J15) and tutorials (J16), then the bunker's bands, the powers' costs and guards and the
 * bonus formulas.
 */
public class GameFlowTest extends GameHarness {

	// ---- J12 ----

	@Test
	public void powersTakeTheirCostHurtWhatTheyReachAndRefillForGold() {
		// Hints would freeze the game mid-test. One gold pays for exactly one refill, and the last
		// step relies on that.
		skipTutorials();
		prefs().setPlayerTotalGold(1);
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		// After the four-second wait the level's first soldier is on the field. Its large health
		// keeps it alive through every blast below, so the same enemy can be reused.
		idle(4100);
		Enemy soldier = (Enemy) enemies(game).getChild(0);
		soldier.setHealth(1000);

		// At level 1 each power costs 33, so the three taps take power from 100 to 67, then 34,
		// then 1.
		tap(game, power(game, 0));
		assertEquals(67, c.getPlayer().getPlayerPower());
		assertTrue(c.getTeslaPower().isTeslaCoilActive());
		tap(game, power(game, 0));
		assertEquals("not again while running", 67, c.getPlayer().getPlayerPower());
		tap(game, power(game, 1));
		tap(game, power(game, 2));
		assertEquals(1, c.getPlayer().getPlayerPower());
		assertTrue(c.getAtillaryBarrage().isBarrageAictive() && c.getAirStrike().isAirStrikeCalled());

		// Regeneration adds one point per 1.5 s. At 1250 ms, plus the tap's 40 ms, nothing has
		// come yet; 200 ms later the point has arrived.
		idle(1250);
		assertEquals(1, c.getPlayer().getPlayerPower());
		idle(200);
		assertEquals("one point after 1.5 s", 2, c.getPlayer().getPlayerPower());
		// With 2 points, below the 33 each power costs, every power button is drawn at 0.3 alpha.
		for (int i = 0; i < 3; i++)
			assertEquals(0.3f, power(game, i).getAlpha(), 0f);

		// Refill spends the single gold to set power to 100, which brings the power buttons back
		// to full alpha. With no gold left, the refill button dims.
		tap(game, refill(game));
		assertEquals(100, c.getPlayer().getPlayerPower());
		assertEquals(0, prefs().getPlayerTotalGold());
		assertEquals(1f, power(game, 0).getAlpha(), 0f);
		assertEquals("dims without gold", 0.3f, refill(game).getAlpha(), 0f);

		// Each power hurts an enemy in its blast by its damage; the air strike's last plane too.
		waitFor(() -> !c.getTeslaPower().isTeslaCoilActive() && !c.getAtillaryBarrage().isBarrageAictive()
				&& !c.getAirStrike().isAirStrikeCalled(), 15000);
		// Each power is fired alone, once the one before has ended, so only its own blast can
		// reach the soldier. The second missile's blast and the second plane's missile blast stand
		// for their groups.
		hurts(game, soldier, 0, c.getTeslaPower(), c.getTeslaPower().getTeslaShock());
		waitFor(() -> !c.getTeslaPower().isTeslaCoilActive(), 10000);
		hurts(game, soldier, 1, c.getAtillaryBarrage(), c.getAtillaryBarrage().getMissileArray().get(1).getMissileBlast());
		waitFor(() -> !c.getAtillaryBarrage().isBarrageAictive(), 10000);
		hurts(game, soldier, 2, c.getAirStrike(), c.getAirStrike().getAirCraftCluster().get(1).getJetMissile().getMissileBlast());

		// After the three powers, power is below 100, so a refill would show. With zero gold it
		// must leave both power and gold as they are.
		tap(game, refill(game));
		assertTrue("no refill without gold", c.getPlayer().getPlayerPower() < 100);
		assertEquals(0, prefs().getPlayerTotalGold());
	}

	/** J12: a missile that climbs past y 350 by more than a falling frame's drop still turns once. */
	@Test
	public void barrageSideMissilesFallWithTheirTiltMirrored() {
		skipTutorials();
		AirAssaultGame game = startGame();
		List<PowerMissile> missiles = game.getController().getAtillaryBarrage().getMissileArray();
		// Missile 0 is the left side missile and missile 2 the right one, tilted the other way.
		tap(game, power(game, 1));
		PowerMissile left = missiles.get(0);
		float y = left.getY();
		// Steps until the missile was already below y 360 on the previous frame and has moved
		// further down since, so it has turned and is falling. The 1000-step cap keeps the loop
		// finite.
		for (int i = 0; i < 1000 && !(y > 360 && left.getY() > y); i++) {
			y = left.getY();
			game.getEngine().onUpdate(1 / 59f); // 59 frames a second
		}
		// Once falling, the left missile leans 15 degrees and the right one leans by the mirrored
		// value.
		assertEquals(15f, left.getRotation(), 0f);
		assertEquals(-15f, missiles.get(2).getRotation(), 0f);
	}

	/** Starts a power alone and puts the enemy, kept out of reach till then, on its blast. */
	private static void hurts(AirAssaultGame game, Enemy enemy, int button, SpecialPower power, RectangularShape blast) {
		// Parked off the left edge of the screen, the enemy can't be hit before the blast shows.
		// This way the health read next comes before the power's hit.
		enemy.setPosition(-400, 500);
		tap(game, power(game, button));
		waitFor(blast::isVisible, 10000);
		float health = enemy.getHealth();
		// The enemy's centre is placed on the blast's centre in scene coordinates. One 20 ms step
		// later, exactly one hit of the power's damage must have landed.
		float[] at = blast.convertLocalToSceneCoordinates(blast.getWidth() / 2, blast.getHeight() / 2);
		enemy.setPosition(at[0] - enemy.getWidth() / 2, at[1] - enemy.getHeight() / 2);
		idle(20);
		assertEquals(health - power.getDamage(), enemy.getHealth(), 0.001f);
	}

	// ---- J13 ----

	@Test
	public void pauseFreezesTheGameUntilResumedAndItsMainMenuItemCloses() {
		skipTutorials();
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		idle(4100);
		// The Tesla coil is started so its movement can be checked for freezing too. Starting it
		// drops power to 67.
		IEntity soldier = enemies(game).getChild(0);
		tap(game, power(game, 0));

		// Back opens the pause menu as a child scene and sets the paused flag.
		game.onBackPressed();
		assertTrue(game.getScene().isGamePaused());
		assertTrue(game.getScene().getChildScene() instanceof MenuScene);
		// Positions and power are sampled, then five seconds pass. The soldier, the coil, the
		// power and the enemy count must not change, even though a spawn and a regeneration step
		// would both have come in that time.
		float x = soldier.getX(), y = soldier.getY(), coil = c.getTeslaPower().getY();
		idle(5000);
		assertEquals(y, soldier.getY(), 0f);
		assertEquals(x, soldier.getX(), 0f);
		assertEquals(coil, c.getTeslaPower().getY(), 0f);
		assertEquals("no regeneration", 67, c.getPlayer().getPlayerPower());
		assertEquals("no spawning", 1, enemies(game).getChildCount());

		// A second back closes the menu. 1.6 s of play passes one 1.5 s regeneration step, so
		// power reaches 68 and the soldier walks on.
		game.onBackPressed();
		assertFalse(game.getScene().hasChildScene());
		idle(1600);
		assertTrue(soldier.getY() > y);
		assertEquals(68, c.getPlayer().getPlayerPower());

		// The on-screen pause button opens the same menu. Item 4 resumes play and shows the pause
		// button again. Item 2 finishes the game without starting any new activity.
		tap(game, game.getScene().getPauseBtn());
		assertTrue(game.getScene().hasChildScene());
		y = soldier.getY();
		idle(1000);
		assertEquals(y, soldier.getY(), 0f);
		tap(game, menuItem(game, 4)); // play
		assertFalse(game.getScene().hasChildScene());
		assertTrue(game.getScene().getPauseBtn().isVisible());
		idle(500);
		assertTrue(soldier.getY() > y);

		tap(game, game.getScene().getPauseBtn());
		tap(game, menuItem(game, 2)); // main menu
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void pauseStoreItemOpensTheStoreAndCloses() {
		skipTutorials();
		AirAssaultGame game = startGame();
		game.onBackPressed();
		// Item 3 of the pause menu starts the store and closes the game.
		tap(game, menuItem(game, 3));
		assertStarted(game, ARStore.class);
		assertTrue(game.isFinishing());
	}

	// ---- J14 ----

	@Test
	public void levelCompleteCreditsBonusAndCashAdvancesTheLevelAndOpensTheStore() {
		skipTutorials();
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		c.getPlayerBunker().decrementBunkerHealth(30); // 70% still earns the health bonus
		idle(4100);
		c.setEnemyUnitsRemaining(1); // the last unit of the level is on the field
		((Enemy) enemies(game).getChild(0)).decrementHealth(100);
		// 100 damage is far more than a level-1 soldier's health. One frame later the soldier is
		// dead and the remaining count reaches 0, which ends the level.
		idle(20);
		assertEquals(0, c.getEnemyUnitsRemaining());
		// The result screen opens as a child scene within 4.1 s.
		waitFor(() -> game.getScene().hasChildScene(), 4100);

		// At 70% health, 70 × 1.5 = 105 is added to the kill bonus and the one kill. For a kill
		// bonus of 10, the screen would show 10 + 1 + 105 = 116 as cash.
		int kill = c.getTotalKillBonus();
		int cash = kill + 1 + 105; // kill bonus, one kill, 1.5 per health percent
		assertEquals(screen("LEVEL COMPLETE", 2, cash, 70, 1, 0), texts(game.getScene().getChildScene()));
		// On a fresh install, saved gold starts at 5 and cash at 100. The screen's coin bonus of 2
		// and the cash are added to them, the saved level moves to 2, and an analytics event names
		// the level just finished.
		assertEquals("stage bonus as gold", 5 + 2, prefs().getPlayerTotalGold());
		assertEquals(100 + cash, prefs().getPlayerTotalCash());
		assertEquals(2, prefs().getPlayerGameLevel());
		assertTrue(FlurryEvents.events().contains("LEVEL 1"));

		// Item 2, Continue, opens the store.
		tap(game, menuItem(game, 2));
		assertStarted(game, ARStore.class);
	}

	/** Boss level: the level ends only when the boss is gone; the boss adds its bonus and health. */
	@Test
	public void bossLevelCompletesOnlyOnceTheBossIsGone() {
		skipTutorials();
		// Level 10 is a boss level, and the saved boss-tutorial flag makes its warning hint show
		// first.
		prefs().setTutorialBoss(true);
		prefs().setPlayerGameLevel(10);
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		// Taking 40 off leaves 60%, which is under the 70% needed for the health bonus coin.
		c.getPlayerBunker().decrementBunkerHealth(40);
		c.setEnemyUnitsRemaining(0); // the regular units are all gone
		waitFor(() -> game.getScene().hasChildScene(), 4100);
		// The warning hint clears its flag so it won't show again, and item 2 closes it.
		assertTrue(hintText(game).startsWith("Watch Out"));
		assertFalse(prefs().getTutorialBoss());
		tap(game, menuItem(game, 2));

		// The boss is found by type among the enemy layer's children. 4.1 s later the game is
		// still running.
		EnemyBoss boss = null;
		for (int i = 0; i < enemies(game).getChildCount(); i++)
			if (enemies(game).getChild(i) instanceof EnemyBoss)
				boss = (EnemyBoss) enemies(game).getChild(i);
		idle(4100);
		assertFalse("not while the boss lives", game.getScene().isGameOver());
		// Damage far beyond the boss's health kills it at once.
		boss.decrementHealth(100000);
		idle(20);
		waitFor(() -> game.getScene().isGameOver(), 4100);

		// The bunker may take more hits while the boss lives, so health is read back rather than
		// fixed. For example, at 50% the cash is the kill bonus + 1 + 75 + 500.
		int health = c.getPlayerBunker().getHealthPercentage();
		assertTrue(health > 0 && health < 70);
		int cash = c.getTotalKillBonus() + 1 + (int) (health * 1.5f) + 500; // the boss counts as a tank
		assertEquals(screen("LEVEL COMPLETE", 3, cash, health, 0, 1), texts(game.getScene().getChildScene()));
		assertEquals("1 + 2 for the boss, none for health under 70", 5 + 3, prefs().getPlayerTotalGold());
		assertEquals(11, prefs().getPlayerGameLevel());
	}

	// ---- J15 ----

	@Test
	public void gameOverCreditsOnlyTheKillBonusAndKeepsTheLevel() {
		skipTutorials();
		ARPreferenceManager p = prefs();
		// A bunker with one health point falls at the first hit, so the level fails soon.
		p.setBunkerHealth(1);
		// The analytics events are copied before the game starts, so the end can show that none
		// were added.
		List<String> events = FlurryEvents.events();
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		idle(4100);
		((Enemy) enemies(game).getChild(0)).decrementHealth(100);
		// The first soldier is killed so the kill bonus is above zero before the failure.
		idle(20);
		int kill = c.getTotalKillBonus();
		assertTrue(kill > 0);

		waitFor(() -> game.getScene().isGameOver(), 60000); // a later soldier reaches the bunker
		assertEquals("over at 0", 0f, c.getPlayerBunker().getBunkerHealth(), 0f);
		// A failed level shows no coin bonus and 0 health. Its cash is only the kill bonus, with
		// the one soldier counted.
		assertEquals(screen("LEVEL FAILED", 0, kill, 0, 1, 0), texts(game.getScene().getChildScene()));
		// Saved cash gains the kill bonus, gold stays at its starting 5, the level stays at 1, and
		// no level event is logged.
		assertEquals(100 + kill, p.getPlayerTotalCash());
		assertEquals(5, p.getPlayerTotalGold());
		assertEquals(1, p.getPlayerGameLevel());
		assertEquals(events, FlurryEvents.events());

		tap(game, menuItem(game, 2));
		assertStarted(game, ARStore.class);
	}

	// ---- J16 ----

	@Test
	public void tutorialsShowOnceEachAtTheirMomentAndAreRemembered() {
		// Tutorials are left on, and a near-endless bunker keeps the game alive for the two
		// minutes the hints may take.
		prefs().setBunkerHealth(100000);
		AirAssaultGame game = startGame();
		List<String> shown = new ArrayList<String>();
		// Every 100 ms, any hint that has opened is logged as its first word plus the soldier
		// count at that moment, then closed with item 2. The loop stops after four hints.
		for (int t = 0; t < 120000 && shown.size() < 4; t += 100) {
			idle(100);
			if (game.getScene().hasChildScene()) {
				shown.add(hintText(game).split(" ")[0] + "@" + soldiers(game));
				tap(game, menuItem(game, 2));
				if (shown.size() == 2)
					assertTrue("the fire hint starts the finger sweep", game.getScene().getChild(3).getChild(1).isVisible());
			}
		}
		// The intro shows with the first soldier, the fire hint with the second, the next hint at
		// six soldiers, and the enemy hint at 26.
		assertEquals(List.of("Greetings@1", "Your@2", "Good@6", "Enemy@26"), shown);

		// After the Tesla power is used, a hint starting with Nice Shot opens within 15 s.
		tap(game, power(game, 0));
		waitFor(() -> game.getScene().hasChildScene(), 15000);
		assertTrue(hintText(game).startsWith("Nice Shot"));
		tap(game, menuItem(game, 2));

		// Every hint that was seen clears its saved flag. The boss hint is never reached at level
		// 1, so its flag stays on.
		ARPreferenceManager p = prefs();
		assertFalse(p.getTutorialIntro() || p.getTutorialEnemy() || p.getTutorialSwitchGun()
				|| p.getTutorialSpecialPower() || p.getTutorialRefill());
		assertTrue(p.getTutorialBoss());
	}

	// ---- rules ----

	/** Bunker tile by health: above 70, above 40, above 10, else; no game over before 0. */
	@Test
	public void bunkerTileFollowsHealthBands() {
		skipTutorials();
		AirAssaultGame game = startGame();
		Bunker bunker = game.getController().getPlayerBunker();
		// Each pair is a health drop and the tile expected after it. From 100 the health goes to
		// 71, 70, 41, 40, 11, 10 and 1, one value on each side of every band edge.
		int[][] steps = { { 29, 0 }, { 1, 1 }, { 29, 1 }, { 1, 2 }, { 29, 2 }, { 1, 3 }, { 9, 3 } };
		for (int[] step : steps) {
			bunker.decrementBunkerHealth(step[0]);
			// One frame lets the bunker update its tile.
			idle(20);
			assertEquals("at " + bunker.getBunkerHealth(), step[1], bunker.getCurrentTileIndex());
		}
		// At 1 health the game still goes on.
		assertFalse(game.getScene().isGameOver());
	}

	/** Cost by level: 33 below 6, 66 from 6, 99 from 12; none below cost, none while paused. */
	@Test
	public void powerCostsFollowLevelBandsAndNeedPowerAndPlay() {
		skipTutorials();
		ARPreferenceManager p = prefs();
		// A power of 197 pays the 99 and 66 costs in one go. The three power levels sit at the
		// start of each cost band: 5 costs 33, 6 costs 66, 12 costs 99.
		p.setSpecialPower(197);
		p.setTeslaShockLevel(5);
		p.setAtillaryBarrageLevel(6);
		p.setAirStrikeLevel(12);
		AirAssaultGame game = startGame();
		EnemiesController c = game.getController();
		// 197 − 99 = 98, then 98 − 66 = 32, which is under the Tesla's cost of 33.
		tap(game, power(game, 2));
		assertEquals(98, c.getPlayer().getPlayerPower());
		tap(game, power(game, 1));
		assertEquals(32, c.getPlayer().getPlayerPower());
		tap(game, power(game, 0));
		assertEquals("below cost", 32, c.getPlayer().getPlayerPower());
		assertFalse(c.getTeslaPower().isTeslaCoilActive());

		// Regeneration brings power to exactly 33. A tap while paused must not fire; after
		// resuming, the same tap spends all 33.
		waitFor(() -> c.getPlayer().getPlayerPower() == 33, 2000);
		game.onBackPressed();
		tap(game, power(game, 0));
		game.onBackPressed();
		assertFalse("not while paused", c.getTeslaPower().isTeslaCoilActive());
		tap(game, power(game, 0));
		assertEquals(0, c.getPlayer().getPlayerPower());
		assertTrue(c.getTeslaPower().isTeslaCoilActive());
	}

	// ---- helpers ----

	private static IEntity enemies(AirAssaultGame game) {
		// Layer 1 of the game scene holds the enemies.
		return game.getScene().getChild(1);
	}

	private static int soldiers(AirAssaultGame game) {
		int n = 0;
		for (int i = 0; i < enemies(game).getChildCount(); i++)
			if (enemies(game).getChild(i) instanceof EnemySoldier)
				n++;
		return n;
	}

	/** The HUD's power buttons: 0 Tesla, 1 Barrage, 2 Air strike. */
	private static RectangularShape power(AirAssaultGame game, int index) {
		return (RectangularShape) game.getARHud().getChild(5).getChild(index);
	}

	private static RectangularShape refill(AirAssaultGame game) {
		// HUD child 2 is the refill button.
		return (RectangularShape) game.getARHud().getChild(2);
	}

	private static RectangularShape menuItem(AirAssaultGame game, int index) {
		// The open child scene's children are its menu items. In these tests, hints and result
		// screens are closed with index 2.
		return (RectangularShape) game.getScene().getChildScene().getChild(index);
	}

	private static String hintText(AirAssaultGame game) {
		// A hint's text is the first child of the child scene's second child.
		return ((Text) game.getScene().getChildScene().getChild(1).getChild(0)).getText();
	}

	/** A result screen's texts, in order; no helicopters are shot in these tests. */
	private static List<String> screen(String title, int bonus, int cash, int health, int soldiers, int tanks) {
		// Labels and values alternate, and the health is shown as a percentage.
		return List.of(title, "Coins", "" + bonus, "Cash", "" + cash, "Health", health + "%", "SOLDIERS", "" + soldiers,
				"TANKS", "" + tanks, "HELICOPTERS", "0", "CONTINUE");
	}

	/**
	 * Collects texts depth first, a parent before its children, in attach order.
	 */
	private static List<String> texts(IEntity entity) {
		List<String> all = new ArrayList<String>();
		if (entity instanceof Text)
			all.add(((Text) entity).getText());
		for (int i = 0; i < entity.getChildCount(); i++)
			all.addAll(texts(entity.getChild(i)));
		return all;
	}

	private static void waitFor(BooleanSupplier condition, long maxMillis) {
		// Polls every 20 ms of clock and stops early once the condition holds. It fails if the
		// condition still doesn't hold after maxMillis.
		for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 20)
			idle(20);
		assertTrue("waited " + maxMillis + " ms", condition.getAsBoolean());
	}

	private static void assertStarted(AirAssaultGame game, Class<?> activity) {
		// Reads the next intent the activity started and compares its component class name.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(activity.getName(), next.getComponent().getClassName());
	}
}
