package app.ui.list;

import android.view.View;
import android.widget.TextView;

/**
 * The version row of the side menu: version, build and backend lines.
 */
public class AppVersionViewHolder extends MenuViewHolder {

    public TextView versionView;
    public TextView buildView;
    public TextView infoView;

    public AppVersionViewHolder(View itemView) {
        super(itemView);
    }
}
