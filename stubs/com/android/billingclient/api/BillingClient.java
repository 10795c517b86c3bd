// Stand-in for Play Billing (not served here): purchases answer unpaid (canceled) unless a test
// sets them paid; consuming succeeds.
package com.android.billingclient.api;

import java.util.Collections;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
	static boolean paid;
	final PurchasesUpdatedListener listener;

	BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/** For tests only: whether the next purchases are paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener stateListener) {
		stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	/**
	 * Play Billing delivers the result to the listener later, once the user leaves the purchase
	 * screen; this stub calls it synchronously, before launchBillingFlow returns.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (paid) listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
				Collections.singletonList(new Purchase(params.sku, "token-" + params.sku)));
		else listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		return new BillingResult(BillingResponseCode.OK);
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
		consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
	}

	public static class Builder {
		PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
	}
}
