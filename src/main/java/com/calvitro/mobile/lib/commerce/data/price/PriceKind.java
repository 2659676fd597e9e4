/*
 * The five price kinds; ordinal() follows declaration order, so reordering changes ordinals.
 */
package com.calvitro.mobile.lib.commerce.data.price;

public enum PriceKind {
    PUBLIC,
    DISCOUNT,
    SAP,
    BW,
    SHADOW
}
