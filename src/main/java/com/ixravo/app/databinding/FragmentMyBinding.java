/*
 * Gives typed access to the views of the fragment_my layout, whose root is a NestedScrollView.
 * Either inflate overload builds the tree from the layout resource and passes its root to bind,
 * and bind can also be called directly on a tree built elsewhere. bind looks up each required
 * child by id in a fixed order, stops at the first one that is absent and throws with its resource
 * name, and otherwise hands them all to the private constructor. The resulting object holds only
 * final references, set once, to the views found at bind time.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is typed as
   * NestedScrollView because bind casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bindPhone;

  @NonNull
  public final ImageView bindPhoneIcon;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * The five Guideline fields are looked up like any other view, so each guideline id must exist
   * under the root or bind fails, even though a guideline only serves as a layout anchor.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final Guideline line3;

  @NonNull
  public final Guideline line4;

  @NonNull
  public final Guideline line5;

  @NonNull
  public final LinearLayout loginInfo;

  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final RelativeLayout notVipFun;

  /**
   * A ViewSwitcher shows one of its children at a time; this field and vipSwitcher give callers
   * the switcher itself, and which child is visible is left to the code that uses the binding.
   */
  @NonNull
  public final ViewSwitcher notVipSwitch;

  @NonNull
  public final RelativeLayout notVipView;

  /**
   * Declared as plain View, so unlike the other fields its lookup accepts any view class with this
   * id and offers no type-specific methods.
   */
  @NonNull
  public final View openHuiy;

  @NonNull
  public final RelativeLayout permission;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final RelativeLayout question;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final RelativeLayout shareFriend;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final RelativeLayout useTutorials;

  @NonNull
  public final ImageView useTutorialsIcon;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final TextView vipGrade;

  @NonNull
  public final ViewSwitcher vipSwitcher;

  @NonNull
  public final TextView vipValidity;

  @NonNull
  public final RelativeLayout vipView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the parameters follow the same alphabetical order as the lookups.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout bindPhone,
      @NonNull ImageView bindPhoneIcon, @NonNull RelativeLayout feedback,
      @NonNull ImageView feedbackIcon, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull Guideline line1, @NonNull Guideline line2, @NonNull Guideline line3,
      @NonNull Guideline line4, @NonNull Guideline line5, @NonNull LinearLayout loginInfo,
      @NonNull RelativeLayout logout, @NonNull ImageView logoutIcon,
      @NonNull RelativeLayout notVipFun, @NonNull ViewSwitcher notVipSwitch,
      @NonNull RelativeLayout notVipView, @NonNull View openHuiy, @NonNull RelativeLayout permission,
      @NonNull ImageView permissionIcon, @NonNull RelativeLayout question,
      @NonNull ImageView questionIcon, @NonNull ImageView rightIcon, @NonNull RelativeLayout setting,
      @NonNull ImageView settingIcon, @NonNull RelativeLayout shareFriend,
      @NonNull ImageView shareIcon, @NonNull TextView tip1, @NonNull RelativeLayout useTutorials,
      @NonNull ImageView useTutorialsIcon, @NonNull ImageView userHead, @NonNull TextView userName,
      @NonNull TextView userName2, @NonNull TextView vipGrade, @NonNull ViewSwitcher vipSwitcher,
      @NonNull TextView vipValidity, @NonNull RelativeLayout vipView) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.bindPhoneIcon = bindPhoneIcon;
    this.feedback = feedback;
    this.feedbackIcon = feedbackIcon;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.loginInfo = loginInfo;
    this.logout = logout;
    this.logoutIcon = logoutIcon;
    this.notVipFun = notVipFun;
    this.notVipSwitch = notVipSwitch;
    this.notVipView = notVipView;
    this.openHuiy = openHuiy;
    this.permission = permission;
    this.permissionIcon = permissionIcon;
    this.question = question;
    this.questionIcon = questionIcon;
    this.rightIcon = rightIcon;
    this.setting = setting;
    this.settingIcon = settingIcon;
    this.shareFriend = shareFriend;
    this.shareIcon = shareIcon;
    this.tip1 = tip1;
    this.useTutorials = useTutorials;
    this.useTutorialsIcon = useTutorialsIcon;
    this.userHead = userHead;
    this.userName = userName;
    this.userName2 = userName2;
    this.vipGrade = vipGrade;
    this.vipSwitcher = vipSwitcher;
    this.vipValidity = vipValidity;
    this.vipView = vipView;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind or produced by inflate, not a new
   * view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; pass the parent to the
    // other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller asks for attachment,
    // so the parent is used only to build layout parameters; attaching happens on the next line
    // instead.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.bindPhone;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is cast to RelativeLayout at this assignment, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      RelativeLayout bindPhone = ViewBindings.findChildViewById(rootView, id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.bindPhoneIcon;
      ImageView bindPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneIcon == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedbackIcon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name. That order only decides which id is reported
      // when several are missing: if both iv1 and tip1 are absent, the message names iv1.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Guideline line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      Guideline line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      Guideline line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.loginInfo;
      // When two descendants share this id, the first one found while searching the children in
      // order is the one bound.
      LinearLayout loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.logout;
      RelativeLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logoutIcon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.notVipFun;
      RelativeLayout notVipFun = ViewBindings.findChildViewById(rootView, id);
      if (notVipFun == null) {
        break missingId;
      }

      id = R.id.notVipSwitch;
      ViewSwitcher notVipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notVipSwitch == null) {
        break missingId;
      }

      id = R.id.notVipView;
      RelativeLayout notVipView = ViewBindings.findChildViewById(rootView, id);
      if (notVipView == null) {
        break missingId;
      }

      id = R.id.openHuiy;
      // Only the null check applies here because the target type is View, so any class found with
      // this id is accepted.
      View openHuiy = ViewBindings.findChildViewById(rootView, id);
      if (openHuiy == null) {
        break missingId;
      }

      id = R.id.permission;
      RelativeLayout permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.permissionIcon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.question;
      RelativeLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionIcon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.shareFriend;
      RelativeLayout shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.useTutorials;
      RelativeLayout useTutorials = ViewBindings.findChildViewById(rootView, id);
      if (useTutorials == null) {
        break missingId;
      }

      id = R.id.useTutorialsIcon;
      ImageView useTutorialsIcon = ViewBindings.findChildViewById(rootView, id);
      if (useTutorialsIcon == null) {
        break missingId;
      }

      id = R.id.userHead;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userName2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.vipGrade;
      TextView vipGrade = ViewBindings.findChildViewById(rootView, id);
      if (vipGrade == null) {
        break missingId;
      }

      id = R.id.vipSwitcher;
      ViewSwitcher vipSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (vipSwitcher == null) {
        break missingId;
      }

      id = R.id.vipValidity;
      TextView vipValidity = ViewBindings.findChildViewById(rootView, id);
      if (vipValidity == null) {
        break missingId;
      }

      id = R.id.vipView;
      RelativeLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all 37 child lookups succeed; a root of
      // another type throws ClassCastException here instead of the missing-view exception.
      return new FragmentMyBinding((NestedScrollView) rootView, bindPhone, bindPhoneIcon, feedback,
          feedbackIcon, iv1, iv2, line1, line2, line3, line4, line5, loginInfo, logout, logoutIcon,
          notVipFun, notVipSwitch, notVipView, openHuiy, permission, permissionIcon, question,
          questionIcon, rightIcon, setting, settingIcon, shareFriend, shareIcon, tip1, useTutorials,
          useTutorialsIcon, userHead, userName, userName2, vipGrade, vipSwitcher, vipValidity,
          vipView);
    }
    // getResourceName turns the id into a name of the form package:id/entry; when only vipView is
    // absent, for example, the message ends in id/vipView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
