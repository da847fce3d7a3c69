/*
 * Tests of the ARStore upgrade screen: item details and prices, buying upgrades with cash or gold,
 * the store tutorial, the ad page and the locked special-weapon tiers. Each test sets saved values
 * through prefs() and then calls open(), which builds and resumes a new store into the field every
 * helper reads. A price is checked by its text and its currency by the resource id of the goldIcon
 * drawable. started() pops the next intent the store started, so reading it consumes it.
 * skipTutorials() keeps the tutorial dialog away; the tutorial test does not call it, so there the
 * dialog appears.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryEvents;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.tls.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The upgrade store (J18-J20) and its price and tier rules. */
public class StoreTest extends GameHarness {

	private ARStore store;

	private void open() {
		store = Robolectric.buildActivity(ARStore.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) store.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		store.findViewById(id).performClick();
	}

	/**
	 * Returns cash_icon or gold_icon, telling which currency the shown price is in.
	 */
	private int icon() {
		return shadowOf(((ImageView) store.findViewById(R.id.goldIcon)).getDrawable()).getCreatedFromResId();
	}

	/** The info panel: "open" (upgrade panel), "done" (neither panel) or the lock panel's text. */
	private String panel() {
		// The lock panel is checked first, so a locked tier reports its lock title whatever the
		// upgrade panel shows.
		if (store.findViewById(R.id.LockedInfo).getVisibility() == View.VISIBLE) return text(R.id.txtLvTitle);
		return store.findViewById(R.id.UpdateInfo).getVisibility() == View.VISIBLE ? "open" : "done";
	}

	private Intent started() {
		return shadowOf(store).getNextStartedActivity();
	}

	private void assertStarted(Class<?> screen) {
		Intent next = started();
		// Comparing class names makes an empty intent queue fail as an assertion on null rather
		// than a NullPointerException.
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
	}

	@Test
	public void panelShowsBalancesAndSelectedItem() {
		skipTutorials();
		prefs().setPlayerTotalGold(7);
		prefs().setPlayerTotalCash(450);
		open();
		assertEquals("7", text(R.id.txtTotalGold1));
		assertEquals("450", text(R.id.txtTotalCash));
		assertEquals("Air Gun", text(R.id.headingDetail));
		assertEquals("Increase Your Gun base damage", text(R.id.txtDetail));
		// With default saved values, Air Gun damage is 4, its next value 6 and its price 200 in
		// cash.
		assertEquals("Current: 4   Next: 6", text(R.id.txtCurrentNext));
		assertEquals("200", text(R.id.txtCoinsRequired));
		assertEquals(R.drawable.cash_icon, icon());
		assertEquals(R.drawable.btn_selected, shadowOf(store.findViewById(R.id.btnAirGunAttack).getBackground()).getCreatedFromResId());

		click(R.id.PowerUpdateLayout);
		assertEquals("Special Power", text(R.id.headingDetail));
		assertEquals("increase your special power", text(R.id.txtDetail));
		assertEquals("Current: 100   Next: 120", text(R.id.txtCurrentNext));
		assertEquals("10", text(R.id.txtCoinsRequired));
		assertEquals(R.drawable.gold_icon, icon());

		click(R.id.BunkerHealthLayout);
		assertEquals("Bunker Defense", text(R.id.headingDetail));
		assertEquals("Current: 100   Next: 110", text(R.id.txtCurrentNext));
		assertEquals("700", text(R.id.txtCoinsRequired));
		assertEquals(R.drawable.cash_icon, icon());

		click(R.id.tesla1);
		assertEquals("TESLA SHOCK 1", text(R.id.headingDetail));
		assertEquals("Current Level: 1", text(R.id.txtCurrentNext));
		assertEquals("5", text(R.id.txtCoinsRequired));
		assertEquals(R.drawable.gold_icon, icon());
		// Tesla tier 1 is open at the default Tesla level 1, while tier 2 shows the lock panel
		// naming its unlock level 6.
		assertEquals("open", panel());

		click(R.id.tesla2);
		assertEquals("Tesla Lv.6", panel());
	}

