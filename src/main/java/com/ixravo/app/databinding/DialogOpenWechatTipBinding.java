/*
 * Gives typed access to the views of the dialog_open_wechat_tip layout, a LinearLayout root
 * holding three text views. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each child by ID and builds the binding only when all three are found, and callers
 * that already hold an inflated view can call it directly.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogOpenWechatTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView wenan;

  private DialogOpenWechatTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView wenan) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.wenan = wenan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenWechatTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenWechatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does, so bind always receives the layout's own
    // root rather than the parent. A true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_open_wechat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenWechatTipBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id holds the last ID tried, so the first absent child in the order cancel, confirm, wenan is
    // the one reported. For example, if only confirm is absent, id is R.id.confirm when the block
    // exits.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.wenan;
      TextView wenan = ViewBindings.findChildViewById(rootView, id);
      if (wenan == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogOpenWechatTipBinding((LinearLayout) rootView, cancel, confirm, wenan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
