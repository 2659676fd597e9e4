/*
 * Wraps a raw item list, kept by reference exactly as given.
 */
package app.consent2;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items;

    public ItemHolder(ArrayList items) {
        this.items=items;
    }
}
