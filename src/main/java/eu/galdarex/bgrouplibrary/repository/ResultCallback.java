/*
 * Callback receiving one ResultStatus and the data, which may be null.
 */
package eu.galdarex.bgrouplibrary.repository;

public interface ResultCallback<T> {
    void onResult(ResultStatus status, T data);
}
