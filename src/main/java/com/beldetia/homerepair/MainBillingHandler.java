/*
 * Keeps MainActivity's static purchased flag in step with the billing library for the "latte.item"
 * product. Once billing initialises, owned purchases are loaded. After a purchase or a history
 * restore, the flag is read back from the processor. Billing errors leave the flag at its last
 * value.
 */
package com.beldetia.homerepair;

import com.beldetia.coffeemania.activities.MainActivity;
import com.anjlab.android.iab.v3.BillingProcessor;

public final class MainBillingHandler implements BillingProcessor.IBillingHandler {
    final MainActivity activity;

    public MainBillingHandler(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onProductPurchased(String productId) {
        // The productId argument is ignored; the flag always reflects "latte.item" alone.
        MainActivity.purchased = MainActivity.billingProcessor.isPurchased("latte.item");
    }

    @Override
    public final void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public final void onBillingInitialized() {
        MainActivity.billingProcessor.loadOwnedPurchasesFromGoogle();
    }

    @Override
    public final void onPurchaseHistoryRestored() {
        MainActivity.purchased = MainActivity.billingProcessor.isPurchased("latte.item");
    }
}
