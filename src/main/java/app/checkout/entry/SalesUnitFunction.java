/*
 * Raw ToLongFunction that maps a MaterialVariantOption to its sales unit; any other argument type
 * throws ClassCastException.
 */
package app.checkout.entry;

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;

import java.util.function.ToLongFunction;

public final class SalesUnitFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((MaterialVariantOption) obj).getSalesUnit();
    }
}
