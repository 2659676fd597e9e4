/*
 * Text span that hands its link action to a callback on tap, with the underline controlled by a
 * flag.
 */
package app.switches

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import consent.ConsentLinkAction

class ClickableLinkSpan(
    private val link: ConsentLinkAction,
    private val onClickCallback: (ConsentLinkAction) -> Unit,
    private val isUnderlineEnabled: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        this.onClickCallback(link)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after the super call so the flag overrides the underline the base span applies.
        ds.isUnderlineText = isUnderlineEnabled
    }
}
