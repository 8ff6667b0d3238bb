/*
 * Keeps direct references to the views of the item_home_friend layout so a caller can fill one
 * friend row without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. A caller that already has an inflated row can call bind directly
 * instead. bind resolves eight child views by ID and throws on the first one it cannot find, so an
 * instance exists only when every view is present. The fields are final and never reassigned, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.ixravo.app.view.MosaicTextView;

public final class ItemHomeFriendBinding implements ViewBinding {
  /**
   * Root of the row, stored after the cast in bind; it is private and reachable only through
   * getRoot, whose return type narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final TextView friendItemDate;

  @NonNull
  public final ImageView friendItemIcon;

  @NonNull
  public final TextView friendItemName;

  @NonNull
  public final ImageView friendItemPermission;

  @NonNull
  public final ImageView friendItemSee;

  /**
   * Declared as the app's MosaicTextView, so the view with this ID must be that class; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MosaicTextView lastAddress;

  @NonNull
  public final Guideline startLine;

  /**
   * Private, so every instance comes from bind, which has already rejected any null lookup before
   * calling this.
   */
  private ItemHomeFriendBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLine,
      @NonNull TextView friendItemDate, @NonNull ImageView friendItemIcon,
      @NonNull TextView friendItemName, @NonNull ImageView friendItemPermission,
      @NonNull ImageView friendItemSee, @NonNull MosaicTextView lastAddress,
      @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.friendItemDate = friendItemDate;
    this.friendItemIcon = friendItemIcon;
    this.friendItemName = friendItemName;
    this.friendItemPermission = friendItemPermission;
    this.friendItemSee = friendItemSee;
    this.lastAddress = lastAddress;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until someone adds it to
   * one.
   */
  @NonNull
  public static ItemHomeFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false means the inflater uses parent only to build layout params and returns the
    // row root itself; passing true would return the parent instead, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_home_friend, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFriendBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the return and falling
    // through to the exception below.
    missingId: {
      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.friendItemDate;
      TextView friendItemDate = ViewBindings.findChildViewById(rootView, id);
      if (friendItemDate == null) {
        break missingId;
      }

      id = R.id.friendItemIcon;
      ImageView friendItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendItemIcon == null) {
        break missingId;
      }

      id = R.id.friendItemName;
      TextView friendItemName = ViewBindings.findChildViewById(rootView, id);
      if (friendItemName == null) {
        break missingId;
      }

      id = R.id.friendItemPermission;
      ImageView friendItemPermission = ViewBindings.findChildViewById(rootView, id);
      if (friendItemPermission == null) {
        break missingId;
      }

      id = R.id.friendItemSee;
      ImageView friendItemSee = ViewBindings.findChildViewById(rootView, id);
      if (friendItemSee == null) {
        break missingId;
      }

      id = R.id.lastAddress;
      MosaicTextView lastAddress = ViewBindings.findChildViewById(rootView, id);
      if (lastAddress == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeFriendBinding((ConstraintLayout) rootView, endLine, friendItemDate,
          friendItemIcon, friendItemName, friendItemPermission, friendItemSee, lastAddress,
          startLine);
    }
    // Example: if endLine through friendItemName resolve but friendItemPermission is null, id
    // still equals R.id.friendItemPermission, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
