package com.scandit.datacapture.core.common.geometry;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the unit of a measure.
 */
public enum MeasureUnit {
    PIXEL
}
