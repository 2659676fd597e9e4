package tasks;

import app.ui.common.VibrationHelper;

/**
 * Posted task of the vibration helper; kind 2 ends a vibration, so the next one may start.
 */
public final class VibrationTask implements Runnable {
    private final int kind;

    public VibrationTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            VibrationHelper.vibrating = false;
        }
    }
}
