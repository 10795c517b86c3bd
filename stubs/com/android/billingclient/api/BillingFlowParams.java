// Stand-in for Google Play Billing's purchase request (see BillingClient).
package com.android.billingclient.api;

public class BillingFlowParams {
	String sku;

	public static BillingFlowParams newBuilder() {
		return new BillingFlowParams();
	}

	public BillingFlowParams setSku(String sku) {
		this.sku = sku;
		return this;
	}

	public BillingFlowParams build() {
		return this;
	}
}
