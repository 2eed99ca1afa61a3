/*
 * Binds a small layout whose ScrollView root contains one CustomButton and two LinearLayouts.
 * inflate creates the tree and hands it to bind. bind checks the three IDs in order and builds the
 * object only if all of them exist; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentDriverUnavailableBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private FragmentDriverUnavailableBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnEntendido, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.cardRoot = cardRoot;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverUnavailableBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverUnavailableBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. attachToRoot stays false so the returned
    // view is the layout root that is passed on to bind.
    View root = inflater.inflate(R.layout.fragment_driver_unavailable_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverUnavailableBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnEntendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new FragmentDriverUnavailableBottomSheetBinding((ScrollView) rootView, btnEntendido,
          cardRoot, content);
    }
    // With cardRoot missing, btnEntendido passes, id holds R.id.cardRoot at the break, and the
    // exception text ends in id/cardRoot; content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
