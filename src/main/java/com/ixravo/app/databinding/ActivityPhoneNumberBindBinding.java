/*
 * Holds typed references to the views of the activity_phone_number_bind layout: a phone-number
 * EditText, a region code TextView and a submit TextView. inflate creates the tree and calls bind.
 * bind resolves the three ids in order and throws a NullPointerException naming the first absent
 * one.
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

public final class ActivityPhoneNumberBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null: bind reaches the private constructor only after finding all three views.
   */
  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView submit;

  private ActivityPhoneNumberBindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputPhoneNumber, @NonNull TextView regionCode, @NonNull TextView submit) {
    this.rootView = rootView;
    this.inputPhoneNumber = inputPhoneNumber;
    this.regionCode = regionCode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_number_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the code after this block report exactly which view was
    // missing.
    missingId: {
      // If inputPhoneNumber is found but regionCode is not, the block exits with id =
      // R.id.regionCode, and submit is never searched.
      id = R.id.inputPhoneNumber;
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.regionCode;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the root element of activity_phone_number_bind to be a LinearLayout.
      return new ActivityPhoneNumberBindBinding((LinearLayout) rootView, inputPhoneNumber,
          regionCode, submit);
    }
    // Converts the numeric id into a resource name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
