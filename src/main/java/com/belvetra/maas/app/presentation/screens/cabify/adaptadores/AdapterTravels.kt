/*
 * Lists a user's past Cabify journeys. Each row shows the destination address, the price, the
 * formatted creation time and a car icon chosen by service key. submitList replaces the whole list
 * and redraws every row, and the optional onItemClick receives the journey whose tvSiguienteClic
 * view was tapped. Missing or unparsable values fall back to a "not available" text instead of
 * failing the bind.
 */
package com.belvetra.maas.app.presentation.screens.cabify.adaptadores

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneysInformationUser
import com.belvetra.maas.app.data.models.classResponseObject.cabify.ServiceKey
import com.belvetra.maas.app.databinding.ItemViajeCabifyBinding

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

class AdapterTravels(
    private val onItemClick: (JourneysInformationUser) -> Unit = {}
) : RecyclerView.Adapter<AdapterTravels.ViewHolder>() {

    // Owned by the adapter: submitList copies the new items in, so later changes to the caller's
    // list do not show here.
    private val items = mutableListOf<JourneysInformationUser>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<JourneysInformationUser>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, because no diffing is done between the old and new items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemViajeCabifyBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders stay out of the recycle pool, so rows that scroll away are discarded and new
        // rows inflate fresh views.
        holder.setIsRecyclable(false)
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    // Parses local date-times with seconds and zero to nine optional fraction digits. It prints
    // year/month/day with a 12-hour clock and AM/PM in the US locale. Input with a trailing Z or
    // offset does not fully parse, so it returns "No disponible", just as null or blank input
    // does.
    fun formatDateTime(dateTime: String?): String {
        if (dateTime.isNullOrBlank()) return "No disponible"
        return try {
            val formatter = DateTimeFormatterBuilder()
                .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                .optionalStart()
                .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true) // acepta .123, .123456, etc.
                .optionalEnd()
                .toFormatter()

            val localDateTime = LocalDateTime.parse(dateTime, formatter)
            localDateTime.format(DateTimeFormatter.ofPattern("yyyy/MM/dd, h:mm a", Locale.US))
        } catch (e: Exception) {
            Log.d("TAG", "formatDateTime: ${e.message}")
            "No disponible"
        }
    }



    inner class ViewHolder(
        private val binding: ItemViajeCabifyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viaje: JourneysInformationUser) {
            val ctx = binding.root.context

            binding.tvOrigenViaje.text   = viaje.destinationLocalization?.address ?: ctx.getString(R.string.no_disponible)
            val amount = viaje.amount
            val currency = viaje.currencyCode

            fun priceText(): CharSequence? {
                // A null amount returns the not-available text before any formatting.
                val value = amount ?: return ctx.getString(R.string.no_disponible)
                return try {

                    // With a currency code, the formatted number is followed by that code; without
                    // one, the number goes into the R.string.cop template. Any exception while
                    // formatting falls back to the not-available text.
                    if (currency != null) {
                        val valorFormatId = UtilsMaass.GetHeightResponsive.formatNumberMoney(value.toInt())
                        "$valorFormatId $currency"
                    } else {
                        val p = UtilsMaass.GetHeightResponsive.formatNumberMoney(value.toInt())
                        ctx.getString(R.string.cop, p)
                    }

                } catch (_: Exception) {
                    ctx.getString(R.string.no_disponible)
                }
            }

            binding.tvPrecioViaje.text   = priceText()
            binding.tvFechaViaje.text    = formatDateTime(viaje.createDate)

            // serviceKey() reduces the journey to a ServiceKey, which iconFor maps to a drawable.
            val carIcon = iconFor(viaje.serviceKey())
            binding.imgCar.setImageResource(carIcon)

            //Click en el item
            binding.tvSiguienteClic.setOnClickListener { onItemClick(viaje) }
        }
    }

    // Mapea el ServiceKey del modelo a sus drawables
    private fun iconFor(key: ServiceKey): Int = when (key) {
        // The when has no else branch, so every ServiceKey needs its own case here. CABIFY and
        // UNKNOWN share the private-car drawable.
        ServiceKey.TAXI            -> R.drawable.car_taxi
        ServiceKey.TAXI_TIP        -> R.drawable.car_taxi_tip
        ServiceKey.TAXI_PROMO      -> R.drawable.car_taxi_promo
        ServiceKey.CUANTO_ANTES    -> R.drawable.car_cuanto_antes
        ServiceKey.CABIFY          -> R.drawable.car_particular
        ServiceKey.EXTRA_COMFORT   -> R.drawable.car_extra_comfort
        ServiceKey.UNKNOWN         -> R.drawable.car_particular
    }
}
