/*
 * Tracks whether the activity is started, was stopped before, or has saved its state, using flags
 * that the lifecycle callbacks update so that subclasses and callers can query them.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LifecycleActivity extends AppCompatActivity {

    private boolean isActive = false;
    private boolean isStopped = false;
    private boolean isSavedInstanceState = false;

    @Override
    protected void onStart() {
        super.onStart();
        // isStopped is true only after an earlier onStop, so the first start never calls the hook.
        if (isStopped) {
            onResumedFromBackground();
        }
        isActive = true;
        isStopped = false;
        isSavedInstanceState = false;
    }

    protected void onResumedFromBackground() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isSavedInstanceState = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        isStopped = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stays true until the next onStart or onResume clears it.
        isSavedInstanceState = true;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public boolean isSavedInstanceState() {
        return isSavedInstanceState;
    }
}
