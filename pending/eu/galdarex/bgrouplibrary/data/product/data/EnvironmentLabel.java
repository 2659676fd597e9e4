package eu.galdarex.bgrouplibrary.data.product.data;

import F7.a_2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum EnvironmentLabel implements Serializable {
    /**
     * Gson reads and writes the lowercase names, not the constant names. Renaming a constant keeps
     * its JSON form.
     */
    @SerializedName("climate")
    CLIMATE,
    @SerializedName("eco")
    ECO,
    @SerializedName("resident")
    RESIDENT,
    @SerializedName("user")
    USER;

    private static final wb.a_2 ENTRIES;

    public static wb.a_2 getEntries() {
        return ENTRIES;
    }

    static {
        // Built once, from values() in declaration order.
        wb.a_2 entries = a_2.u(values());
        ENTRIES = entries;
    }
}
