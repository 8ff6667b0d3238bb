/*
 * Binds the item_message_type4 layout, whose ConstraintLayout root holds an icon, a type label, an
 * urgent content text and two guidelines. inflate creates the views and passes the root to bind.
 * bind resolves all five children and throws on the first one absent.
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

public final class ItemMessageType4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView messageTypeIcon;

  @NonNull
  public final TextView messageTypeLabel;

  @NonNull
  public final Guideline startLine;

  /**
   * The only field this layout does not share with item_message_type1; the others have the same
   * names and types.
   */
  @NonNull
  public final TextView urgentContent;

  /**
   * Private; reached only from bind, after every view has been found.
   */
  private ItemMessageType4Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLine,
      @NonNull ImageView messageTypeIcon, @NonNull TextView messageTypeLabel,
      @NonNull Guideline startLine, @NonNull TextView urgentContent) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.messageTypeIcon = messageTypeIcon;
    this.messageTypeLabel = messageTypeLabel;
    this.startLine = startLine;
    this.urgentContent = urgentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view; attaching is handled below.
    View root = inflater.inflate(R.layout.item_message_type4, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageType4Binding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id still set to the ID that failed.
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

      id = R.id.urgentContent;
      TextView urgentContent = ViewBindings.findChildViewById(rootView, id);
      if (urgentContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemMessageType4Binding((ConstraintLayout) rootView, endLine, messageTypeIcon,
          messageTypeLabel, startLine, urgentContent);
    }
    // Example: if the first four lookups succeed and urgentContent is missing, id is
    // R.id.urgentContent and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
