/*
 * Stand-in for the in-app billing library's BillingProcessor (com.anjlab.android.iab.v3), with
 * only the members the app calls. The releases served on Maven Central (1.0.44 on) have another
 * API, and no billing service is reachable here, so this stand-in answers unpaid: nothing is ever
 * owned, and a purchase request buys nothing.
 */
package com.anjlab.android.iab.v3;

import android.content.Context;

public class BillingProcessor {

    /** Receives the billing events. */
    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
    }

    /** Always false: no purchase can be made or restored here. */
    public boolean isPurchased(String productId) {
        return false;
    }

    /** No billing service: nothing is bought. */
    public boolean purchase(String productId) {
        return false;
    }

    /** No billing service: there is no history to load. */
    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public void release() {
    }
}
