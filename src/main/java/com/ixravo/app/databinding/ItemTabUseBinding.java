/*
 * Holds typed references to the views of the item_tab_use layout: a LinearLayout root and one
 * TextView child. Both inflate overloads funnel into bind, which looks up the child by id and
 * fails with a NullPointerException naming the missing id, so a returned binding never holds a
 * null view.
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

public final class ItemTabUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView useTabTitle;

  private ItemTabUseBinding(@NonNull LinearLayout rootView, @NonNull TextView useTabTitle) {
    this.rootView = rootView;
    this.useTabTitle = useTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater read layout params from the parent without
    // attaching; attaching is done explicitly below, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.item_tab_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabUseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.useTabTitle;
      TextView useTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (useTabTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemTabUseBinding((LinearLayout) rootView, useTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
