/*
 * Callback contract with one method for a successful load and one for a failed load.
 */
package eu.galdarex.bgrouplibrary.tools;

public interface LoadListener {

    void onSuccess();
    void onError();
}
