/*
 * Gives typed access to the dialog_re_remarks layout, a LinearLayout holding one EditText and four
 * text views. Inflation always ends in bind, which checks the five children in a fixed order and
 * throws on the first absent one before the binding is built. Callers can also pass an already
 * inflated root straight to bind.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogReRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so callers can read and change the entered text without a cast.
   */
  @NonNull
  public final EditText inputRemark;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogReRemarksBinding(@NonNull LinearLayout rootView, @NonNull EditText inputRemark,
      @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.inputRemark = inputRemark;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the view after inflation, so bind works on this layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_re_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReRemarksBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The resource IDs tv_cancel and tv_sure differ from the field names tvCancel and tvSure. If
    // tv_cancel is absent, id stops at R.id.tv_cancel and the message names that resource, not the
    // field.
    missingId: {
      id = R.id.inputRemark;
      EditText inputRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputRemark == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, and a root that is not a
      // LinearLayout throws ClassCastException.
      return new DialogReRemarksBinding((LinearLayout) rootView, inputRemark, textView10, textView12,
          tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
