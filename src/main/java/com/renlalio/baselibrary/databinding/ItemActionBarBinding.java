/*
 * Inflates the item_action_bar layout and holds references to its FrameLayout, ImageView and
 * TextView children along with the LinearLayout root. Both inflate overloads end in bind. bind
 * resolves the three IDs in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the resource name of the first missing ID.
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

public final class ItemActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBarView;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final TextView titleText;

  private ItemActionBarBinding(@NonNull LinearLayout rootView,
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
  public static ItemActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Both arguments default to no parent and no attaching, so the returned root is detached and
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the addView below performs it, and it needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. The break leaves id holding that ID and skips the
    // constructor entirely.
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

      // The cast requires the inflated root to be a LinearLayout and runs only after all three
      // lookups succeed.
      return new ItemActionBarBinding((LinearLayout) rootView, actionBarView, goBack, titleText);
    }
    // Example: with only titleText missing, the first two lookups pass and id was last set to
    // titleText, so titleText is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
