/*
 * TextWatcher that mirrors the text of one comment field into a LiveData while the owning
 * SlotHolder has a callback set.
 */
package adapter.order.detail

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import app.util2.AppUtils

class CommentTextWatcher(
        private val owner: SlotHolder,
        private val commentLiveData: MutableLiveData<String?>,
        private val editText: AppCompatEditText,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) = Unit
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // With no callback on the owner, edits are ignored and the LiveData keeps its old value.
        owner.callback?.let {
            val text = AppUtils.toStringOrNull(editText.editableText)
            // postValue delivers on the main thread later, so when several posts come before
            // delivery, only the last text reaches observers.
            commentLiveData.postValue(text)
        }
    }
}
