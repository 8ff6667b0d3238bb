/*
 * Gives typed access to the activity_question_answer layout: seven LinearLayout items named
 * question1 to question7, and a ScrollView. inflate builds the tree and hands the root to bind.
 * bind looks up the ids in field order and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException with the first missing id's resource name. getRoot
 * returns the LinearLayout root.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class ActivityQuestionAnswerBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout in bind; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These item fields are final and never null, because only bind constructs the class and it
   * checks each lookup first.
   */
  @NonNull
  public final LinearLayout question1;

  @NonNull
  public final LinearLayout question2;

  @NonNull
  public final LinearLayout question3;

  @NonNull
  public final LinearLayout question4;

  @NonNull
  public final LinearLayout question5;

  @NonNull
  public final LinearLayout question6;

  @NonNull
  public final LinearLayout question7;

  /**
   * Found like the other views, by id below the root; the lookup requires it to be a ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so bind's checks are the only way to get an instance.
   */
  private ActivityQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout question1, @NonNull LinearLayout question2,
      @NonNull LinearLayout question3, @NonNull LinearLayout question4,
      @NonNull LinearLayout question5, @NonNull LinearLayout question6,
      @NonNull LinearLayout question7, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
    this.question5 = question5;
    this.question6 = question6;
    this.question7 = question7;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout parameters are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout parameters; attachToRoot is false so
    // that adding is done only by the next step.
    View root = inflater.inflate(R.layout.activity_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block with id naming the failed lookup and goes straight to the
    // exception.
    missingId: {
      // Lookups stop at the first miss: if question1 to question4 exist but question5 does not, id
      // ends as R.id.question5, and question6, question7 and scrollView are not searched.
      id = R.id.question1;
      LinearLayout question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      LinearLayout question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      LinearLayout question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question4;
      LinearLayout question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.question5;
      LinearLayout question5 = ViewBindings.findChildViewById(rootView, id);
      if (question5 == null) {
        break missingId;
      }

      id = R.id.question6;
      LinearLayout question6 = ViewBindings.findChildViewById(rootView, id);
      if (question6 == null) {
        break missingId;
      }

      id = R.id.question7;
      LinearLayout question7 = ViewBindings.findChildViewById(rootView, id);
      if (question7 == null) {
        break missingId;
      }

      // Searched last, so it is reported only when all seven question views were found.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; the cast needs a LinearLayout root element.
      return new ActivityQuestionAnswerBinding((LinearLayout) rootView, question1, question2,
          question3, question4, question5, question6, question7, scrollView);
    }
    // Gives the id's full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
