package com.scandit.datacapture.barcode.capture;

import com.scandit.datacapture.core.capture.DataCaptureContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): a barcode capture mode on a context. It holds its listeners and enabled flag; with no frames
 * from the stand-in camera it never reports a barcode.
 */
public final class BarcodeCapture {

    private final DataCaptureContext context;
    private final BarcodeCaptureSettings settings;
    private final CopyOnWriteArrayList<BarcodeCaptureListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enabled = true;

    private BarcodeCapture(DataCaptureContext context, BarcodeCaptureSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public static BarcodeCapture forDataCaptureContext(DataCaptureContext context, BarcodeCaptureSettings settings) {
        return new BarcodeCapture(context, settings);
    }

    public void addListener(BarcodeCaptureListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(BarcodeCaptureListener listener) {
        listeners.remove(listener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
