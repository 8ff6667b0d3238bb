/*
 * Gives typed access to the dialog_write_off layout, a LinearLayout holding three text views. Its
 * fields and child IDs match DialogWriteOff2Binding, and only the inflated layout resource
 * differs. Both inflate overloads send the new root to bind, which requires every child to be
 * present before it builds the binding.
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

public final class DialogWriteOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView writeOff;

  private DialogWriteOffBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static DialogWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so bind works on this layout's own root.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOffBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order cancel, title, writeOff, with id set before each one. If writeOff
    // alone is absent, id ends at R.id.writeOff and that resource is named.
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

      // The cast happens only after all three children are found, and a root of another type
      // throws ClassCastException.
      return new DialogWriteOffBinding((LinearLayout) rootView, cancel, title, writeOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
