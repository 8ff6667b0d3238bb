/*
 * Binds the dialog_add_urgent layout, whose root is a ConstraintLayout, to nine child views: the
 * Barrier aaa, the Guideline line1, a nested ConstraintLayout phoneFrame, a LinearLayout
 * phoneFriends, the regionCode, tip and urgentAddBtn TextViews, the urgentEditText EditText and
 * the xxView ImageView. The inflate methods build the tree and pass it to bind. bind looks up all
 * nine ids in that order and constructs the binding only if every one resolves; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class DialogAddUrgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views rather than show
   * content, yet bind still requires both ids to be present in the layout.
   */
  @NonNull
  public final Barrier aaa;

  @NonNull
  public final Guideline line1;

  /**
   * This is a nested ConstraintLayout separate from rootView; getRoot returns the outer root, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout phoneFrame;

  @NonNull
  public final LinearLayout phoneFriends;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView urgentAddBtn;

  @NonNull
  public final EditText urgentEditText;

  @NonNull
  public final ImageView xxView;

  /**
   * Takes ten views, the root plus nine children, in the order bind passes them. regionCode, tip
   * and urgentAddBtn are all TextViews, so swapping them compiles but binds the wrong views.
   */
  private DialogAddUrgentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier aaa,
      @NonNull Guideline line1, @NonNull ConstraintLayout phoneFrame,
      @NonNull LinearLayout phoneFriends, @NonNull TextView regionCode, @NonNull TextView tip,
      @NonNull TextView urgentAddBtn, @NonNull EditText urgentEditText, @NonNull ImageView xxView) {
    this.rootView = rootView;
    this.aaa = aaa;
    this.line1 = line1;
    this.phoneFrame = phoneFrame;
    this.phoneFriends = phoneFriends;
    this.regionCode = regionCode;
    this.tip = tip;
    this.urgentAddBtn = urgentAddBtn;
    this.urgentEditText = urgentEditText;
    this.xxView = xxView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUrgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root element of dialog_add_urgent are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUrgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the view when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_urgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUrgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of lookups sets which id is reported. If both phoneFrame and xxView are absent,
      // the block exits at phoneFrame, and xxView is never searched for.
      id = R.id.aaa;
      Barrier aaa = ViewBindings.findChildViewById(rootView, id);
      if (aaa == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.phoneFrame;
      ConstraintLayout phoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.phoneFriends;
      LinearLayout phoneFriends = ViewBindings.findChildViewById(rootView, id);
      if (phoneFriends == null) {
        break missingId;
      }

      id = R.id.regionCode;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.urgentAddBtn;
      TextView urgentAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (urgentAddBtn == null) {
        break missingId;
      }

      id = R.id.urgentEditText;
      EditText urgentEditText = ViewBindings.findChildViewById(rootView, id);
      if (urgentEditText == null) {
        break missingId;
      }

      id = R.id.xxView;
      ImageView xxView = ViewBindings.findChildViewById(rootView, id);
      if (xxView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, the type returned by
      // getRoot.
      return new DialogAddUrgentBinding((ConstraintLayout) rootView, aaa, line1, phoneFrame,
          phoneFriends, regionCode, tip, urgentAddBtn, urgentEditText, xxView);
    }
    // getResourceName supplies the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
