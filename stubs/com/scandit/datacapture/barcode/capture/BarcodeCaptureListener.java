package com.scandit.datacapture.barcode.capture;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the listener type the app registers on a capture. This stand-in delivers no scans, so it is
 * never called.
 */
public interface BarcodeCaptureListener {
}
