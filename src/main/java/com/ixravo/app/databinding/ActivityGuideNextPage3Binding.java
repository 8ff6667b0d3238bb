/*
 * Binds activity_guide_next_page3 in the same shape as the other guide pages: two guidelines,
 * bottomGuide and topGuide, under a ConstraintLayout root. The inflate overloads build the tree
 * and pass it to bind, which either returns a binding holding both guidelines or throws for the
 * first one missing.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityGuideNextPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline topGuide;

  private ActivityGuideNextPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideNextPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideNextPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout root even when parent is given; the parent
    // is added to below only if attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.activity_guide_next_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideNextPage3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run bottomGuide and then topGuide; the first null exits the block with id still
    // naming that view, so only that one is reported.
    missingId: {
      id = R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; otherwise ClassCastException.
      return new ActivityGuideNextPage3Binding((ConstraintLayout) rootView, bottomGuide, topGuide);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