	@Test
	public void upgradeSpendsShownPriceOrOpensCoinShop() {
		skipTutorials();
		List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created from here on is collected, so the upgrade sound can be
		// checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		open();
		int events = FlurryEvents.events().size();

		click(R.id.btnUpdate); // 100 cash < 200
		// Too little cash opens the coin shop and changes neither the level, the cash nor the
		// Flurry event list.
		assertStarted(ARProducts.class);
		assertEquals(4, prefs().getAirGunAttack());
		assertEquals(100, prefs().getPlayerTotalCash());
		assertEquals(events, FlurryEvents.events().size());

		prefs().setPlayerTotalCash(1000);
		prefs().setPlayerTotalGold(9);
		// Cleared so that sounds.get(0) is the first player made by the paid upgrade.
		sounds.clear();
		click(R.id.btnUpdate);
		assertEquals(6, prefs().getAirGunAttack());
		// Paying 200 of the 1000 cash leaves 800 and raises damage from 4 to 6. Gold stays at 9,
		// and the next step shows 6 to 8 for 400.
		assertEquals(800, prefs().getPlayerTotalCash());
		assertEquals("800", text(R.id.txtTotalCash));
		assertEquals("9", text(R.id.txtTotalGold1));
		assertEquals("Current: 6   Next: 8", text(R.id.txtCurrentNext));
		assertEquals("400", text(R.id.txtCoinsRequired));
		assertTrue(sounds.get(0).isPlaying());
		idle(1300); // the sound's 1.2 s end releases its player
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());
		// A paid upgrade logs one Flurry event naming the item and its new value, and starts no
		// other screen.
		assertEquals(List.of("AirGun Attack 6"), FlurryEvents.events().subList(events, FlurryEvents.events().size()));
		assertNull(started());
	}

	@Test
	public void continueBuyCashTutorialAndAdPage() throws Exception {
		open();
		// Without skipTutorials the store tutorial dialog opens on setup.
		Dialog tutorial = ShadowDialog.getLatestDialog();
		assertTrue(tutorial.isShowing());
		tutorial.onBackPressed(); // closed another way than its button
		assertFalse(tutorial.isShowing());
		// Closing the tutorial with Back leaves the tutorial flag set, so the next open shows it
		// again; its Continue button clears the flag.
		assertTrue(prefs().getTutorialStore());
		// The store's own Continue starts the game and finishes the store.
		click(R.id.btnContinue);
		assertStarted(AirAssaultGame.class);
		assertTrue(store.isFinishing());

		open();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != tutorial && again.isShowing());
		again.findViewById(R.id.btnContinue).performClick();
		assertFalse(again.isShowing());
		assertFalse(prefs().getTutorialStore());
		click(R.id.btnBuyCash);
		assertStarted(ARProducts.class);

		open();
		// With the flag cleared no new dialog is made, so the latest one is still the previous
		// tutorial.
		assertEquals(again, ShadowDialog.getLatestDialog());

		// The ad page: Methods' own Random is seeded so that the draw is 500, then 501.
		Field f = Methods.class.getDeclaredField("mRandom");
		// The private static field is made accessible so its Random can be reseeded. The loop
		// below finds the smallest seed whose first nextInt(1000) is the wanted draw.
		f.setAccessible(true);
		for (int draw = 500; draw <= 501; draw++) {
			long seed = 0;
			while (new Random(seed).nextInt(1000) != draw) seed++;
			for (int level = 2; level <= 3; level++) {
				prefs().setPlayerGameLevel(level);
				((Random) f.get(null)).setSeed(seed);
				open();
				Intent ad = started();
				assertEquals(draw > 500 && level > 2, ad != null && ad.getComponent().getClassName().equals(LBAds.class.getName()));
			}
		}
	}

	@Test
	public void tiersLockUntilTheirLevelAndCloseOnceTheNextOpens() {
		skipTutorials();
		open();
		// Each row lists a family's three tier cards, then their three lock markers, in tier
		// order.
		int[][] tiers = {
				{R.id.tesla1, R.id.tesla2, R.id.tesla3, R.id.stateTesla1, R.id.stateTesla2, R.id.stateTesla3},
				{R.id.Atillary1, R.id.Atillary2, R.id.Atillary3, R.id.stateAtillary1, R.id.stateAtillary2, R.id.stateAtillary3},
				{R.id.AirStrike1, R.id.AirStrike2, R.id.AirStrike3, R.id.stateAirStrike1, R.id.stateAirStrike2, R.id.stateAirStrike3}};
		String[] names = {"Tesla Lv.", "Atillary Lv.", "AirStrike Lv."};
		// Saved levels at which tiers 1, 2 and 3 unlock, the same for all three families.
		int[] unlock = {1, 6, 12};
		// The chosen levels sit on and just below each unlock level, plus 0 and 20.
		for (int level : new int[] {0, 1, 5, 6, 11, 12, 20}) {
			ARPreferenceManager p = prefs();
			p.setTeslaShockLevel(level);
			p.setAtillaryBarrageLevel(level);
			p.setAirStrikeLevel(level);
			for (int family = 0; family < 3; family++) {
				for (int tier = 0; tier < 3; tier++) {
					click(tiers[family][tier]);
					// A tier below its unlock level shows the lock panel with the family name and
					// that level. An unlocked tier 1 or 2 shows neither panel once the next tier's
					// unlock level is reached; otherwise the upgrade panel shows. At level 6 for
					// Tesla, tier 1 is done, tier 2 is open and tier 3 shows Tesla Lv.12.
					String expected = level < unlock[tier] ? names[family] + unlock[tier]
							: tier < 2 && level >= unlock[tier + 1] ? "done" : "open";
					assertEquals(names[family] + " tier " + (tier + 1) + " at " + level, expected, panel());
					assertEquals(R.drawable.gold_icon, icon());
				}
				click(R.id.btnAirGunAttack);
				for (int tier = 0; tier < 3; tier++) {
					ImageView marker = store.findViewById(tiers[family][3 + tier]);
					boolean locked = level < unlock[tier];
					// A marker is visible, with the locked picture, exactly while its tier is
					// locked.
					assertEquals(locked, marker.getVisibility() == View.VISIBLE);
					if (locked) assertEquals(R.drawable.locked, shadowOf(marker.getDrawable()).getCreatedFromResId());
				}
			}
		}
	}

	/** One row per item: its card, the saved value it raises and how, its price, its currency. */
	private static final class Item {
		/**
		 * from is the saved value set before buying, step the rise expected from one upgrade, and
		 * price the amount shown and taken.
		 */
		final int view, from, step, price;
		/**
		 * True when the price is paid in cash, false when it is paid in gold.
		 */
		final boolean cash;
		/**
		 * set and get write and read the saved value this item raises.
		 */
		final ObjIntConsumer<ARPreferenceManager> set;
		final ToIntFunction<ARPreferenceManager> get;

		Item(int view, ObjIntConsumer<ARPreferenceManager> set, ToIntFunction<ARPreferenceManager> get, int from, int step, int price,
				boolean cash) {
			this.view = view;
			this.set = set;
			this.get = get;
			this.from = from;
			this.step = step;
			this.price = price;
			this.cash = cash;
		}
	}

	@Test
	public void eachItemChargesItsPriceInItsCurrencyAndRaisesItsOwnLevel() {
		skipTutorials();
		Item[] items = {
				new Item(R.id.btnAirGunAttack, ARPreferenceManager::setAirGunAttack, ARPreferenceManager::getAirGunAttack, 9, 2, 600, true),
				new Item(R.id.btnAirGunRange, ARPreferenceManager::setAirGunRate, ARPreferenceManager::getAirGunRate, 54, 2, 600, true),
				new Item(R.id.btnGrenadeGunAttack, ARPreferenceManager::setGrenadeGunAttack, ARPreferenceManager::getGrenadeGunAttack, 46, 2, 800, true),
				new Item(R.id.btnGrenadeGunRange, ARPreferenceManager::setGrenadeGunRate, ARPreferenceManager::getGrenadeGunRate, 12, 2, 400, true),
				new Item(R.id.BunkerHealthLayout, ARPreferenceManager::setBunkerHealth, ARPreferenceManager::getBunkerHealth, 120, 10, 2100, true),
				new Item(R.id.PowerUpdateLayout, ARPreferenceManager::setSpecialPower, ARPreferenceManager::getSpecialPower, 140, 20, 20, false),
				new Item(R.id.tesla1, ARPreferenceManager::setTeslaShockLevel, ARPreferenceManager::getTeslaShockLevel, 5, 1, 13, false),
				new Item(R.id.tesla2, ARPreferenceManager::setTeslaShockLevel, ARPreferenceManager::getTeslaShockLevel, 7, 1, 24, false),
				new Item(R.id.tesla3, ARPreferenceManager::setTeslaShockLevel, ARPreferenceManager::getTeslaShockLevel, 12, 1, 51, false),
				new Item(R.id.Atillary1, ARPreferenceManager::setAtillaryBarrageLevel, ARPreferenceManager::getAtillaryBarrageLevel, 5, 1, 15, false),
				new Item(R.id.Atillary2, ARPreferenceManager::setAtillaryBarrageLevel, ARPreferenceManager::getAtillaryBarrageLevel, 7, 1, 26, false),
				new Item(R.id.Atillary3, ARPreferenceManager::setAtillaryBarrageLevel, ARPreferenceManager::getAtillaryBarrageLevel, 12, 1, 53, false),
				new Item(R.id.AirStrike1, ARPreferenceManager::setAirStrikeLevel, ARPreferenceManager::getAirStrikeLevel, 2, 1, 11, false),
				new Item(R.id.AirStrike2, ARPreferenceManager::setAirStrikeLevel, ARPreferenceManager::getAirStrikeLevel, 10, 1, 37, false),
				new Item(R.id.AirStrike3, ARPreferenceManager::setAirStrikeLevel, ARPreferenceManager::getAirStrikeLevel, 15, 1, 67, false)};
		open();
		// One store stays open across all items; selecting an item after its value is set shows
		// the price for that value, which the price check below relies on.
		for (Item item : items) {
			ARPreferenceManager p = prefs();
			item.set.accept(p, item.from);
			// The resource entry name labels each assertion, so a failure names the item.
			String name = store.getResources().getResourceEntryName(item.view);
			// One short of the price in its own currency, plenty in the other: nothing changes.
			p.setPlayerTotalCash(item.cash ? item.price - 1 : 100000);
			p.setPlayerTotalGold(item.cash ? 100000 : item.price - 1);
			click(item.view);
			assertEquals(name, String.valueOf(item.price), text(R.id.txtCoinsRequired));
			assertEquals(name, item.cash ? R.drawable.cash_icon : R.drawable.gold_icon, icon());
			click(R.id.btnUpdate);
			assertStarted(ARProducts.class);
			assertEquals(name, item.from, item.get.applyAsInt(p));
			assertEquals(name, item.cash ? item.price - 1 : 100000, p.getPlayerTotalCash());
			assertEquals(name, item.cash ? 100000 : item.price - 1, p.getPlayerTotalGold());
			// Exactly the price: the item rises by its step and the price is taken.
			p.setPlayerTotalCash(item.cash ? item.price : 100000);
			p.setPlayerTotalGold(item.cash ? 100000 : item.price);
			click(R.id.btnUpdate);
			assertNull(name, started());
			// For Air Gun damage, 600 cash raises 9 to 11 and leaves 0 cash, while gold stays at
			// 100000.
			assertEquals(name, item.from + item.step, item.get.applyAsInt(p));
			assertEquals(name, item.cash ? 0 : 100000, p.getPlayerTotalCash());
			assertEquals(name, item.cash ? 100000 : 0, p.getPlayerTotalGold());
			// The shown price changes after a purchase, as it now belongs to the raised value.
			assertNotEquals(name, String.valueOf(item.price), text(R.id.txtCoinsRequired));
		}
	}
}
