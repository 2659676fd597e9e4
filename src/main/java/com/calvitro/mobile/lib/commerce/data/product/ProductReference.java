package com.calvitro.mobile.lib.commerce.data.product;

/**
 * Reference to product wrapper.
 */
public class ProductReference extends Reference {
}
