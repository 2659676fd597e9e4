package converters

import com.calvitro.mobile.lib.commerce.data.chemical.CmPersonalProtectiveProduct
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import com.google.gson.Gson

/**
 * Reads a product of a risk assessment's lists as a protective product: the same JSON fields,
 * taken over by name into CmPersonalProtectiveProduct.
 */
object MetadataParser {

    @JvmStatic
    fun parse(product: Product): CmPersonalProtectiveProduct {
        val gson = Gson()
        return gson.fromJson(gson.toJson(product), CmPersonalProtectiveProduct::class.java)
    }
}
