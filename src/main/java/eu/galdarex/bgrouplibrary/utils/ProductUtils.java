/*
 * Helpers for product codes and for finding a product's material variants. getMaterials picks the
 * first variant option whose plain code is contained in the product's code. getSortedMaterials
 * sorts that list, and getMaterial picks the entry whose sales unit matches the product's.
 */
package eu.galdarex.bgrouplibrary.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.VariantOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductUtils {

    /**
     * Strips every bracketed section, using the shortest match, so "4711[A][B]" becomes "4711";
     * null or blank input comes back unchanged.
     */
    public static String getPlainCode(@Nullable String productCode) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(productCode)
                ? productCode.replaceAll("\\[(.*?)\\]", "")
                : productCode;
    }

    @NonNull
    public static List<MaterialVariantOption> getSortedMaterials(@NonNull Product product,
                                                                 @NonNull Comparator<? super MaterialVariantOption> comparator) {
        List<MaterialVariantOption> materials = getMaterials(product);
        // Only lists with at least one element are sorted; an empty list is returned as it came.
        if (materials != null && materials.size() >= 1) {
            Collections.sort(materials, comparator);
        }
        return materials;
    }

    @Nullable
    public static List<MaterialVariantOption> getMaterials(@NonNull Product product) {
        // Chooses the code to match against: the plain code if set, else the article id, else the
        // raw code.
        String productCode = product.getPlainCode() != null ? product.getPlainCode()
                : product.getArticleId() != null ? product.getArticleId() : product.getCode();
        return getMaterials(product, productCode);
    }

    @Nullable
    public static List<MaterialVariantOption> getMaterials(@NonNull Product product, @Nullable String articleCode) {
        // The first variant option whose plain code appears anywhere inside the article code wins.
        // A matching option without materials gives a new empty list, and no match gives an empty
        // list.
        for (VariantOption variantOption : product.getVariantOptions()) {
            if (articleCode.contains(variantOption.getPlainCode())) {
                return variantOption.getMaterials() != null ? variantOption.getMaterials() : new ArrayList<MaterialVariantOption>();
            }
        }
        return Collections.emptyList();
    }

    @Nullable
    public static MaterialVariantOption getMaterial(@NonNull Product product) {
        List<MaterialVariantOption> materials = ProductUtils.getMaterials(product);
        for (MaterialVariantOption materialVariantOption : materials) {
            // Returns the first material whose sales unit is == to the product's; if none matches,
            // the loop ends and null results.
            if (product.getSalesUnit() == materialVariantOption.getSalesUnit()) {
                return materialVariantOption;
            }
        }
        return null;
    }
}
