/*
 * Binds the activity_add_friends layout to typed fields. Either inflate overload produces the
 * layout root and passes it to bind, which fetches eight required views by id in order and, if all
 * are found, builds the binding through the private constructor. The first missing view ends the
 * lookups and turns into a NullPointerException with its resource name; the fields are final and
 * never change afterwards.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityAddFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendBtn;

  /**
   * inputOppositeID and inputPhoneNumber are both EditText fields, so they can be swapped at the
   * constructor call without a compile error; the argument order in bind must match the parameter
   * order.
   */
  @NonNull
  public final EditText inputOppositeID;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final LinearLayout toContact;

  /**
   * topBgView is bound as a plain View, so any view class at that id satisfies the lookup.
   */
  @NonNull
  public final View topBgView;

  @NonNull
  public final LinearLayout userIdInput;

  @NonNull
  public final LinearLayout userIdTitle;

  private ActivityAddFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendBtn, @NonNull EditText inputOppositeID,
      @NonNull EditText inputPhoneNumber, @NonNull TextView regionCode,
      @NonNull LinearLayout toContact, @NonNull View topBgView, @NonNull LinearLayout userIdInput,
      @NonNull LinearLayout userIdTitle) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.inputOppositeID = inputOppositeID;
    this.inputPhoneNumber = inputPhoneNumber;
    this.regionCode = regionCode;
    this.toContact = toContact;
    this.topBgView = topBgView;
    this.userIdInput = userIdInput;
    this.userIdTitle = userIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the returned view; when attachToParent
    // is true the root is added by hand, so parent cannot be null then.
    View root = inflater.inflate(R.layout.activity_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being fetched, so a break leaves it naming the first missing
    // one.
    missingId: {
      id = R.id.addFriendBtn;
      TextView addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.inputOppositeID;
      EditText inputOppositeID = ViewBindings.findChildViewById(rootView, id);
      if (inputOppositeID == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.regionCode;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.toContact;
      LinearLayout toContact = ViewBindings.findChildViewById(rootView, id);
      if (toContact == null) {
        break missingId;
      }

      id = R.id.topBgView;
      // topBgView is the only lookup here that cannot fail with ClassCastException, since every
      // view is a View.
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.userIdInput;
      LinearLayout userIdInput = ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = R.id.userIdTitle;
      LinearLayout userIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (userIdTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAddFriendsBinding((ConstraintLayout) rootView, addFriendBtn,
          inputOppositeID, inputPhoneNumber, regionCode, toContact, topBgView, userIdInput,
          userIdTitle);
    }
    // For example, with userIdTitle absent, id is still R.id.userIdTitle and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
