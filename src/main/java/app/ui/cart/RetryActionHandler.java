/*
 * Answers a dialog result: on RETRY it replays a click on the holder's retry button, and ignores
 * other results or a missing button.
 */
package app.ui.cart;

import android.view.View;

import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;

public final class RetryActionHandler implements ResultCallback {
   public final ProductViewHolder holder;

   public RetryActionHandler(ProductViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onResult(DialogResult result) {
      ProductViewHolder holder = this.holder;
      // equals is called on the constant, so a null result simply fails the test.
      if(DialogResult.RETRY.equals(result)) {
         View retryView = holder.retryButton;
         if(retryView != null) {
            retryView.callOnClick();
            return;
         }
      }

   }
}
