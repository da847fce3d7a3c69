/*
 * Stand-in for the in-app billing library: the observer that BillingController tells of the
 * support check and of each purchase's answer.
 */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

public abstract class AbstractBillingObserver {

	protected final Activity activity;

	public AbstractBillingObserver(Activity activity) {
		this.activity = activity;
	}

	public abstract void onBillingChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId,
			String signedData, String signature);

	public abstract void onRequestPurchaseResponse(String itemId, ResponseCode response);
}
