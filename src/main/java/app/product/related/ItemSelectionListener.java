/*
 * Callback that reports a MaterialItem together with its selected flag.
 */
package app.product.related;

public interface ItemSelectionListener {
    public abstract void onItemSelected( MaterialItem materialItem, boolean selected);
}
