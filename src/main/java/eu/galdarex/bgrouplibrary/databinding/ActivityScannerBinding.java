/*
 * Binds activity_scanner, whose LinearLayout root holds only the toolbar; bind throws a
 * NullPointerException naming the toolbar's id when that view is absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

/**
 * Holds the views of activity_scanner: its toolbar.
 */
public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivityScannerBinding(@NonNull LinearLayout rootView, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parsed with no parent, so the root's layout_ attributes are dropped and it gets default
    // params when later added to a container.
    return bind(inflater.inflate(R.layout.activity_scanner, null, false));
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityScannerBinding((LinearLayout) rootView, toolbar);
  }
}
