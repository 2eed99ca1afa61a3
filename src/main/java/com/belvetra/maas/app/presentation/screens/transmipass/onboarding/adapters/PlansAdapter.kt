/*
 * Shows plans as selectable cards in a RecyclerView and tracks one selected position. A tap moves
 * the selection, rebinds the old and new rows, and passes the plan to onClick. bind draws a
 * rounded green border only on the row whose position matches the selection. updateList swaps in a
 * new list and keeps the selection on the plan with the same id, or selects the only item when the
 * new list has exactly one.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.databinding.ItemPlanBinding
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse

class PlansAdapter(
    private var plans: List<PlanResponse.Plan>,
    private val onClick: (PlanResponse.Plan) -> Unit = {}
) : RecyclerView.Adapter<PlansAdapter.PlansViewHolder>() {

    // -1 means nothing is selected.
    private var selectedPosition: Int = -1

    inner class PlansViewHolder(private val binding: ItemPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(plan: PlanResponse.Plan) {
            binding.name.text = plan.planDisplayName.toString()
            binding.tickets.text = "${plan.usageQty} entradas"

            // A price string that does not parse as an Int, such as "12.5" or blank, is shown as
            // 0.
            binding.cost.text = "Costo: ${
                UtilsMaass.GetHeightResponsive.formatNumberMoney(plan.priceWithoutDecimals.toIntOrNull() ?: 0)
            }"

            binding.saving.text = "Ahorra hasta: ${
                UtilsMaass.GetHeightResponsive.formatNumberMoney(plan.savingPrice ?: 0)
            } por pasaje"

            // Every bind sets the background in both branches, so a recycled row never keeps a
            // stale border.
            if (selectedPosition == position) {
                val context = binding.root.context
                // Radius and stroke are given in dp and scaled by density; at density 3 this gives
                // a 72px radius and a 6px stroke.
                val density = context.resources.displayMetrics.density
                val border = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.TRANSPARENT)
                    cornerRadius = 24f * density
                    setStroke((2 * density).toInt(), ContextCompat.getColor(context, R.color.green_gradient_start))
                }
                binding.lyMain.background = border
            } else {
                binding.lyMain.background = null
            }

            binding.root.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = adapterPosition
                // Both rows are rebound so the old border clears and the new one appears; tapping
                // the already selected row notifies the same index twice.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onClick.invoke(plan)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlansViewHolder {
        val binding = ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlansViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlansViewHolder, position: Int) {
        holder.bind(plans[position])
    }

    override fun getItemCount(): Int = plans.size

    /**
     * Update the list of plans. Preserves the currently selected plan if it remains
     * in the provided newPlans list; otherwise selects the first item if the list
     * contains exactly one element. Invokes onClick when nothing was selected before
     * and the new list contains exactly one element.
     */
    fun updateList(newPlans: List<PlanResponse.Plan>) {
        // The selected plan must be read from the old list before plans is replaced.
        val currentSelected = if (selectedPosition in plans.indices) plans[selectedPosition] else null

        plans = newPlans

        val newIndex = if (currentSelected != null) {
            // Matching by id lets the selection follow a plan that moved; if the selected id moves
            // from index 2 to index 0, selectedPosition becomes 0.
            val idx = newPlans.indexOfFirst { it.id == currentSelected.id }
            if (idx != -1) idx else (if (newPlans.size == 1) 0 else -1)
        } else {
            if (newPlans.size == 1) 0 else -1
        }

        selectedPosition = newIndex
        // Rebinding every row redraws the borders for the new selectedPosition.
        notifyDataSetChanged()

        // If the old selection vanishes and the new list has one plan, that plan is selected but
        // onClick is not called, because currentSelected is non-null.
        if (currentSelected == null && newPlans.size == 1) {
            onClick(newPlans[0])
        }
    }
}
