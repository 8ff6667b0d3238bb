/*
 * Binds the activity_send_feedback layout to typed fields under a LinearLayout root: the callText
 * and inputText EditTexts, a MultiPictureView, and the sendFeedback and textCount TextViews. Both
 * inflate overloads funnel into bind, which looks the five children up in declaration order. bind
 * returns only when all five are found; otherwise it throws a NullPointerException naming the
 * first missing id. A caller holding an instance can therefore use every field without null
 * checks.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.goyourfly.multi_picture.MultiPictureView;

public final class ActivitySendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText callText;

  @NonNull
  public final EditText inputText;

  /**
   * The layout must declare a MultiPictureView, or a subclass, under this id. Any other class
   * makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final MultiPictureView multiImageView;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final TextView textCount;

  private ActivitySendFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText callText,
      @NonNull EditText inputText, @NonNull MultiPictureView multiImageView,
      @NonNull TextView sendFeedback, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.callText = callText;
    this.inputText = inputText;
    this.multiImageView = multiImageView;
    this.sendFeedback = sendFeedback;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built; attaching happens separately
    // below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.callText;
      // The order of these checks decides which id is reported when several are missing. With both
      // inputText and textCount absent, the first failed lookup exits the block, so the message
      // names inputText.
      EditText callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.multiImageView;
      MultiPictureView multiImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiImageView == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type returned by
      // getRoot.
      return new ActivitySendFeedbackBinding((LinearLayout) rootView, callText, inputText,
          multiImageView, sendFeedback, textCount);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
