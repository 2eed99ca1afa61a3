/*
 * Binds the views of the activity_pickup_trans_mi_pass layout into final typed fields. The layout
 * holds a scroll view, a list, two schedule rows of day and hour text, and a button. inflate
 * creates the view tree and hands its root to bind. bind finds each required child by id and
 * either returns a filled instance or throws, naming the first absent view. The root
 * ConstraintLayout is stored twice: privately for getRoot and publicly as main.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityPickupTransMiPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final ImageView ivBullet1;

  @NonNull
  public final ImageView ivBullet2;

  @NonNull
  public final LinearLayout layoutSchedule;

  /**
   * Same object as rootView. bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvPortals;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvDayLabel1;

  @NonNull
  public final TextView tvDayLabel2;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityPickupTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnClosedSession, @NonNull ImageView ivBullet1,
      @NonNull ImageView ivBullet2, @NonNull LinearLayout layoutSchedule,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvPortals,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvDayLabel1,
      @NonNull TextView tvDayLabel2, @NonNull TextView tvHour1, @NonNull TextView tvHour2) {
    this.rootView = rootView;
    this.btnClosedSession = btnClosedSession;
    this.ivBullet1 = ivBullet1;
    this.ivBullet2 = ivBullet2;
    this.layoutSchedule = layoutSchedule;
    this.main = main;
    this.rvPortals = rvPortals;
    this.scrollview = scrollview;
    this.tvDayLabel1 = tvDayLabel1;
    this.tvDayLabel2 = tvDayLabel2;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. Passing parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_pickup_trans_mi_pass, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupTransMiPassBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    // Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btn_closed_session;
      // The generic lookup result is cast to the type of the variable it is assigned to. A view of
      // another class under this id therefore fails with ClassCastException.
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.ivBullet1;
      ImageView ivBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet1 == null) {
        break missingId;
      }

      id = R.id.ivBullet2;
      ImageView ivBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet2 == null) {
        break missingId;
      }

      id = R.id.layout_schedule;
      LinearLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      // No id is set for main, since it needs no lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvPortals;
      RecyclerView rvPortals = ViewBindings.findChildViewById(rootView, id);
      if (rvPortals == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvDayLabel1;
      TextView tvDayLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel1 == null) {
        break missingId;
      }

      id = R.id.tvDayLabel2;
      TextView tvDayLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel2 == null) {
        break missingId;
      }

      id = R.id.tvHour1;
      TextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tvHour2;
      TextView tvHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHour2 == null) {
        break missingId;
      }

      return new ActivityPickupTransMiPassBinding((ConstraintLayout) rootView, btnClosedSession,
          ivBullet1, ivBullet2, layoutSchedule, main, rvPortals, scrollview, tvDayLabel1,
          tvDayLabel2, tvHour1, tvHour2);
    }
    // For example, if tvHour2 alone were absent, every earlier check passes and this line resolves
    // R.id.tvHour2 to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
