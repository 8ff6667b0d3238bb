/*
 * Binds activity_guide_next to fields for a bottom LinearLayoutCompat, a guideline, two text views
 * and a ViewPager2. Either inflate overload inflates the tree and hands its root to bind. bind
 * resolves the five ids one by one and then either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find. The fields never change after
 * construction, so inflating the layout again needs a new binding.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravo.app.R;

public final class ActivityGuideNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView nextGuide;

  @NonNull
  public final TextView nextGuideDes;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; only bind supplies the arguments, after checking each lookup for null.
   */
  private ActivityGuideNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomView, @NonNull Guideline guideline2,
      @NonNull TextView nextGuide, @NonNull TextView nextGuideDes, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.guideline2 = guideline2;
    this.nextGuide = nextGuide;
    this.nextGuideDes = nextGuideDes;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; the manual addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideNextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id the message names: bottomView comes first and viewPager2
    // last. With only viewPager2 missing, all four earlier lookups succeed before the break.
    missingId: {
      id = R.id.bottomView;
      LinearLayoutCompat bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.nextGuide;
      TextView nextGuide = ViewBindings.findChildViewById(rootView, id);
      if (nextGuide == null) {
        break missingId;
      }

      id = R.id.nextGuideDes;
      TextView nextGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (nextGuideDes == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // Assigning to a ViewPager2 variable means a view of any other class under this id throws
      // ClassCastException instead of breaking out.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityGuideNextBinding((ConstraintLayout) rootView, bottomView, guideline2,
          nextGuide, nextGuideDes, viewPager2);
    }
    // Converts the failed numeric id back into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
