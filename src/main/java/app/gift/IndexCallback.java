/*
 * Callback that receives one selected index as an int and returns nothing.
 */
package app.gift;

public interface IndexCallback {
    void onIndexSelected(int i);
}
