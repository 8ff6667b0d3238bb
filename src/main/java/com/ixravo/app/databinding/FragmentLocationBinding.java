/*
 * Gives typed access to the fragment_location layout, a ConstraintLayout root holding a
 * ViewPager2, two image views and two Guideline views. Both inflate overloads pass the new root to
 * bind. bind finds each child by ID in a fixed order and throws on the first absent one. Otherwise
 * it builds a binding whose fields are final and set once.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravo.app.R;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line and openVipLine are Guideline views, yet bind requires them like any other child, so a
   * layout without either one fails to bind.
   */
  @NonNull
  public final Guideline line;

  /**
   * The ViewPager2 is exposed as a field so callers can attach an adapter to it directly.
   */
  @NonNull
  public final ViewPager2 locationViewPager2;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final Guideline openVipLine;

  @NonNull
  public final ImageView openVipYindao;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline line,
      @NonNull ViewPager2 locationViewPager2, @NonNull ImageView myLocation,
      @NonNull Guideline openVipLine, @NonNull ImageView openVipYindao) {
    this.rootView = rootView;
    this.line = line;
    this.locationViewPager2 = locationViewPager2;
    this.myLocation = myLocation;
    this.openVipLine = openVipLine;
    this.openVipYindao = openVipYindao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind gets this layout's root rather than the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The order is line, locationViewPager2, myLocation, openVipLine, openVipYindao, with id set
    // before each lookup. If openVipLine is absent, id stops at R.id.openVipLine, and that
    // resource name goes into the message.
    missingId: {
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.locationViewPager2;
      ViewPager2 locationViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (locationViewPager2 == null) {
        break missingId;
      }

      id = R.id.myLocation;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.openVipLine;
      Guideline openVipLine = ViewBindings.findChildViewById(rootView, id);
      if (openVipLine == null) {
        break missingId;
      }

      id = R.id.openVipYindao;
      ImageView openVipYindao = ViewBindings.findChildViewById(rootView, id);
      if (openVipYindao == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentLocationBinding((ConstraintLayout) rootView, line, locationViewPager2,
          myLocation, openVipLine, openVipYindao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
