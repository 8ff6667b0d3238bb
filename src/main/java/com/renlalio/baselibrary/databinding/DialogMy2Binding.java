/*
 * Inflates the dialog_my2 layout and resolves four required children under a LinearLayout root,
 * three TextViews and a LinearLayout, into public final fields. Every inflate path goes through
 * bind, so a layout missing any of these children fails when the binding is created instead of
 * leaving a null field.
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

public final class DialogMy2Binding implements ViewBinding {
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

  private DialogMy2Binding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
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
  public static DialogMy2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, even when asked to; it is added by hand below, so the
    // view is added to the parent once.
    View root = inflater.inflate(R.layout.dialog_my2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMy2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The labelled break skips
    // construction, so the throw below is the only code that runs after a failed lookup.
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

      return new DialogMy2Binding((LinearLayout) rootView, contentText, ok, titleContent,
          titleView);
    }
    // getResourceName turns the failed id into its full package:type/entry name. For example, with
    // only ok absent, id was last set to R.id.ok, so ok is the entry named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
