/*
 * Dialog click handler that starts one of two intents from a NavigationData on the activity held
 * by a ResponseType: kind 0 takes the primary intent and any other kind the secondary. When the
 * chosen intent is null the click does nothing.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.DialogInterface;
import android.content.Intent;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * Intent Click listener implementation.
 */
public final class IntentClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its activity field is cast to BaseActivity on each click, so it must hold one.
     */
    public final ResponseType activityRef;
    public final NavigationData navigation;

    /**
     * The which argument of onClick is never read; only kind decides the intent.
     */
    public IntentClickListener(ResponseType availability, NavigationData navigation, int kind) {
        this.kind = kind;
        this.activityRef = availability;
        this.navigation = navigation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Intent intent = this.navigation.primaryIntent;
                if (intent != null) {
                    ((BaseActivity) this.activityRef.activity).startActivity(intent);
                }
                return;
            }
            default: {
                Intent intent = this.navigation.secondaryIntent;
                if (intent != null) {
                    ((BaseActivity) this.activityRef.activity).startActivity(intent);
                }
                return;
            }
        }
    }
}
