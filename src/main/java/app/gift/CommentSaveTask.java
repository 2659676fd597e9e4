/*
 * Timer task that CommentFocusHandler schedules when a comment field loses focus. Its run only
 * posts a PostedRunnable, built from this task with code 8, to the main looper, because views must
 * not be touched from the Timer thread. The fields keep the input, the edited field and the order
 * entry captured at scheduling time.
 */
package app.gift;

import android.os.Handler;
import android.os.Looper;

import app.tasks.PostedRunnable;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

import java.util.TimerTask;

public final class CommentSaveTask extends TimerTask {
    public final CartCommentInput input;
    public final BgroupEditText text;
    public final OrderEntry entry;

    public CommentSaveTask(CartCommentInput input, BgroupEditText text, OrderEntry entry) {
        this.input = input;
        this.text = text;
        this.entry = entry;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper())
                .post(new PostedRunnable(this, 8));
    }
}
