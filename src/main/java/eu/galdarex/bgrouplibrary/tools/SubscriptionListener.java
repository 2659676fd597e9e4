/*
 * Callback for subscription updates: a change for a given code, and a completed subscription.
 */
package eu.galdarex.bgrouplibrary.tools;

import eu.galdarex.bgrouplibrary.data.subscription.Subscription;

public interface SubscriptionListener {
    void onSubscriptionChanged(String code, Subscription subscription);

    void onSubscribed(Subscription subscription);
}
