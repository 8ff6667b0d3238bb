/*
 * Holds typed references to the views of the activity_region layout: a LinearLayout root, the
 * cancel TextView, the inputKey EditText and the regionRecyclerVew list. Both inflate methods end
 * in bind, and bind can also be called on a view tree that already exists. bind resolves every
 * child by id before it builds anything, so an instance exists only when all three children were
 * found.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText inputKey;

  @NonNull
  public final RecyclerView regionRecyclerVew;

  private ActivityRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText inputKey, @NonNull RecyclerView regionRecyclerVew) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.inputKey = inputKey;
    this.regionRecyclerVew = regionRecyclerVew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root element of activity_region are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // attach is done by hand below. A null parent combined with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // For example, if inputKey is absent, id equals R.id.inputKey and the message names that
      // resource.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.inputKey;
      EditText inputKey = ViewBindings.findChildViewById(rootView, id);
      if (inputKey == null) {
        break missingId;
      }

      id = R.id.regionRecyclerVew;
      RecyclerView regionRecyclerVew = ViewBindings.findChildViewById(rootView, id);
      if (regionRecyclerVew == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new ActivityRegionBinding((LinearLayout) rootView, cancel, inputKey,
          regionRecyclerVew);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
