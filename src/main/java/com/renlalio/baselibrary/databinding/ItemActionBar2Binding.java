/*
 * Inflates the item_action_bar2 layout and exposes a FrameLayout, an ImageView and a TextView
 * found under its LinearLayout root. inflate hands the new tree to bind. bind requires all three
 * IDs, checked in order, and throws a NullPointerException naming the first missing one instead of
 * returning a partly filled binding.
 */
package com.renlalio.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalio.baselibrary.R;

public final class ItemActionBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBarView;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final TextView titleText;

  private ItemActionBar2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBarView, @NonNull ImageView goBack, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.goBack = goBack;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root and supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The explicit addView below does the
    // attaching and fails with a null parent.
    View root = inflater.inflate(R.layout.item_action_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBar2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id set to the
    // ID that failed.
    missingId: {
      id = R.id.actionBarView;
      FrameLayout actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.goBack;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ItemActionBar2Binding((LinearLayout) rootView, actionBarView, goBack, titleText);
    }
    // If goBack and titleText are both absent, the break occurs at goBack, so goBack is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
