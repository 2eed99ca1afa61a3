/*
 * Shows onboarding benefit slides in a RecyclerView, one slide per item. Each bind fills in the
 * title, the text and an optional legal line, starts a shimmer on the image and asks the storage
 * view model to resolve the slide's image reference, which Glide then loads. Every outcome,
 * success or failure, goes through one helper that keeps the shimmer up for a minimum time before
 * it posts the final image. A per-holder token, the stored pending post and the stored Glide
 * target let a recycled holder drop work still running for the slide it showed before.
 */
package com.belvetra.maas.app.presentation.screens.cabify.onboarding.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ItemBenefitCabifyBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import com.belvetra.maas.app.presentation.screens.cabify.utils.ShimmerExtensions

class BenefitCabifyAdapter(
    val context: Context,
    private val slides: List<CabifyS3Response.OnBoarding.Slide>,
    private val storageS3ViewModel: StorageS3ViewModel
) : RecyclerView.Adapter<BenefitCabifyAdapter.BenefitCabifyViewHolder>() {

    inner class BenefitCabifyViewHolder(val binding: ItemBenefitCabifyBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Incremented on every bind. Each callback compares the value it captured with this one
         * and does nothing once the holder has been rebound.
         */
        private var bindToken = 0
        private var pendingPost: Runnable? = null
        private var imageTarget: CustomTarget<Drawable>? = null

        fun bind(item: CabifyS3Response.OnBoarding.Slide) {
            val token = ++bindToken
            // Cancel the delayed reveal and the Glide request left over from the previous bind, so
            // an old image cannot land on the new slide.
            pendingPost?.let { binding.imgBenefit.removeCallbacks(it) }
            pendingPost = null
            imageTarget?.let { Glide.with(binding.imgBenefit).clear(it) }
            imageTarget = null
            val title = item.title
            val text = item.text
            val legal = item.legal
            // An empty legal string sets the view to GONE, so it takes no layout space.
            if (item.legal.isNotEmpty()) {
                binding.tvLegal.text = legal
                binding.tvLegal.visibility = View.VISIBLE
            } else {
                binding.tvLegal.visibility = View.GONE
            }
            binding.tvTitle.text = title
            binding.tvText.text = text

            val imageView = binding.imgBenefit

            // Track start time
            val shimmerStartTime = SystemClock.uptimeMillis()
            ShimmerExtensions.startShimmer(imageView)

            // Keep the shimmer visible for at least this long before showing the result
            val minimumDuration = 800L
            // Every image outcome ends here. For example, a result that arrives 300 ms after the
            // shimmer started waits 500 ms more. A result that arrives after 1200 ms gets a delay
            // coerced to 0 and is posted at once.
            fun loadWithMinDelay(drawableResult: Drawable?) {
                if (token != bindToken) return
                val elapsed = SystemClock.uptimeMillis() - shimmerStartTime
                val remainingDelay = (minimumDuration - elapsed).coerceAtLeast(0)

                val post = Runnable {
                    pendingPost = null
                    ShimmerExtensions.stopShimmer(imageView)
                    if (drawableResult != null) {
                        binding.imgBenefit.setImageDrawable(drawableResult)
                        // Fade the loaded image in from transparent over 500 ms. Glide's own
                        // animation is turned off by dontAnimate.
                        binding.imgBenefit.alpha = 0f
                        binding.imgBenefit.animate().alpha(1f).setDuration(500).start()
                    } else {
                        // A null result, such as a failed load with no error drawable, falls back
                        // to the error resource.
                        binding.imgBenefit.setImageResource(R.drawable.emoji_error)
                    }
                }
                pendingPost = post
                imageView.postDelayed(post, remainingDelay)
            }

            storageS3ViewModel.getStorageUrl(
                item.urlImage,
                onError = {
                    val drawable = AppCompatResources.getDrawable(context, R.drawable.emoji_error)
                    loadWithMinDelay(drawable)
                },
                onSuccess = { urlImage ->
                    if (token != bindToken) return@getStorageUrl
                    imageTarget = Glide.with(binding.imgBenefit)
                        .load(urlImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                loadWithMinDelay(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // Failures take the same minimum-delay path, so the shimmer timing
                                // matches the success case.
                                loadWithMinDelay(errorDrawable)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitCabifyViewHolder {
        val binding = ItemBenefitCabifyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BenefitCabifyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitCabifyViewHolder, position: Int) {
        val slide = slides[position]
        holder.bind(slide)
    }

    override fun getItemCount(): Int = slides.size


}
