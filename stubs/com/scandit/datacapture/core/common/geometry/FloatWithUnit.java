package com.scandit.datacapture.core.common.geometry;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): a value with its unit.
 */
public final class FloatWithUnit {

    private final float value;
    private final MeasureUnit unit;

    public FloatWithUnit(float value, MeasureUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public MeasureUnit getUnit() {
        return unit;
    }
}
