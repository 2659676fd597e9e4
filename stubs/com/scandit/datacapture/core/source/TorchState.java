package com.scandit.datacapture.core.source;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the camera light state.
 */
public enum TorchState {
    ON,
    OFF
}
