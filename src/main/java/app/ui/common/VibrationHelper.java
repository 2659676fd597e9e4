/*
 * Gives a single 255 ms vibration and blocks further ones through the static vibrating flag; a
 * shared task is posted on a static Handler to run once that time has passed.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import tasks.VibrationTask;

/**
 * Helper class to vibrate the device to indicate a certain event.
 */
public abstract class VibrationHelper {
    public static boolean vibrating;
    /**
     * Created during class initialisation, so it runs on the looper of the thread that first loads
     * this class.
     */
    public static final Handler handler = new Handler();
    public static final VibrationTask stopVibrationTask = new VibrationTask(2);
    private static final long VIBRATION_MILLIS = 255;

    /**
     * Null contexts and destroyed or finishing activities count as not alive; any other context
     * counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
        }
        return true;
    }

    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibrating && vibrator != null && vibrator.hasVibrator()) {
            vibrating = true;
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
            handler.postDelayed(stopVibrationTask, VIBRATION_MILLIS);
        }
    }
}
