/*
 * Stand-in for the in-app billing library: the states a purchase can be in.
 */
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED, CANCELLED, REFUNDED
	}
}
