package eu.galdarex.bgrouplibrary.activities.offers

/**
 * Detail view types; they differ from TYPE_ORDER_PROMOTION so types stay distinct.
 */
const val DETAIL_ITEM_HEADER = 12
const val DETAIL_ITEM_PROMOTION = 13
const val DETAIL_ACTION_CONVERT_TO_BOOKMARK = "detail_convert_to_bookmark"
const val DETAIL_ACTION_ADD_ALL_TO_CART = "detail_add_all_to_cart"
