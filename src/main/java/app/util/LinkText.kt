package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Shows [text] with its first occurrence of [linkPart] underlined, so the part reads as a link
 * (the caller sets the click listener). A null text clears the view; a link part that isn't found
 * leaves the text plain.
 */
fun TextView.setLinkText(text: String?, linkPart: String?) {
    if (text == null) {
        this.text = null
        return
    }
    val spannable = SpannableString(text)
    val start = if (linkPart.isNullOrEmpty()) -1 else text.indexOf(linkPart)
    if (start >= 0) {
        spannable.setSpan(UnderlineSpan(), start, start + linkPart!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setLinkTextColor(currentTextColor)
    }
    this.text = spannable
}
