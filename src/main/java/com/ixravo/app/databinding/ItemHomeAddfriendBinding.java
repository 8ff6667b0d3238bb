/*
 * Binds the item_home_addfriend layout, a ConstraintLayout root with one LinearLayout and two
 * Guideline children, to typed fields. inflate builds the tree and defers to bind. bind requires
 * all three ids under the root and otherwise throws, naming the first absent one.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ItemHomeAddfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFriendView;

  /**
   * Both guidelines are required by bind; removing either from the layout makes every bind of this
   * item throw.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final Guideline startLine;

  private ItemHomeAddfriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendView, @NonNull Guideline endLine,
      @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.addFriendView = addFriendView;
    this.endLine = endLine;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAddfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container; the overload
    // that takes the parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAddfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_addfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAddfriendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.addFriendView;
      LinearLayout addFriendView = ViewBindings.findChildViewById(rootView, id);
      if (addFriendView == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is checked only after the three lookups
      // succeed.
      return new ItemHomeAddfriendBinding((ConstraintLayout) rootView, addFriendView, endLine,
          startLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
