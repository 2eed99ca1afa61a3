/*
 * Gives typed access to the activity_confirm_pickup layout, whose root is a CoordinatorLayout.
 * inflate builds the tree and bind fetches eight children by id, among them a MapView, a
 * LinearLayout named bottomSheet and a NestedScrollView, then passes them to the private
 * constructor. The root is kept both as rootView and as main. A missing child makes bind throw,
 * naming the first one it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityConfirmPickupBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final LinearLayout bottomSheet;

   @NonNull
   public final ImageView btnBack;

   @NonNull
   public final TextView btnChange;

   @NonNull
   public final CustomButton btnRequest;

   @NonNull
   public final LinearLayout content;

   /**
    * bind only finds this MapView and calls none of its methods. Creating it and forwarding
    * lifecycle events to it is left to the code that holds the binding.
    */
   @NonNull
   public final MapView fragmentMap;

   @NonNull
   public final CoordinatorLayout main;

   @NonNull
   public final NestedScrollView sheetScroll;

   @NonNull
   public final TextView tvOrigin;

   private ActivityConfirmPickupBinding(@NonNull CoordinatorLayout rootView,
       @NonNull LinearLayout bottomSheet, @NonNull ImageView btnBack,
       @NonNull TextView btnChange, @NonNull CustomButton btnRequest,
       @NonNull LinearLayout content, @NonNull MapView fragmentMap,
       @NonNull CoordinatorLayout main, @NonNull NestedScrollView sheetScroll,
       @NonNull TextView tvOrigin) {
     this.rootView = rootView;
     this.bottomSheet = bottomSheet;
     this.btnBack = btnBack;
     this.btnChange = btnChange;
     this.btnRequest = btnRequest;
     this.content = content;
     this.fragmentMap = fragmentMap;
     this.main = main;
     this.sheetScroll = sheetScroll;
     this.tvOrigin = tvOrigin;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityConfirmPickupBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityConfirmPickupBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is not asked to attach, so it returns the CoordinatorLayout root that bind
     // casts. A true attachToParent then needs a non-null parent for addView.
     View root = inflater.inflate(R.layout.activity_confirm_pickup, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityConfirmPickupBinding bind(@NonNull View rootView) {
     int id;
     // id records the lookup in progress, so breaking out of this block leaves the id of the first
     // child that could not be found.
     missingId: {
       id = R.id.bottomSheet;
       LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
       if (bottomSheet == null) {
         break missingId;
       }

       id = R.id.btnBack;
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btnChange;
       TextView btnChange = ViewBindings.findChildViewById(rootView, id);
       if (btnChange == null) {
         break missingId;
       }

       id = R.id.btnRequest;
       CustomButton btnRequest = ViewBindings.findChildViewById(rootView, id);
       if (btnRequest == null) {
         break missingId;
       }

       id = R.id.content;
       LinearLayout content = ViewBindings.findChildViewById(rootView, id);
       if (content == null) {
         break missingId;
       }

       id = R.id.fragmentMap;
       MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
       if (fragmentMap == null) {
         break missingId;
       }

       // The root is cast instead of searched for, because findChildViewById looks only among the
       // root's children. id is unchanged here, so a later failure still reports the correct view.
       CoordinatorLayout main = (CoordinatorLayout) rootView;

       id = R.id.sheetScroll;
       NestedScrollView sheetScroll = ViewBindings.findChildViewById(rootView, id);
       if (sheetScroll == null) {
         break missingId;
       }

       id = R.id.tvOrigin;
       TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
       if (tvOrigin == null) {
         break missingId;
       }

       return new ActivityConfirmPickupBinding((CoordinatorLayout) rootView, bottomSheet, btnBack,
           btnChange, btnRequest, content, fragmentMap, main, sheetScroll, tvOrigin);
     }
     // Example: if sheetScroll is absent, every lookup before it succeeds and id is left at
     // R.id.sheetScroll. The message then ends with that id's resource name, of the form
     // package:id/sheetScroll.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
