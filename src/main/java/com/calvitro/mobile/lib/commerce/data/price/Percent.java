/*
 * Percentage value that reuses Net's fields under its own type.
 */
package com.calvitro.mobile.lib.commerce.data.price;

public class Percent extends Net {
}
