/*
 * Dismisses a dialog or reacts to its button, according to the type number given at construction.
 */
package app.ui2

import android.content.DialogInterface
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment

class DismissDialogListener : DialogInterface.OnClickListener
{
    private val type: Int

    constructor (type:Int)
    {
        this.type = type
    }

    //
    // Listener override
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        when (type)
        {
            // Types 0 and 1 only read dialogInterfaceOnClickListener, whose getter calls
            // ApiClient.logout(). These types do not dismiss the dialog here.
            0 ->
                dialogInterfaceOnClickListener
            1 ->
                dialogInterfaceOnClickListener
            2 ->
                dialog.dismiss()
            // Type 3 passes the dialog and button index to the registration fragment's static
            // handler. Every other value, including 4, dismisses the dialog.
            3 ->
                RegistrationParentFragment.cancelErrorDialog(dialog, which)
            5 ->
                dialog.dismiss()
            else ->
                dialog.dismiss()
        }
    }

    //
    // Listener section
    private val dialogInterfaceOnClickListener: Unit
        /**
         * resets the api client
         */
        get()
        {
            ApiClient.logout()
        }
}
