/*
 * A single shared manager that links the BillingController library to the game's gold.
 * registerBillingObserver must run before any purchase events can arrive. A PURCHASED state passes
 * the item id to handleInAppClicks, which looks up the coin amount, and onPurchaseSuccesFull adds
 * it to the stored gold total and refreshes the coin display. The billing-supported check sets
 * ARProducts.isMarketBillingAvailable, and unRegisterBillingManager detaches the observer.
 */
package com.zenlenix.ar.managers;

import android.app.Activity;

import com.zenlenix.ar.ARProducts;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.ARLog;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

public class ARBillingManager {

	/**
	 * Created on the first getInstence call and reused after that.
	 */
	private static ARBillingManager mCEBillingMangerInstence = null;
	private AbstractBillingObserver mBillingObserver = null;
	private final Activity contextRegistrar;

	private ARBillingManager(final Activity contextToRegister) {
		this.contextRegistrar = contextToRegister;

	}

	/**
	 * Only the first caller's activity is kept; the activity passed on later calls is ignored.
	 */
	public static synchronized ARBillingManager getInstence(final Activity contextToRegister) {
		if (mCEBillingMangerInstence == null) {
			mCEBillingMangerInstence = new ARBillingManager(contextToRegister);
		}
		return mCEBillingMangerInstence;
	}

	public void registerBillingObserver() {
		// Create an observer that extends the AbstractBillingObserver
		mBillingObserver = new AbstractBillingObserver(this.contextRegistrar) {

			@Override
			public void onBillingChecked(boolean supported) {
				ARLog.i("IN supported");
				ARBillingManager.this.onBillingChecked(supported);
			}

			@Override
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId) {
				// Both onPurchaseStateChanged overloads handle states the same way; only PURCHASED
				// credits gold, and every other state is only logged.
				switch (state) {
				case PURCHASED: {
					ARLog.i("IN PURCHASED");
					if (contextRegistrar != null) {
						handleInAppClicks(itemId);

					}
					break;
				}
				case CANCELLED: {
					ARLog.i("IN CANCELLED");
					break;
				}
				default: {
					ARLog.i("default");
					break;
				}
				}

			}

			@Override
			public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
				// Non-OK responses are only logged; gold is credited only from the purchase-state
				// callbacks.
				if (response != ResponseCode.RESULT_OK) {
					ARLog.i("REQUEST PURCHASE RESPONSE");
				}

			}

			@Override
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId, String signedData, String signature) {
				switch (state) {
				case PURCHASED: {
					ARLog.i("IN PURCHASED");
					if (contextRegistrar != null) {
						handleInAppClicks(itemId);
					}
					break;
				}
				case CANCELLED: {
					ARLog.i("IN CANCELLED");
					break;
				}
				default: {
					ARLog.i("default");
					break;
				}
				}

			}
		};

		BillingController.checkBillingSupported(contextRegistrar);
		BillingController.registerObserver(mBillingObserver);
		BillingController.checkBillingSupported(contextRegistrar);
		// Enable debug logging
		BillingController.setDebug(true);
		// Set a custom BillingController.IConfiguration to the BillingController
		BillingController.setConfiguration(new BillingController.IConfiguration() {
			@Override
			public byte[] getObfuscationSalt() {
				// Placeholder salt
				return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			}

			@Override
			public String getPublicKey() {
				// Your public key in the Android developer portal
				return "YOUR_BASE64_PUBLIC_KEY";
			}
		});
	}

	/**
	 * Case-insensitive linear search over ARProducts.itemIds, which relies on itemIds and coins
	 * lining up by index; the first match is credited and the loop stops, and an unknown id
	 * credits nothing.
	 */
	void handleInAppClicks(String itemID) {
		for (int i = 0; i < ARProducts.itemIds.length; i++) {

			String id = ARProducts.itemIds[i];
			if (id.equalsIgnoreCase(itemID)) {
				onPurchaseSuccesFull(ARProducts.coins[i]);
				break;
			}
		}
	}

	/**
	 * Read, add, write: a stored total of 150 plus a 500-coin pack saves 650, after which the coin
	 * display is updated.
	 */
	void onPurchaseSuccesFull(int gold) {
		int totalGameGold = ARPreferenceManager.getInstance(contextRegistrar).getPlayerTotalGold();
		totalGameGold = totalGameGold + gold;
		ARPreferenceManager.getInstance(contextRegistrar).setPlayerTotalGold(totalGameGold);
		ARConstants.arProducts.updateCoinsOnSuccessfulPurchase();
	}

	/**
	 * Passes whatever observer registerBillingObserver created; that field is still null if
	 * registration never ran.
	 */
	public void unRegisterBillingManager() {
		BillingController.unregisterObserver(mBillingObserver);
	}

	/**
	 * Sets the shared flag straight from the library's result.
	 */
	private void onBillingChecked(boolean supported) {
		if (supported) {
			ARProducts.isMarketBillingAvailable = true;
		} else {
			ARProducts.isMarketBillingAvailable = false;
		}

	}
}
