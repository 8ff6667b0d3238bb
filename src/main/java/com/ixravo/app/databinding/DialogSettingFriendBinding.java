/*
 * Gives typed access to the dialog_setting_friend layout, a LinearLayout root holding four
 * LinearLayout rows and two text views. Both inflate overloads feed the new root into bind. bind
 * looks up the six children by ID in a fixed order, throws on the first absent one, and otherwise
 * builds the binding with final fields.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogSettingFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * exerciseTrack, modifyRemarks, notSee and releaseFriends are LinearLayout containers rather
   * than single widgets, so each field exposes a whole group of views.
   */
  @NonNull
  public final LinearLayout exerciseTrack;

  @NonNull
  public final LinearLayout modifyRemarks;

  @NonNull
  public final LinearLayout notSee;

  @NonNull
  public final LinearLayout releaseFriends;

  @NonNull
  public final TextView seeState;

  private DialogSettingFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout exerciseTrack, @NonNull LinearLayout modifyRemarks,
      @NonNull LinearLayout notSee, @NonNull LinearLayout releaseFriends,
      @NonNull TextView seeState) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exerciseTrack = exerciseTrack;
    this.modifyRemarks = modifyRemarks;
    this.notSee = notSee;
    this.releaseFriends = releaseFriends;
    this.seeState = seeState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout parameters, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so bind gets this layout's root rather
    // than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingFriendBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Children are checked in the order cancel, exerciseTrack, modifyRemarks, notSee,
    // releaseFriends, seeState. If both notSee and seeState are absent, id stops at R.id.notSee,
    // and only that resource is reported.
    missingId: {
      // R.id.cancel is also used by other layouts. findChildViewById searches only beneath the
      // given root, so the match always comes from this dialog's views.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.exerciseTrack;
      LinearLayout exerciseTrack = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTrack == null) {
        break missingId;
      }

      id = R.id.modifyRemarks;
      LinearLayout modifyRemarks = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemarks == null) {
        break missingId;
      }

      id = R.id.notSee;
      LinearLayout notSee = ViewBindings.findChildViewById(rootView, id);
      if (notSee == null) {
        break missingId;
      }

      id = R.id.releaseFriends;
      LinearLayout releaseFriends = ViewBindings.findChildViewById(rootView, id);
      if (releaseFriends == null) {
        break missingId;
      }

      id = R.id.seeState;
      TextView seeState = ViewBindings.findChildViewById(rootView, id);
      if (seeState == null) {
        break missingId;
      }

      // The cast comes after all six lookups succeed, and a root of any other type throws
      // ClassCastException.
      return new DialogSettingFriendBinding((LinearLayout) rootView, cancel, exerciseTrack,
          modifyRemarks, notSee, releaseFriends, seeState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
