/*
 * Cart comment field for one order entry, wired to focus, editor-action and key helpers, that
 * saves the typed comment when the keyboard is hidden. saveComment writes the text into the entry
 * only when it differs from the stored comment. It then passes the entry and the new text to the
 * entry callbacks behind the listener set with setListener.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.EditorActionHandler;
import app.gift.KeyBackHandler;
import widget.FocusListener;
import app.gift.CommentFocusHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;


import app.checkout.entry.EntryCallbacks;

/**
 * EditText to manage the comments in the cart
 */
public class CartCommentInput extends BgroupEditText {
    /**
     * Must be set before the keyboard is hidden, because saveComment reads this entry's comment.
     */
    public OrderEntry entry;
    public FocusListener commentListener;

    public CartCommentInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        KeyBackHandler onBackPressedListener = new KeyBackHandler(this, 1);

        setHint(LocalizationManager.localize("cart_comment_placeholder").toString());
        // Back keeps the typed comment so that it is saved rather than cleared.
        setEmptyOnBack(false);
        // Hiding the keyboard saves the comment like leaving the field does.
        setOnKeyBoardHiddenListener(inputField -> saveComment(this, inputField, entry));
        setOnFocusChangeListener(new CommentFocusHandler(this, 0));
        // Shows a Done action on the keyboard, which the editor-action helper handles.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new EditorActionHandler(this, 1));
        setOnKeyListener(onBackPressedListener);
    }

    public void setListener(FocusListener listener) {
        this.commentListener = listener;
    }

    public static void saveComment(CartCommentInput CartCommentInput, EditText editText, OrderEntry entry) {
        String newComment = editText.getText().toString();
        String originalComment = entry.getComment();
        // Null and empty count as equal, so leaving an empty field with no stored comment reports
        // no change. The comparison is exact, so added spaces count as a change.
        if (!(newComment == null ? "" : newComment).equals(originalComment == null ? "" : originalComment)) {
            entry.setComment(editText.getText().toString());
            if (CartCommentInput.commentListener != null) {
                String comment = editText.getText().toString();
                // The listener is used as EntryCallbacks. Its holder's order entry and the new
                // text go to onEntryCommentChanged.
                EntryCallbacks callbacks = (EntryCallbacks) CartCommentInput.commentListener;
                OrderEntry changedEntry = callbacks.holder.orderEntry;
                callbacks.listener.onEntryCommentChanged(changedEntry, comment);
            }
        }
    }
}
