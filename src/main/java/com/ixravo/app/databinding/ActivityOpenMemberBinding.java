/*
 * Binds the views of the activity_open_member layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind resolves each id in declaration order and throws a
 * NullPointerException with the resource name of the first one absent; otherwise it builds the
 * binding. The fields cover four ImageViews, a pay button container, a custom ActionBar, two text
 * views and a list container, all under a LinearLayout root.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;
import com.renlalio.baselibrary.widget.ActionBar;

public final class ActivityOpenMemberBinding implements ViewBinding {
  /**
   * Holds the layout's root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are assigned once in the private constructor, and bind never passes it a
   * null view.
   */
  @NonNull
  public final ImageView animation1;

  @NonNull
  public final ImageView animation2;

  @NonNull
  public final ImageView animation3;

  @NonNull
  public final ImageView animation4;

  @NonNull
  public final LinearLayout googlePayButton;

  /**
   * The type is the ActionBar widget from com.renlalio.baselibrary.widget, not the platform one,
   * so the view with this id must be an instance of that class.
   */
  @NonNull
  public final ActionBar myActionBar;

  @NonNull
  public final TextView productDes;

  @NonNull
  public final TextView startPay;

  @NonNull
  public final LinearLayout vipListView;

  /**
   * Only bind calls this, and only once all nine lookups have returned a view.
   */
  private ActivityOpenMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animation1, @NonNull ImageView animation2, @NonNull ImageView animation3,
      @NonNull ImageView animation4, @NonNull LinearLayout googlePayButton,
      @NonNull ActionBar myActionBar, @NonNull TextView productDes, @NonNull TextView startPay,
      @NonNull LinearLayout vipListView) {
    this.rootView = rootView;
    this.animation1 = animation1;
    this.animation2 = animation2;
    this.animation3 = animation3;
    this.animation4 = animation4;
    this.googlePayButton = googlePayButton;
    this.myActionBar = myActionBar;
    this.productDes = productDes;
    this.startPay = startPay;
    this.vipListView = vipListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, where the root element gets no parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to create matching layout parameters; attaching is left to
    // the flag check below.
    View root = inflater.inflate(R.layout.activity_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the constructor and goes to the exception, with id
    // still naming the view that failed.
    missingId: {
      // If, for example, animation3 is absent, the first two lookups succeed and the block exits
      // with id = R.id.animation3, and later views are not looked up.
      id = R.id.animation1;
      ImageView animation1 = ViewBindings.findChildViewById(rootView, id);
      if (animation1 == null) {
        break missingId;
      }

      id = R.id.animation2;
      ImageView animation2 = ViewBindings.findChildViewById(rootView, id);
      if (animation2 == null) {
        break missingId;
      }

      id = R.id.animation3;
      ImageView animation3 = ViewBindings.findChildViewById(rootView, id);
      if (animation3 == null) {
        break missingId;
      }

      id = R.id.animation4;
      ImageView animation4 = ViewBindings.findChildViewById(rootView, id);
      if (animation4 == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      LinearLayout googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      // A view with this id of any other class triggers a ClassCastException on assignment instead
      // of the missing-view exception.
      ActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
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

      id = R.id.vipListView;
      LinearLayout vipListView = ViewBindings.findChildViewById(rootView, id);
      if (vipListView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityOpenMemberBinding((LinearLayout) rootView, animation1, animation2,
          animation3, animation4, googlePayButton, myActionBar, productDes, startPay, vipListView);
    }
    // getResourceName yields the full name of the id, so the message points at the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
