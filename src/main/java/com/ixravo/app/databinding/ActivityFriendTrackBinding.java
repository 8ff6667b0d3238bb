/*
 * Binds the activity_friend_track layout to typed fields, so callers reach its three text views,
 * two guidelines and the ActionBar without repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child and then either builds the
 * binding or throws. The fields are final and set once by the private constructor, so a binding
 * keeps pointing at the tree it was built from, and a newly inflated tree needs a new binding.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.renlalio.baselibrary.widget.ActionBar;

public final class ActivityFriendTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView getTrackBtn;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final ActionBar myActionBar;

  @NonNull
  public final TextView startTime;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null.
   */
  private ActivityFriendTrackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull TextView getTrackBtn, @NonNull Guideline line1, @NonNull Guideline line2,
      @NonNull ActionBar myActionBar, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.getTrackBtn = getTrackBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.myActionBar = myActionBar;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root has no parent layout params and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs; passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.activity_friend_track, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendTrackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, so only one missing view is ever reported. For example, if
    // both line1 and startTime are absent, the endTime and getTrackBtn lookups succeed, line1
    // breaks out, and the message names line1.
    missingId: {
      id = R.id.endTime;
      // The generic lookup takes the type of the variable, so a view of another class under this
      // id throws ClassCastException here instead of reaching the break.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.getTrackBtn;
      TextView getTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (getTrackBtn == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      ActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityFriendTrackBinding((ConstraintLayout) rootView, endTime, getTrackBtn,
          line1, line2, myActionBar, startTime);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
