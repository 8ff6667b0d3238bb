/*
 * Binds the dialog_agreement layout under a ConstraintLayout root: the agreementContent and
 * agreementTitle TextViews, the agreementIcon ImageView, the no and yes TextViews, and two plain
 * View elements, view1 and view2. Callers get an instance from either inflate overload, or from
 * bind on an existing tree. bind checks the seven ids in turn and throws a NullPointerException
 * naming the first missing one, so a returned binding has every field set.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final TextView no;

  /**
   * view1 and view2 are typed as plain View, so any view class in the layout satisfies them, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView yes;

  /**
   * Four parameters are TextViews (agreementContent, agreementTitle, no, yes). A reordering here
   * must match the call in bind, because the compiler would not flag a swap.
   */
  private DialogAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementContent, @NonNull ImageView agreementIcon,
      @NonNull TextView agreementTitle, @NonNull TextView no, @NonNull View view1,
      @NonNull View view2, @NonNull TextView yes) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.agreementIcon = agreementIcon;
    this.agreementTitle = agreementTitle;
    this.no = no;
    this.view1 = view1;
    this.view2 = view2;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself. When attachToParent is true, the addView call below
    // does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.agreementContent;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.agreementIcon;
      ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = R.id.agreementTitle;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      // no and yes are separate ids, looked up four steps apart. If both are missing, the message
      // names no, because it comes first.
      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's root is a ConstraintLayout; any other root raises
      // ClassCastException.
      return new DialogAgreementBinding((ConstraintLayout) rootView, agreementContent,
          agreementIcon, agreementTitle, no, view1, view2, yes);
    }
    // Reached only after a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
