/*
 * URL span whose underline follows a flag, set after the default link styling is applied.
 */
package app.switches

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlinedUrlSpan(url: String, private val isUnderlineEnabled: Boolean) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineEnabled
    }
}
