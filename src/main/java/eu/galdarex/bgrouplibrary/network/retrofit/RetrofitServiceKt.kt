/*
 * Holds a shared endpoint path template.
 */
@file:JvmName("RetrofitServiceKt")

package eu.galdarex.bgrouplibrary.network.retrofit

const val url_path_stock_and_stock_at_pos = "materials/{materialCode}/stockAndStockAtPointOfService"
