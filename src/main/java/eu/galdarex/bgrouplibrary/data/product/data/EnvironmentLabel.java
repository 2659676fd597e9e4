/*
 * Four environment labels, each mapped by Gson to a lowercase JSON string, with a cached Kotlin
 * entries list.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum EnvironmentLabel implements Serializable {
    @SerializedName("climate")
    CLIMATE,
    @SerializedName("eco")
    ECO,
    @SerializedName("resident")
    RESIDENT,
    @SerializedName("user")
    USER;

    /**
     * Built once in the static block from values(), after all constants exist.
     */
    private static final EnumEntries ENTRIES;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        EnumEntries entries = EnumEntriesKt.enumEntries(values());
        ENTRIES = entries;
    }
}
