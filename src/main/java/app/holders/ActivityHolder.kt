package app.holders

import android.app.Activity

/** Something that holds the activity a dialog button finishes (app.gift.DialogClickAction's last kind). */
interface ActivityHolder {
    val activity: Activity
}
