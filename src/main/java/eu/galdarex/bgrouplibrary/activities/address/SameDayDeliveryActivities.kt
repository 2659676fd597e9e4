/*
 * Holds the request code and intent extra keys shared by the code that launches the same day
 * delivery screen and the activity that reads them, plus item type ids private to this file.
 */
package eu.galdarex.bgrouplibrary.activities.address

const val SAME_DAY_DELIVERY_REQUESTCODE = 1978

const val SAME_DAY_DELIVERY_DATA = "SAME_DAY_DELIVERY_DATA"
const val SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS = "SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS"
const val SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART = "SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART"
const val SAME_DAY_DELIVERY_DATA_INIT_ARTICLES = "SAME_DAY_DELIVERY_DATA_INIT_ARTICLES"
const val SAME_DAY_DELIVERY_DATA_INIT_ADDRESS = "SAME_DAY_DELIVERY_DATA_INIT_ADDRESS"

private const val ITEM_TYPE_SAME_DAY_ARTICLE = 406
private const val ITEM_TYPE_SAME_DAY_ADDRESS = 405
