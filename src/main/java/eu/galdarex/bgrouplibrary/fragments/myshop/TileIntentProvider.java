/*
 * Supplies a tile group's click target: the intent and animation flag from its loaded data, plus a
 * barrier value and title.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import android.content.Context;
import android.content.Intent;

public abstract class TileIntentProvider<T> {
    abstract Intent getIntent(Context context, T data);

    abstract int getBarrier();

    abstract String getBarrierTitle();

    abstract boolean shouldAnimate(T data);
}
