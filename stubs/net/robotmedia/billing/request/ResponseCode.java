/*
 * Stand-in for the in-app billing library: the market's answers to a request.
 */
package net.robotmedia.billing.request;

public enum ResponseCode {
	RESULT_OK, RESULT_USER_CANCELED, RESULT_BILLING_UNAVAILABLE
}
