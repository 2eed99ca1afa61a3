/*
 * Shows a bottom sheet where the user picks a day and an hour-and-minute for a trip, and marks it
 * as departure or arrival. `newInstance` stores two callbacks on the fragment and puts the
 * starting date and a `tipo` code in its arguments. `onViewCreated` fills the pickers from that
 * date, keeps earlier times from being chosen, and wires the buttons. Confirming writes the chosen
 * moment into `ActivityBuscarLugares.fecha` and then runs the callback picked by `tipo`. The
 * departure/arrival choice also goes through `ActivityBuscarLugares.setSalida`.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogFechaBinding
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DialogCalendario : BottomSheetDialogFragment() {

    /**
     * Inflated in `onCreateView`, so it can only be read from `onViewCreated` onward.
     */
    private lateinit var binding: DialogFechaBinding
    /**
     * Set only by `newInstance`, never restored; `tipo` 1 runs this one on confirm, any other
     * value runs `myFunction2`.
     */
    private var myFunction: (() -> Unit)? = null
    private var myFunction2: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFechaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // API 33+ uses the typed overload; older versions cast with `as?`, so a missing or
        // non-Date value gives null and the pickers keep their defaults.
        var fecha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("fecha", Date::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable("fecha") as? Date
        }
        val tipo = requireArguments().getInt("tipo")

        try {
            val datePicker = binding.datePicker
            val calendar = Calendar.getInstance()
            // The calendar holds the moment the view was built, so days before today cannot be
            // picked.
            datePicker.minDate = calendar.timeInMillis

            val timePicker = binding.TimePicker
            // Keeps the chosen time from going before the current time when today is selected
            timePicker?.setOnTimeChangedListener { view, hour, minute ->
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                val currentMin = calendar.get(Calendar.MINUTE);
                val currentYear = calendar.get(Calendar.YEAR);
                val currentMonth = calendar.get(Calendar.MONTH);
                val currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Acts only when the picked day equals that day. For example, if the view was
                // built at 14:30, picking 13:50 moves only the hour to 14, and picking 14:10
                // becomes 14:30.
                if( datePicker.year - currentYear == 0){
                    if(datePicker.month- currentMonth == 0){
                        if(datePicker.dayOfMonth - currentDay == 0){
                            var diferenciaHora = currentHour - hour
                            if(diferenciaHora>0){
                                timePicker.hour = currentHour
                            }
                            if(diferenciaHora == 0){
                                if(currentMin - minute > 0){
                                    timePicker?.minute = currentMin;
                                    timePicker?.hour = currentHour;
                                }
                            }
                        }
                    }
                }
            }

            // Hides the third spinner inside the date picker
            val daySpinner: NumberPicker =
                (((datePicker.getChildAt(0) as LinearLayout).getChildAt(0) as LinearLayout).getChildAt(
                    2
                ) as NumberPicker)
            daySpinner.visibility = View.GONE

        } catch (_: Exception) {

        }

        // When the shared flag is false, false is written back and the arrival button is painted
        // as selected; otherwise the layout's own styling stays.
        if (!ActivityBuscarLugares.isSalida) {
            ActivityBuscarLugares.setSalida(false)
            binding.btnSalida.setTextColor(requireActivity().getColor(R.color.color_edit_text))
            binding.btnSalida.setBackgroundColor(requireActivity().getColor(R.color.fondo_favoritos))
            binding.btnLlegada.setTextColor(requireActivity().getColor(R.color.white))
            binding.btnLlegada.setBackgroundColor(
                requireActivity().getColor(R.color.color_morado_parking_oscuro)
            )
        }

        if (fecha != null) {
            // Each field is formatted to text and parsed back to an int; `DatePicker` months start
            // at zero, so month "03" becomes index 2.
            var year = SimpleDateFormat("yyyy", Locale("es", "CO")).format(fecha)
            var mes = SimpleDateFormat("MM", Locale("es", "CO")).format(fecha)
            var day = SimpleDateFormat("dd", Locale("es", "CO")).format(fecha)
            var hora = SimpleDateFormat("HH", Locale("es", "CO")).format(fecha)
            var minuto = SimpleDateFormat("mm", Locale("es", "CO")).format(fecha)
            binding.datePicker.updateDate(
                year?.toInt()!!,
                mes?.toInt()!! - 1,
                day?.toInt()!!
            )
            binding.TimePicker.hour = hora.toInt()
            binding.TimePicker.minute = minuto.toInt()
        }
        // Switches the picker to a 24-hour display, matching the "HH" pattern used when the text
        // is parsed.
        binding.TimePicker.setIs24HourView(true)
        isCancelable = true


        binding.btnLlevameAhora.setOnClickListener {

            val year = binding.datePicker.year
            val month = binding.datePicker.month + 1
            val day = binding.datePicker.dayOfMonth
            val hora = binding.TimePicker.hour
            // The parts are not zero-padded. For example, day 5, month index 2 and 9:04 give "5 3
            // <year> - 9:4"; the parse still works because spaces, a dash and a colon separate
            // each number.
            val fechaTotal = "$day $month $year - $hora:${binding.TimePicker.minute}"
            var dateFormat = SimpleDateFormat("dd MM yyyy - HH:mm", Locale("es", "CO"));
            val ahora = Calendar.getInstance().apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            // Clamps to the current minute with seconds and milliseconds cleared, so a time that
            // has already passed is sent as "now".
            val fechaResult = dateFormat.parse(fechaTotal)!!.let { if (it.before(ahora)) ahora else it }

            // Stored before the callback runs, so the callback can read the chosen moment from
            // this field.
            ActivityBuscarLugares.fecha = fechaResult
            if (tipo == 1) {
                myFunction!!.invoke()
            } else {
                myFunction2!!.invoke()
            }

            // Allowing state loss avoids an exception if the host's state has already been saved.
            dismissAllowingStateLoss()
        }

        // Selecting departure swaps the colour scheme of the two buttons; the arrival listener
        // below does the mirror image with `setSalida(false)`.
        binding.btnSalida.setOnClickListener {
            ActivityBuscarLugares.setSalida(true)
            binding.btnSalida.setTextColor(requireActivity().getColor(R.color.white))
            binding.btnSalida.setBackgroundColor(
                requireActivity().getColor(R.color.color_morado_parking_oscuro)
            )
            binding.btnLlegada.setTextColor(requireActivity().getColor(R.color.color_edit_text))
            binding.btnLlegada.setBackgroundColor(requireActivity().getColor(R.color.fondo_favoritos))
        }
        binding.btnLlegada.setOnClickListener {
            ActivityBuscarLugares.setSalida(false)
            binding.btnSalida.setTextColor(requireActivity().getColor(R.color.color_edit_text))
            binding.btnSalida.setBackgroundColor(requireActivity().getColor(R.color.fondo_favoritos))
            binding.btnLlegada.setTextColor(requireActivity().getColor(R.color.white))
            binding.btnLlegada.setBackgroundColor(
                requireActivity().getColor(R.color.color_morado_parking_oscuro)
            )
        }

        binding.btnCancelarDialogFecha.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Opens the sheet fully expanded instead of at its peek height.
        val d = dialog as? BottomSheetDialog
        if (d != null) {
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? =
                d.behavior
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }


        val backgroundDrawable = ResourcesCompat.getDrawable(
            resources, R.drawable.fondo_dialogo, null
        )


        // Sets up the window: the soft keyboard is asked to be visible, the rounded background is
        // applied, and the window fills the screen.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog!!.window?.setBackgroundDrawable(backgroundDrawable)
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) /**true means that the callback is enabled */ {
                // Registered with the fragment as lifecycle owner, so back closes only this sheet
                // and the callback is removed with the fragment.
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    /**
     * Creates a new fragment and does not touch the receiver. Date and `tipo` go in the arguments,
     * which survive recreation, but the callbacks sit only in fields; that is why `onCreate`
     * dismisses a restored sheet. A null `fecha` leaves the pickers at their defaults.
     */
    fun newInstance(fecha: Date?, id: Int, funcion1: (() -> Unit)?, funcion2: (() -> Unit)?): DialogCalendario {
        val fragment: DialogCalendario = DialogCalendario()
        fragment.myFunction = funcion1
        fragment.myFunction2 = funcion2
        val args = Bundle()
        args.putSerializable("fecha", fecha)
        args.putInt("tipo", id)
        fragment.setArguments(args)
        return fragment
    }
    /**
     * Generic form of the version check used for "fecha" in `onViewCreated`; on older APIs a value
     * of another type gives null through `as? T`.
     */
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}
