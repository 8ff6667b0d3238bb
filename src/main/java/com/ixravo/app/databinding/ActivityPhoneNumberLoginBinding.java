/*
 * Binds the views of the activity_phone_number_login layout to public fields: two EditTexts for
 * the phone number and the verify code, several TextViews and a protocol container. inflate
 * creates the tree and passes its root to bind. bind resolves each id in a fixed order; the
 * binding is only constructed if every view exists, and otherwise a NullPointerException names the
 * first missing id.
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

public final class ActivityPhoneNumberLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned from a view that bind has already found, so callers
   * need no null checks.
   */
  @NonNull
  public final TextView agreement;

  /**
   * Declared as a TextView; any TextView subclass with this id would also satisfy the lookup.
   */
  @NonNull
  public final TextView getVerifyCode;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final EditText inputVerifyCode;

  /**
   * protocol is a container, not text: the lookup requires the view with this id to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout protocol;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView toLogin;

  /**
   * Private; bind is the only caller and passes views in field order.
   */
  private ActivityPhoneNumberLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreement, @NonNull TextView getVerifyCode,
      @NonNull EditText inputPhoneNumber, @NonNull EditText inputVerifyCode,
      @NonNull LinearLayout protocol, @NonNull TextView regionCode, @NonNull TextView toLogin) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.getVerifyCode = getVerifyCode;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputVerifyCode = inputVerifyCode;
    this.protocol = protocol;
    this.regionCode = regionCode;
    this.toLogin = toLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater builds layout parameters for that parent, but attachToRoot is
    // false so the flag below controls adding.
    View root = inflater.inflate(R.layout.activity_phone_number_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, leaving id set
    // to the view not found.
    missingId: {
      // Order decides which failure is reported: with agreement and getVerifyCode present but
      // inputPhoneNumber absent, id ends as R.id.inputPhoneNumber, and the later views are not
      // searched.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.getVerifyCode;
      TextView getVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      // A view with this id that is not an EditText causes a ClassCastException here, not the
      // missing-view exception.
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputVerifyCode;
      EditText inputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerifyCode == null) {
        break missingId;
      }

      id = R.id.protocol;
      LinearLayout protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.regionCode;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.toLogin;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityPhoneNumberLoginBinding((LinearLayout) rootView, agreement, getVerifyCode,
          inputPhoneNumber, inputVerifyCode, protocol, regionCode, toLogin);
    }
    // getResourceName turns the id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
