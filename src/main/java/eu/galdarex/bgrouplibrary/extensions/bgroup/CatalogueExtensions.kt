/*
 * Helpers for catalog categories: build a catalog query from localized identifiers, pick a display
 * name, test for a root category and create the intent that opens a category. A category id ending
 * in "[DSC]" opens a product search for the display name instead of a category screen. In either
 * case the whole hierarchy is put into the intent as JSON under "CATEGORY".
 */
@file:JvmName("CatalogueExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.calvitro.mobile.lib.commerce.query.QueryCatalog
import eu.galdarex.bgrouplibrary.activities.CategoryActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.extensions.kotlin.isNotNullAndNotEmpty
import app.ui.common.LocalizedStrings

/** @return a built [QueryCatalog] */
fun buildQueryCatalog(): QueryCatalog {
    val catalog = QueryCatalog()
    catalog.catalogId = LocalizedStrings.localize("url_path_catalog_id")
    catalog.catalogVersionId = LocalizedStrings.localize("url_path_catalog_version_id")
    catalog.catalogCategoryId = LocalizedStrings.localize("id_category_main")
    return catalog
}

/**
 * Returns null when context or categoryId is null. The receiver may be null, and Gson then
 * serializes it as JSON null.
 */
fun CategoryHierarchy?.buildIntentByCategoryHierarchyAndCategoryId(context: Context?, categoryId: String?): Intent? {
    if (context != null && categoryId != null) {
        val intent = if (categoryId.endsWith("[DSC]")) {
            Intent(context, SearchActivity::class.java).apply { putExtra("SEARCH_PRODUCT_QUERY", getDisplayName()) }
        } else {
            Intent(context, CategoryActivity::class.java).apply {
                putExtra("CATEGORY_SUB", true)
                putExtra("TITLE", getDisplayName())
            }
        }
        intent.putExtra("CATEGORY", Gson().toJson(this))
        return intent
    }
    return null
}

/**
 * Falls back from digital title to name to id, and gives an empty string when all of them are null
 * or the receiver is null.
 */
fun CategoryHierarchy?.getDisplayName() = this?.digitalTitle ?: this?.name ?: this?.id ?: ""

/**
 * A root category has a non-empty subcategory list and no parent.
 */
fun CategoryHierarchy?.isRootCategory(): Boolean { return this?.subcategories.isNotNullAndNotEmpty() && this?.parent == null }
