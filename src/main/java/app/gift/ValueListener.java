/*
 * Callback that receives one changed value as a String and returns nothing.
 */
package app.gift;

public interface ValueListener {
    void onValueChanged(String str);
}
