/*
 * Binds the item_vip layout, a RelativeLayout root holding one ImageView and four TextViews.
 * Callers either inflate a fresh tree or pass an existing root to bind; both paths end in bind,
 * which resolves the five children in a fixed order and returns a binding only when all are found.
 * A missing child aborts with a NullPointerException naming it, so no field of a returned binding
 * is null.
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

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newUserLabel;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView priceDes;

  @NonNull
  public final TextView vipTitle;

  private ItemVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView newUserLabel,
      @NonNull TextView nowPrice, @NonNull TextView oldPrice, @NonNull TextView priceDes,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.newUserLabel = newUserLabel;
    this.nowPrice = nowPrice;
    this.oldPrice = oldPrice;
    this.priceDes = priceDes;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is deferred to the check below so the same inflation serves both attached and
    // detached callers; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The five lookups run in field order; id holds the id of the lookup in progress, so a break
      // reports the first missing view, e.g. nowPrice if nowPrice and vipTitle are both absent.
      id = R.id.newUserLabel;
      ImageView newUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (newUserLabel == null) {
        break missingId;
      }

      id = R.id.nowPrice;
      TextView nowPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowPrice == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.priceDes;
      TextView priceDes = ViewBindings.findChildViewById(rootView, id);
      if (priceDes == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound tree's root is not a RelativeLayout.
      return new ItemVipBinding((RelativeLayout) rootView, newUserLabel, nowPrice, oldPrice,
          priceDes, vipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
