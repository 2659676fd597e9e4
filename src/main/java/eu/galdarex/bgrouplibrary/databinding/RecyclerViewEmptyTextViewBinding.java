package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Nested binding of the cart's recyclerViewWrapper: the FrameLayout that holds the entry list and
 * its empty text.
 */
public final class RecyclerViewEmptyTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerViewEmptyTextViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewEmptyTextViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the wrapper is a FrameLayout.
    return new RecyclerViewEmptyTextViewBinding((FrameLayout) rootView);
  }
}
