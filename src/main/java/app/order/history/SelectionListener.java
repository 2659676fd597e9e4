/*
 * Single-method callback receiving one submitted string; nothing here constrains its content.
 */
package app.order.history;

public interface SelectionListener {
    void onSubmitted(String str);
}
