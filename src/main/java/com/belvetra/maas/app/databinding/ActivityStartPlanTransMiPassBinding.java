/*
 * Gives typed access to every view in the activity_start_plan_trans_mi_pass layout: a back button,
 * a session button, header and title rows, and value and label text views for plan cost, savings,
 * tickets per day and total tickets. Both inflate methods end in bind, and a caller can also pass
 * an already inflated root to bind directly. bind looks up each required child by id in a fixed
 * order and throws on the first one it cannot find. A returned binding therefore never has a
 * missing view.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * The constructor is private, so instances only come from bind, and every public field points into
 * the same inflated view tree.
 */
public final class ActivityStartPlanTransMiPassBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * bind does not look this up by id; it casts the root view itself into this field, so main and
   * getRoot share one reference.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCostPlan;

  @NonNull
  public final TextView tvLabelCostPlan;

  @NonNull
  public final TextView tvLabelSavings;

  @NonNull
  public final TextView tvLabelTicketsPerDay;

  @NonNull
  public final TextView tvLabelTotalTickets;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final TextView tvTicketsPerDay;

  @NonNull
  public final TextView tvTotalTickets;

  /**
   * Stores the views exactly as bind passes them and checks nothing itself; the parameter order
   * must match the call at the end of bind.
   */
  private ActivityStartPlanTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CustomButton btnClosedSession,
      @NonNull LinearLayout lyHeader, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout main, @NonNull TextView tvCostPlan,
      @NonNull TextView tvLabelCostPlan, @NonNull TextView tvLabelSavings,
      @NonNull TextView tvLabelTicketsPerDay, @NonNull TextView tvLabelTotalTickets,
      @NonNull TextView tvSavings, @NonNull TextView tvTicketsPerDay,
      @NonNull TextView tvTotalTickets) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClosedSession = btnClosedSession;
    this.lyHeader = lyHeader;
    this.lyTitle = lyTitle;
    this.main = main;
    this.tvCostPlan = tvCostPlan;
    this.tvLabelCostPlan = tvLabelCostPlan;
    this.tvLabelSavings = tvLabelSavings;
    this.tvLabelTicketsPerDay = tvLabelTicketsPerDay;
    this.tvLabelTotalTickets = tvLabelTotalTickets;
    this.tvSavings = tvSavings;
    this.tvTicketsPerDay = tvTicketsPerDay;
    this.tvTotalTickets = tvTotalTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller attaches it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityStartPlanTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityStartPlanTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // the parent's type, and leaves attaching to the check below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_start_plan_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast that fills main throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ActivityStartPlanTransMiPassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a null result id still names that view for
      // the error message. Only the first missing view in this order is reported: if both
      // tv_savings and tv_total_tickets are absent, the message names tv_savings.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_cost_plan;
      TextView tvCostPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPlan == null) {
        break missingId;
      }

      id = R.id.tv_label_cost_plan;
      TextView tvLabelCostPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCostPlan == null) {
        break missingId;
      }

      id = R.id.tv_label_savings;
      TextView tvLabelSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSavings == null) {
        break missingId;
      }

      id = R.id.tv_label_tickets_per_day;
      TextView tvLabelTicketsPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTicketsPerDay == null) {
        break missingId;
      }

      id = R.id.tv_label_total_tickets;
      TextView tvLabelTotalTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalTickets == null) {
        break missingId;
      }

      id = R.id.tv_savings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tv_tickets_per_day;
      TextView tvTicketsPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsPerDay == null) {
        break missingId;
      }

      id = R.id.tv_total_tickets;
      TextView tvTotalTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTickets == null) {
        break missingId;
      }

      return new ActivityStartPlanTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          btnClosedSession, lyHeader, lyTitle, main, tvCostPlan, tvLabelCostPlan, tvLabelSavings,
          tvLabelTicketsPerDay, tvLabelTotalTickets, tvSavings, tvTicketsPerDay, tvTotalTickets);
    }
    // getResourceName turns the numeric id into its qualified form, such as package:id/tv_savings,
    // so the message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a view this binding declares non-null; the caller gets no
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
