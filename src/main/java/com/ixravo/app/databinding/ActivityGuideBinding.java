/*
 * Binds the activity_guide layout's two guidelines and its guideNext text view to typed fields.
 * Both inflate overloads end in bind, which resolves the three ids in declaration order and throws
 * on the first one it cannot find, so a returned binding always holds all three views.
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

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView guideNext;

  @NonNull
  public final Guideline guideline2;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull TextView guideNext, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.guide = guide;
    this.guideNext = guideNext;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root itself, then added to parent by
    // hand only when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The order of lookups is guide, guideNext, guideline2; if guideNext and guideline2 are both
    // missing, only guideNext is named, because the block exits at the first null.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guideNext;
      TextView guideNext = ViewBindings.findChildViewById(rootView, id);
      if (guideNext == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityGuideBinding((ConstraintLayout) rootView, guide, guideNext, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
