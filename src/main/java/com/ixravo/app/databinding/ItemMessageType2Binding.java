/*
 * Binds the item_message_type2 layout, whose ConstraintLayout root holds two guidelines, a
 * divider, two icons, four text views and a nested content container. inflate builds the tree and
 * passes its root to bind. bind looks up all ten children in a fixed order and throws on the first
 * one absent, so a caller never receives a partly filled binding. Callers set content through the
 * public fields and add the row through getRoot.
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

public final class ItemMessageType2Binding implements ViewBinding {
  /**
   * Outer root of the row; it is a different object from messageContentView, which is a
   * ConstraintLayout nested inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLine;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View friendBottomLine;

  @NonNull
  public final ImageView friendMessageHeadIcon;

  @NonNull
  public final ImageView friendMessageIcon;

  @NonNull
  public final TextView friendMessageResult;

  @NonNull
  public final TextView messageContent;

  /**
   * Found by searching beneath the root, so it is a descendant container; its own children are
   * also reachable through the other fields.
   */
  @NonNull
  public final ConstraintLayout messageContentView;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageTypeLabel;

  @NonNull
  public final Guideline startLine;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private ItemMessageType2Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLine,
      @NonNull View friendBottomLine, @NonNull ImageView friendMessageHeadIcon,
      @NonNull ImageView friendMessageIcon, @NonNull TextView friendMessageResult,
      @NonNull TextView messageContent, @NonNull ConstraintLayout messageContentView,
      @NonNull TextView messageDate, @NonNull TextView messageTypeLabel,
      @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.friendBottomLine = friendBottomLine;
    this.friendMessageHeadIcon = friendMessageHeadIcon;
    this.friendMessageIcon = friendMessageIcon;
    this.friendMessageResult = friendMessageResult;
    this.messageContent = messageContent;
    this.messageContentView = messageContentView;
    this.messageDate = messageDate;
    this.messageTypeLabel = messageTypeLabel;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, leaving the root without container layout params.
   */
  @NonNull
  public static ItemMessageType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the row root, which bind requires; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_message_type2, parent, false);
    // A null parent with attachToParent true throws here, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageType2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, and that order decides which ID is reported
    // when several views are absent.
    missingId: {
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

      id = R.id.friendMessageResult;
      TextView friendMessageResult = ViewBindings.findChildViewById(rootView, id);
      if (friendMessageResult == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageContentView;
      // The local variable type makes the assignment cast the found view to ConstraintLayout, so a
      // different container class here throws ClassCastException.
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

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemMessageType2Binding((ConstraintLayout) rootView, endLine, friendBottomLine,
          friendMessageHeadIcon, friendMessageIcon, friendMessageResult, messageContent,
          messageContentView, messageDate, messageTypeLabel, startLine);
    }
    // Example: if endLine and friendBottomLine are found but friendMessageHeadIcon is missing, id
    // holds R.id.friendMessageHeadIcon when the block is left, and that full resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
