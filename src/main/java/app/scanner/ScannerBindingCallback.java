/*
 * Receives a ServiceBinding through onBound, and a notice without data through onUnbound.
 */
package app.scanner;

import app.api3.ServiceBinding;

public interface ScannerBindingCallback {
    public void onBound(ServiceBinding binding);

    public void onUnbound();
}
