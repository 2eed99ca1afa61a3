/*
 * Full-screen, non-cancelable recharge progress dialog, driven from outside through its public
 * methods. At view creation it optionally switches to the bring-the-card-closer image and text,
 * and it hides the progress section. Callers then call mostrarRecargaEnProceso to hide the image
 * and show the bar at zero, and actualizarPorcentaje to move it. These methods touch binding, so
 * they may only be called after onCreateView has run.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogRecargaCursoSamBinding

class BottomDialogActivacionCurso : DialogFragment() {

    lateinit var binding: DialogRecargaCursoSamBinding
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogRecargaCursoSamBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag comes from newInstance; when it is false, the layout keeps its own image and
        // text.
        if (requireArguments().getBoolean("acercarTarjeta", false))
            pedirAcercarTarjeta()

        // The progress views start hidden whatever the flag; only mostrarRecargaEnProceso reveals
        // them.
        binding.constraintProgreso.visibility = View.GONE
        binding.tvPorcentajeRecarga.visibility = View.GONE

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        dialog!!.setCancelable(false)
    }

    fun pedirAcercarTarjeta(){
        binding.ivImagen.setImageResource(R.drawable.acercar_tarjeta)
        binding.recargaCursoTitulo.text = getString(R.string.activa_tu_recarga_tu_llave)
        binding.recargaCursoSubtitulo.text = getString(R.string.acerca_tarjeta_a_tu_telefono)
    }

    fun mostrarRecargaEnProceso(){
        binding.ivImagen.visibility = View.GONE
        binding.constraintProgreso.visibility = View.VISIBLE
        // The bar starts at 0, and the label shows a fixed string resource until
        // actualizarPorcentaje replaces it.
        binding.progressBar.progress = 0
        binding.recargaCursoTitulo.text = getString(R.string.no_retires_tu_tarjeta_tullave)
        binding.recargaCursoSubtitulo.text = getString(R.string.ya_casi_terminamos_recarga_sam)
        binding.tvPorcentajeRecarga.visibility = View.VISIBLE
        binding.tvPorcentajeRecarga.text = getString(R.string.porcentaje_ejemplo)
    }

    /**
     * Sets the bar and the label from the same value, e.g. 45 sets the bar to 45 and formats 45
     * into the progress string.
     */
    fun actualizarPorcentaje(porcentaje : Int){
        binding.progressBar.progress = porcentaje
        binding.tvPorcentajeRecarga.text = getString(R.string.porcentaje_progreso, porcentaje)
    }

    /**
     * The key "acercarTarjeta" must match the one read in onViewCreated.
     */
    fun newInstance(acercarTarjeta: Boolean): BottomDialogActivacionCurso {
        val dialog = BottomDialogActivacionCurso()
        val args = Bundle()
        args.putBoolean("acercarTarjeta", acercarTarjeta)
        dialog.arguments = args
        return dialog
    }
}
