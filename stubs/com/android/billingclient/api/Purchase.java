// Stand-in for Google Play Billing's purchase (see BillingClient).
package com.android.billingclient.api;

public class Purchase {
	final String sku, purchaseToken;

	Purchase(String sku, String purchaseToken) {
		this.sku = sku;
		this.purchaseToken = purchaseToken;
	}

	public String getSku() {
		return sku;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
