/*
 * Binds activity_guide_next_page5 to fourteen view fields: a LinearLayoutCompat guideTab, four
 * long and four short views held only as View, two guidelines, the inputName EditText, and the
 * inputCount and submit text views. Both inflate overloads hand the inflated root to bind. bind
 * resolves all fourteen ids in the order the fields are declared and builds the binding only when
 * every one is found. A missing id ends the lookups at once and becomes a NullPointerException
 * naming that view. The fields are final and set once, so a binding always refers to the tree it
 * was built from.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityGuideNextPage5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat guideTab;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the binding;
   * class-specific methods need a cast by the caller.
   */
  @NonNull
  public final View guideTabLong1;

  @NonNull
  public final View guideTabLong2;

  @NonNull
  public final View guideTabLong3;

  @NonNull
  public final View guideTabLong4;

  @NonNull
  public final View guideTabShort1;

  @NonNull
  public final View guideTabShort2;

  @NonNull
  public final View guideTabShort3;

  @NonNull
  public final View guideTabShort4;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView inputCount;

  /**
   * Declared as EditText, so the layout must hold an EditText or a subclass under this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView submit;

  /**
   * Private and takes the root plus fourteen views in field order; only bind calls it, after every
   * lookup returned non-null.
   */
  private ActivityGuideNextPage5Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat guideTab, @NonNull View guideTabLong1,
      @NonNull View guideTabLong2, @NonNull View guideTabLong3, @NonNull View guideTabLong4,
      @NonNull View guideTabShort1, @NonNull View guideTabShort2, @NonNull View guideTabShort3,
      @NonNull View guideTabShort4, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView inputCount, @NonNull EditText inputName, @NonNull TextView submit) {
    this.rootView = rootView;
    this.guideTab = guideTab;
    this.guideTabLong1 = guideTabLong1;
    this.guideTabLong2 = guideTabLong2;
    this.guideTabLong3 = guideTabLong3;
    this.guideTabLong4 = guideTabLong4;
    this.guideTabShort1 = guideTabShort1;
    this.guideTabShort2 = guideTabShort2;
    this.guideTabShort3 = guideTabShort3;
    this.guideTabShort4 = guideTabShort4;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.inputCount = inputCount;
    this.inputName = inputName;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideNextPage5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideNextPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires; passing
    // parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.activity_guide_next_page5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideNextPage5Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The order is guideTab, the four long views, the four short views, guideline1, guideline2,
    // inputCount, inputName and submit. For example, if guideTabShort2 and submit are both
    // missing, the first six lookups succeed and guideTabShort2 breaks out, so the message names
    // guideTabShort2. submit is never looked up.
    missingId: {
      id = R.id.guideTab;
      LinearLayoutCompat guideTab = ViewBindings.findChildViewById(rootView, id);
      if (guideTab == null) {
        break missingId;
      }

      id = R.id.guideTabLong1;
      // Because the target type is View, no narrowing happens, so this lookup fails only when no
      // view with the id exists.
      View guideTabLong1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabLong1 == null) {
        break missingId;
      }

      id = R.id.guideTabLong2;
      View guideTabLong2 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabLong2 == null) {
        break missingId;
      }

      id = R.id.guideTabLong3;
      View guideTabLong3 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabLong3 == null) {
        break missingId;
      }

      id = R.id.guideTabLong4;
      View guideTabLong4 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabLong4 == null) {
        break missingId;
      }

      id = R.id.guideTabShort1;
      View guideTabShort1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabShort1 == null) {
        break missingId;
      }

      id = R.id.guideTabShort2;
      View guideTabShort2 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabShort2 == null) {
        break missingId;
      }

      id = R.id.guideTabShort3;
      View guideTabShort3 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabShort3 == null) {
        break missingId;
      }

      id = R.id.guideTabShort4;
      View guideTabShort4 = ViewBindings.findChildViewById(rootView, id);
      if (guideTabShort4 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputName;
      // A view of a class other than EditText under this id throws ClassCastException on
      // assignment rather than reaching the break.
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityGuideNextPage5Binding((ConstraintLayout) rootView, guideTab, guideTabLong1,
          guideTabLong2, guideTabLong3, guideTabLong4, guideTabShort1, guideTabShort2,
          guideTabShort3, guideTabShort4, guideline1, guideline2, inputCount, inputName, submit);
    }
    // getResourceName maps the numeric id of the failed lookup back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
