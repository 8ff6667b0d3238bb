/*
 * Binds the activity_add_friends2 layout to typed fields: an inflate call produces the layout's
 * root, and bind then resolves 35 child views by id in a fixed order. Only when every lookup
 * succeeds does bind call the private constructor, which copies each view into a final public
 * field; the root stays private and is reached through getRoot. A view that is absent stops the
 * lookups at once and becomes a NullPointerException naming its resource. A view of the wrong
 * class fails earlier with a ClassCastException, because each typed local forces a cast of the
 * generic lookup result.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.ixravo.app.view.GuideCircleView;

public final class ActivityAddFriends2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendBtn;

  /**
   * bottomBtnLine, circleLine, inputGuide, inputResultGuide, line, line2 and line3 are
   * ConstraintLayout Guidelines, which position other views and draw nothing themselves, so their
   * binding fields are only useful for reading or moving guide positions.
   */
  @NonNull
  public final Guideline bottomBtnLine;

  @NonNull
  public final Guideline circleLine;

  /**
   * circleView has the project's own GuideCircleView type, so the view at this id in the layout
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final GuideCircleView circleView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView findFriendsLoading;

  @NonNull
  public final TextView findPhone;

  @NonNull
  public final LinearLayoutCompat findResult;

  @NonNull
  public final TextView findState;

  @NonNull
  public final Guideline inputGuide;

  @NonNull
  public final TextView inputPhoneError;

  /**
   * inputPhoneNumber is the only editable field in this binding; the other text views are plain
   * TextViews.
   */
  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final LinearLayoutCompat inputPhoneView;

  @NonNull
  public final Guideline inputResultGuide;

  @NonNull
  public final Guideline line;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final Guideline line3;

  @NonNull
  public final ImageView nationalFlagIcon;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayoutCompat regionCode;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView startPay;

  @NonNull
  public final TextView termsOfUse;

  /**
   * toContact is a plain LinearLayout while the other grouping views are LinearLayoutCompat, so
   * code using it may rely only on LinearLayout behaviour.
   */
  @NonNull
  public final LinearLayout toContact;

  @NonNull
  public final TextView tryUse;

  /**
   * The three vipItem groups each pair with the vipItemTitle and vipItemDes views of the same
   * number, and vipItemView is declared last among the fields.
   */
  @NonNull
  public final LinearLayoutCompat vipItem1;

  @NonNull
  public final LinearLayoutCompat vipItem2;

  @NonNull
  public final LinearLayoutCompat vipItem3;

  @NonNull
  public final TextView vipItemDes1;

  @NonNull
  public final TextView vipItemDes2;

  @NonNull
  public final TextView vipItemDes3;

  @NonNull
  public final TextView vipItemTitle1;

  @NonNull
  public final TextView vipItemTitle2;

  @NonNull
  public final TextView vipItemTitle3;

  @NonNull
  public final LinearLayoutCompat vipItemView;

  /**
   * The parameters follow the field order exactly, and bind passes its locals in that same order;
   * since many share a type, such as the seven Guidelines, swapping two arguments would still
   * compile but bind views to the wrong fields.
   */
  private ActivityAddFriends2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendBtn, @NonNull Guideline bottomBtnLine,
      @NonNull Guideline circleLine, @NonNull GuideCircleView circleView,
      @NonNull TextView countryCode, @NonNull ImageView findFriendsLoading,
      @NonNull TextView findPhone, @NonNull LinearLayoutCompat findResult,
      @NonNull TextView findState, @NonNull Guideline inputGuide,
      @NonNull TextView inputPhoneError, @NonNull EditText inputPhoneNumber,
      @NonNull LinearLayoutCompat inputPhoneView, @NonNull Guideline inputResultGuide,
      @NonNull Guideline line, @NonNull Guideline line2, @NonNull Guideline line3,
      @NonNull ImageView nationalFlagIcon, @NonNull TextView privacyPolicy,
      @NonNull LinearLayoutCompat regionCode, @NonNull TextView skip, @NonNull TextView startPay,
      @NonNull TextView termsOfUse, @NonNull LinearLayout toContact, @NonNull TextView tryUse,
      @NonNull LinearLayoutCompat vipItem1, @NonNull LinearLayoutCompat vipItem2,
      @NonNull LinearLayoutCompat vipItem3, @NonNull TextView vipItemDes1,
      @NonNull TextView vipItemDes2, @NonNull TextView vipItemDes3, @NonNull TextView vipItemTitle1,
      @NonNull TextView vipItemTitle2, @NonNull TextView vipItemTitle3,
      @NonNull LinearLayoutCompat vipItemView) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.bottomBtnLine = bottomBtnLine;
    this.circleLine = circleLine;
    this.circleView = circleView;
    this.countryCode = countryCode;
    this.findFriendsLoading = findFriendsLoading;
    this.findPhone = findPhone;
    this.findResult = findResult;
    this.findState = findState;
    this.inputGuide = inputGuide;
    this.inputPhoneError = inputPhoneError;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputPhoneView = inputPhoneView;
    this.inputResultGuide = inputResultGuide;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.nationalFlagIcon = nationalFlagIcon;
    this.privacyPolicy = privacyPolicy;
    this.regionCode = regionCode;
    this.skip = skip;
    this.startPay = startPay;
    this.termsOfUse = termsOfUse;
    this.toContact = toContact;
    this.tryUse = tryUse;
    this.vipItem1 = vipItem1;
    this.vipItem2 = vipItem2;
    this.vipItem3 = vipItem3;
    this.vipItemDes1 = vipItemDes1;
    this.vipItemDes2 = vipItemDes2;
    this.vipItemDes3 = vipItemDes3;
    this.vipItemTitle1 = vipItemTitle1;
    this.vipItemTitle2 = vipItemTitle2;
    this.vipItemTitle3 = vipItemTitle3;
    this.vipItemView = vipItemView;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, which holds because bind casts the
   * root to that type before the constructor runs.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriends2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriends2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root rather than parent;
    // attaching is then done by hand, which requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_add_friends2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriends2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception code below, carrying the last assigned id.
    missingId: {
      id = R.id.addFriendBtn;
      // The generic lookup result is cast to the type of the local here, so a view of another
      // class with this id throws ClassCastException on this line instead of reaching the null
      // check.
      TextView addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.bottomBtnLine;
      Guideline bottomBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLine == null) {
        break missingId;
      }

      id = R.id.circleLine;
      Guideline circleLine = ViewBindings.findChildViewById(rootView, id);
      if (circleLine == null) {
        break missingId;
      }

      id = R.id.circleView;
      // Unlike the framework widgets, this lookup depends on the GuideCircleView class matching
      // the layout's custom tag.
      GuideCircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.findFriendsLoading;
      ImageView findFriendsLoading = ViewBindings.findChildViewById(rootView, id);
      if (findFriendsLoading == null) {
        break missingId;
      }

      id = R.id.findPhone;
      TextView findPhone = ViewBindings.findChildViewById(rootView, id);
      if (findPhone == null) {
        break missingId;
      }

      id = R.id.findResult;
      LinearLayoutCompat findResult = ViewBindings.findChildViewById(rootView, id);
      if (findResult == null) {
        break missingId;
      }

      id = R.id.findState;
      TextView findState = ViewBindings.findChildViewById(rootView, id);
      if (findState == null) {
        break missingId;
      }

      id = R.id.inputGuide;
      Guideline inputGuide = ViewBindings.findChildViewById(rootView, id);
      if (inputGuide == null) {
        break missingId;
      }

      id = R.id.inputPhoneError;
      TextView inputPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneError == null) {
        break missingId;
      }

      id = R.id.inputPhoneNumber;
      // If the layout ever declared inputPhoneNumber as a plain TextView, this line would throw
      // ClassCastException, since EditText is a subclass and not the other way round.
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputPhoneView;
      LinearLayoutCompat inputPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneView == null) {
        break missingId;
      }

      id = R.id.inputResultGuide;
      Guideline inputResultGuide = ViewBindings.findChildViewById(rootView, id);
      if (inputResultGuide == null) {
        break missingId;
      }

      id = R.id.line;
      // The three lines guides are looked up one after another; a missing line2 leaves id at
      // R.id.line2 and skips line3 and everything after it.
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.national_flag_icon;
      ImageView nationalFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlagIcon == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.regionCode;
      LinearLayoutCompat regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.startPay;
      TextView startPay = ViewBindings.findChildViewById(rootView, id);
      if (startPay == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.toContact;
      // toContact is looked up as LinearLayout, so a LinearLayoutCompat at this id would also
      // pass, as it extends LinearLayout.
      LinearLayout toContact = ViewBindings.findChildViewById(rootView, id);
      if (toContact == null) {
        break missingId;
      }

      id = R.id.tryUse;
      TextView tryUse = ViewBindings.findChildViewById(rootView, id);
      if (tryUse == null) {
        break missingId;
      }

      // The vipItem containers are fetched before the titles and descriptions that the layout may
      // place inside them; the lookup order here does not depend on that nesting.
      id = R.id.vipItem1;
      LinearLayoutCompat vipItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem1 == null) {
        break missingId;
      }

      id = R.id.vipItem2;
      LinearLayoutCompat vipItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem2 == null) {
        break missingId;
      }

      id = R.id.vipItem3;
      LinearLayoutCompat vipItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem3 == null) {
        break missingId;
      }

      id = R.id.vipItemDes1;
      TextView vipItemDes1 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemDes1 == null) {
        break missingId;
      }

      id = R.id.vipItemDes2;
      TextView vipItemDes2 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemDes2 == null) {
        break missingId;
      }

      id = R.id.vipItemDes3;
      TextView vipItemDes3 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemDes3 == null) {
        break missingId;
      }

      id = R.id.vipItemTitle1;
      TextView vipItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemTitle1 == null) {
        break missingId;
      }

      id = R.id.vipItemTitle2;
      TextView vipItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemTitle2 == null) {
        break missingId;
      }

      id = R.id.vipItemTitle3;
      TextView vipItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (vipItemTitle3 == null) {
        break missingId;
      }

      // This is the last required view; reaching the constructor proves all 35 lookups returned
      // non-null.
      id = R.id.vipItemView;
      LinearLayoutCompat vipItemView = ViewBindings.findChildViewById(rootView, id);
      if (vipItemView == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; bind called on any
      // other root type throws ClassCastException here.
      return new ActivityAddFriends2Binding((ConstraintLayout) rootView, addFriendBtn,
          bottomBtnLine, circleLine, circleView, countryCode, findFriendsLoading, findPhone,
          findResult, findState, inputGuide, inputPhoneError, inputPhoneNumber, inputPhoneView,
          inputResultGuide, line, line2, line3, nationalFlagIcon, privacyPolicy, regionCode, skip,
          startPay, termsOfUse, toContact, tryUse, vipItem1, vipItem2, vipItem3, vipItemDes1,
          vipItemDes2, vipItemDes3, vipItemTitle1, vipItemTitle2, vipItemTitle3, vipItemView);
    }
    // For example, if vipItem2 was missing, id still equals R.id.vipItem2 and getResourceName
    // yields a name of the form package:id/vipItem2.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind or inflate
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
