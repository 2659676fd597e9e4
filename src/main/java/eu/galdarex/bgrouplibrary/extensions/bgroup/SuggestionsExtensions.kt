/*
 * Converts search suggestions into Product objects that carry only a few identifying fields. A
 * null list gives null, and an empty list gives null as well.
 */
@file:JvmName("SuggestionsExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.ProductList
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion

fun Suggestion?.toProduct(): Product? {
    return this?.let { suggestion ->
        Product().apply {
            // The suggestion's articleId fills both code and articleId, and its title becomes
            // name.
            code = suggestion.articleId
            articleId = suggestion.articleId
            baseProduct = suggestion.baseProduct
            name = suggestion.title
        }
    }
}

fun List<Suggestion>?.toProductList(): ProductList? {
    return this?.let {
        // Returns null for an empty list, not an empty ProductList, just as for a null list.
        if (this.isNotEmpty()) {
            ProductList().apply {
                products = it.filterNotNull().map {
                    it.toProduct()
                }
            }
        } else {
            null
        }
    }
}
