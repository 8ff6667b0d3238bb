/*
 * Gives typed access to the dialog_write_off2 layout, a LinearLayout holding three text views. It
 * has the same fields and child IDs as DialogWriteOffBinding and differs only in the layout
 * resource it inflates. Both inflate overloads pass the new root to bind, which finds every child
 * or throws before the binding is built.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogWriteOff2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView writeOff;

  private DialogWriteOff2Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView title, @NonNull TextView writeOff) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.title = title;
    this.writeOff = writeOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteOff2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteOff2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the view after inflation, so bind sees the layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_write_off2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOff2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is updated before each lookup in the order cancel, title, writeOff. If title is absent,
    // id is R.id.title when the block exits, and that name is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.writeOff;
      TextView writeOff = ViewBindings.findChildViewById(rootView, id);
      if (writeOff == null) {
        break missingId;
      }

      // The root cast follows the three successful lookups, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new DialogWriteOff2Binding((LinearLayout) rootView, cancel, title, writeOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
