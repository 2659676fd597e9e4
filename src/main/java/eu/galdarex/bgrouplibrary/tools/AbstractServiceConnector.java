/*
 * Binds an Android Service in onStart, unbinds it in onStop, and hands the connected instance to
 * callers through getService. The service's binder must implement ServiceProvider, which supplies
 * that instance. mBindRequested records whether bindService accepted the request, so unbindService
 * is only called after a successful bind; mBound records a live connection, and the listener hears
 * of each connect and disconnect.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class AbstractServiceConnector<T extends Service> {
    private boolean mBound;
    private boolean mBindRequested;
    private T mService;

    private final OnConnectorListener mListener;

    public interface OnConnectorListener {
        void onBound();

        void onUnbound();
    }

    public interface ServiceProvider<T> {
        T getService();
    }

    public AbstractServiceConnector(OnConnectorListener listener) {
        mListener = listener;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @SuppressWarnings("unchecked")
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // A binder that is not a ServiceProvider, such as a proxy from another process, is
            // rejected with an exception.
            if (!(service instanceof ServiceProvider)) {
                throw new IllegalArgumentException("Binder should be of type ServiceProvider");
            }

            ServiceProvider<T> binder = (ServiceProvider<T>) service;
            mService = binder.getService();
            mBound = true;

            if (mListener != null) {
                mListener.onBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // The listener is told before the fields are cleared, so it can still read getService.
            if (mListener != null) {
                mListener.onUnbound();
            }
            mBound = false;
            mService = null;
        }
    };

    public void onStart(Activity activity) {
        if (!mBindRequested) {
            // bindService returns false when it cannot bind; the flag then stays false and the
            // next onStart tries again.
            mBindRequested = activity.bindService(getIntent(activity), mConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public void onStop(Activity activity) {
        // unbindService does not trigger onServiceDisconnected, so the state is cleared and the
        // listener told here.
        if (mBound) {
            if (mListener != null) {
                mListener.onUnbound();
            }

            mBound = false;
            mService = null;
        }
        if (mBindRequested) {
            mBindRequested = false;
            activity.unbindService(mConnection);
        }
    }

    public abstract Intent getIntent(Context activity);

    public T getService() {
        return mService;
    }

    public boolean isBound() {
        return mBound;
    }
}
