/*
 * Holds the label TextView cached in a spinner row's tag for reuse.
 */
package app.ui2;

import android.widget.TextView;

public final class CostCenterViewHolder {

    public TextView label;
}
