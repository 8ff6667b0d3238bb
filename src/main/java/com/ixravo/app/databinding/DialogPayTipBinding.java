/*
 * Binds the dialog_pay_tip layout, whose root is a ConstraintLayout, to eleven typed fields: two
 * image views, three text views, one nested ConstraintLayout and five Guideline views. The inflate
 * overloads create the layout and hand its root to bind. bind finds each child by ID in a fixed
 * order and stops at the first one that is absent. Only when all are present does it build the
 * binding, whose fields are final and set once.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogPayTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  /**
   * Guidelines are looked up like any other child, so a layout without one of the five fails bind
   * even if no caller reads that field.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView payTip;

  @NonNull
  public final TextView payTipDes;

  /**
   * payTipG is a ConstraintLayout nested under the root, a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout payTipG;

  @NonNull
  public final TextView payTipNext;

  @NonNull
  public final TextView payTipTitle;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final Guideline top;

  private DialogPayTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDialog,
      @NonNull Guideline end, @NonNull Guideline endLine, @NonNull ImageView payTip,
      @NonNull TextView payTipDes, @NonNull ConstraintLayout payTipG, @NonNull TextView payTipNext,
      @NonNull TextView payTipTitle, @NonNull Guideline start, @NonNull Guideline startLine,
      @NonNull Guideline top) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.end = end;
    this.endLine = endLine;
    this.payTip = payTip;
    this.payTipDes = payTipDes;
    this.payTipG = payTipG;
    this.payTipNext = payTipNext;
    this.payTipTitle = payTipTitle;
    this.start = start;
    this.startLine = startLine;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so bind receives this layout's root and not
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTipBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in field order from closeDialog to top, and id is set before each one, so the
    // message names the first absent child. If only top is missing, all ten earlier lookups
    // succeed, id ends at R.id.top and that resource name is reported.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.payTip;
      ImageView payTip = ViewBindings.findChildViewById(rootView, id);
      if (payTip == null) {
        break missingId;
      }

      id = R.id.payTipDes;
      TextView payTipDes = ViewBindings.findChildViewById(rootView, id);
      if (payTipDes == null) {
        break missingId;
      }

      id = R.id.payTipG;
      ConstraintLayout payTipG = ViewBindings.findChildViewById(rootView, id);
      if (payTipG == null) {
        break missingId;
      }

      id = R.id.payTipNext;
      TextView payTipNext = ViewBindings.findChildViewById(rootView, id);
      if (payTipNext == null) {
        break missingId;
      }

      id = R.id.payTipTitle;
      TextView payTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTipTitle == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found, and a root of any other type
      // throws ClassCastException.
      return new DialogPayTipBinding((ConstraintLayout) rootView, closeDialog, end, endLine, payTip,
          payTipDes, payTipG, payTipNext, payTipTitle, start, startLine, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the full resource name, so no binding is ever
    // returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
