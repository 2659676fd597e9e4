/*
 * Side-menu entry whose tap opens the screen built by InformationActivity.newInstance, launched
 * through the owning MainActivity's animated start so the transition matches the other side-menu
 * destinations.
 */
package eu.galdarex.bgrouplibrary.activities;

import eu.galdarex.bgrouplibrary.activities.debug.InformationActivity;

class InformationSidemenuItem extends MainActivity.SidemenuItem{

    final MainActivity mainActivity;

    InformationSidemenuItem(MainActivity mainActivity, final String titleKey, final int icon) {
        super(titleKey, icon);
        this.mainActivity = mainActivity;
    }

    @Override
    public void executeAction() {
        mainActivity.startActivityWithAnimation(InformationActivity.newInstance(mainActivity));
    }
}
