/*
 * Binds the item_message_type1 layout, which has a ConstraintLayout root, an icon, a type label, a
 * content text and two guidelines. inflate creates the views and hands the root to bind. bind
 * resolves all five children and throws naming the first one absent, so a returned binding always
 * has every field set.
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

public final class ItemMessageType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other view, so removing one from the layout makes bind throw
   * even if no caller ever reads the field.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView messageTypeIcon;

  @NonNull
  public final TextView messageTypeLabel;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextView sysMsgContent;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemMessageType1Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLine,
      @NonNull ImageView messageTypeIcon, @NonNull TextView messageTypeLabel,
      @NonNull Guideline startLine, @NonNull TextView sysMsgContent) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.messageTypeIcon = messageTypeIcon;
    this.messageTypeLabel = messageTypeLabel;
    this.startLine = startLine;
    this.sysMsgContent = sysMsgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the row root as the returned view; with true the inflater would return the
    // parent and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.item_message_type1, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageType1Binding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the return, and id still holds the ID that failed.
    missingId: {
      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.messageTypeIcon;
      ImageView messageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeIcon == null) {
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

      id = R.id.sysMsgContent;
      TextView sysMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (sysMsgContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemMessageType1Binding((ConstraintLayout) rootView, endLine, messageTypeIcon,
          messageTypeLabel, startLine, sysMsgContent);
    }
    // Example: if messageTypeLabel is absent, the three lookups before it succeed, id is
    // R.id.messageTypeLabel at the break, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
