/*
 * Forwards resolve, isAvailable and contains to another DelegatingProvider held in an
 * AtomicReference, and answers with defaults while none is held. The constructor also registers a
 * ProductImagesListener built with this instance on the given ListenerRegistry. Because the
 * reference is read once per call, each method sees one consistent delegate even if it is swapped
 * concurrently.
 */
package app.intent;

import app.common.ProductImagesListener;

import app.registry.ListenerRegistry;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingProvider {

    public final ListenerRegistry listenerRegistry;

    public static final FallbackProvider fallback = new FallbackProvider();

    /**
     * Starts as null; no method of this class sets it, so until it is set elsewhere resolve gives
     * fallback and both checks give false.
     */
    public final AtomicReference delegate;

    public DelegatingProvider(ListenerRegistry listenerRegistry) {
        this.delegate = new AtomicReference(null);
        this.listenerRegistry = listenerRegistry;
        listenerRegistry.addListener(new ProductImagesListener(this, 9));
    }

    /**
     * Returns the one static fallback for every str while no delegate is set; otherwise returns
     * the delegate's own resolve result.
     */
    public final FallbackProvider resolve(String str) {
        DelegatingProvider delegatingProvider = (DelegatingProvider) this.delegate.get();
        return delegatingProvider == null ? fallback : delegatingProvider.resolve(str);
    }

    public final boolean isAvailable() {
        DelegatingProvider delegatingProvider = (DelegatingProvider) this.delegate.get();
        // Short-circuits to false when no delegate is set, so the delegate is only asked when
        // present; contains follows the same rule.
        return delegatingProvider != null && delegatingProvider.isAvailable();
    }

    public final boolean contains(String str) {
        DelegatingProvider delegatingProvider = (DelegatingProvider) this.delegate.get();
        return delegatingProvider != null && delegatingProvider.contains(str);
    }
}
