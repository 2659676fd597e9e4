package eu.galdarex.bgrouplibrary.activities.offers

/**
 * View type of the promotion rows of the list (PromotionItem).
 */
const val TYPE_ORDER_PROMOTION = 11

/**
 * Extra under which the detail screen reads the promotion's pk.
 */
const val PK_NUMBER_PROMOTION = "pk_number"

/**
 * Detail view types; they differ from TYPE_ORDER_PROMOTION so types stay distinct.
 */
const val DETAIL_ITEM_HEADER = 12
const val DETAIL_ITEM_PROMOTION = 13
const val DETAIL_ACTION_CONVERT_TO_BOOKMARK = "detail_convert_to_bookmark"
const val DETAIL_ACTION_ADD_ALL_TO_CART = "detail_add_all_to_cart"
