/*
 * Binds the item_vip2_comment layout: a RelativeLayout root with two TextViews, vip2CommentContent
 * and vip2CommentName. Both inflate overloads build the tree and delegate to bind, which looks up
 * content first, then name, and only constructs the binding when both are present. The fields are
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ItemVip2CommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vip2CommentContent;

  @NonNull
  public final TextView vip2CommentName;

  private ItemVip2CommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vip2CommentContent, @NonNull TextView vip2CommentName) {
    this.rootView = rootView;
    this.vip2CommentContent = vip2CommentContent;
    this.vip2CommentName = vip2CommentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVip2CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVip2CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the root keep layout params generated for that
    // parent even when it is not attached.
    View root = inflater.inflate(R.layout.item_vip2_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVip2CommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.vip2CommentContent;
      TextView vip2CommentContent = ViewBindings.findChildViewById(rootView, id);
      if (vip2CommentContent == null) {
        break missingId;
      }

      // Reached only if the content view was found; a missing name view still fails here, leaving
      // id set to vip2CommentName.
      id = R.id.vip2CommentName;
      TextView vip2CommentName = ViewBindings.findChildViewById(rootView, id);
      if (vip2CommentName == null) {
        break missingId;
      }

      return new ItemVip2CommentBinding((RelativeLayout) rootView, vip2CommentContent,
          vip2CommentName);
    }
    // Turns the numeric id into its resource name, such as com.ixravo.app:id/vip2CommentName, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, giving for example "Missing required view
    // with ID: com.ixravo.app:id/vip2CommentContent" when the content view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
