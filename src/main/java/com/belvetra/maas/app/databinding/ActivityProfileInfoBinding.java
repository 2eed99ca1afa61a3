/*
 * Holds typed references to the twelve views of the profile info layout: eleven are found by id
 * and one is the layout root itself. The inflate overloads inflate R.layout.activity_profile_info
 * and pass the root to bind. bind checks each required id in order and either throws for the first
 * missing one or builds the object through the private constructor. After that, callers only read
 * the final fields and getRoot, so the object stays tied to the one view tree it was built from.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityProfileInfoBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot returns that type without a cast by the caller; the
   * same instance is stored in mainRlyProfileInfo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backProfile;

  @NonNull
  public final LinearLayout deleteCuenta;

  @NonNull
  public final ImageView imgCopiar;

  @NonNull
  public final RelativeLayout mainRlyProfileInfo;

  @NonNull
  public final LinearLayout profileDataComponents;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvCelular;

  @NonNull
  public final TextView tvCelular2;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUidTittle;

  /**
   * Arguments are positional and several share the type TextView, so reordering them here or at
   * the call in bind would still compile but bind the wrong views to fields.
   */
  private ActivityProfileInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backProfile, @NonNull LinearLayout deleteCuenta,
      @NonNull ImageView imgCopiar, @NonNull RelativeLayout mainRlyProfileInfo,
      @NonNull LinearLayout profileDataComponents, @NonNull ScrollView scroll,
      @NonNull TextView tvCelular, @NonNull TextView tvCelular2, @NonNull TextView tvCorreo,
      @NonNull TextView tvNombre, @NonNull TextView tvUid, @NonNull TextView tvUidTittle) {
    this.rootView = rootView;
    this.backProfile = backProfile;
    this.deleteCuenta = deleteCuenta;
    this.imgCopiar = imgCopiar;
    this.mainRlyProfileInfo = mainRlyProfileInfo;
    this.profileDataComponents = profileDataComponents;
    this.scroll = scroll;
    this.tvCelular = tvCelular;
    this.tvCelular2 = tvCelular2;
    this.tvCorreo = tvCorreo;
    this.tvNombre = tvNombre;
    this.tvUid = tvUid;
    this.tvUidTittle = tvUidTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building the tree with no parent and no attachment; the root then gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root. When attachToParent
    // is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup records its id first, so a break leaves id pointing at the view that was
      // missing and the message after the block can name it.
      id = R.id.back_profile;
      ImageView backProfile = ViewBindings.findChildViewById(rootView, id);
      if (backProfile == null) {
        break missingId;
      }

      id = R.id.delete_cuenta;
      LinearLayout deleteCuenta = ViewBindings.findChildViewById(rootView, id);
      if (deleteCuenta == null) {
        break missingId;
      }

      id = R.id.img_copiar;
      ImageView imgCopiar = ViewBindings.findChildViewById(rootView, id);
      if (imgCopiar == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after back_profile, delete_cuenta and img_copiar were found.
      RelativeLayout mainRlyProfileInfo = (RelativeLayout) rootView;

      id = R.id.profile_data_components;
      LinearLayout profileDataComponents = ViewBindings.findChildViewById(rootView, id);
      if (profileDataComponents == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_celular;
      TextView tvCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvCelular == null) {
        break missingId;
      }

      id = R.id.tv_celular2;
      TextView tvCelular2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCelular2 == null) {
        break missingId;
      }

      id = R.id.tv_correo;
      TextView tvCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Example: if only tv_uidTittle is absent, ten lookups succeed, this one returns null, and
      // the NullPointerException names tv_uidTittle through getResourceName.
      id = R.id.tv_uidTittle;
      TextView tvUidTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvUidTittle == null) {
        break missingId;
      }

      return new ActivityProfileInfoBinding((RelativeLayout) rootView, backProfile, deleteCuenta,
          imgCopiar, mainRlyProfileInfo, profileDataComponents, scroll, tvCelular, tvCelular2,
          tvCorreo, tvNombre, tvUid, tvUidTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
