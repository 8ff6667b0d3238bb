/*
 * Inflates the dialog_pay_success layout and holds its LinearLayout root and four required
 * children as public final fields. inflate always finishes by calling bind, which resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first missing one, so
 * a returned binding never has a null field.
 */
package com.renlalio.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalio.baselibrary.R;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout titleView;

  private DialogPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView ok, @NonNull TextView titleContent, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.ok = ok;
    this.titleContent = titleContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout-param resolution. Attaching is done by hand in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run contentText, ok, titleContent, titleView. The first null breaks out of this
    // labelled block and skips the constructor.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every child is found, so a wrong root
      // type surfaces after the ID checks.
      return new DialogPaySuccessBinding((LinearLayout) rootView, contentText, ok, titleContent,
          titleView);
    }
    // For example, with titleContent and titleView both absent, id was last set to titleContent
    // before the break, so the message names titleContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
