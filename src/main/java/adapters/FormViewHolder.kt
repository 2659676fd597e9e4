/*
 * Wires one form row: the constructor finds the input field and five icon views, attaches kind 0
 * text and editor listeners to the field, and gives four icons click listeners numbered 0 to 3.
 */
package adapters


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class FormViewHolder(owner: ChemicalDatabaseAdapter, view: View) : ViewHolder(view) {
    val cancelView: View

    val confirmView: View

    val backView: View

    val helpView: View

    val submitView: View

    init {
        val editText = view.findViewById<EditText>(R.id.inputField)
        this.cancelView = view.findViewById<View>(R.id.ivForgotPasswordBackI)
        this.confirmView = view.findViewById<View>(R.id.ivEye)
        this.backView = view.findViewById<View>(R.id.ivInformationSecurity)
        this.helpView = view.findViewById<View>(R.id.tvPackagingTypes)
        view.findViewById<TextView>(R.id.tvProductReorderUpdatedOuter)
        // submitView is kept as a field but receives no click listener in this constructor.
        this.submitView = view.findViewById<View>(R.id.imgViewOptional)
        // Kind 0 of the watcher only casts its owner to ChemicalDatabaseAdapter, and type 0 of the
        // action handler hides the soft keyboard.
        val textWatcher = InputTextWatcher(owner, 0)
        val actionHandler = EditorActionHandler(owner, 0)
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener(actionHandler)
        // Indexes 0 to 3 tell the four clickable views apart within FormClickListener.
        this.cancelView.setOnClickListener(FormClickListener(owner, 0))
        this.confirmView.setOnClickListener(FormClickListener(owner, 1))
        this.backView.setOnClickListener(FormClickListener(owner, 2))
        this.helpView.setOnClickListener(FormClickListener(owner, 3))
    }
}
