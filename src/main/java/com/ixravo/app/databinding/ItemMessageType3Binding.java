/*
 * Binds the item_message_type3 layout, which extends the item_message_type2 arrangement with agree
 * and reject text views. The content container is nested inside the root, and the layout has no
 * result text. inflate builds the tree and passes its root to bind. bind resolves eleven child
 * views in a fixed order and throws on the first one absent. The public fields let a caller fill
 * the row and wire the two text views as buttons.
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

public final class ItemMessageType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button, so click handling is attached through the general View listener
   * methods.
   */
  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final Guideline endLine;

  /**
   * Declared as plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View friendBottomLine;

  @NonNull
  public final ImageView friendMessageHeadIcon;

  @NonNull
  public final ImageView friendMessageIcon;

  @NonNull
  public final TextView messageContent;

  /**
   * A ConstraintLayout nested inside the root; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout messageContentView;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageTypeLabel;

  @NonNull
  public final TextView rejectBtn;

  @NonNull
  public final Guideline startLine;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemMessageType3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeBtn,
      @NonNull Guideline endLine, @NonNull View friendBottomLine,
      @NonNull ImageView friendMessageHeadIcon, @NonNull ImageView friendMessageIcon,
      @NonNull TextView messageContent, @NonNull ConstraintLayout messageContentView,
      @NonNull TextView messageDate, @NonNull TextView messageTypeLabel,
      @NonNull TextView rejectBtn, @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.endLine = endLine;
    this.friendBottomLine = friendBottomLine;
    this.friendMessageHeadIcon = friendMessageHeadIcon;
    this.friendMessageIcon = friendMessageIcon;
    this.messageContent = messageContent;
    this.messageContentView = messageContentView;
    this.messageDate = messageDate;
    this.messageTypeLabel = messageTypeLabel;
    this.rejectBtn = rejectBtn;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout params are applied until the row is added somewhere.
   */
  @NonNull
  public static ItemMessageType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_message_type3, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageType3Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the ID that failed, skipping the constructor
    // call.
    missingId: {
      // agreeBtn comes first because lookups run in alphabetical order of field name, so a layout
      // missing both buttons reports agreeBtn.
      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.friendBottomLine;
      View friendBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (friendBottomLine == null) {
        break missingId;
      }

      id = R.id.friendMessageHeadIcon;
      ImageView friendMessageHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendMessageHeadIcon == null) {
        break missingId;
      }

      id = R.id.friendMessageIcon;
      ImageView friendMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendMessageIcon == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageContentView;
      ConstraintLayout messageContentView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentView == null) {
        break missingId;
      }

      id = R.id.messageDate;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.messageTypeLabel;
      TextView messageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeLabel == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      TextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemMessageType3Binding((ConstraintLayout) rootView, agreeBtn, endLine,
          friendBottomLine, friendMessageHeadIcon, friendMessageIcon, messageContent,
          messageContentView, messageDate, messageTypeLabel, rejectBtn, startLine);
    }
    // Example: if every view up to messageTypeLabel is found but rejectBtn is null, id equals
    // R.id.rejectBtn and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
