/*
 * Binds the activity_feedback layout to typed fields. Either inflate overload hands the layout
 * root to bind, which fetches five required views by id and, only if all are present, passes them
 * to the private constructor. A missing view stops the lookups at once and raises a
 * NullPointerException naming it.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the add-friends
   * bindings, so getRoot returns that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView endIcon1;

  @NonNull
  public final ImageView endIcon2;

  /**
   * sendFeedback and sendMail are separate groups, one a RelativeLayout and one a
   * LinearLayoutCompat, so each must keep its declared class in the layout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout sendFeedback;

  @NonNull
  public final LinearLayoutCompat sendMail;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull ImageView endIcon1, @NonNull ImageView endIcon2,
      @NonNull RelativeLayout sendFeedback, @NonNull LinearLayoutCompat sendMail) {
    this.rootView = rootView;
    this.email = email;
    this.endIcon1 = endIcon1;
    this.endIcon2 = endIcon2;
    this.sendFeedback = sendFeedback;
    this.sendMail = sendMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; attaching is done afterwards only when
    // asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // endIcon1 and endIcon2 share a type, so their order in the constructor call is the only
      // thing keeping each in its own field.
      id = R.id.endIcon1;
      ImageView endIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon1 == null) {
        break missingId;
      }

      id = R.id.endIcon2;
      ImageView endIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon2 == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      RelativeLayout sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.sendMail;
      LinearLayoutCompat sendMail = ViewBindings.findChildViewById(rootView, id);
      if (sendMail == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, email, endIcon1, endIcon2,
          sendFeedback, sendMail);
    }
    // For example, if sendMail is absent, id still equals R.id.sendMail and the exception message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
