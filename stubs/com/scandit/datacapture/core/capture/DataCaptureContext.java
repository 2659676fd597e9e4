package com.scandit.datacapture.core.capture;

import com.scandit.datacapture.core.source.Camera;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the capture context made from a licence key, with the camera as its frame source.
 */
public final class DataCaptureContext {

    private final String licenseKey;
    private Camera frameSource;

    private DataCaptureContext(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static DataCaptureContext forLicenseKey(String licenseKey) {
        return new DataCaptureContext(licenseKey);
    }

    /** Sets the frame source; whenDone (if any) runs once it is set. */
    public void setFrameSource(Camera frameSource, Runnable whenDone) {
        this.frameSource = frameSource;
        if (whenDone != null) {
            whenDone.run();
        }
    }

    public Camera getFrameSource() {
        return frameSource;
    }
}
