/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to an ImageView
 * animationView, an AppCompatImageView and a FrameLayout splashAd. The inflate methods build the
 * tree from R.layout.activity_splash and hand it to bind. bind resolves the three children by id
 * and either returns a complete binding or throws a NullPointerException naming the missing id.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is camel-cased, but the layout id it is read from is animation_view, as the lookup
   * in bind shows.
   */
  @NonNull
  public final ImageView animationView;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  /**
   * Only the container itself is bound; views placed inside it later are not fields of this class.
   */
  @NonNull
  public final FrameLayout splashAd;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull AppCompatImageView appCompatImageView5,
      @NonNull FrameLayout splashAd) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appCompatImageView5 = appCompatImageView5;
    this.splashAd = splashAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which runs only when attachToParent is true and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup uses R.id.animation_view, not an id named after the field, so renaming either
      // side means updating this line.
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.splashAd;
      FrameLayout splashAd = ViewBindings.findChildViewById(rootView, id);
      if (splashAd == null) {
        break missingId;
      }

      // getRoot returns a ConstraintLayout, so the cast requires the layout's root element to be
      // one.
      return new ActivitySplashBinding((ConstraintLayout) rootView, animationView,
          appCompatImageView5, splashAd);
    }
    // id still holds the failed lookup, which makes the message name the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
