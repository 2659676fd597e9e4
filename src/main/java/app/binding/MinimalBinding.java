/*
 * Wraps a single LinearLayout, keeps no child references, and returns it from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class MinimalBinding implements ViewBinding {
  public final LinearLayout rootView;

  public MinimalBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
