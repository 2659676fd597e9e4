/*
 * Binds the item_factfinder_advice_step_question layout, whose ConstraintLayout root holds three
 * TextViews. bind reuses the root itself as the header field, looks up only the three text views,
 * and throws for the first absent one. inflate feeds it a freshly inflated root, optionally added
 * to a parent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemFactfinderAdviceStepQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as the private root, so changes made through header affect the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  private ItemFactfinderAdviceStepQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView tvQuestion, @NonNull TextView tvStep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.header = header;
    this.tvQuestion = tvQuestion;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactfinderAdviceStepQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactfinderAdviceStepQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_factfinder_advice_step_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactfinderAdviceStepQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header is the root cast directly rather than looked up, so it needs no missing-ID check.
      // It fails with ClassCastException if the root is not a ConstraintLayout, before any child
      // is searched.
      ConstraintLayout header = (ConstraintLayout) rootView;
      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFactfinderAdviceStepQuestionBinding((ConstraintLayout) rootView, header,
          tvQuestion, tvStep, tvTitle);
    }
    // id names whichever of tvQuestion, tvStep or tvTitle was checked last before the break, which
    // is the first one missing in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
