/*
 * Former price that reuses exactly Current's kind, net and gross fields under its own type.
 */
package com.calvitro.mobile.lib.commerce.data.price;

public class Formerly extends Current {
}
