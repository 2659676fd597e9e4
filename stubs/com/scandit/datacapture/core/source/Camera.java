package com.scandit.datacapture.core.source;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the device camera as a frame source. This stand-in has no camera and delivers no frames, so
 * getDefaultCamera() answers null (as the SDK does on a device without a camera).
 */
public final class Camera {

    private TorchState desiredTorchState = TorchState.OFF;
    private FrameSourceState desiredState = FrameSourceState.OFF;

    private Camera() {
    }

    public static Camera getDefaultCamera() {
        return null;
    }

    public void setDesiredTorchState(TorchState state) {
        desiredTorchState = state;
    }

    /** Records the desired state; whenDone (if any) runs once it is recorded. */
    public void switchToDesiredState(FrameSourceState state, Runnable whenDone) {
        desiredState = state;
        if (whenDone != null) {
            whenDone.run();
        }
    }
}
