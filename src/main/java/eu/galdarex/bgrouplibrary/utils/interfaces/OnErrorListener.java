/*
 * A single error callback whose boolean result the calling code interprets.
 */
package eu.galdarex.bgrouplibrary.utils.interfaces;

public interface OnErrorListener {

    boolean onError();
}
