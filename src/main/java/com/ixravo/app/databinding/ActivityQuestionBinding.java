/*
 * Binds the views of the activity_question layout: four ImageViews (iv3, iv4, iv6, iv7) and seven
 * RelativeLayout items named question1 to question7. inflate creates the tree and passes its root
 * to bind. bind resolves the ids in field order and throws a NullPointerException naming the first
 * one not present; otherwise it builds the binding. getRoot gives the LinearLayout root.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityQuestionBinding implements ViewBinding {
  /**
   * Set in bind from the inflated root, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image fields are final and non-null, filled only from views bind has already found.
   */
  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  /**
   * Here the question items must be RelativeLayouts; a view with this id of another class fails
   * the typed lookup with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout question1;

  @NonNull
  public final RelativeLayout question2;

  @NonNull
  public final RelativeLayout question3;

  @NonNull
  public final RelativeLayout question4;

  @NonNull
  public final RelativeLayout question5;

  @NonNull
  public final RelativeLayout question6;

  @NonNull
  public final RelativeLayout question7;

  /**
   * Private; bind is the only caller and passes all eleven views in field order.
   */
  private ActivityQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull RelativeLayout question1, @NonNull RelativeLayout question2,
      @NonNull RelativeLayout question3, @NonNull RelativeLayout question4,
      @NonNull RelativeLayout question5, @NonNull RelativeLayout question6,
      @NonNull RelativeLayout question7) {
    this.rootView = rootView;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
    this.question5 = question5;
    this.question6 = question6;
    this.question7 = question7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root element gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout parameters. The view is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break out of this labeled block leaves id
    // pointing at the missing view.
    missingId: {
      // The images are checked first. If iv3 and iv4 are present but iv6 is missing, id ends as
      // R.id.iv6, and none of the question items are searched.
      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      // The question lookups start only after all four images are found.
      id = R.id.question1;
      RelativeLayout question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      RelativeLayout question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      RelativeLayout question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question4;
      RelativeLayout question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.question5;
      RelativeLayout question5 = ViewBindings.findChildViewById(rootView, id);
      if (question5 == null) {
        break missingId;
      }

      id = R.id.question6;
      RelativeLayout question6 = ViewBindings.findChildViewById(rootView, id);
      if (question6 == null) {
        break missingId;
      }

      id = R.id.question7;
      RelativeLayout question7 = ViewBindings.findChildViewById(rootView, id);
      if (question7 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityQuestionBinding((LinearLayout) rootView, iv3, iv4, iv6, iv7, question1,
          question2, question3, question4, question5, question6, question7);
    }
    // getResourceName converts the id into its package, type and entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
