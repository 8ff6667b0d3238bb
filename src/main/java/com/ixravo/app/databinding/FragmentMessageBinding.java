/*
 * Gives typed access to the views of the fragment_message layout, whose root is a LinearLayout.
 * inflate builds the tree from the layout resource and hands its root to bind. bind finds the
 * recycler, refresh layout and view switcher by id and stores them with the root through the
 * private constructor. It returns an instance only when all three are present.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final SwipeRefreshLayout messageRefresh;

  @NonNull
  public final ViewSwitcher messageViewSwitcher;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageRecycler, @NonNull SwipeRefreshLayout messageRefresh,
      @NonNull ViewSwitcher messageViewSwitcher) {
    this.rootView = rootView;
    this.messageRecycler = messageRecycler;
    this.messageRefresh = messageRefresh;
    this.messageViewSwitcher = messageViewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only supplies layout
    // parameters. Attaching happens by hand on the next lines, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.messageRecycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.messageRefresh;
      SwipeRefreshLayout messageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messageRefresh == null) {
        break missingId;
      }

      id = R.id.messageViewSwitcher;
      ViewSwitcher messageViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (messageViewSwitcher == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here, after all children were found.
      return new FragmentMessageBinding((LinearLayout) rootView, messageRecycler, messageRefresh,
          messageViewSwitcher);
    }
    // For example, if messageRecycler is found but messageRefresh is not, id still holds
    // R.id.messageRefresh, so the message ends with a name of the form package:id/messageRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
