package app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading animation a screen shows while it waits (id view_loading); stop() ends the wait and
 * hides it.
 */
public class LoadingIndicatorView extends ProgressBar {

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
