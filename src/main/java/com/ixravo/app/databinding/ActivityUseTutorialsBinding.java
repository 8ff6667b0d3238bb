/*
 * Binds the activity_use_tutorials layout: a TabLayout and a ViewPager under a LinearLayout root.
 * Both inflate methods end in bind, which finds the two children by id. If either is absent, bind
 * throws a NullPointerException with its resource name, so a returned binding has both fields set.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixravo.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUseTutorialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must use the Material TabLayout class, or a subclass, under this id; any other view
   * type fails the assignment in bind.
   */
  @NonNull
  public final TabLayout useTabLayout;

  @NonNull
  public final ViewPager useViewPager;

  private ActivityUseTutorialsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout useTabLayout, @NonNull ViewPager useViewPager) {
    this.rootView = rootView;
    this.useTabLayout = useTabLayout;
    this.useViewPager = useViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_use_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseTutorialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The tab layout is checked first, so if both views are missing the message names
      // useTabLayout.
      id = R.id.useTabLayout;
      TabLayout useTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (useTabLayout == null) {
        break missingId;
      }

      id = R.id.useViewPager;
      ViewPager useViewPager = ViewBindings.findChildViewById(rootView, id);
      if (useViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type returned by getRoot.
      return new ActivityUseTutorialsBinding((LinearLayout) rootView, useTabLayout, useViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
