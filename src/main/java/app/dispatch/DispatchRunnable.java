package app.dispatch;



import app.pickup.DepartmentResponseReceiver;


import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment;




/**
 * Runs one deferred action on the thread of the handler it is posted to. kind decides both how
 * target is cast and what flag does to it.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean flag;

    /**
     * The argument order differs from the field order: target, then flag, then kind.
     */
    public DispatchRunnable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        // kind selects the target type and the action applied with the flag
        switch (this.kind) {
            case 2:
                ((EditPickupMapViewFragment) ((DepartmentResponseReceiver) this.target).target).jumpBack(this.flag);
                return;
            // Kinds 0, 1 and 3-6 and the rest were library-internal (barcode camera torch and state, ExoPlayer
            // playback, CameraX control) or a lambda the scanner screen now holds; nothing of the app posts them.
        }
    }
}
