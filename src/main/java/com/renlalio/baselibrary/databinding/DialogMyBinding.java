/*
 * Inflates the dialog_my layout and binds eight required children to public final fields: six
 * TextViews, a LinearLayout, a ViewSwitcher and a plain View. inflate creates the view tree and
 * hands it to bind. bind checks each ID in a fixed order and builds the holder only if every
 * lookup succeeds; otherwise it throws a NullPointerException naming the missing entry.
 */
package com.renlalio.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalio.baselibrary.R;

public final class DialogMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Typed as a plain View, so the element with this ID may be of any view class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private DialogMyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelAction,
      @NonNull TextView confirm, @NonNull TextView contentText, @NonNull TextView ok,
      @NonNull TextView titleContent, @NonNull LinearLayout titleView, @NonNull View view,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.confirm = confirm;
    this.contentText = contentText;
    this.ok = ok;
    this.titleContent = titleContent;
    this.titleView = titleView;
    this.view = view;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root carries no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for that parent
    // without attaching it. Attaching is done explicitly next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup casts its result to the local's declared type. A view that has the right ID but
    // the wrong class, such as a non-ViewSwitcher under viewSwitcher, throws ClassCastException
    // instead of reaching the missing-ID path.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new DialogMyBinding((LinearLayout) rootView, cancelAction, confirm, contentText, ok,
          titleContent, titleView, view, viewSwitcher);
    }
    // Order decides the report. If confirm and ok are both missing, confirm is checked first and
    // breaks out, so only confirm is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
