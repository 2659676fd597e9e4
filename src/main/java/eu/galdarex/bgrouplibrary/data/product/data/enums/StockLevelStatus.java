/*
 * Case-insensitive status value shared per code: valueOf hands out one instance per lowercased
 * code, and equals and hashCode both ignore case, so instances made from codes that differ only in
 * case compare and hash alike.
 */
package eu.galdarex.bgrouplibrary.data.product.data.enums;

import org.apache.commons.lang3.StringUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class StockLevelStatus implements HybrisEnumValue {
    public static final String SIMPLE_CLASSNAME = "StockLevelStatus";
    /**
     * Keyed by the lowercased code; entries are never removed, so each distinct code stays cached.
     */
    private static final ConcurrentMap<String, StockLevelStatus> cache = new ConcurrentHashMap<>();
    private final String code;
    private final String codeLowerCase;

    private StockLevelStatus(String code) {
        this.code = code.intern();
        this.codeLowerCase = this.code.toLowerCase().intern();
    }

    /**
     * For example, valueOf("inStock") caches an instance under "instock"; a later
     * valueOf("INSTOCK") returns that same instance, whose getCode() is still "inStock". A null
     * code throws NullPointerException at toLowerCase.
     */
    public static StockLevelStatus valueOf(String code) {
        String lowerCase = code.toLowerCase();
        ConcurrentMap<String, StockLevelStatus> concurrentMap = cache;
        StockLevelStatus stockLevelStatus = concurrentMap.get(lowerCase);
        if (stockLevelStatus != null) {
            return stockLevelStatus;
        }
        StockLevelStatus createdStatus = new StockLevelStatus(code);
        // If another thread stored first, putIfAbsent returns that thread's instance and the one
        // built here is dropped.
        StockLevelStatus existingStatus = concurrentMap.putIfAbsent(lowerCase, createdStatus);
        return existingStatus == null ? createdStatus : existingStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HybrisEnumValue hybrisEnumValue = (HybrisEnumValue) obj;
        return this == hybrisEnumValue || (!(getClass().isEnum() || hybrisEnumValue.getClass().isEnum()) && getType().equalsIgnoreCase(hybrisEnumValue.getType()) && getCode().equalsIgnoreCase(hybrisEnumValue.getCode()));
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getType() {
        return "StockLevelStatus";
    }

    @Override
    public int hashCode() {
        return this.codeLowerCase.hashCode();
    }

    @Override
    public String toString() {
        String code = this.code;
        return StringUtils.isNotBlank(code) ? code : "";
    }
}
