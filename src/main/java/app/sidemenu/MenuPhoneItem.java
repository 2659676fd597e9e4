package app.sidemenu;

import android.content.Intent;
import android.net.Uri;

import app.menu.update.SideMenuOwner;
import app.ui.list.MenuEntry;
import eu.galdarex.bgrouplibrary.R;

/**
 * The service center row of the side menu: dials the sales company's phone number.
 */
public class MenuPhoneItem extends MenuEntry {

    public final String number;
    public final SideMenuOwner owner;

    public MenuPhoneItem(String number, SideMenuOwner owner) {
        super("common_sidemenu_service_center", R.drawable.icon_tile_service_center);
        this.number = number;
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // A device without a dialer does nothing instead of crashing.
        try {
            owner.getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
        } catch (Exception ignored) {
        }
    }
}
