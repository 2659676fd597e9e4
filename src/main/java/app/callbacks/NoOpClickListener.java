package app.callbacks;

import android.content.DialogInterface;

/**
 * The mode is stored but never changes what a click does.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener, kotlin.jvm.functions.Function0<kotlin.Unit> {

    /** Shared no-op for view clicks (AppUtils.setClickListener form), e.g. DeliveryModeAdapter's disabled rows. */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener(0);

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public final int mode;

    public NoOpClickListener(int i) {
        this.mode = i;
    }

    // The buttons only dismiss the dialog
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
    }

    private final void onCancelClick(DialogInterface dialog, int which) {
    }

    private final void onNeutralClick(DialogInterface dialog, int which) {
    }
}
