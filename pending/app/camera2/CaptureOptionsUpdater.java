/*
 * Runs on the control's executor and makes the given request the control's only pending one. It
 * first marks the options as updated, then fails any earlier pending request with
 * CaptureCanceledException and stores the new one. If the control is started, it submits a refresh
 * task for the camera handle. It then attaches a CameraCallback to the resulting future on the
 * control's executor and clears the updated flag.
 */
package app.camera2;

import app.common.CaptureCanceledException;

import app.pickup.ActivityRefreshListener;

import camera.CameraCallback;
import camera.CameraHandle;

import chains.FutureHelper;

import futures.ResultListener;

import support.PendingTaskHolder;

public final class CaptureOptionsUpdater implements Runnable {

    public final int kind;
    public final Camera2Control control;
    public final ResultListener request;

    public CaptureOptionsUpdater(Camera2Control control, ResultListener request, int kind) {
        this.kind = kind;
        this.control = control;
        this.request = request;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                ResultListener req = request;

                Camera2Control control = this.control;
                // This is set before the started check, so it stays true when the control is not
                // started.
                control.updated = true;

                // A pending request is replaced by the new one and fails
                CaptureCanceledException exception2 =
                        new CaptureCanceledException("Camera2CameraControl was updated with new options.");
                req = control.pendingOptions;
                if (req != null) {
                    req.fail(exception2);
                    control.pendingOptions = null;
                }
                control.pendingOptions = request;
                // When the control is not started, nothing is submitted; the request stays pending
                // and updated stays true.
                if (control.started) {
                    CameraHandle camera = control.cameraHandle;
                    // getClass() throws NullPointerException here if the handle is null, before
                    // any task is built.
                    camera.getClass();
                    FutureHelper.from(PendingTaskHolder.submit(new ActivityRefreshListener(camera, 28)))
                            .addListener(new CameraCallback(control, 13), control.executor);
                    // This is cleared as soon as the submission and listener are set up, not from
                    // inside the callback.
                    control.updated = false;
                }
                return;
            // This branch takes the same steps as the case above, line for line.
            default:
                req = request;
                control = this.control;
                control.updated = true;
                exception2 =
                        new CaptureCanceledException("Camera2CameraControl was updated with new options.");
                req = control.pendingOptions;
                if (req != null) {
                    req.fail(exception2);
                    control.pendingOptions = null;
                }
                control.pendingOptions = request;
                if (control.started) {
                    CameraHandle camera = control.cameraHandle;
                    camera.getClass();
                    FutureHelper.from(PendingTaskHolder.submit(new ActivityRefreshListener(camera, 28)))
                            .addListener(new CameraCallback(control, 13), control.executor);
                    control.updated = false;
                }
        }
    }
}
