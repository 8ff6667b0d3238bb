/*
 * Gives typed, non-null access to the views of the activity_open_member2 layout. inflate builds
 * the view tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Callers read the public final fields
 * to reach the pager, the text views and the three ConstraintLayout items, and call getRoot for
 * the top-level RelativeLayout.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixravo.app.R;

public final class ActivityOpenMember2Binding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; bind casts the inflated root to RelativeLayout
   * before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once and is never null, because the constructor is
   * only reached from bind after every lookup has succeeded.
   */
  @NonNull
  public final ViewPager commentViewPager;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView productDes;

  @NonNull
  public final TextView startPay;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView tryUse;

  @NonNull
  public final ConstraintLayout vip2Item1;

  @NonNull
  public final ConstraintLayout vip2Item2;

  @NonNull
  public final ConstraintLayout vip2Item3;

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

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found in the view tree.
   */
  private ActivityOpenMember2Binding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager commentViewPager, @NonNull TextView privacyPolicy,
      @NonNull TextView productDes, @NonNull TextView startPay, @NonNull TextView termsOfUse,
      @NonNull TextView tryUse, @NonNull ConstraintLayout vip2Item1,
      @NonNull ConstraintLayout vip2Item2, @NonNull ConstraintLayout vip2Item3,
      @NonNull TextView vipItemDes1, @NonNull TextView vipItemDes2, @NonNull TextView vipItemDes3,
      @NonNull TextView vipItemTitle1, @NonNull TextView vipItemTitle2,
      @NonNull TextView vipItemTitle3) {
    this.rootView = rootView;
    this.commentViewPager = commentViewPager;
    this.privacyPolicy = privacyPolicy;
    this.productDes = productDes;
    this.startPay = startPay;
    this.termsOfUse = termsOfUse;
    this.tryUse = tryUse;
    this.vip2Item1 = vip2Item1;
    this.vip2Item2 = vip2Item2;
    this.vip2Item3 = vip2Item3;
    this.vipItemDes1 = vipItemDes1;
    this.vipItemDes2 = vipItemDes2;
    this.vipItemDes3 = vipItemDes3;
    this.vipItemTitle1 = vipItemTitle1;
    this.vipItemTitle2 = vipItemTitle2;
    this.vipItemTitle3 = vipItemTitle3;
  }

  /**
   * Returns the layout's top view, which a caller passes to setContentView or adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container from which to
   * build layout parameters for the layout's root element.
   */
  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it.
    // attachToRoot stays false, so only the next step decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_open_member2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenMember2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // holding the view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first failure. If commentViewPager is found but
      // privacyPolicy is not, the block exits with id set to R.id.privacyPolicy, and the later
      // views are never searched.
      id = R.id.commentViewPager;
      // The lookup returns whatever type the variable declares. A view that has this id but is not
      // a ViewPager fails with a ClassCastException here instead of returning null.
      ViewPager commentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (commentViewPager == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.productDes;
      TextView productDes = ViewBindings.findChildViewById(rootView, id);
      if (productDes == null) {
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

      id = R.id.tryUse;
      TextView tryUse = ViewBindings.findChildViewById(rootView, id);
      if (tryUse == null) {
        break missingId;
      }

      id = R.id.vip2Item1;
      ConstraintLayout vip2Item1 = ViewBindings.findChildViewById(rootView, id);
      if (vip2Item1 == null) {
        break missingId;
      }

      id = R.id.vip2Item2;
      ConstraintLayout vip2Item2 = ViewBindings.findChildViewById(rootView, id);
      if (vip2Item2 == null) {
        break missingId;
      }

      id = R.id.vip2Item3;
      ConstraintLayout vip2Item3 = ViewBindings.findChildViewById(rootView, id);
      if (vip2Item3 == null) {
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

      // Reached only after all lookups succeed; the cast requires the layout's root element to be
      // a RelativeLayout.
      return new ActivityOpenMember2Binding((RelativeLayout) rootView, commentViewPager,
          privacyPolicy, productDes, startPay, termsOfUse, tryUse, vip2Item1, vip2Item2, vip2Item3,
          vipItemDes1, vipItemDes2, vipItemDes3, vipItemTitle1, vipItemTitle2, vipItemTitle3);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
