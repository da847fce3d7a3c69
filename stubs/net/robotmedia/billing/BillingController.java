/*
 * Stand-in for the in-app billing library: there is no market here. The support check answers
 * that billing is supported, and every purchase request is answered unpaid: the observers hear a
 * response that is not RESULT_OK and the purchase state CANCELLED. It never answers paid.
 */
package net.robotmedia.billing;

import android.content.Context;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

import java.util.ArrayList;
import java.util.List;

public class BillingController {

	public interface IConfiguration {
		byte[] getObfuscationSalt();

		String getPublicKey();
	}

	static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
	private static IConfiguration configuration;
	private static boolean debug;

	public static void checkBillingSupported(Context context) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
			observer.onBillingChecked(true);
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void setDebug(boolean value) {
		debug = value;
	}

	public static void setConfiguration(IConfiguration config) {
		configuration = config;
	}

	public static void requestPurchase(Context context, String itemId, boolean confirm) {
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onRequestPurchaseResponse(itemId, ResponseCode.RESULT_USER_CANCELED);
			observer.onPurchaseStateChanged(itemId, Transaction.PurchaseState.CANCELLED, null);
		}
	}
}
