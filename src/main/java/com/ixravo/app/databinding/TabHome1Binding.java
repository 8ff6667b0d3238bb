/*
 * Binds the tab_home1 layout, whose root is a ViewSwitcher containing two ImageViews, a
 * LinearLayout and a TextView. inflate builds the tree and passes its root to bind, which looks up
 * the four children by id in order and fails with a NullPointerException naming the first one not
 * found. The root is exposed twice, through getRoot and the tabViewSwitcher field, both pointing
 * at the same object.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class TabHome1Binding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabIcon2;

  @NonNull
  public final LinearLayout tabLayout1;

  @NonNull
  public final TextView tabTitle;

  /**
   * Same object as rootView, since the switcher is the layout's root view.
   */
  @NonNull
  public final ViewSwitcher tabViewSwitcher;

  private TabHome1Binding(@NonNull ViewSwitcher rootView, @NonNull ImageView tabIcon,
      @NonNull ImageView tabIcon2, @NonNull LinearLayout tabLayout1, @NonNull TextView tabTitle,
      @NonNull ViewSwitcher tabViewSwitcher) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabIcon2 = tabIcon2;
    this.tabLayout1 = tabLayout1;
    this.tabTitle = tabTitle;
    this.tabViewSwitcher = tabViewSwitcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the branch below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_home1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHome1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabIcon2;
      ImageView tabIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon2 == null) {
        break missingId;
      }

      // Looked up as a LinearLayout; if the view with this id is a different type, the assignment
      // fails with ClassCastException rather than giving a null result.
      id = R.id.tabLayout1;
      LinearLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The switcher is the root itself rather than a child, so it is obtained by casting instead
      // of by id lookup, which only searches below the root.
      ViewSwitcher tabViewSwitcher = (ViewSwitcher) rootView;

      return new TabHome1Binding((ViewSwitcher) rootView, tabIcon, tabIcon2, tabLayout1, tabTitle,
          tabViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
