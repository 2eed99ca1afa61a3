/*
 * Holds typed references to the views of the activity_registro layout, so callers can reach each
 * child without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which finds each
 * required child by its resource id. Only when every lookup succeeds does bind build the holder
 * through the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id in lookup order. The root itself must be a
 * RelativeLayout, and it is reachable both through getRoot and the mainRlyActivityRegistro field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

/**
 * Every field is final and assigned once in the private constructor, so a binding never points at
 * a different view afterwards. The views themselves stay mutable and can be changed through these
 * references.
 */
public final class ActivityRegistroBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the very object also stored in
   * mainRlyActivityRegistro, because bind casts the same rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the child found under one resource id during bind. The field's
   * declared type must match the class of that element in the layout; otherwise the assignment in
   * bind fails with a ClassCastException rather than yielding null.
   */
  @NonNull
  public final ImageView btnAtras;

  @NonNull
  public final ImageView btnAtras2;

  @NonNull
  public final ImageView btnAtras3;

  /**
   * Declared with the CustomButton type, so the matching layout element must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CustomButton btnRegistro;

  @NonNull
  public final CustomButton btnRegistro2;

  @NonNull
  public final CustomButton btnRegistro3;

  /**
   * The card fields are typed CardView, so the layout must use that widget class under these ids.
   * A different container there would make the cast in bind throw.
   */
  @NonNull
  public final CardView cardClave;

  @NonNull
  public final CardView cardCorreo;

  /**
   * The text inputs use the NoPasteEditText type, and the same class rule applies. Swapping the
   * element for a plain EditText in the layout would make bind throw.
   */
  @NonNull
  public final NoPasteEditText edApellido;

  @NonNull
  public final NoPasteEditText edClave;

  @NonNull
  public final NoPasteEditText edClave2;

  @NonNull
  public final NoPasteEditText edCorreo;

  @NonNull
  public final NoPasteEditText edCorreo2;

  @NonNull
  public final NoPasteEditText edNombre;

  @NonNull
  public final ImageView icClave;

  @NonNull
  public final ImageView icClave2;

  @NonNull
  public final LinearLayout icTooltip;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutInicairSession;

  @NonNull
  public final LinearLayout layoutIniciarSesion;

  /**
   * lyApellido is a CardView while lyApellido2 is a LinearLayout. The suffixed names refer to
   * distinct ids with distinct element types, and each must exist on its own.
   */
  @NonNull
  public final CardView lyApellido;

  @NonNull
  public final LinearLayout lyApellido2;

  @NonNull
  public final LinearLayout lyCl;

  @NonNull
  public final LinearLayout lyCl2;

  @NonNull
  public final LinearLayout lyClave;

  @NonNull
  public final CardView lyClave2;

  @NonNull
  public final LinearLayout lyClave22;

  @NonNull
  public final LinearLayout lyCorreo;

  @NonNull
  public final CardView lyCorreo2;

  @NonNull
  public final LinearLayout lyCorreo22;

  @NonNull
  public final LinearLayout lyCorreoIni;

  @NonNull
  public final LinearLayout lyCorreoIni2;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final CardView lyNombre;

  @NonNull
  public final LinearLayout lyNombre2;

  /**
   * Not a separately found child: bind fills it by casting the root view, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainRlyActivityRegistro;

  @NonNull
  public final RelativeLayout rlIniciarSesion;

  @NonNull
  public final RelativeLayout rlNombreApellido;

  @NonNull
  public final RelativeLayout rlRegistro;

  /**
   * Found under the id scroll_registro like any other child. Being a ScrollView, it is a
   * descendant of the root and never the root itself, which bind requires to be a RelativeLayout.
   */
  @NonNull
  public final ScrollView scrollRegistro;

  /**
   * Looked up by the resource id literally named tv, with the name used as it stands.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvApellido;

  @NonNull
  public final TextView tvClave;

  @NonNull
  public final TextView tvClave2;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvCorreo2;

  /**
   * The error text views are bound like every other field. bind only stores references and changes
   * no property of any view, so each one starts as the layout declares it.
   */
  @NonNull
  public final TextView tvErrorApellido;

  @NonNull
  public final TextView tvErrorClave;

  @NonNull
  public final TextView tvErrorClave2;

  @NonNull
  public final TextView tvErrorCombinado;

  @NonNull
  public final TextView tvErrorCorreo;

  @NonNull
  public final TextView tvErrorCorreo2;

  @NonNull
  public final TextView tvErrorNombre;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvIni;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTitulo2;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtIniciarSesion;

  @NonNull
  public final TextView txtRegistarme;

  @NonNull
  public final TextView txtResetPassword;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter only
   * after all lookups succeed. The parameter order must match the argument order in bind exactly:
   * many neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivityRegistroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAtras,
      @NonNull ImageView btnAtras2, @NonNull ImageView btnAtras3,
      @NonNull CustomButton btnRegistro, @NonNull CustomButton btnRegistro2,
      @NonNull CustomButton btnRegistro3, @NonNull CardView cardClave,
      @NonNull CardView cardCorreo, @NonNull NoPasteEditText edApellido,
      @NonNull NoPasteEditText edClave, @NonNull NoPasteEditText edClave2,
      @NonNull NoPasteEditText edCorreo, @NonNull NoPasteEditText edCorreo2,
      @NonNull NoPasteEditText edNombre, @NonNull ImageView icClave, @NonNull ImageView icClave2,
      @NonNull LinearLayout icTooltip, @NonNull LinearLayout layoutEnd,
      @NonNull LinearLayout layoutInicairSession, @NonNull LinearLayout layoutIniciarSesion,
      @NonNull CardView lyApellido, @NonNull LinearLayout lyApellido2, @NonNull LinearLayout lyCl,
      @NonNull LinearLayout lyCl2, @NonNull LinearLayout lyClave, @NonNull CardView lyClave2,
      @NonNull LinearLayout lyClave22, @NonNull LinearLayout lyCorreo, @NonNull CardView lyCorreo2,
      @NonNull LinearLayout lyCorreo22, @NonNull LinearLayout lyCorreoIni,
      @NonNull LinearLayout lyCorreoIni2, @NonNull LinearLayout lyInfo, @NonNull CardView lyNombre,
      @NonNull LinearLayout lyNombre2, @NonNull RelativeLayout mainRlyActivityRegistro,
      @NonNull RelativeLayout rlIniciarSesion, @NonNull RelativeLayout rlNombreApellido,
      @NonNull RelativeLayout rlRegistro, @NonNull ScrollView scrollRegistro, @NonNull TextView tv,
      @NonNull TextView tvApellido, @NonNull TextView tvClave, @NonNull TextView tvClave2,
      @NonNull TextView tvCorreo, @NonNull TextView tvCorreo2, @NonNull TextView tvErrorApellido,
      @NonNull TextView tvErrorClave, @NonNull TextView tvErrorClave2,
      @NonNull TextView tvErrorCombinado, @NonNull TextView tvErrorCorreo,
      @NonNull TextView tvErrorCorreo2, @NonNull TextView tvErrorNombre, @NonNull TextView tvInfo,
      @NonNull TextView tvInfo2, @NonNull TextView tvIni, @NonNull TextView tvNombre,
      @NonNull TextView tvTitulo, @NonNull TextView tvTitulo2, @NonNull TextView txtInfo,
      @NonNull TextView txtIniciarSesion, @NonNull TextView txtRegistarme,
      @NonNull TextView txtResetPassword) {
    // Plain assignments with no checks; the non-null values are guaranteed by bind rather than
    // here.
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnAtras2 = btnAtras2;
    this.btnAtras3 = btnAtras3;
    this.btnRegistro = btnRegistro;
    this.btnRegistro2 = btnRegistro2;
    this.btnRegistro3 = btnRegistro3;
    this.cardClave = cardClave;
    this.cardCorreo = cardCorreo;
    this.edApellido = edApellido;
    this.edClave = edClave;
    this.edClave2 = edClave2;
    this.edCorreo = edCorreo;
    this.edCorreo2 = edCorreo2;
    this.edNombre = edNombre;
    this.icClave = icClave;
    this.icClave2 = icClave2;
    this.icTooltip = icTooltip;
    this.layoutEnd = layoutEnd;
    this.layoutInicairSession = layoutInicairSession;
    this.layoutIniciarSesion = layoutIniciarSesion;
    this.lyApellido = lyApellido;
    this.lyApellido2 = lyApellido2;
    this.lyCl = lyCl;
    this.lyCl2 = lyCl2;
    this.lyClave = lyClave;
    this.lyClave2 = lyClave2;
    this.lyClave22 = lyClave22;
    this.lyCorreo = lyCorreo;
    this.lyCorreo2 = lyCorreo2;
    this.lyCorreo22 = lyCorreo22;
    this.lyCorreoIni = lyCorreoIni;
    this.lyCorreoIni2 = lyCorreoIni2;
    this.lyInfo = lyInfo;
    this.lyNombre = lyNombre;
    this.lyNombre2 = lyNombre2;
    this.mainRlyActivityRegistro = mainRlyActivityRegistro;
    this.rlIniciarSesion = rlIniciarSesion;
    this.rlNombreApellido = rlNombreApellido;
    this.rlRegistro = rlRegistro;
    this.scrollRegistro = scrollRegistro;
    this.tv = tv;
    this.tvApellido = tvApellido;
    this.tvClave = tvClave;
    this.tvClave2 = tvClave2;
    this.tvCorreo = tvCorreo;
    this.tvCorreo2 = tvCorreo2;
    this.tvErrorApellido = tvErrorApellido;
    this.tvErrorClave = tvErrorClave;
    this.tvErrorClave2 = tvErrorClave2;
    this.tvErrorCombinado = tvErrorCombinado;
    this.tvErrorCorreo = tvErrorCorreo;
    this.tvErrorCorreo2 = tvErrorCorreo2;
    this.tvErrorNombre = tvErrorNombre;
    this.tvInfo = tvInfo;
    this.tvInfo2 = tvInfo2;
    this.tvIni = tvIni;
    this.tvNombre = tvNombre;
    this.tvTitulo = tvTitulo;
    this.tvTitulo2 = tvTitulo2;
    this.txtInfo = txtInfo;
    this.txtIniciarSesion = txtIniciarSesion;
    this.txtRegistarme = txtRegistarme;
    this.txtResetPassword = txtResetPassword;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to RelativeLayout, the type that bind's
   * cast guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root element's layout_ attributes are not
    // resolved against any parent. Use the three-argument overload when a parent should supply
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent generate layout parameters for the root, while the
    // returned View stays the layout's own root. Passing true to LayoutInflater would instead
    // return the parent, which bind could not treat as the RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_registro, parent, false);
    // Attachment is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same lookups in bind produce the binding. The root is added to
    // parent before bind runs, so a missing-view failure happens after that attachment.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. At that point id is left set to the id that was not found.
    missingId: {
      // id is assigned before each lookup, never after, so that when a lookup returns null the
      // error message names exactly that id.
      id = R.id.btn_atras;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. Its generic result is cast to the declared variable type at this assignment.
      ImageView btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        // Breaking skips every remaining lookup, so only the first missing view in this order is
        // reported, even if several are absent.
        break missingId;
      }

      id = R.id.btn_atras_2;
      ImageView btnAtras2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras2 == null) {
        break missingId;
      }

      id = R.id.btn_atras_3;
      ImageView btnAtras3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras3 == null) {
        break missingId;
      }

      id = R.id.btn_registro;
      CustomButton btnRegistro = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistro == null) {
        break missingId;
      }

      id = R.id.btn_registro_2;
      CustomButton btnRegistro2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistro2 == null) {
        break missingId;
      }

      id = R.id.btn_registro_3;
      CustomButton btnRegistro3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistro3 == null) {
        break missingId;
      }

      id = R.id.card_clave;
      CardView cardClave = ViewBindings.findChildViewById(rootView, id);
      if (cardClave == null) {
        break missingId;
      }

      id = R.id.card_correo;
      CardView cardCorreo = ViewBindings.findChildViewById(rootView, id);
      if (cardCorreo == null) {
        break missingId;
      }

      id = R.id.ed_apellido;
      NoPasteEditText edApellido = ViewBindings.findChildViewById(rootView, id);
      if (edApellido == null) {
        break missingId;
      }

      id = R.id.ed_clave;
      NoPasteEditText edClave = ViewBindings.findChildViewById(rootView, id);
      if (edClave == null) {
        break missingId;
      }

      id = R.id.ed_clave_2;
      NoPasteEditText edClave2 = ViewBindings.findChildViewById(rootView, id);
      if (edClave2 == null) {
        break missingId;
      }

      id = R.id.ed_correo;
      NoPasteEditText edCorreo = ViewBindings.findChildViewById(rootView, id);
      if (edCorreo == null) {
        break missingId;
      }

      id = R.id.ed_correo_2;
      NoPasteEditText edCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (edCorreo2 == null) {
        break missingId;
      }

      id = R.id.ed_nombre;
      NoPasteEditText edNombre = ViewBindings.findChildViewById(rootView, id);
      if (edNombre == null) {
        break missingId;
      }

      id = R.id.ic_clave;
      ImageView icClave = ViewBindings.findChildViewById(rootView, id);
      if (icClave == null) {
        break missingId;
      }

      id = R.id.ic_clave_2;
      ImageView icClave2 = ViewBindings.findChildViewById(rootView, id);
      if (icClave2 == null) {
        break missingId;
      }

      id = R.id.ic_tooltip;
      LinearLayout icTooltip = ViewBindings.findChildViewById(rootView, id);
      if (icTooltip == null) {
        break missingId;
      }

      id = R.id.layout_end;
      LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      // This id and layout_iniciar_sesion below are separate entries and both are required. The
      // spellings are used as they stand in the resource names.
      id = R.id.layout_inicair_Session;
      LinearLayout layoutInicairSession = ViewBindings.findChildViewById(rootView, id);
      if (layoutInicairSession == null) {
        break missingId;
      }

      id = R.id.layout_iniciar_sesion;
      LinearLayout layoutIniciarSesion = ViewBindings.findChildViewById(rootView, id);
      if (layoutIniciarSesion == null) {
        break missingId;
      }

      id = R.id.ly_apellido;
      CardView lyApellido = ViewBindings.findChildViewById(rootView, id);
      if (lyApellido == null) {
        break missingId;
      }

      id = R.id.ly_apellido2;
      LinearLayout lyApellido2 = ViewBindings.findChildViewById(rootView, id);
      if (lyApellido2 == null) {
        break missingId;
      }

      id = R.id.ly_cl;
      LinearLayout lyCl = ViewBindings.findChildViewById(rootView, id);
      if (lyCl == null) {
        break missingId;
      }

      id = R.id.ly_cl_2;
      LinearLayout lyCl2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCl2 == null) {
        break missingId;
      }

      id = R.id.ly_clave;
      LinearLayout lyClave = ViewBindings.findChildViewById(rootView, id);
      if (lyClave == null) {
        break missingId;
      }

      id = R.id.ly_clave_2;
      CardView lyClave2 = ViewBindings.findChildViewById(rootView, id);
      if (lyClave2 == null) {
        break missingId;
      }

      // The id ly_clave2_2 feeds the field lyClave22. Field names drop the underscores of their
      // ids, so distinct ids such as ly_clave_2 and ly_clave2_2 map to fields that differ by one
      // character.
      id = R.id.ly_clave2_2;
      LinearLayout lyClave22 = ViewBindings.findChildViewById(rootView, id);
      if (lyClave22 == null) {
        break missingId;
      }

      id = R.id.ly_correo;
      LinearLayout lyCorreo = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo == null) {
        break missingId;
      }

      id = R.id.ly_correo_2;
      CardView lyCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo2 == null) {
        break missingId;
      }

      id = R.id.ly_correo2_2;
      LinearLayout lyCorreo22 = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo22 == null) {
        break missingId;
      }

      id = R.id.ly_correo_ini;
      LinearLayout lyCorreoIni = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreoIni == null) {
        break missingId;
      }

      id = R.id.ly_correo_ini_2;
      LinearLayout lyCorreoIni2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreoIni2 == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      CardView lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.ly_nombre2;
      LinearLayout lyNombre2 = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out of the block. A
      // root that is not a RelativeLayout throws a ClassCastException here instead of the
      // missing-id error.
      RelativeLayout mainRlyActivityRegistro = (RelativeLayout) rootView;

      id = R.id.rl_iniciar_sesion;
      RelativeLayout rlIniciarSesion = ViewBindings.findChildViewById(rootView, id);
      if (rlIniciarSesion == null) {
        break missingId;
      }

      id = R.id.rl_nombre_apellido;
      RelativeLayout rlNombreApellido = ViewBindings.findChildViewById(rootView, id);
      if (rlNombreApellido == null) {
        break missingId;
      }

      id = R.id.rl_registro;
      RelativeLayout rlRegistro = ViewBindings.findChildViewById(rootView, id);
      if (rlRegistro == null) {
        break missingId;
      }

      id = R.id.scroll_registro;
      ScrollView scrollRegistro = ViewBindings.findChildViewById(rootView, id);
      if (scrollRegistro == null) {
        break missingId;
      }

      // Lookups continue in a fixed order. Reordering them changes only which id is reported when
      // more than one is missing.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_apellido;
      TextView tvApellido = ViewBindings.findChildViewById(rootView, id);
      if (tvApellido == null) {
        break missingId;
      }

      id = R.id.tv_clave;
      TextView tvClave = ViewBindings.findChildViewById(rootView, id);
      if (tvClave == null) {
        break missingId;
      }

      id = R.id.tv_clave_2;
      TextView tvClave2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClave2 == null) {
        break missingId;
      }

      id = R.id.tv_correo;
      TextView tvCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_correo_2;
      TextView tvCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo2 == null) {
        break missingId;
      }

      id = R.id.tv_error_apellido;
      TextView tvErrorApellido = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorApellido == null) {
        break missingId;
      }

      id = R.id.tv_error_clave;
      TextView tvErrorClave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorClave == null) {
        break missingId;
      }

      id = R.id.tv_error_clave_2;
      TextView tvErrorClave2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorClave2 == null) {
        break missingId;
      }

      id = R.id.tv_error_combinado;
      TextView tvErrorCombinado = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCombinado == null) {
        break missingId;
      }

      id = R.id.tv_error_correo;
      TextView tvErrorCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCorreo == null) {
        break missingId;
      }

      id = R.id.tv_error_correo_2;
      TextView tvErrorCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCorreo2 == null) {
        break missingId;
      }

      id = R.id.tv_error_nombre;
      TextView tvErrorNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombre == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_ini;
      TextView tvIni = ViewBindings.findChildViewById(rootView, id);
      if (tvIni == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tv_titulo_2;
      TextView tvTitulo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo2 == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_iniciar_sesion;
      TextView txtIniciarSesion = ViewBindings.findChildViewById(rootView, id);
      if (txtIniciarSesion == null) {
        break missingId;
      }

      id = R.id.txt_registarme;
      TextView txtRegistarme = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistarme == null) {
        break missingId;
      }

      id = R.id.txt_reset_password;
      TextView txtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassword == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null. rootView is cast again for the private root field, yielding the same object as
      // mainRlyActivityRegistro.
      return new ActivityRegistroBinding((RelativeLayout) rootView, btnAtras, btnAtras2, btnAtras3,
          btnRegistro, btnRegistro2, btnRegistro3, cardClave, cardCorreo, edApellido, edClave,
          edClave2, edCorreo, edCorreo2, edNombre, icClave, icClave2, icTooltip, layoutEnd,
          layoutInicairSession, layoutIniciarSesion, lyApellido, lyApellido2, lyCl, lyCl2, lyClave,
          lyClave2, lyClave22, lyCorreo, lyCorreo2, lyCorreo22, lyCorreoIni, lyCorreoIni2, lyInfo,
          lyNombre, lyNombre2, mainRlyActivityRegistro, rlIniciarSesion, rlNombreApellido,
          rlRegistro, scrollRegistro, tv, tvApellido, tvClave, tvClave2, tvCorreo, tvCorreo2,
          tvErrorApellido, tvErrorClave, tvErrorClave2, tvErrorCombinado, tvErrorCorreo,
          tvErrorCorreo2, tvErrorNombre, tvInfo, tvInfo2, tvIni, tvNombre, tvTitulo, tvTitulo2,
          txtInfo, txtIniciarSesion, txtRegistarme, txtResetPassword);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name. For example, if btn_atras and btn_atras_2 are found but btn_atras_3 is not, id still
    // holds R.id.btn_atras_3 and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding. The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
