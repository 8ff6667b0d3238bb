/*
 * Wraps the activity_setting layout in a binding with five RelativeLayout rows (aboutUs,
 * modifyNickName, privacy, writeOff, yonghu) under a LinearLayout root. An instance is created
 * through bind, either directly or after one of the inflate methods. bind returns only when all
 * five rows are found. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing row.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout modifyNickName;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout writeOff;

  /**
   * The field name matches the layout id yonghu, so renaming that id in the layout means renaming
   * it here and in bind.
   */
  @NonNull
  public final RelativeLayout yonghu;

  /**
   * All five children share the RelativeLayout type, so the compiler cannot catch a reordered
   * argument; the parameter order must match the call in bind.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutUs,
      @NonNull RelativeLayout modifyNickName, @NonNull RelativeLayout privacy,
      @NonNull RelativeLayout writeOff, @NonNull RelativeLayout yonghu) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.modifyNickName = modifyNickName;
    this.privacy = privacy;
    this.writeOff = writeOff;
    this.yonghu = yonghu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached by inflate itself. When attachToParent is true, addView
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run in field order. If aboutUs is present but modifyNickName is not, id equals
      // R.id.modifyNickName when the block exits.
      id = R.id.aboutUs;
      RelativeLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.modifyNickName;
      RelativeLayout modifyNickName = ViewBindings.findChildViewById(rootView, id);
      if (modifyNickName == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.writeOff;
      RelativeLayout writeOff = ViewBindings.findChildViewById(rootView, id);
      if (writeOff == null) {
        break missingId;
      }

      id = R.id.yonghu;
      RelativeLayout yonghu = ViewBindings.findChildViewById(rootView, id);
      if (yonghu == null) {
        break missingId;
      }

      // The cast assumes the root element of activity_setting is a LinearLayout; a different root
      // type raises ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUs, modifyNickName, privacy,
          writeOff, yonghu);
    }
    // Only the first missing id is reported; later lookups are never attempted once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
