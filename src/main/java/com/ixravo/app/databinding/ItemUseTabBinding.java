/*
 * Binds the item_use_tab layout, whose ScrollView root wraps a single ImageView. inflate produces
 * the tree and hands its root to bind, which resolves the image by id and either returns a
 * complete binding or throws a NullPointerException naming the id.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ItemUseTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView tabItemContent;

  private ItemUseTabBinding(@NonNull ScrollView rootView, @NonNull ImageView tabItemContent) {
    this.rootView = rootView;
    this.tabItemContent = tabItemContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root itself, so attachment happens once, in
    // the branch below, which dereferences parent.
    View root = inflater.inflate(R.layout.item_use_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUseTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tabItemContent;
      ImageView tabItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tabItemContent == null) {
        break missingId;
      }

      // The root must itself be a ScrollView for this cast to succeed; the image is found among
      // the root's children, not matched against the root.
      return new ItemUseTabBinding((ScrollView) rootView, tabItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
