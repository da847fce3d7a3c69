/*
 * Tests of the ARProducts coin shop: changing gold into cash, the four coin packs it lists, and
 * buying packs through BillingController. Billing becomes usable once a main menu has been set up,
 * which sets ARProducts.isMarketBillingAvailable and registers an observer. Market.answer then
 * delivers purchase answers to the registered observers, and the shop credits gold and refreshes
 * its gold label. Each pack is a row under linearLayoutScroll, read by its index.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlenix.tls.R;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.Market;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction.PurchaseState;
import net.robotmedia.billing.request.ResponseCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The coin shop (J21) and buying coins through billing (J22). */
public class ProductsTest extends GameHarness {

	private static ARProducts shop() {
		return Robolectric.buildActivity(ARProducts.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ViewGroup row(ARProducts shop, int i) {
		return (ViewGroup) ((ViewGroup) shop.findViewById(R.id.linearLayoutScroll)).getChildAt(i);
	}

	@Test
	public void shopConvertsTenGoldToCashAndListsCoinPacks() {
		prefs().setPlayerTotalGold(10);
		prefs().setPlayerTotalCash(50);
		ARProducts shop = shop();
		assertEquals("10", text(shop, R.id.txtCoin));
		// With 10 gold the conversion offer shows 10 coins for 3200 cash. The click below takes
		// all 10 gold and adds 3200 to the 50 cash, giving 3250.
		assertEquals("3200", text(shop, R.id.txtCash));
		assertEquals("10", text(shop, R.id.txtTotalGold1));
		assertEquals("50", text(shop, R.id.txtTotalCash));
		String[] coins = {"25 Coins", "75 Coins", "150 Coins", "275 Coins"};
		String[] prices = {"$ 1.99", "$ 4.99", "$ 9.99", "$ 14.99"};
		assertEquals(4, ((ViewGroup) shop.findViewById(R.id.linearLayoutScroll)).getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(coins[i], text(row(shop, i).findViewById(R.id.txtItem)));
			assertEquals(prices[i], text(row(shop, i).findViewById(R.id.txtDollar)));
		}

		shop.findViewById(R.id.btnBuyGold).performClick();
		assertEquals(0, prefs().getPlayerTotalGold());
		assertEquals(3250, prefs().getPlayerTotalCash());
		assertEquals("0", text(shop, R.id.txtTotalGold1));
		assertEquals("3250", text(shop, R.id.txtTotalCash));

		// With 0 gold a second click only shows a toast and leaves both balances as they were.
		shop.findViewById(R.id.btnBuyGold).performClick();
		assertEquals("not enough coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getPlayerTotalGold());
		assertEquals(3250, prefs().getPlayerTotalCash());

		shop.findViewById(R.id.btnContinue).performClick();
		assertTrue(shop.isFinishing());
	}

	private static String text(android.view.View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void menuRegistersBillingAndPaidCoinsReachTheShop() {
		ARProducts closed = shop(); // no menu yet: billing unknown
		row(closed, 0).findViewById(R.id.btnBuyCash).performClick();
		// Before any menu has set billing up, a buy button only toasts that purchase is not
		// available.
		assertEquals("Purchase is Not available ", ShadowToast.getTextOfLatestToast());

		List<String> asked = new ArrayList<String>();
		// The observer records the product id of each purchase request answer, so the test sees
		// what the shop asked billing for.
		BillingController.registerObserver(new AbstractBillingObserver(null) {
			public void onBillingChecked(boolean supported) {}
			public void onPurchaseStateChanged(String id, PurchaseState s, String o) {}
			public void onPurchaseStateChanged(String id, PurchaseState s, String o, String d, String g) {}
			public void onRequestPurchaseResponse(String id, ResponseCode r) { asked.add(id); }
		});
		ActivityController<AirAssaultActivity> menu = Robolectric.buildActivity(AirAssaultActivity.class).setup();
		assertTrue(ARProducts.isMarketBillingAvailable);
		// Setting the menu up sends no purchase request of its own.
		assertTrue(asked.isEmpty());

		ARProducts shop = shop();
		int toasts = ShadowToast.shownToastCount();
		row(shop, 2).findViewById(R.id.btnBuyCash).performClick();
		// Row 2, the 150-coin pack, asks for tls0003, and no toast is shown while billing is
		// available.
		assertEquals(List.of("tls0003"), asked);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(5, prefs().getPlayerTotalGold()); // the stand-in answers unpaid

		Market.answer("tls0002", PurchaseState.PURCHASED, false);
		// A paid answer for tls0002 adds 75 gold (5 to 80), the 75-coin pack of row 1, and the
		// open shop's label follows.
		assertEquals(80, prefs().getPlayerTotalGold());
		assertEquals("80", text(shop, R.id.txtTotalGold1));

		int observers = Market.observerCount();
		menu.pause().stop().destroy();
		// Destroying the menu unregisters one observer and kills the app's own process.
		assertEquals(observers - 1, Market.observerCount());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void onlyAPaidKnownItemAddsCoinsInEitherAnswerForm() {
		Robolectric.buildActivity(AirAssaultActivity.class).setup();
		ARProducts shop = shop();
		// An unknown id and cancelled or refunded answers add nothing. A paid tls0001, the 25-coin
		// pack, adds 25 (5 to 30), and the last argument is tried both false and true across these
		// answers.
		Market.answer("tls0009", PurchaseState.PURCHASED, false);
		Market.answer("tls0004", PurchaseState.CANCELLED, false);
		Market.answer("tls0004", PurchaseState.REFUNDED, true);
		assertEquals(5, prefs().getPlayerTotalGold());
		Market.answer("tls0001", PurchaseState.PURCHASED, true);
		assertEquals(30, prefs().getPlayerTotalGold());
		assertEquals("30", text(shop, R.id.txtTotalGold1));
		assertFalse(shop.isFinishing());
	}
}
