/*
 * Inflates the dialog_loading layout and keeps typed references to its LinearLayout root, a
 * TextView and an LVCircularRing. Both inflate overloads end in bind, which checks each required
 * child and either builds the holder or throws, naming the first ID it could not find.
 */
package com.renlalio.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalio.baselibrary.R;
import com.renlalio.baselibrary.dialog.loaddialog.LVCircularRing;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LVCircularRing lvcrLoading;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
      @NonNull TextView loadingText, @NonNull LVCircularRing lvcrLoading) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.loadingText = loadingText;
    this.lvcrLoading = lvcrLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // happens separately, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The root itself becomes dialogView, so dialogView and getRoot() return the same object. This
    // cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than a missing-ID error.
    LinearLayout dialogView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lvcr_loading;
      LVCircularRing lvcrLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvcrLoading == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, dialogView, loadingText,
          lvcrLoading);
    }
    // id still holds the lookup that failed. If both children are absent, the break happens at
    // loading_text, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
