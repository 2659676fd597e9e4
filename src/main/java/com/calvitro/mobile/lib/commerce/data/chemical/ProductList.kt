/*
 * Wraps the product list that Gson reads from the cmProductTableDATAList key.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import com.google.gson.annotations.SerializedName

data class ProductList(@SerializedName("cmProductTableDATAList") val data: List<Product>?)
