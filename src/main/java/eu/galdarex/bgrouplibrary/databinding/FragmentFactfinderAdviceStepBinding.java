/*
 * Binds the fragment_factfinder_advice_step layout, a FrameLayout root containing a RecyclerView
 * with the ID list. bind exposes the root twice, as getRoot() and as factfinderAdviceContainer.
 * Only the list is found by ID, so it is the only view whose absence bind reports.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentFactfinderAdviceStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout factfinderAdviceContainer;

  @NonNull
  public final RecyclerView list;

  private FragmentFactfinderAdviceStepBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout factfinderAdviceContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.factfinderAdviceContainer = factfinderAdviceContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFactfinderAdviceStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFactfinderAdviceStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so bind always sees the FrameLayout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_factfinder_advice_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFactfinderAdviceStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is cast directly, with no ID and no null check. A root that is not a FrameLayout
      // throws ClassCastException here, before list is searched.
      FrameLayout factfinderAdviceContainer = (FrameLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentFactfinderAdviceStepBinding((FrameLayout) rootView,
          factfinderAdviceContainer, list);
    }
    // id can only be R.id.list here, since that is the one ID assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
