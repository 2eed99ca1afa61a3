/*
 * Shows a fixed list of benefits in a RecyclerView, one row per item. onCreateViewHolder inflates
 * an item binding, and onBindViewHolder passes the benefit at that position to the holder. The
 * holder loads the image with Glide and sets the text. The list is fixed when the adapter is
 * built, and no method here replaces it.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvetra.maas.app.databinding.ItemBenefitBinding
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

class BenefitsAdapter(
    private val benefits: List<TransMiPassS3Response.Benefit>
) : RecyclerView.Adapter<BenefitsAdapter.BenefitsViewHolder>() {

    inner class BenefitsViewHolder(private val binding: ItemBenefitBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(benefit: TransMiPassS3Response.Benefit) {
            // Glide ties the load to the view's context and replaces any earlier load into the
            // same recycled ImageView.
            Glide.with(binding.root.context).load(benefit.urlImage).into(binding.imgBenefit)
            binding.tvBenefit.text = benefit.text

            // Clicking a benefit does nothing
            binding.root.setOnClickListener {
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitsViewHolder {
        val binding = ItemBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitsViewHolder, position: Int) {
        holder.bind(benefits[position])
    }

    override fun getItemCount(): Int = benefits.size
}
