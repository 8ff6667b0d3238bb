/*
 * Inflates the dialog_sure_false layout and binds seven required children under a LinearLayout
 * root: an ImageView and six TextViews, including the two named textView10 and textView12. Both
 * inflate overloads delegate to bind. bind checks the IDs one by one in a fixed order, returns a
 * fully populated holder when all are found, and otherwise throws a NullPointerException carrying
 * the resource name of the first ID that was not found.
 */
package com.renlalio.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalio.baselibrary.R;

public final class DialogSureFalseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogSureFalseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSureFalseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller receives a detached root without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done explicitly below, so a true
    // flag requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_sure_false, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureFalseBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked first, then the TextViews. A child found under the right ID but
    // with an unexpected class throws ClassCastException at that lookup rather than taking the
    // missing-ID path.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null, and the root must be a LinearLayout for
      // this cast to succeed.
      return new DialogSureFalseBinding((LinearLayout) rootView, ivLogo, textView10, textView12,
          tvCancel, tvContent, tvSure, tvTitle);
    }
    // For example, if tv_cancel and tv_title are both absent, the break happens at tv_cancel
    // because it is checked earlier, so tv_cancel is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
