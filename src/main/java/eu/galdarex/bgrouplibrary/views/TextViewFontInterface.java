/*
 * Contract for views that can be reset and given a progress key.
 */
package eu.galdarex.bgrouplibrary.views;

public interface TextViewFontInterface {
    void reset();
    void setProgressKey(String progressKey);
}
