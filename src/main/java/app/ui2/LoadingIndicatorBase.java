package app.ui2;

import app.ui.common.FragmentActionListener;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

/**
 * Common base type for listeners that drive a fragment's loading indicator.
 */
public abstract class LoadingIndicatorBase extends FragmentActionListener implements OnRequestListener {
    /** As a request listener: the indicator shows when the request starts and hides when it ends. */
    @Override
    public void beforeRequest() {
        onShow();
    }

    @Override
    public void afterRequestBeforeResponse() {
    }

    @Override
    public void afterRequest(boolean isSync) {
        onHide(false);
    }
}
