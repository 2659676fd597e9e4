/*
 * A badged cart icon: the badge shows a quantity, and the enabled flag picks full or dimmed
 * opacity.
 */
package eu.galdarex.bgrouplibrary.utils.drawables;

import android.content.Context;

import eu.galdarex.bgrouplibrary.R;

public class CartBadgeDrawable extends BadgedDrawable
{

    public CartBadgeDrawable(Context context, long quantity, boolean enabled) {
        super(context, quantity, enabled);
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.ic_icon_cart;
    }

}
