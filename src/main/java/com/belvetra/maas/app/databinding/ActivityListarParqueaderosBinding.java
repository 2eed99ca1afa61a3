/*
 * Binds the activity_listar_parqueaderos layout: inflate creates the tree, bind resolves five
 * required children by id plus the root itself, and the private constructor stores them in final
 * fields. A binding exists only when every lookup succeeded; otherwise bind throws naming the
 * first missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityListarParqueaderosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardNoPark;

  /**
   * Holds the root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainRlyListarParqueaderos;

  @NonNull
  public final RecyclerView rvParqueaderos;

  @NonNull
  public final TextView tvNombrePark;

  @NonNull
  public final TextView tvSinParqueaderos;

  private ActivityListarParqueaderosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull CardView cardNoPark,
      @NonNull RelativeLayout mainRlyListarParqueaderos, @NonNull RecyclerView rvParqueaderos,
      @NonNull TextView tvNombrePark, @NonNull TextView tvSinParqueaderos) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardNoPark = cardNoPark;
    this.mainRlyListarParqueaderos = mainRlyListarParqueaderos;
    this.rvParqueaderos = rvParqueaderos;
    this.tvNombrePark = tvNombrePark;
    this.tvSinParqueaderos = tvSinParqueaderos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListarParqueaderosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListarParqueaderosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens separately, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_listar_parqueaderos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListarParqueaderosBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    // Order matters for reporting: with both card_no_park and rv_parqueaderos absent, only
    // card_no_park is named, since btn_back passes and the next null breaks out first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_no_park;
      CardView cardNoPark = ViewBindings.findChildViewById(rootView, id);
      if (cardNoPark == null) {
        break missingId;
      }

      // Taken by cast because it is the root; the layout's top-level element must be a
      // RelativeLayout.
      RelativeLayout mainRlyListarParqueaderos = (RelativeLayout) rootView;

      id = R.id.rv_parqueaderos;
      RecyclerView rvParqueaderos = ViewBindings.findChildViewById(rootView, id);
      if (rvParqueaderos == null) {
        break missingId;
      }

      id = R.id.tv_nombre_park;
      TextView tvNombrePark = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePark == null) {
        break missingId;
      }

      id = R.id.tv_sin_parqueaderos;
      TextView tvSinParqueaderos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinParqueaderos == null) {
        break missingId;
      }

      // Reached only if all five lookups returned non-null views.
      return new ActivityListarParqueaderosBinding((RelativeLayout) rootView, btnBack, cardNoPark,
          mainRlyListarParqueaderos, rvParqueaderos, tvNombrePark, tvSinParqueaderos);
    }
    // This line runs only after the block is left by a break, because the block otherwise ends in
    // a return, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
