package com.scandit.datacapture.core.ui.gesture;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the gesture that zooms the camera in a capture view.
 */
public interface ZoomGesture {
}
