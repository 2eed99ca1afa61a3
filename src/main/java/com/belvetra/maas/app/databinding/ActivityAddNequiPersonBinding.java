/*
 * Binds the add-Nequi-person form layout to typed view fields so screen code can reach every form
 * widget without its own id lookups. A caller uses inflate, or passes an already inflated tree to
 * bind. bind looks up each required child by id, stores it in a final field through the private
 * constructor, and fails at the first missing child. getRoot then hands back the top-level
 * RelativeLayout for the host to display. The binding keeps only these view references and adds no
 * behaviour of its own.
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
 * Every field is final and is filled once by the constructor, so a binding always points at one
 * fixed view tree; inflating again yields a new binding with new views rather than updating this
 * one.
 */
public final class ActivityAddNequiPersonBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout;
     * bind casts the passed root to RelativeLayout, so this always holds that type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView btnBack;
    /**
     * Typed as the app's CustomButton, so any call specific to that class can be made on it
     * without a cast.
     */
    @NonNull
    public final CustomButton btnContinuarRegistroNequi;
    /**
     * bind assigns the root view itself here, not a looked-up child, so this field and getRoot()
     * always return the same object.
     */
    @NonNull
    public final RelativeLayout constrainBaseVinculaNequi;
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
     * The typed-input fields use the app's NoPasteEditText, while the two date fields further down
     * are plain TextViews, so they cannot be treated as editable inputs without a cast.
     */
    @NonNull
    public final NoPasteEditText edApellido;
    @NonNull
    public final NoPasteEditText edDireccion;
    /**
     * A TextView despite the ed prefix; bind looks it up as TextView, so changing the layout to an
     * EditText still binds, but code here only sees TextView methods.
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
     * Holds the Material LinearProgressIndicator found under id linear_progress; bind fails if the
     * layout lacks it.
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
     * The only TextView in the block sitting between the LinearLayouts and the tv fields; it is
     * bound like all the others and carries no extra handling.
     */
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
    /**
     * One error TextView exists for name, surname, address, both dates, phone and document number,
     * but none for document type, so document-type validation has no matching error field here.
     */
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
    /**
     * Paired with ivSnackbar above; both are ordinary children of the layout found by id, not
     * views created at run time.
     */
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
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it; the argument order must match the call at the end of bind exactly.
     */
    private ActivityAddNequiPersonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull CustomButton btnContinuarRegistroNequi,
            @NonNull RelativeLayout constrainBaseVinculaNequi, @NonNull CardView cvApellido,
            @NonNull CardView cvDireccion, @NonNull CardView cvFechaExpedicion,
            @NonNull CardView cvFechaNacimiento, @NonNull CardView cvNombre,
            @NonNull CardView cvNumeroCelular, @NonNull CardView cvNumeroDocumento,
            @NonNull CardView cvTipoDocumento, @NonNull NoPasteEditText edApellido,
            @NonNull NoPasteEditText edDireccion, @NonNull TextView edFechaExpedicion,
            @NonNull TextView edFechaNacimiento, @NonNull NoPasteEditText edNombre,
            @NonNull NoPasteEditText edNumeroCelular, @NonNull NoPasteEditText edNumeroDocumento,
            @NonNull NoPasteEditText edTipoDocumento, @NonNull ImageView icCalendarFechaExpedicion,
            @NonNull ImageView icCalendarFechaNacimiento, @NonNull ImageView icLapizApellido,
            @NonNull ImageView icLapizNombre, @NonNull ImageView ivSnackbar,
            @NonNull LinearLayout layoutInformacionTiempoNequi,
            @NonNull LinearProgressIndicator linearProgress, @NonNull LinearLayout lyApellido,
            @NonNull LinearLayout lyDireccion, @NonNull LinearLayout lyFechaExpedicion,
            @NonNull LinearLayout lyFechaNacimiento, @NonNull LinearLayout lyInicio,
            @NonNull LinearLayout lyNombre, @NonNull LinearLayout lyNumeroCelular,
            @NonNull LinearLayout lyNumeroDocumento, @NonNull LinearLayout lyTipoDocumento,
            @NonNull TextView porcentajeCompletado, @NonNull LinearLayout rvApellidoN,
            @NonNull LinearLayout rvFechaE, @NonNull LinearLayout rvFechaN,
            @NonNull LinearLayout rvNombreN, @NonNull TextView tvApellido,
            @NonNull TextView tvDireccion, @NonNull TextView tvErrorApellido,
            @NonNull TextView tvErrorDireccion, @NonNull TextView tvErrorFechaExpedicion,
            @NonNull TextView tvErrorFechaNacimiento, @NonNull TextView tvErrorNombre,
            @NonNull TextView tvErrorNumeroCelular, @NonNull TextView tvErrorNumeroDocumento,
            @NonNull TextView tvFechaExpedicion, @NonNull TextView tvFechaNacimiento,
            @NonNull TextView tvMensajeSnackbar, @NonNull TextView tvNombre,
            @NonNull TextView tvNumeroCelular, @NonNull TextView tvNumeroDocumento,
            @NonNull TextView tvTipoDocumento, @NonNull TextView txtSubtitulo,
            @NonNull TextView txtTile) {
        // Plain field stores with no checks or copies, since bind supplies views that were already
        // found and non-null.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinuarRegistroNequi = btnContinuarRegistroNequi;
        this.constrainBaseVinculaNequi = constrainBaseVinculaNequi;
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
     * Overrides the ViewBinding contract with a narrower return type, so callers get the
     * RelativeLayout directly, for example to pass to setContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object that bind received as its rootView argument.
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; with a null parent LayoutInflater
     * has no container to build layout params from, so root-level layout attributes may not take
     * effect.
     */
    @NonNull
    public static ActivityAddNequiPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with parent null and attachToParent false, so
        // both paths share the same lookup in bind.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout under an optional parent and optionally attaches it; when attachToParent
     * is true, parent must be non-null, since it is dereferenced to add the view.
     */
    @NonNull
    public static ActivityAddNequiPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attaching, so LayoutInflater can use parent to build
        // layout params while the returned View is the inflated root itself, not the parent.
        View root = inflater.inflate(R.layout.activity_add_nequi_person, parent, false);
        // Attaching is done by hand after inflating, so the root is added to parent as its last
        // child before any view lookup happens.
        if (attachToParent)
 {
      // Adds the root with the layout params inflate derived from parent; a null parent here
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // Lookup happens after attaching, but bind searches only under root, so the parent's other
    // children never affect the result.
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding: each required id is searched under rootView in
   * a fixed order, and the first one not found ends the search with an exception naming it;
   * rootView must be a RelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static ActivityAddNequiPersonBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup fails and control leaves the block, it
    // still holds the id that was not found and the error after the block can name it.
    int id;
    // Labeled block used as a single exit: every failed lookup does break missingId, skipping the
    // constructor call and landing on the error path after the block.
    missingId:
    {
      // Lookups run in the same order as the fields, so if both btn_back and
      // btn_continuar_registro_nequi are absent, only btn_back is reported, because the first
      // break wins.
      id = R.id.btn_back;
      // findChildViewById searches below rootView, and its generic return type lets the result be
      // assigned straight to ImageView; a view with this id but another type would fail with a
      // ClassCastException, not a null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continuar_registro_nequi;
      CustomButton btnContinuarRegistroNequi = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarRegistroNequi == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field, and the cast throws
      // ClassCastException for a non-RelativeLayout root before any later lookup runs.
      RelativeLayout constrainBaseVinculaNequi = (RelativeLayout) rootView;

      // Each of the eight CardView lookups follows the same pattern: set id, search, break on
      // null; none of them is optional.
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

      // Looked up as TextView, so this field only demands a TextView or a subclass at this id,
      // less strict than the NoPasteEditText lookups around it.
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

      // The four icon lookups are checked like the inputs; removing any of these images from the
      // layout makes bind throw even though no form data depends on them.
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

      // Id name mixes cases (layout_informacion_tiempo_Nequi); the R constant must match the
      // layout's id exactly, so renaming either side alone breaks compilation.
      id = R.id.layout_informacion_tiempo_Nequi;
      LinearLayout layoutInformacionTiempoNequi = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformacionTiempoNequi == null) {
        break missingId;
      }

      // Typed as the Material LinearProgressIndicator, so the layout must use that widget or a
      // subclass at this id.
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

      // A TextView under id porcentaje_completado, checked like the others; a missing view here
      // breaks with id still set to this value for the error message.
      id = R.id.porcentaje_completado;
      TextView porcentajeCompletado = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeCompletado == null) {
        break missingId;
      }

      // The rv-prefixed ids are looked up as LinearLayout, not as any list view; four of them are
      // required in a row here.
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

      // Seven tv_error lookups follow; each is required, so a layout that drops one error label
      // fails bind at run time.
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

      // Required like all others, so a layout without this label fails to bind even if the screen
      // never shows its message.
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

      // Last lookup; reaching past its check means every required view was found and none of the
      // locals can be null.
      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // Reached only when no break happened; casts rootView again for the first argument and
      // passes the same object a second time as constrainBaseVinculaNequi, in the constructor's
      // exact parameter order.
      return new ActivityAddNequiPersonBinding((RelativeLayout) rootView, btnBack,
              btnContinuarRegistroNequi, constrainBaseVinculaNequi, cvApellido, cvDireccion,
              cvFechaExpedicion, cvFechaNacimiento, cvNombre, cvNumeroCelular, cvNumeroDocumento,
              cvTipoDocumento, edApellido, edDireccion, edFechaExpedicion, edFechaNacimiento,
              edNombre, edNumeroCelular, edNumeroDocumento, edTipoDocumento,
              icCalendarFechaExpedicion, icCalendarFechaNacimiento, icLapizApellido,
              icLapizNombre, ivSnackbar, layoutInformacionTiempoNequi, linearProgress, lyApellido,
              lyDireccion, lyFechaExpedicion, lyFechaNacimiento, lyInicio, lyNombre,
              lyNumeroCelular, lyNumeroDocumento, lyTipoDocumento, porcentajeCompletado,
              rvApellidoN, rvFechaE, rvFechaN, rvNombreN, tvApellido, tvDireccion,
              tvErrorApellido, tvErrorDireccion, tvErrorFechaExpedicion, tvErrorFechaNacimiento,
              tvErrorNombre, tvErrorNumeroCelular, tvErrorNumeroDocumento, tvFechaExpedicion,
              tvFechaNacimiento, tvMensajeSnackbar, tvNombre, tvNumeroCelular, tvNumeroDocumento,
              tvTipoDocumento, txtSubtitulo, txtTile);
    }

    // For example, a missing btn_back yields "Missing required view with ID:
    // com.belvetra.maas.app:id/btn_back", since getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so exactly one missing id is reported per call; it is thrown
    // as NullPointerException, so callers that catch IllegalStateException or similar will not
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
