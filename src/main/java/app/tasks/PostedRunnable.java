package app.tasks;

import app.gift.CommentSaveTask;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

/**
 * Work posted to the main looper, chosen by kind. Kind 8: a CommentSaveTask's delay has ended,
 * so the comment typed into its field is saved on its cart entry.
 */
public final class PostedRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public PostedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            CommentSaveTask task = (CommentSaveTask) target;
            CartCommentInput.saveComment(task.input, task.text, task.entry);
        }
    }
}
