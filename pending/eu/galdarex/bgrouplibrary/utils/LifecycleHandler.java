/*
 * Tracks whether the app is in the foreground by counting activity resumes and pauses. Each pause
 * schedules a check 3 seconds later that marks the app as backgrounded if resumes have not
 * outnumbered pauses by then. The next resume after that refreshes the user profile and tells a
 * BaseActivity that it came back from the background. The synchronized callbacks and the timer's
 * lock on this instance guard the shared counters and flag.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts true, so the very first resume is treated as a return from the background.
     */
    private boolean isInBackground = true;
    private int resumed;
    private int paused;
    private int started;
    private int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // Example: A resumes (1 > 0), A pauses, then B resumes (2 > 1) within 3 seconds; the flag
        // is still false, so no refresh runs. After a later pause with no resume, 2 <= 2 holds
        // when the timer fires, so the flag flips to true.
        if (++resumed > paused) {
            // ++resumed > paused means app came from background

            if (isInBackground) {
                isInBackground = false;
                ApiClient.getOccServiceHelper().getUserProfile(null, null, null, null, false, null, null);
                if(activity instanceof BaseActivity){
                    ((BaseActivity) activity).onResumedFromAppBackground();
                }
            }


        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        paused++;

        final Timer inactiveResetCounterTimer = new Timer();
        inactiveResetCounterTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (LifecycleHandler.this) {
                    if (resumed <= paused) {
                        isInBackground = true;
                    }
                }
                inactiveResetCounterTimer.cancel();
            }
        }, 3000);

    }

    @Override
    public void onActivityStopped(Activity activity) {

        stopped++;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

}
