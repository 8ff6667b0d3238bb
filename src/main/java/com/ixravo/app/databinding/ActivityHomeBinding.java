/*
 * Binds activity_home, whose root is a FrameLayout rather than a ConstraintLayout, to four fields:
 * a plain View, a nested ConstraintLayout, a TabLayout and the app's MyViewPager. Both inflate
 * overloads end in bind, which resolves the four ids in order. It returns a binding only when all
 * four are present, and otherwise throws naming the first id it could not find.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.MyViewPager;
import com.ixravo.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot can return the narrower type instead of View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View findFriendAnimator;

  @NonNull
  public final ConstraintLayout findFriendView;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final MyViewPager homeViewPager;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull View findFriendAnimator,
      @NonNull ConstraintLayout findFriendView, @NonNull TabLayout homeTabLayout,
      @NonNull MyViewPager homeViewPager) {
    this.rootView = rootView;
    this.findFriendAnimator = findFriendAnimator;
    this.findFriendView = findFriendView;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout root itself; the manual addView
    // below attaches it, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run findFriendAnimator, findFriendView, homeTabLayout, homeViewPager; the first
      // null exits with id naming that view, and later ones are not checked.
      id = R.id.findFriendAnimator;
      View findFriendAnimator = ViewBindings.findChildViewById(rootView, id);
      if (findFriendAnimator == null) {
        break missingId;
      }

      id = R.id.findFriendView;
      // A child ConstraintLayout found by id, separate from the FrameLayout root; a view of
      // another class here throws ClassCastException.
      ConstraintLayout findFriendView = ViewBindings.findChildViewById(rootView, id);
      if (findFriendView == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      // The layout must hold a MyViewPager or a subclass under this id; a view of any other class
      // throws ClassCastException at this assignment.
      MyViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new ActivityHomeBinding((FrameLayout) rootView, findFriendAnimator, findFriendView,
          homeTabLayout, homeViewPager);
    }
    // Converts the failed id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
