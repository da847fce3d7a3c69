package net.robotmedia.billing;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import java.util.ArrayList;
import java.util.List;

/** Test-only: the market's side of billing, which the stand-in never plays (it answers unpaid). */
public class Market {

	/** Drops observers left registered by earlier tests (the list is static). */
	public static void reset() {
		BillingController.observers.clear();
	}

	public static int observerCount() {
		return BillingController.observers.size();
	}

	/** Tells every registered observer that the item is now in this state. */
	public static void answer(String itemId, PurchaseState state, boolean signed) {
		for (AbstractBillingObserver o : new ArrayList<AbstractBillingObserver>(BillingController.observers)) {
			if (signed) o.onPurchaseStateChanged(itemId, state, "order", "data", "signature");
			else o.onPurchaseStateChanged(itemId, state, "order");
		}
	}
}
