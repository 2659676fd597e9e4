/*
 * Gross amount typed separately but holding only what Net defines.
 */
package com.calvitro.mobile.lib.commerce.data.price;

public class Gross extends Net {
}
