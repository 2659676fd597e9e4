package app.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

  /*
   * convenience class that consumes every touch so it does not reach further
   */
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Returns true for every action type, so even the initial down is swallowed.
    return true;
  }
}
