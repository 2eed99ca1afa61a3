/*
 * Binds the layout_credit_card_tullave layout, whose root is a CardView, to five TextViews and one
 * ImageView. The inflate overloads produce the tree and delegate to bind. bind resolves each child
 * in turn and builds the binding only after all six are present. getRoot returns the same CardView
 * instance that bind received.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LayoutCreditCardTullaveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardPreviewType;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView tipoTarjeta;

  @NonNull
  public final TextView valueNumberCard;

  private LayoutCreditCardTullaveBinding(@NonNull CardView rootView, @NonNull TextView cardName,
      @NonNull TextView cardPreviewType, @NonNull TextView cardTitle,
      @NonNull ImageView imageView5, @NonNull TextView tipoTarjeta,
      @NonNull TextView valueNumberCard) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardPreviewType = cardPreviewType;
    this.cardTitle = cardTitle;
    this.imageView5 = imageView5;
    this.tipoTarjeta = tipoTarjeta;
    this.valueNumberCard = valueNumberCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditCardTullaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the CardView's layout params are not resolved against any container. The
    // caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditCardTullaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false returns the CardView itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_credit_card_tullave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditCardTullaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is cardName, cardPreviewType, cardTitle, imageView5, tipo_tarjeta,
    // valueNumberCard. For example, if imageView5 is absent, the three text views before it are
    // found, and the exception names imageView5.
    missingId: {
      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardPreviewType;
      TextView cardPreviewType = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewType == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.tipo_tarjeta;
      TextView tipoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tipoTarjeta == null) {
        break missingId;
      }

      id = R.id.valueNumberCard;
      TextView valueNumberCard = ViewBindings.findChildViewById(rootView, id);
      if (valueNumberCard == null) {
        break missingId;
      }

      // Only the children are checked before this point, so a root that is not a CardView raises a
      // ClassCastException at this cast.
      return new LayoutCreditCardTullaveBinding((CardView) rootView, cardName, cardPreviewType,
          cardTitle, imageView5, tipoTarjeta, valueNumberCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
