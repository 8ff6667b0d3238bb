/*
 * Inflates the dialog_open_member layout and exposes its six required children, four TextViews, a
 * LinearLayout and a plain View, as final fields beside the LinearLayout root. Both inflate
 * overloads feed the fresh tree to bind. bind looks each ID up in declaration order, builds the
 * holder only when every lookup is non-null, and otherwise throws with the resource name of the
 * first absent ID.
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

public final class DialogOpenMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Declared as a bare View, so any widget type with this ID is accepted.
   */
  @NonNull
  public final View view;

  private DialogOpenMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelAction,
      @NonNull TextView confirm, @NonNull TextView contentText, @NonNull TextView titleContent,
      @NonNull LinearLayout titleView, @NonNull View view) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.confirm = confirm;
    this.contentText = contentText;
    this.titleContent = titleContent;
    this.titleView = titleView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. Parent-specific layout params are not applied, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is instead added manually below,
    // so passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block through the label with id still set to the ID that was
    // just tried. Falling off the block's end is the only way to reach the error path.
    missingId: {
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is reached only after all six children have
      // been found.
      return new DialogOpenMemberBinding((LinearLayout) rootView, cancelAction, confirm,
          contentText, titleContent, titleView, view);
    }
    // Example: if cancel_action is present but confirm is not, the second lookup breaks, and the
    // message names confirm even if later IDs are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
