package app.ui.util

import com.calvitro.mobile.lib.commerce.data.product.Product

/** The product's preview image URL, or null without a product or preview image. */
fun getPreviewImageUrl(product: Product?): String? = product?.previewImage?.url
