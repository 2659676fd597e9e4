package app.ui2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.camera.TorchController;
import app.common.CameraOperationException;
import app.concurrent.ResultListener;
import app.notification.NotificationDelegateHelper;
import app.viewutils.CartViewUtils;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

/**
 * kind picks the job: 0 subscription selection on a ProductHeaderFragment, 1 notification delegate
 * setup, any other value a torch toggle on a TorchController. first and second are cast to match.
 */
public final class BackgroundAction implements Runnable {
    
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    
    public BackgroundAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
    
    /**
     * Always creates kind 1. flag chooses between installing the proxy delegate (true) and
     * removing a Play services delegate (false).
     */
    public BackgroundAction(Context context, boolean primitive, TaskCompletionSource task) {
        kind = 1;
        this.first = context;
        this.second = task;
        this.flag = primitive;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProductHeaderFragment.onSubscriptionSelected((ProductHeaderFragment) first, (String) second, flag);
                break;
            case 1:
                Context context = (Context) first;
                TaskCompletionSource task = (TaskCompletionSource) second;
                // the task is completed whether or not the initialization succeeds
                try {
                    // Preferences and the delegate change only when the caller's uid is the app's
                    // own uid. Other callers change nothing, but the task is still completed.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        SharedPreferences preferences = CartViewUtils.getMessagingPreferences(context);
                        SharedPreferences.Editor edit = preferences.edit();
                        // The marker is written before the delegate is touched, so it stays set
                        // even if the delegate call throws.
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                        if (flag) {
                            NotificationDelegateHelper.setProxyDelegate(notificationManager);
                        } else {
                            // Only a delegate equal to this package name is reset. Any other
                            // delegate is left in place.
                            if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                NotificationDelegateHelper.resetDelegate(notificationManager);
                            }
                        }
                    } else {
                        context.getPackageName();
                    }
                } finally {
                    task.trySetResult(null);
                }
                break;
            default:
                boolean enabled = flag;
                ResultListener listener = (ResultListener) second;
                TorchController torch = (TorchController) this.first;
                // Without a flash unit, the torch state is left unchanged and only the listener is
                // failed.
                if (!torch.hasFlashUnit) {
                    if (listener != null) {
                        listener.setException(new IllegalStateException("No flash unit"));
                    }
                } else {
                    if (!torch.isActive) {
                        // An inactive camera forces the published state to 0 (off).
                        TorchController.setLiveDataValue(torch.torchState, 0);
                        if (listener != null) {
                            listener.setException(new CameraOperationException("Camera is not active."));
                        }
                    } else {
                        torch.targetTorchEnabled = enabled;
                        torch.cameraControl.enableTorchInternal(enabled);
                        TorchController.setLiveDataValue(torch.torchState, enabled ? 1 : 0);
                        // A listener still pending from an earlier call is failed before the new
                        // one replaces it.
                        ResultListener listener1 = torch.enableTorchListener;
                        if (listener1 != null) {
                            listener1.setException(new CameraOperationException("There is a new enableTorch being set"));
                        }
                        torch.enableTorchListener = listener;
                    }
                }
        }
    }
}
