package app.product.related;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up container, text, spinner, menu button and separator once, at creation. Any id missing
 * from the row layout leaves its field null.
 */
public final class FilterSpinnerViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView textView;
    public final AppCompatSpinner spinner;
    public final AppCompatImageButton menuButton;
    public final View separatorView;

    public FilterSpinnerViewHolder( View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(2131428860);
        this.textView = (TextView) view.findViewById(2131428861);
        this.spinner = (AppCompatSpinner) view.findViewById(2131428863);
        this.menuButton = (AppCompatImageButton) view.findViewById(2131428859);
        this.separatorView = view.findViewById(2131428862);
    }
}
