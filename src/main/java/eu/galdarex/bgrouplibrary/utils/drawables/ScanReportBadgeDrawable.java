/*
 * A badged report icon showing a quantity badge, always drawn at full opacity because enabled is
 * passed as true.
 */
package eu.galdarex.bgrouplibrary.utils.drawables;

import android.content.Context;

import eu.galdarex.bgrouplibrary.R;

public class ScanReportBadgeDrawable extends BadgedDrawable
{
    public ScanReportBadgeDrawable(Context context, long quantity)
    {
        super(context, quantity,true);
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.icon_sidemenu_report;
    }

}
