/*
 * Wraps the item_urgent layout, a RelativeLayout root holding two ImageViews and a TextView, in a
 * binding whose three child fields are resolved once at construction. inflate creates the view
 * tree and passes its root to bind; bind can also be called on a tree inflated elsewhere. Lookup
 * order is urgentDelete, urgentIcon, urgentLabel, and the first absent one ends the search with a
 * NullPointerException.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ItemUrgentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView urgentDelete;

  @NonNull
  public final ImageView urgentIcon;

  @NonNull
  public final TextView urgentLabel;

  private ItemUrgentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView urgentDelete,
      @NonNull ImageView urgentIcon, @NonNull TextView urgentLabel) {
    this.rootView = rootView;
    this.urgentDelete = urgentDelete;
    this.urgentIcon = urgentIcon;
    this.urgentLabel = urgentLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied, since the inflater
    // has no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_urgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed; if urgentIcon and urgentLabel are both absent, the message names urgentIcon.
      id = R.id.urgentDelete;
      ImageView urgentDelete = ViewBindings.findChildViewById(rootView, id);
      if (urgentDelete == null) {
        break missingId;
      }

      id = R.id.urgentIcon;
      ImageView urgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (urgentIcon == null) {
        break missingId;
      }

      id = R.id.urgentLabel;
      TextView urgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (urgentLabel == null) {
        break missingId;
      }

      return new ItemUrgentBinding((RelativeLayout) rootView, urgentDelete, urgentIcon,
          urgentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
