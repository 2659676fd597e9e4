package com.scandit.datacapture.core.source;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the state of a frame source.
 */
public enum FrameSourceState {
    ON,
    OFF
}
