/*
 * Callback interface that is told, with no arguments, that an image has loaded.
 */
package app.ui2;

public interface ImageLoadCallback {

  void onImageLoaded();
}
