package app.dispatch;

import app.common.OperationCanceledException;

import app.concurrent.FutureAdapters;

import app.barcodescanner.TimeoutCallback;
import app.barcodecamera.CameraInstance;
import app.futures.Futures;
import app.pickup.ActivityRefreshListener;
import app.pickup.DepartmentResponseReceiver;
import app.camera2.Camera2Control;
import app.completer.ResultListener;

import android.os.Handler;

import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment;

import app.cameraimpl.CameraControlImpl;
import app.cameraimpl.ControlTask;
import app.cameraimpl.StateMachine;

import app.player.FlagChangedEvent;
import app.player.PlayerImpl;

import app.playback.PlaybackListenerBridge;

/**
 * Runs one deferred action on the thread of the handler it is posted to. kind decides both how
 * target is cast and what flag does to it.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean flag;

    /**
     * The argument order differs from the field order: target, then flag, then kind.
     */
    public DispatchRunnable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the target type and the action applied with the flag
        switch (this.kind) {
            // Posted by ProximitySensorListener, so the torch change runs on that listener's
            // handler thread, not in the sensor callback.
            case 0:
                ((ProximitySensorListener) this.target).callback.setTorch(this.flag);
                return;
            // Posted from the battery broadcast in ScreenEventReceiver. flag is true when the
            // device is unplugged.
            case 1:
                PlaybackProxy playbackProxy = (PlaybackProxy) ((ScreenEventReceiver) this.target).target;
                boolean z = this.flag;
                playbackProxy.ready = z;
                // Acts only while the receiver is registered. Every pending callback and message
                // on the handler is cleared, not just the timeout. The timeout is then re-armed
                // only when ready.
                if (playbackProxy.receiverRegistered) {
                    ((Handler) playbackProxy.handler).removeCallbacksAndMessages(null);
                    if (playbackProxy.ready) {
                        // 5 minutes
                        ((Handler) playbackProxy.handler).postDelayed((TimeoutCallback) playbackProxy.delegate, 300000L);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((EditPickupMapViewFragment) ((DepartmentResponseReceiver) this.target).target).jumpBack(this.flag);
                return;
            case 3:
                ScannerCommonFragment.dispatchShowLaser((ScannerCommonFragment) this.target, this.flag);
                return;
            case 4:
                StateMachine stateMachine = (StateMachine) this.target;
                boolean z2 = this.flag;
                stateMachine.enabled = z2;
                // Re-enabling while in state 4 triggers an update. Disabling never does.
                if (z2 && stateMachine.state == 4) {
                    stateMachine.update(false);
                    return;
                }
                return;
            case 5:
                PlaybackListenerBridge bridge = (PlaybackListenerBridge) this.target;
                PlayerImpl player = bridge.owner.impl;
                boolean z3 = player.flagEnabled;
                boolean z4 = this.flag;
                // Event 23 is sent only on a real change, so repeated posts with the same flag
                // stay silent.
                if (z3 != z4) {
                    player.flagEnabled = z4;
                    player.listeners.sendEvent(23, new FlagChangedEvent(z4, 1));
                    return;
                }
                return;
            case 6:
                ((CameraInstance) this.target).cameraManager.setTorch(this.flag);
                return;
            // Every kind outside 0 to 6 is treated as a Camera2Control.
            default:
                Camera2Control camera2Control = (Camera2Control) this.target;
                boolean z5 = camera2Control.started;
                boolean z6 = this.flag;
                // Does nothing when the started state is unchanged.
                if (z5 != z6) {
                    camera2Control.started = z6;
                    if (z6) {
                        // When updated is set, one refresh is chained and updated is cleared, so a
                        // second start does not repeat it. The ControlTask runs on
                        // camera2Control.executor.
                        if (camera2Control.updated) {
                            CameraControlImpl cameraControl = camera2Control.cameraHandle;
                            Futures.nonCancellationPropagating(FutureAdapters.getFuture(new ActivityRefreshListener(cameraControl, 28))).addListener(new ControlTask(camera2Control, 13), camera2Control.executor);
                            camera2Control.updated = false;
                            return;
                        }
                        return;
                    }
                    // On stop, a waiting pendingOptions is failed with this exception and then
                    // cleared, so it is completed only once.
                    OperationCanceledException exception = new OperationCanceledException("The camera control has became inactive.");
                    ResultListener resultListener = camera2Control.pendingOptions;
                    if (resultListener != null) {
                        resultListener.fail(exception);
                        camera2Control.pendingOptions = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
