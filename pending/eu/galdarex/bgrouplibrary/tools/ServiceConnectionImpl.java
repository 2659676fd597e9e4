/*
 * Routes Android service connect and disconnect callbacks to one of three kinds of target, chosen
 * by kind. Kind 0 updates a ServiceBinding's service, bound flag and listener. Kind 1 logs the
 * event and posts a runnable to the target's handler. Any other value gives the target a Messenger
 * over the binder and hands its queued tasks to a launched loader. The target must be of the type
 * its kind expects, or the casts in the callbacks throw ClassCastException.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import connection.ConnectedRunnable;
import connection.DisconnectedRunnable;
import connection.LoggingContext;
import app.async.CoroutineLauncher;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import loaders.EntryListLoader;
import scopes.ScopeHolder;
import services.LocalBinder;
import app.api3.ServiceBinding;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class ServiceConnectionImpl implements ServiceConnection {
    /**
     * Selects the branch in both callbacks; the constructor stores it unchecked, so every value
     * other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public ServiceConnectionImpl(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (this.kind) {
            case 0: {
                // A binder of another type is rejected here with IllegalArgumentException before
                // the casts below can fail.
                if (!(binder instanceof OrderDetailFooterViewHolder)) {
                    throw new IllegalArgumentException("Binder should be of type ServiceProvider");
                }

                ScannerQueueService service = ((LocalBinder) (OrderDetailFooterViewHolder) binder).service;
                ServiceBinding binding = (ServiceBinding) this.target;
                // The service and the flag are set before onBound runs, so the listener can
                // already use binding.service.
                binding.service = service;
                binding.bound = true;
                binding.listener.onBound();
                return;
            }
            case 1: {
                LoggingContext context = (LoggingContext) this.target;
                context.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // The connected work runs later on the handler's thread, not inside this callback.
                ConnectedRunnable runnable = new ConnectedRunnable(this, binder);
                context.handler().post(runnable);
                return;
            }
            default: {
                RelatedSetItemViewHolder holder = (RelatedSetItemViewHolder) this.target;
                ((LinkedBlockingDeque) holder.queue).size();
                holder.messenger = new Messenger(binder);
                ArrayList tasks = new ArrayList<>();
                ((LinkedBlockingDeque) holder.queue).drainTo(tasks);
                CoroutineLauncher.launch(CoroutineLauncher.createScope((ScopeHolder) holder.host), null, new EntryListLoader(holder, tasks, null), 3);
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (this.kind) {
            case 0: {
                ServiceBinding binding = (ServiceBinding) this.target;
                // onUnbound runs before the flag and service are cleared, so the listener still
                // sees the old service.
                binding.listener.onUnbound();
                binding.bound = false;
                binding.service = null;
                return;
            }
            case 1: {
                LoggingContext context = (LoggingContext) this.target;
                context.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                DisconnectedRunnable runnable = new DisconnectedRunnable(this, 0);
                context.handler().post(runnable);
                return;
            }
            default: {
                RelatedSetItemViewHolder holder = (RelatedSetItemViewHolder) this.target;
                // Only the messenger is cleared; tasks already in the queue stay there.
                holder.messenger = null;
                return;
            }
        }
    }
}
