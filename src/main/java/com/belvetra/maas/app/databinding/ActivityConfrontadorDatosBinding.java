/*
 * Holds typed references to the views of the activity_confrontador_datos layout, so callers reach
 * each view through a field instead of looking it up by id. Control enters through either inflate
 * overload, which inflates the layout and passes its root to bind. bind looks up every required
 * child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id's resource entry. When every lookup succeeds, bind hands
 * all the views to the private constructor, which only stores them in final fields, so a binding
 * never changes after it is built.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

/**
 * Implementing ViewBinding is what requires getRoot. Every view is exposed as a public final field
 * with no setters, so callers read views directly and cannot replace them; the views themselves
 * stay mutable.
 */
public final class ActivityConfrontadorDatosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the same object as
   * mainRlyConfrontadorDatos.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnContinuarConfrontadorDatos;

  @NonNull
  public final CardView cvApellido;

  @NonNull
  public final CardView cvDireccion;

  @NonNull
  public final CardView cvFechaExpedicion;

  @NonNull
  public final CardView cvFechaNacimiento;

  @NonNull
  public final CardView cvNombre;

  @NonNull
  public final CardView cvNumeroCelular;

  @NonNull
  public final CardView cvNumeroDocumento;

  @NonNull
  public final CardView cvTipoDocumento;

  /**
   * Five of the fields with the ed prefix use NoPasteEditText, while the two date fields below are
   * plain TextViews, so code that edits these fields cannot treat all ed fields alike.
   */
  @NonNull
  public final NoPasteEditText edApellido;

  @NonNull
  public final NoPasteEditText edDireccion;

  /**
   * Typed as TextView despite the ed prefix, so only TextView methods are available here; bind
   * accepts any TextView subclass found under this id.
   */
  @NonNull
  public final TextView edFechaExpedicion;

  @NonNull
  public final TextView edFechaNacimiento;

  @NonNull
  public final NoPasteEditText edNombre;

  @NonNull
  public final NoPasteEditText edNumeroCelular;

  @NonNull
  public final NoPasteEditText edNumeroDocumento;

  @NonNull
  public final NoPasteEditText edTipoDocumento;

  @NonNull
  public final ImageView icCalendarFechaExpedicion;

  @NonNull
  public final ImageView icCalendarFechaNacimiento;

  @NonNull
  public final ImageView icLapizApellido;

  @NonNull
  public final ImageView icLapizNombre;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final LinearLayout layoutInformacionTiempoNequi;

  /**
   * A Material LinearProgressIndicator rather than a framework ProgressBar, so its progress is set
   * through that component's API.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayout lyApellido;

  @NonNull
  public final LinearLayout lyDireccion;

  @NonNull
  public final LinearLayout lyFechaExpedicion;

  @NonNull
  public final LinearLayout lyFechaNacimiento;

  @NonNull
  public final LinearLayout lyInicio;

  @NonNull
  public final LinearLayout lyNombre;

  @NonNull
  public final LinearLayout lyNumeroCelular;

  @NonNull
  public final LinearLayout lyNumeroDocumento;

  @NonNull
  public final LinearLayout lyTipoDocumento;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainRlyConfrontadorDatos;

  @NonNull
  public final TextView porcentajeCompletado;

  @NonNull
  public final LinearLayout rvApellidoN;

  @NonNull
  public final LinearLayout rvFechaE;

  @NonNull
  public final LinearLayout rvFechaN;

  @NonNull
  public final LinearLayout rvNombreN;

  @NonNull
  public final TextView tvApellido;

  @NonNull
  public final TextView tvDireccion;

  @NonNull
  public final TextView tvErrorApellido;

  @NonNull
  public final TextView tvErrorDireccion;

  @NonNull
  public final TextView tvErrorFechaExpedicion;

  @NonNull
  public final TextView tvErrorFechaNacimiento;

  @NonNull
  public final TextView tvErrorNombre;

  @NonNull
  public final TextView tvErrorNumeroCelular;

  @NonNull
  public final TextView tvErrorNumeroDocumento;

  @NonNull
  public final TextView tvFechaExpedicion;

  @NonNull
  public final TextView tvFechaNacimiento;

  @NonNull
  public final TextView tvMensajeSnackbar;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvNumeroCelular;

  @NonNull
  public final TextView tvNumeroDocumento;

  @NonNull
  public final TextView tvTipoDocumento;

  @NonNull
  public final TextView txtSubtitulo;

  @NonNull
  public final TextView txtTile;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * TextView or LinearLayout, so swapping two of them in the call from bind would still compile
   * but would wire the wrong views to the fields.
   */
  private ActivityConfrontadorDatosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull CustomButton btnContinuarConfrontadorDatos,
      @NonNull CardView cvApellido, @NonNull CardView cvDireccion,
      @NonNull CardView cvFechaExpedicion, @NonNull CardView cvFechaNacimiento,
      @NonNull CardView cvNombre, @NonNull CardView cvNumeroCelular,
      @NonNull CardView cvNumeroDocumento, @NonNull CardView cvTipoDocumento,
      @NonNull NoPasteEditText edApellido, @NonNull NoPasteEditText edDireccion,
      @NonNull TextView edFechaExpedicion, @NonNull TextView edFechaNacimiento,
      @NonNull NoPasteEditText edNombre, @NonNull NoPasteEditText edNumeroCelular,
      @NonNull NoPasteEditText edNumeroDocumento, @NonNull NoPasteEditText edTipoDocumento,
      @NonNull ImageView icCalendarFechaExpedicion, @NonNull ImageView icCalendarFechaNacimiento,
      @NonNull ImageView icLapizApellido, @NonNull ImageView icLapizNombre,
      @NonNull ImageView ivSnackbar, @NonNull LinearLayout layoutInformacionTiempoNequi,
      @NonNull LinearProgressIndicator linearProgress, @NonNull LinearLayout lyApellido,
      @NonNull LinearLayout lyDireccion, @NonNull LinearLayout lyFechaExpedicion,
      @NonNull LinearLayout lyFechaNacimiento, @NonNull LinearLayout lyInicio,
      @NonNull LinearLayout lyNombre, @NonNull LinearLayout lyNumeroCelular,
      @NonNull LinearLayout lyNumeroDocumento, @NonNull LinearLayout lyTipoDocumento,
      @NonNull RelativeLayout mainRlyConfrontadorDatos, @NonNull TextView porcentajeCompletado,
      @NonNull LinearLayout rvApellidoN, @NonNull LinearLayout rvFechaE,
      @NonNull LinearLayout rvFechaN, @NonNull LinearLayout rvNombreN,
      @NonNull TextView tvApellido, @NonNull TextView tvDireccion,
      @NonNull TextView tvErrorApellido, @NonNull TextView tvErrorDireccion,
      @NonNull TextView tvErrorFechaExpedicion, @NonNull TextView tvErrorFechaNacimiento,
      @NonNull TextView tvErrorNombre, @NonNull TextView tvErrorNumeroCelular,
      @NonNull TextView tvErrorNumeroDocumento, @NonNull TextView tvFechaExpedicion,
      @NonNull TextView tvFechaNacimiento, @NonNull TextView tvMensajeSnackbar,
      @NonNull TextView tvNombre, @NonNull TextView tvNumeroCelular,
      @NonNull TextView tvNumeroDocumento, @NonNull TextView tvTipoDocumento,
      @NonNull TextView txtSubtitulo, @NonNull TextView txtTile) {
    // Each assignment copies one reference; nothing is validated here because bind has already
    // null-checked every argument except the root, which it casts directly.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinuarConfrontadorDatos = btnContinuarConfrontadorDatos;
    this.cvApellido = cvApellido;
    this.cvDireccion = cvDireccion;
    this.cvFechaExpedicion = cvFechaExpedicion;
    this.cvFechaNacimiento = cvFechaNacimiento;
    this.cvNombre = cvNombre;
    this.cvNumeroCelular = cvNumeroCelular;
    this.cvNumeroDocumento = cvNumeroDocumento;
    this.cvTipoDocumento = cvTipoDocumento;
    this.edApellido = edApellido;
    this.edDireccion = edDireccion;
    this.edFechaExpedicion = edFechaExpedicion;
    this.edFechaNacimiento = edFechaNacimiento;
    this.edNombre = edNombre;
    this.edNumeroCelular = edNumeroCelular;
    this.edNumeroDocumento = edNumeroDocumento;
    this.edTipoDocumento = edTipoDocumento;
    this.icCalendarFechaExpedicion = icCalendarFechaExpedicion;
    this.icCalendarFechaNacimiento = icCalendarFechaNacimiento;
    this.icLapizApellido = icLapizApellido;
    this.icLapizNombre = icLapizNombre;
    this.ivSnackbar = ivSnackbar;
    this.layoutInformacionTiempoNequi = layoutInformacionTiempoNequi;
    this.linearProgress = linearProgress;
    this.lyApellido = lyApellido;
    this.lyDireccion = lyDireccion;
    this.lyFechaExpedicion = lyFechaExpedicion;
    this.lyFechaNacimiento = lyFechaNacimiento;
    this.lyInicio = lyInicio;
    this.lyNombre = lyNombre;
    this.lyNumeroCelular = lyNumeroCelular;
    this.lyNumeroDocumento = lyNumeroDocumento;
    this.lyTipoDocumento = lyTipoDocumento;
    // Receives the same reference as rootView, because bind passes the cast root for both
    // parameters.
    this.mainRlyConfrontadorDatos = mainRlyConfrontadorDatos;
    this.porcentajeCompletado = porcentajeCompletado;
    this.rvApellidoN = rvApellidoN;
    this.rvFechaE = rvFechaE;
    this.rvFechaN = rvFechaN;
    this.rvNombreN = rvNombreN;
    this.tvApellido = tvApellido;
    this.tvDireccion = tvDireccion;
    this.tvErrorApellido = tvErrorApellido;
    this.tvErrorDireccion = tvErrorDireccion;
    this.tvErrorFechaExpedicion = tvErrorFechaExpedicion;
    this.tvErrorFechaNacimiento = tvErrorFechaNacimiento;
    this.tvErrorNombre = tvErrorNombre;
    this.tvErrorNumeroCelular = tvErrorNumeroCelular;
    this.tvErrorNumeroDocumento = tvErrorNumeroDocumento;
    this.tvFechaExpedicion = tvFechaExpedicion;
    this.tvFechaNacimiento = tvFechaNacimiento;
    this.tvMensajeSnackbar = tvMensajeSnackbar;
    this.tvNombre = tvNombre;
    this.tvNumeroCelular = tvNumeroCelular;
    this.tvNumeroDocumento = tvNumeroDocumento;
    this.tvTipoDocumento = tvTipoDocumento;
    this.txtSubtitulo = txtSubtitulo;
    this.txtTile = txtTile;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's parent-dependent layout attributes are not
   * turned into layout params. The caller must attach the returned root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityConfrontadorDatosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Passing a parent while
   * attachToParent is false still lets the inflater build layout params for the root from that
   * parent.
   */
  @NonNull
  public static ActivityConfrontadorDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so the call returns the layout's own root rather
    // than the parent. bind needs that root, which it casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_confrontador_datos, parent, false);
    // Attaching happens here, after inflation. With a null parent and attachToParent true, this
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the new root. If the layout lacks a required id, bind throws
    // before any binding exists, but when attachToParent was true the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The view must be a RelativeLayout, or the
   * cast further down throws a ClassCastException. Each lookup uses
   * ViewBindings.findChildViewById, which searches the view's descendants for the id. The generic
   * result is cast on assignment, so a view found under an id but of the wrong class throws a
   * ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static ActivityConfrontadorDatosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // Every break exits this labeled block, skipping the return and falling through to the throw
    // below. The label and the later local String share the name missingId without conflict,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first absent id is reported.
      // For example, if both cv_direccion and tv_nombre were absent, the message would name
      // cv_direccion and tv_nombre would never be searched.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The field type is CustomButton, so the view under this id must be that class or a subclass
      // of it.
      id = R.id.btn_continuar_confrontador_datos;
      CustomButton btnContinuarConfrontadorDatos = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarConfrontadorDatos == null) {
        break missingId;
      }

      id = R.id.cv_apellido;
      CardView cvApellido = ViewBindings.findChildViewById(rootView, id);
      if (cvApellido == null) {
        break missingId;
      }

      id = R.id.cv_direccion;
      CardView cvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (cvDireccion == null) {
        break missingId;
      }

      id = R.id.cv_fecha_expedicion;
      CardView cvFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (cvFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.cv_fecha_nacimiento;
      CardView cvFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (cvFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.cv_nombre;
      CardView cvNombre = ViewBindings.findChildViewById(rootView, id);
      if (cvNombre == null) {
        break missingId;
      }

      id = R.id.cv_numero_celular;
      CardView cvNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroCelular == null) {
        break missingId;
      }

      id = R.id.cv_numero_documento;
      CardView cvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.cv_tipo_documento;
      CardView cvTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cvTipoDocumento == null) {
        break missingId;
      }

      // From here the ed lookups run in a row. Five expect NoPasteEditText and the two date fields
      // accept any TextView, so the layout must declare the matching classes under these ids.
      id = R.id.ed_apellido;
      NoPasteEditText edApellido = ViewBindings.findChildViewById(rootView, id);
      if (edApellido == null) {
        break missingId;
      }

      id = R.id.ed_direccion;
      NoPasteEditText edDireccion = ViewBindings.findChildViewById(rootView, id);
      if (edDireccion == null) {
        break missingId;
      }

      // Bound as TextView, so the layout may place any TextView subclass under this id.
      id = R.id.ed_fecha_expedicion;
      TextView edFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (edFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.ed_fecha_nacimiento;
      TextView edFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (edFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.ed_nombre;
      NoPasteEditText edNombre = ViewBindings.findChildViewById(rootView, id);
      if (edNombre == null) {
        break missingId;
      }

      id = R.id.ed_numero_celular;
      NoPasteEditText edNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroCelular == null) {
        break missingId;
      }

      id = R.id.ed_numero_documento;
      NoPasteEditText edNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.ed_tipo_documento;
      NoPasteEditText edTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edTipoDocumento == null) {
        break missingId;
      }

      // The two calendar icons and the two pencil icons that follow are separate ImageViews; each
      // one must exist on its own for bind to succeed.
      id = R.id.ic_calendar_fecha_expedicion;
      ImageView icCalendarFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.ic_calendar_fecha_nacimiento;
      ImageView icCalendarFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (icCalendarFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.ic_lapiz_apellido;
      ImageView icLapizApellido = ViewBindings.findChildViewById(rootView, id);
      if (icLapizApellido == null) {
        break missingId;
      }

      id = R.id.ic_lapiz_nombre;
      ImageView icLapizNombre = ViewBindings.findChildViewById(rootView, id);
      if (icLapizNombre == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.layout_informacion_tiempo_Nequi;
      LinearLayout layoutInformacionTiempoNequi = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformacionTiempoNequi == null) {
        break missingId;
      }

      // The expected type here is the Material LinearProgressIndicator; a plain ProgressBar under
      // this id would fail the cast on assignment.
      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.ly_apellido;
      LinearLayout lyApellido = ViewBindings.findChildViewById(rootView, id);
      if (lyApellido == null) {
        break missingId;
      }

      id = R.id.ly_direccion;
      LinearLayout lyDireccion = ViewBindings.findChildViewById(rootView, id);
      if (lyDireccion == null) {
        break missingId;
      }

      id = R.id.ly_fecha_expedicion;
      LinearLayout lyFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (lyFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.ly_fecha_nacimiento;
      LinearLayout lyFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (lyFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      LinearLayout lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.ly_numero_celular;
      LinearLayout lyNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroCelular == null) {
        break missingId;
      }

      id = R.id.ly_numero_documento;
      LinearLayout lyNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.ly_tipo_documento;
      LinearLayout lyTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lyTipoDocumento == null) {
        break missingId;
      }

      // The root is not searched for or null-checked. It is cast directly, so a root of another
      // class throws a ClassCastException rather than producing the missing-view message. The same
      // cast is repeated in the constructor call below.
      RelativeLayout mainRlyConfrontadorDatos = (RelativeLayout) rootView;

      // id is reassigned after the root cast above, so if this lookup fails the reported id is
      // porcentaje_completado and not the root.
      id = R.id.porcentaje_completado;
      TextView porcentajeCompletado = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeCompletado == null) {
        break missingId;
      }

      id = R.id.rv_apellido_N;
      LinearLayout rvApellidoN = ViewBindings.findChildViewById(rootView, id);
      if (rvApellidoN == null) {
        break missingId;
      }

      id = R.id.rv_fechaE;
      LinearLayout rvFechaE = ViewBindings.findChildViewById(rootView, id);
      if (rvFechaE == null) {
        break missingId;
      }

      id = R.id.rv_fechaN;
      LinearLayout rvFechaN = ViewBindings.findChildViewById(rootView, id);
      if (rvFechaN == null) {
        break missingId;
      }

      id = R.id.rv_nombre_N;
      LinearLayout rvNombreN = ViewBindings.findChildViewById(rootView, id);
      if (rvNombreN == null) {
        break missingId;
      }

      // The tv lookups follow the same pattern through to the end. The ids of the error TextViews
      // are checked just like the labels, so each error view must also be present in the layout,
      // even one that starts out hidden.
      id = R.id.tv_apellido;
      TextView tvApellido = ViewBindings.findChildViewById(rootView, id);
      if (tvApellido == null) {
        break missingId;
      }

      id = R.id.tv_direccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tv_error_apellido;
      TextView tvErrorApellido = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorApellido == null) {
        break missingId;
      }

      id = R.id.tv_error_direccion;
      TextView tvErrorDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDireccion == null) {
        break missingId;
      }

      id = R.id.tv_error_fecha_expedicion;
      TextView tvErrorFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.tv_error_fecha_nacimiento;
      TextView tvErrorFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.tv_error_nombre;
      TextView tvErrorNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombre == null) {
        break missingId;
      }

      id = R.id.tv_error_numero_celular;
      TextView tvErrorNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNumeroCelular == null) {
        break missingId;
      }

      id = R.id.tv_error_numero_documento;
      TextView tvErrorNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.tv_fecha_expedicion;
      TextView tvFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaExpedicion == null) {
        break missingId;
      }

      id = R.id.tv_fecha_nacimiento;
      TextView tvFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaNacimiento == null) {
        break missingId;
      }

      // Looked up as an ordinary child TextView of this layout, like every other field here.
      id = R.id.tv_mensaje_snackbar;
      TextView tvMensajeSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (tvMensajeSnackbar == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_numero_celular;
      TextView tvNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCelular == null) {
        break missingId;
      }

      id = R.id.tv_numero_documento;
      TextView tvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.tv_tipo_documento;
      TextView tvTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoDocumento == null) {
        break missingId;
      }

      id = R.id.txt_subtitulo;
      TextView txtSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitulo == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all the ids were found, so every
      // constructor argument is non-null.
      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // The arguments are listed in the constructor's parameter order, which is also the
      // alphabetical field order; inserting a new view means updating the fields, the constructor
      // and this call together.
      return new ActivityConfrontadorDatosBinding((RelativeLayout) rootView, btnBack,
          btnContinuarConfrontadorDatos, cvApellido, cvDireccion, cvFechaExpedicion,
          cvFechaNacimiento, cvNombre, cvNumeroCelular, cvNumeroDocumento, cvTipoDocumento,
          edApellido, edDireccion, edFechaExpedicion, edFechaNacimiento, edNombre, edNumeroCelular,
          edNumeroDocumento, edTipoDocumento, icCalendarFechaExpedicion,
          icCalendarFechaNacimiento, icLapizApellido, icLapizNombre, ivSnackbar,
          layoutInformacionTiempoNequi, linearProgress, lyApellido, lyDireccion, lyFechaExpedicion,
          lyFechaNacimiento, lyInicio, lyNombre, lyNumeroCelular, lyNumeroDocumento,
          lyTipoDocumento, mainRlyConfrontadorDatos, porcentajeCompletado, rvApellidoN, rvFechaE,
          rvFechaN, rvNombreN, tvApellido, tvDireccion, tvErrorApellido, tvErrorDireccion,
          tvErrorFechaExpedicion, tvErrorFechaNacimiento, tvErrorNombre, tvErrorNumeroCelular,
          tvErrorNumeroDocumento, tvFechaExpedicion, tvFechaNacimiento, tvMensajeSnackbar, tvNombre,
          tvNumeroCelular, tvNumeroDocumento, tvTipoDocumento, txtSubtitulo, txtTile);
    }
    // Reached only through a break. id still holds the id of the lookup that failed, because each
    // assignment comes before its search. getResourceName returns the full package:type/entry
    // form, for example "<package>:id/tv_nombre".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an unchecked NullPointerException whose message ends with that full resource
    // name; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
