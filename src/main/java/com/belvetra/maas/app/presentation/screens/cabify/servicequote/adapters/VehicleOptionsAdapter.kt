/*
 * Shows estimated journeys as selectable cards and animates the chosen card only after the list
 * has scrolled it to the center. A tap sets selectedPos and isSettlingSelection and then starts a
 * centering smooth scroll. While the flag is set, every bind draws cards as unselected. When the
 * scroll ends, either the one-shot idle listener or the scroller's onStop calls
 * endSettlingAndAnimate. That call clears the flag, stores the position in animatePos and requests
 * a full rebind, which enlarges the card with an animation once and then resets animatePos.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote.adapters

import android.content.res.Resources
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.classResponseObject.cabify.EstimateJourney
import com.belvetra.maas.app.data.models.classResponseObject.cabify.ServiceKey
import com.belvetra.maas.app.databinding.ItemVehicleOptionBinding
import kotlin.math.roundToInt

/**
 * Both callbacks are optional; when onInfoClick is null, bind hides the info icon on every card.
 */
class VehicleOptionsAdapter(
    private val onItemClick: ((item: EstimateJourney, position: Int) -> Unit)? = null,
    private val onInfoClick: ((item: EstimateJourney, anchor: View) -> Unit)? = null
) : ListAdapter<EstimateJourney, VehicleOptionsAdapter.ItemVehicleOptionViewHolder>(DIFF) {

    companion object {
        private const val IMG_W_DP = 80
        private const val IMG_H_DP = 60
        private const val IMG_W_SELECTED_DP = 110
        private const val IMG_H_SELECTED_DP = 90
        private const val IMG_MARGIN_START_DP = 8
        private const val IMG_MARGIN_START_SEL_DP = 0
        private const val TRANSLATION_X_SEL_DP = -20f
        private const val SCALE_SELECTED = 1.06f
        private const val CONTENT_MARGIN_NORMAL_DP = 8
        private const val CONTENT_MARGIN_START_SEL_DP = 0
        /**
         * A rebind carrying this payload goes through updateSelectionState only, so text and
         * images are not reset and nothing animates.
         */
        private const val PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED"

        /**
         * Both checks use equality, so any change to a journey's data makes DiffUtil treat it as a
         * different item rather than an updated one.
         */
        private val DIFF = object : DiffUtil.ItemCallback<EstimateJourney>() {
            override fun areItemsTheSame(a: EstimateJourney, b: EstimateJourney): Boolean =
                a == b

            override fun areContentsTheSame(a: EstimateJourney, b: EstimateJourney): Boolean =
                a == b
        }

        /**
         * Uses the system display density rather than a Context's, read once on first use.
         */
        private val displayMetrics by lazy { Resources.getSystem().displayMetrics }
        /**
         * For example, at density 2.75, 80 dp becomes 220 px.
         */
        private fun dpPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()
        private fun dpPxF(dp: Float): Float = dp * displayMetrics.density
        private fun setElevation(card: CardView, dp: Float) {
            card.cardElevation = dpPxF(dp)
        }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Adapter index of the selected card, or NO_POSITION when nothing is selected.
     */
    private var selectedPos = RecyclerView.NO_POSITION
    /**
     * True from a tap until the scroll settles; while it is true, no card is drawn as selected.
     */
    private var isSettlingSelection = false
    /**
     * Position whose next full bind should animate; it is consumed by that bind.
     */
    private var animatePos: Int = RecyclerView.NO_POSITION
    /**
     * Holds the pending one-shot idle listener so the scroller's onStop can remove it.
     */
    private var idleListener: RecyclerView.OnScrollListener? = null

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        // The reference is needed by click handling and scrolling. Turning off change animations
        // keeps notifyItemChanged from cross-fading the card while the custom transition runs.
        recyclerView = rv
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        // Once cleared, clicks and settleAndFocusSelectedItem return early.
        recyclerView = null
    }

    inner class ItemVehicleOptionViewHolder(private val binding: ItemVehicleOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has its own 300 ms bounds transition, used when the image size and margins
         * change.
         */
        private val smoothTransition = TransitionSet().apply {
            addTransition(ChangeBounds())
            duration = 300
            interpolator = FastOutSlowInInterpolator()
        }

        init {
            binding.root.setOnClickListener {
                val rv = recyclerView ?: return@setOnClickListener
                // Taps during a scroll are ignored, so the selection cannot change while a
                // previous one is still settling.
                if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@setOnClickListener

                val prevSelected = selectedPos
                val pos = bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                val item = getItem(pos)

                // Tapping the card that is already selected only reports the click again, with no
                // rescroll or rebind.
                if (pos == selectedPos) { onItemClick?.invoke(item, pos); return@setOnClickListener }

                selectedPos = pos
                // Because this flag is set first, both payload rebinds below draw their cards as
                // unselected.
                isSettlingSelection = true

                // For example, if card 2 was selected and card 5 is tapped, both get payload
                // rebinds and both appear unselected until the scroll ends.
                if (prevSelected != RecyclerView.NO_POSITION) notifyItemChanged(
                    prevSelected,
                    PAYLOAD_SELECTION_CHANGED
                )
                notifyItemChanged(pos, PAYLOAD_SELECTION_CHANGED)

                settleAndFocusSelectedItem()
                // The callback fires right away, before the scroll and the enlarge animation
                // finish.
                onItemClick?.invoke(item, pos)
            }

            // Tapping the info icon does not change the selection.
            binding.ivInfo.setOnClickListener {
                val pos = bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                onInfoClick?.invoke(getItem(pos), binding.ivInfo)
            }
        }

        /**
         * Fills all fields for a full bind, then applies the selection state, animated only when
         * asked.
         */
        fun bind(item: EstimateJourney, isSelected: Boolean, shouldAnimate: Boolean) {
            binding.ivVehicle.setImageResource(iconFor(item.serviceKey()))
            binding.tvTitle.text = item.product?.name ?: ""
            binding.tvTime.text = item.etaFormatted()
            binding.tvPrice.text = item.displayPrice(UtilsMaass.GetHeightResponsive::formatNumberMoney)
            binding.cvBadgeCheapest.visibility = if (item.isCheapest()) View.VISIBLE else View.GONE
            binding.ivInfo.visibility = if (onInfoClick != null) View.VISIBLE else View.GONE
            updateSelectionState(isSelected = isSelected, shouldAnimate = shouldAnimate)
        }

        /**
         * A selected card gets 8 dp elevation; otherwise it gets none.
         */
        fun updateSelectionState(isSelected: Boolean, shouldAnimate: Boolean) {
            binding.card.isSelected = isSelected
            setElevation(binding.card, if (isSelected) 8f else 0f)
            applyVehicleSelectedState(isSelected, shouldAnimate)
        }

        private fun applyVehicleSelectedState(isSelected: Boolean, shouldAnimate: Boolean) {
            // The delayed transition must start before the layout params change, so ChangeBounds
            // captures both the old and new bounds.
            if (shouldAnimate) TransitionManager.beginDelayedTransition(
                binding.card,
                smoothTransition
            )

            (binding.ivVehicle.layoutParams as LinearLayout.LayoutParams).apply {
                // A selected image is 110×90 dp; an unselected one is 80×60 dp.
                width = dpPx(if (isSelected) IMG_W_SELECTED_DP else IMG_W_DP)
                height = dpPx(if (isSelected) IMG_H_SELECTED_DP else IMG_H_DP)
                marginStart = dpPx(if (isSelected) IMG_MARGIN_START_SEL_DP else IMG_MARGIN_START_DP)
            }.also { binding.ivVehicle.layoutParams = it }

            // Top, bottom and end margins stay at 8 dp; only the start margin drops to 0 when
            // selected.
            val normalMargin = dpPx(CONTENT_MARGIN_NORMAL_DP)
            val startMargin = if (isSelected) dpPx(CONTENT_MARGIN_START_SEL_DP) else normalMargin
            (binding.content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = normalMargin
                bottomMargin = normalMargin
                marginEnd = normalMargin
                marginStart = startMargin
            }.also { binding.content.layoutParams = it }

            // The scale and a −20 dp shift run on the view animator. A duration of 0 applies them
            // at once, as happens during settling.
            binding.ivVehicle.animate()
                .scaleX(if (isSelected) SCALE_SELECTED else 1f)
                .scaleY(if (isSelected) SCALE_SELECTED else 1f)
                .translationX(if (isSelected) dpPxF(TRANSLATION_X_SEL_DP) else 0f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(if (shouldAnimate) 300 else 0)
                .start()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemVehicleOptionViewHolder =
        ItemVehicleOptionViewHolder(
            ItemVehicleOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * An empty payload list means a full bind that may animate. Any payload takes the light
     * selection-only path.
     */
    override fun onBindViewHolder(
        holder: ItemVehicleOptionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        if (payloads.isEmpty()) {
            val isSelected = position == selectedPos && !isSettlingSelection
            val shouldAnimate = position == animatePos
            holder.bind(item, isSelected, shouldAnimate)
            // animatePos is reset so later full binds, such as recycling during scrolling, do not
            // replay the animation.
            if (shouldAnimate) animatePos = RecyclerView.NO_POSITION
        } else {
            val isSelected = position == selectedPos && !isSettlingSelection
            // The payload path never animates, since it runs while settling or when clearing.
            holder.updateSelectionState(isSelected, shouldAnimate = false)
        }
    }

    override fun onBindViewHolder(holder: ItemVehicleOptionViewHolder, position: Int) {
        // Delegates with an empty payload list, so the call is always treated as a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * Scrolls the selected card to the viewport center, then ends settling through whichever fires
     * first: the idle listener or onStop.
     */
    private fun settleAndFocusSelectedItem() {
        val rv = recyclerView ?: return
        val selected = selectedPos.takeIf { it != RecyclerView.NO_POSITION } ?: return
        val llm = rv.layoutManager as? LinearLayoutManager ?: return

        val scroller = object : LinearSmoothScroller(rv.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Gives 75/densityDpi ms per pixel. At 420 dpi that is about 0.18 ms, so 1000 px
                // takes about 179 ms.
                return 75f / displayMetrics.densityDpi
            }

            override fun onStop() {
                super.onStop()
                // A scroll of zero distance never leaves the idle state, so settle here instead.
                rv.post {
                    // Whichever path runs second finds the flag already cleared, so the animation
                    // is triggered only once.
                    if (isSettlingSelection && rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        idleListener?.let { rv.removeOnScrollListener(it) }
                        idleListener = null
                        endSettlingAndAnimate()
                    }
                }
            }

            // Centers the child instead of aligning it to an edge, and ignores snapPreference. For
            // example, with width 1080 and child left 700, width 300, the center is 850 and dx =
            // 540 − 850 = −310.
            override fun calculateDxToMakeVisible(
                view: View,
                snapPreference: Int
            ): Int {
                val lm = layoutManager ?: return 0
                if (!lm.canScrollHorizontally()) return 0
                val childCenter =
                    lm.getDecoratedLeft(view) + lm.getDecoratedMeasuredWidth(view) / 2
                return rv.width / 2 - childCenter
            }

            // This is the vertical counterpart of the centering above and returns 0 for
            // horizontal-only lists.
            override fun calculateDyToMakeVisible(
                view: View,
                snapPreference: Int
            ): Int {
                val lm = layoutManager ?: return 0
                if (!lm.canScrollVertically()) return 0
                val childCenter = lm.getDecoratedTop(view) + lm.getDecoratedMeasuredHeight(view) / 2
                return rv.height / 2 - childCenter
            }
        }.apply { targetPosition = selected }

        llm.startSmoothScroll(scroller)
        // The listener is added after the scroll starts and fires on the next transition to idle.
        addIdleOnceListener { endSettlingAndAnimate() }
    }

    /**
     * Notifies without a payload so onBindViewHolder takes the full path and animates the card at
     * animatePos.
     */
    private fun endSettlingAndAnimate() {
        isSettlingSelection = false
        animatePos = selectedPos
        if (selectedPos != RecyclerView.NO_POSITION) notifyItemChanged(selectedPos)
    }

    /**
     * Each call stores only the newest listener in idleListener; every registered listener removes
     * itself once idle is reached.
     */
    private fun addIdleOnceListener(onIdle: () -> Unit) {
        val rv = recyclerView ?: return
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    // The field is cleared only if it still refers to this listener, because a
                    // newer one may have replaced it.
                    if (idleListener === this) idleListener = null
                    onIdle()
                }
            }
        }
        idleListener = listener
        rv.addOnScrollListener(listener)
    }

    /** Limpiar selección programáticamente */
    fun clearSelection(scrollToStart: Boolean = false, notifyAll: Boolean = false) {
        // Resets selection, settling and animation state at once. A pending idle listener that
        // fires later finds no selection and notifies nothing.
        val prev = selectedPos
        selectedPos = RecyclerView.NO_POSITION
        isSettlingSelection = false
        animatePos = RecyclerView.NO_POSITION

        // With notifyAll, every card gets a full rebind; otherwise only the previously selected
        // card gets a payload rebind.
        if (notifyAll) notifyDataSetChanged() else if (prev != RecyclerView.NO_POSITION) notifyItemChanged(
            prev,
            PAYLOAD_SELECTION_CHANGED
        )

        if (scrollToStart) {
            val rv = recyclerView ?: return
            val axis = (rv.layoutManager as? LinearLayoutManager)
            // Jumps to the start without animation, and does nothing unless the layout manager is
            // linear.
            axis?.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Maps each service kind to a vehicle drawable; UNKNOWN shares the CABIFY image.
     */
    @DrawableRes
    private fun iconFor(key: ServiceKey): Int = when (key) {
        ServiceKey.TAXI -> R.drawable.car_taxi
        ServiceKey.TAXI_TIP -> R.drawable.car_taxi_tip
        ServiceKey.TAXI_PROMO -> R.drawable.car_taxi_promo
        ServiceKey.CUANTO_ANTES -> R.drawable.car_cuanto_antes
        ServiceKey.CABIFY -> R.drawable.car_particular
        ServiceKey.EXTRA_COMFORT -> R.drawable.car_extra_comfort
        ServiceKey.UNKNOWN -> R.drawable.car_particular
    }
}
