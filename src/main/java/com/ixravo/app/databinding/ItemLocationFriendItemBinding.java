/*
 * Binds the item_location_friend_item layout, whose root is a RelativeLayout, to five named child
 * views. Inflating goes through inflate to bind, and bind checks each view in turn and throws on
 * the first absent one. Callers read the public final fields and put the row on screen through
 * getRoot.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.ixravo.app.view.MosaicTextView;

public final class ItemLocationFriendItemBinding implements ViewBinding {
  /**
   * Root of the row, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container rather than a text view, so a caller would attach listeners or children to it
   * rather than set text.
   */
  @NonNull
  public final LinearLayout addPeople;

  @NonNull
  public final MosaicTextView currentLocation;

  @NonNull
  public final TextView lastDate;

  @NonNull
  public final LinearLayout myTrack;

  @NonNull
  public final TextView myselfLabel;

  /**
   * Private; only bind constructs instances, after each argument has been checked for null.
   */
  private ItemLocationFriendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addPeople, @NonNull MosaicTextView currentLocation,
      @NonNull TextView lastDate, @NonNull LinearLayout myTrack, @NonNull TextView myselfLabel) {
    this.rootView = rootView;
    this.addPeople = addPeople;
    this.currentLocation = currentLocation;
    this.lastDate = lastDate;
    this.myTrack = myTrack;
    this.myselfLabel = myselfLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root, which bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_location_friend_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationFriendItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up one after another; the first null leaves the block with id still set to
    // that view's ID.
    missingId: {
      id = R.id.addPeople;
      LinearLayout addPeople = ViewBindings.findChildViewById(rootView, id);
      if (addPeople == null) {
        break missingId;
      }

      id = R.id.currentLocation;
      MosaicTextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.lastDate;
      TextView lastDate = ViewBindings.findChildViewById(rootView, id);
      if (lastDate == null) {
        break missingId;
      }

      id = R.id.myTrack;
      LinearLayout myTrack = ViewBindings.findChildViewById(rootView, id);
      if (myTrack == null) {
        break missingId;
      }

      id = R.id.myselfLabel;
      TextView myselfLabel = ViewBindings.findChildViewById(rootView, id);
      if (myselfLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemLocationFriendItemBinding((RelativeLayout) rootView, addPeople,
          currentLocation, lastDate, myTrack, myselfLabel);
    }
    // Example: with addPeople and currentLocation found but lastDate missing, the break happens
    // while id is R.id.lastDate, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
