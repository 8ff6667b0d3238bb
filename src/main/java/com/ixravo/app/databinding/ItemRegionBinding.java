/*
 * Binds the item_region layout, whose FrameLayout root holds a flag image and two text views.
 * inflate creates the tree and passes the root to bind. bind finds all three children or throws
 * naming the first one absent.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with R.id.national_flag_icon, so the field name and the resource name differ;
   * renaming either one means searching for both.
   */
  @NonNull
  public final ImageView nationalFlagIcon;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final TextView regionCountry;

  /**
   * Private; bind is the only caller and has already rejected null lookups.
   */
  private ItemRegionBinding(@NonNull FrameLayout rootView, @NonNull ImageView nationalFlagIcon,
      @NonNull TextView regionCode, @NonNull TextView regionCountry) {
    this.rootView = rootView;
    this.nationalFlagIcon = nationalFlagIcon;
    this.regionCode = regionCode;
    this.regionCountry = regionCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_region, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id holding the ID that failed.
    missingId: {
      id = R.id.national_flag_icon;
      ImageView nationalFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlagIcon == null) {
        break missingId;
      }

      id = R.id.regionCode;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.regionCountry;
      TextView regionCountry = ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemRegionBinding((FrameLayout) rootView, nationalFlagIcon, regionCode,
          regionCountry);
    }
    // Example: if the flag image and regionCode are found but regionCountry is null, id is
    // R.id.regionCountry and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
