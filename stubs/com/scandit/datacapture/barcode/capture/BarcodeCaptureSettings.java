package com.scandit.datacapture.barcode.capture;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the settings a capture is created with.
 */
public final class BarcodeCaptureSettings {
}
