/*
 * Turns proximity sensor readings into hysteresis-style dispatches on a Handler. A reading at or
 * below 45 posts a DispatchRunnable with flag true, and a reading at or above 450 posts one with
 * flag false. Both fields must be set before events arrive.
 */
package app.dispatch;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import app.barcodecamera.CameraManager;

public final class ProximitySensorListener implements SensorEventListener {
    public CameraManager callback;
    public Handler handler;

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Only the first value is read. For example, 30 posts true, 500 posts false, and 100 posts
        // nothing, so readings between the thresholds keep the last state. Nothing is posted while
        // callback is null, but handler must be non-null whenever callback is set.
        float f = sensorEvent.values[0];
        if (this.callback != null) {
            if (f <= 45.0f) {
                this.handler.post(new DispatchRunnable(this, true, 0));
            } else if (f >= 450.0f) {
                this.handler.post(new DispatchRunnable(this, false, 0));
            }
        }
    }
}
