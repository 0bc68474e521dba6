/*
 * Hands the in-app billing binder to a BillingProcessor and clears it on disconnect. On connect it
 * restores purchase history once, then reports initialisation to the processor's event handler.
 */
package com.beldetia.homerepair;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * Controls the connection to the in-app billing service.
 */
public final class BillingServiceConnection implements ServiceConnection {

    final BillingProcessor processor;

    public BillingServiceConnection(BillingProcessor _processor) {
        processor = _processor;
    }

    public void onServiceDisconnected(ComponentName name) {
        processor.billingService = null;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        processor.billingService = IInAppBillingService.Stub.asInterface(service);
        // Skipped once history is marked restored; if loading owned purchases returns false, the
        // flag stays unset and the next connection tries again.
        if (!processor.isPurchaseHistoryRestored() && processor.loadOwnedPurchasesFromGoogle()) {
            processor.setPurchaseHistoryRestored();
            if (processor.eventHandler != null) {
                processor.eventHandler.onPurchaseHistoryRestored();
            }
        }
        if (processor.eventHandler != null) processor.eventHandler.onBillingInitialized();
    }
}
