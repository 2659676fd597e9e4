/*
 * Contract for views that can switch to showing text and have it set.
 */
package eu.galdarex.bgrouplibrary.views;

public interface TextProgressInterface {
    void showText();
    void setText(String text);
}
