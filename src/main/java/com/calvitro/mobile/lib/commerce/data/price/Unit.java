package com.calvitro.mobile.lib.commerce.data.price;

/**
 * The unit of an ArticlePrice.
 */
public class Unit extends UnitData {
}
