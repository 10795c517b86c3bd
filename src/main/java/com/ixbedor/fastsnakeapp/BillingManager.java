/*
 * Wraps the billing client for the hosting activity. The constructor connects and reports setup to
 * the activity, and launchPurchaseFlow starts a purchase by sku. onPurchasesUpdated passes the
 * results back through BillingUpdatesListener, then consumes each purchase so that the pack can be
 * bought again.
 */
package com.ixbedor.fastsnakeapp;

import java.util.List;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

/** Buys the coin packs: a paid purchase is consumed at once, so a pack can be bought again. */
public class BillingManager implements PurchasesUpdatedListener {
	final Activity activity;
	final BillingUpdatesListener listener;
	final BillingClient client;

	public BillingManager(Activity activity) {
		this.activity = activity;
		// The activity must implement BillingUpdatesListener; any other activity fails here with a
		// ClassCastException.
		listener = (BillingUpdatesListener) activity;
		client = BillingClient.newBuilder(activity).setListener(this).build();
		client.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				listener.onBillingClientSetupFinished();
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}

	public void launchPurchaseFlow(String sku) {
		client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).build());
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// A non-OK code or a null list ends here with one message carrying the code, and nothing
		// is consumed.
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
			listener.onPurchaseInfo("Purchase not completed (" + billingResult.getResponseCode() + ").");
			return;
		}
		listener.onPurchasesUpdated(purchases);
		for (final Purchase purchase : purchases) {
			client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
					new ConsumeResponseListener() {
						@Override
						public void onConsumeResponse(BillingResult result, String purchaseToken) {
							// The sku comes from the purchase this loop captured, not from the
							// returned token, so each consume report names its own pack.
							listener.onPurchasesConsumed(result, purchase.getSku());
						}
					});
		}
	}
}
