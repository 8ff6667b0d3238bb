/*
 * Binds the fragment_urgent layout, rooted in a ScrollView, to six typed fields. inflate creates
 * the tree and passes it to bind. bind finds each child by id under the root and builds the
 * instance through the private constructor only when all six are present; a missing one ends in an
 * exception naming it. getRoot returns the ScrollView for the caller to display.
 */
package com.ixravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravo.app.R;

public final class FragmentUrgentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addUrgent;

  /**
   * Typed as LinearLayout; bind casts the found view to that class, so a view of another class
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final LinearLayout sendHelp;

  @NonNull
  public final ImageView urgentIcon;

  @NonNull
  public final TextView urgentText;

  @NonNull
  public final ViewSwitcher urgentViewSwitcher;

  private FragmentUrgentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addUrgent,
      @NonNull LinearLayout listView, @NonNull LinearLayout sendHelp,
      @NonNull ImageView urgentIcon, @NonNull TextView urgentText,
      @NonNull ViewSwitcher urgentViewSwitcher) {
    this.rootView = rootView;
    this.addUrgent = addUrgent;
    this.listView = listView;
    this.sendHelp = sendHelp;
    this.urgentIcon = urgentIcon;
    this.urgentText = urgentText;
    this.urgentViewSwitcher = urgentViewSwitcher;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUrgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_urgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrgentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.addUrgent;
      LinearLayout addUrgent = ViewBindings.findChildViewById(rootView, id);
      if (addUrgent == null) {
        break missingId;
      }

      id = R.id.listView;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sendHelp;
      LinearLayout sendHelp = ViewBindings.findChildViewById(rootView, id);
      if (sendHelp == null) {
        break missingId;
      }

      id = R.id.urgentIcon;
      ImageView urgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (urgentIcon == null) {
        break missingId;
      }

      id = R.id.urgentText;
      TextView urgentText = ViewBindings.findChildViewById(rootView, id);
      if (urgentText == null) {
        break missingId;
      }

      id = R.id.urgentViewSwitcher;
      ViewSwitcher urgentViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (urgentViewSwitcher == null) {
        break missingId;
      }

      // The root is cast to ScrollView last, so a wrong root type is only noticed after all six
      // children were found.
      return new FragmentUrgentBinding((ScrollView) rootView, addUrgent, listView, sendHelp,
          urgentIcon, urgentText, urgentViewSwitcher);
    }
    // id still holds the value assigned just before the failed lookup. If urgentIcon is absent,
    // for example, the message names urgentIcon, even when later views such as urgentText are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
