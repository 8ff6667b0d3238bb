/*
 * Gives typed access to the fragment_home layout, whose root is a SwipeRefreshLayout containing a
 * RecyclerView, two image views, a text view and a ConstraintLayout. The inflate overloads pass
 * the new root to bind. bind looks up the five children by ID and reuses the root itself for the
 * swipeRefresh field. getRoot and swipeRefresh therefore return the same object, so refresh state
 * set through either one is shared.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView friendRecyclerView;

  @NonNull
  public final ImageView homeAddFriendBtn;

  @NonNull
  public final TextView locationAddFriend;

  @NonNull
  public final ImageView locationIcon;

  /**
   * swipeRefresh is the root view itself and is not a separate child; bind assigns it the same
   * object it stores as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout topBgView;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView friendRecyclerView, @NonNull ImageView homeAddFriendBtn,
      @NonNull TextView locationAddFriend, @NonNull ImageView locationIcon,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout topBgView) {
    this.rootView = rootView;
    this.friendRecyclerView = friendRecyclerView;
    this.homeAddFriendBtn = homeAddFriendBtn;
    this.locationAddFriend = locationAddFriend;
    this.locationIcon = locationIcon;
    this.swipeRefresh = swipeRefresh;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the view after inflation, so bind receives the SwipeRefreshLayout root and
    // not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Children are checked in the order friendRecyclerView, homeAddFriendBtn, locationAddFriend,
    // locationIcon, topBgView. For example, if only locationIcon is absent, id holds
    // R.id.locationIcon when the block exits.
    missingId: {
      id = R.id.friendRecyclerView;
      RecyclerView friendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeAddFriendBtn;
      ImageView homeAddFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAddFriendBtn == null) {
        break missingId;
      }

      id = R.id.locationAddFriend;
      TextView locationAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (locationAddFriend == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // The root is not looked up by ID, because findChildViewById searches only beneath the root
      // and would never match the root itself. The cast runs before the topBgView lookup, so a
      // root that is not a SwipeRefreshLayout throws ClassCastException even when topBgView is
      // also absent.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.topBgView;
      ConstraintLayout topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // rootView and swipeRefresh are passed as the same instance.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, friendRecyclerView,
          homeAddFriendBtn, locationAddFriend, locationIcon, swipeRefresh, topBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
