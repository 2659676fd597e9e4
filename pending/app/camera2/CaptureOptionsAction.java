/*
 * Attaches a request to a Camera2Control by queueing a CaptureOptionsUpdater on the control's
 * executor, then returns a label string. A kind of 0 queues an updater of kind 1 labelled
 * addCaptureRequestOptions; any other kind queues kind 0, labelled clearCaptureRequestOptions.
 */
package app.camera2;

import futures.CaptureAction;
import futures.ResultListener;

public final class CaptureOptionsAction implements CaptureAction {

    public final int kind;
    public final Camera2Control control;

    public CaptureOptionsAction(Camera2Control control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public Object attach(ResultListener request) {
        switch (kind) {
            case 0:
                control.getClass();
                control.executor.execute(new CaptureOptionsUpdater(control, request, 1));
                return "addCaptureRequestOptions";
            default:
                control.getClass();
                control.executor.execute(new CaptureOptionsUpdater(control, request, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
