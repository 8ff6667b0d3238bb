/*
 * Gives typed access to the views of the activity_about layout. Both inflate overloads end in
 * bind, which looks up the four required child views by id, stops at the first one it cannot find,
 * and otherwise hands them with the root to the private constructor. Every field is final and set
 * only there, so a binding keeps pointing at the same views for its whole life.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView version;

  @NonNull
  public final View viewCenterV;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView ivIcon, @NonNull TextView version, @NonNull View viewCenterV) {
    this.rootView = rootView;
    this.appName = appName;
    this.ivIcon = ivIcon;
    this.version = version;
    this.viewCenterV = viewCenterV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root is not attached to anything and takes no layout params from
    // a container, so the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root
    // instead of parent, which is what bind needs; parent still supplies layout params, and the
    // addView below attaches it when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the first id that was not
    // found, and the views after it are never looked up.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewCenterV;
      View viewCenterV = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterV == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, appName, ivIcon, version,
          viewCenterV);
    }
    // The id is turned into its resource name so that the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
