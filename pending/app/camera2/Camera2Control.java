/*
 * Holds the state that capture-option tasks share: the camera handle, the executor they run on, an
 * options store, flags for whether options changed and whether the control is started, and one
 * pending request.
 */
package app.camera2;

import app.common.OptionsStore;

import app.common2.TaskExecutor;

import camera.CameraHandle;

import futures.ResultListener;

public final class Camera2Control {

    public final Object lock = new Object();

    public final TaskExecutor executor;
    public final CameraHandle cameraHandle;

    public OptionsStore captureOptions = new OptionsStore(3);
    public boolean updated = false;
    public boolean started = false;
    public ResultListener pendingOptions;

    public Camera2Control(CameraHandle mCameraInternal, TaskExecutor cameraExecutor) {
        this.cameraHandle = mCameraInternal;
        this.executor = cameraExecutor;
    }

}
