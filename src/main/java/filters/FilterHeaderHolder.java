/*
 * Plain holder for a filter header's root, title, subtitle and icon views. It has no behaviour.
 */
package filters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class FilterHeaderHolder {
    public View rootView;

    public TextView titleView;
    public TextView subtitleView;
    public AppCompatImageView iconView;
}
