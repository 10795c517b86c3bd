/*
 * Callbacks from BillingManager to the activity: setup is done, purchases have arrived, a text
 * message for a purchase that did not complete, and each consume result with its sku.
 */
package com.ixbedor.fastsnakeapp;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** What BillingManager tells the activity. */
public interface BillingUpdatesListener {
	void onBillingClientSetupFinished();

	void onPurchasesUpdated(List<Purchase> purchases);

	void onPurchaseInfo(String message);

	void onPurchasesConsumed(BillingResult billingResult, String sku);
}
