/*
 * Gives typed access to the views of the activity_set_permission layout under a LinearLayout root.
 * It holds five TextViews (battery, batteryWhite, openElectricity, selfStarting, selfStartingBtn)
 * and three RelativeLayouts, option1 to option3. The inflate overloads build the view tree from
 * the layout resource and pass it to bind, which can also be called directly on an existing tree.
 * bind checks the eight ids one after another and constructs the object only when all of them
 * resolve, so no partly filled binding is ever returned.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivitySetPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView batteryWhite;

  @NonNull
  public final TextView openElectricity;

  /**
   * option1, option2 and option3 are held as RelativeLayout. If their type changes in the layout,
   * these fields and the matching locals in bind must change too, or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout option1;

  @NonNull
  public final RelativeLayout option2;

  @NonNull
  public final RelativeLayout option3;

  @NonNull
  public final TextView selfStarting;

  @NonNull
  public final TextView selfStartingBtn;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivitySetPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView battery,
      @NonNull TextView batteryWhite, @NonNull TextView openElectricity,
      @NonNull RelativeLayout option1, @NonNull RelativeLayout option2,
      @NonNull RelativeLayout option3, @NonNull TextView selfStarting,
      @NonNull TextView selfStartingBtn) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryWhite = batteryWhite;
    this.openElectricity = openElectricity;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.selfStarting = selfStarting;
    this.selfStartingBtn = selfStartingBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the addView call below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With eight lookups, the value left in id at a break shows which one failed. If both
      // battery and option2 are missing, only battery is reported, because the first null exits
      // the labelled block.
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryWhite;
      TextView batteryWhite = ViewBindings.findChildViewById(rootView, id);
      if (batteryWhite == null) {
        break missingId;
      }

      id = R.id.openElectricity;
      TextView openElectricity = ViewBindings.findChildViewById(rootView, id);
      if (openElectricity == null) {
        break missingId;
      }

      id = R.id.option1;
      RelativeLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RelativeLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RelativeLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.selfStarting;
      TextView selfStarting = ViewBindings.findChildViewById(rootView, id);
      if (selfStarting == null) {
        break missingId;
      }

      id = R.id.selfStartingBtn;
      TextView selfStartingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfStartingBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the TextView type, so a
      // swap would still compile but would bind the wrong views.
      return new ActivitySetPermissionBinding((LinearLayout) rootView, battery, batteryWhite,
          openElectricity, option1, option2, option3, selfStarting, selfStartingBtn);
    }
    // The message uses the resource entry name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
