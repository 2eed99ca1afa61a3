/*
 * Adapter that shows onboarding slides with a title, a body text, an optional legal text and an
 * image loaded by Glide. The image URL joins the adapter-wide base URL with each slide's path.
 * setupList replaces the list and base URL in place and sends no change notification of its own.
 */
package com.belvetra.maas.app.presentation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.Slide
import com.belvetra.maas.app.databinding.TemplateOnBoardingBinding
import com.belvetra.maas.app.presentation.screens.cabify.utils.ShimmerExtensions

class ViewPagerAdapter : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

    /**
     * Adapter positions index straight into this list. baseUrl is read each time a holder binds,
     * so a new base applies only to holders bound afterwards.
     */
    private val onBoardingList = ArrayList<Slide>()
    private var baseUrl: String? = null

    inner class ViewHolder(private val view: TemplateOnBoardingBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Compared by identity in the delayed callback, so a load that finishes after the holder
         * has been rebound to another slide is ignored.
         */
        private var boundItem: Slide? = null


        fun bind(item: Slide, context: Context) {
            boundItem = item
            val img = fullUrl(baseUrl, item.urlImage)
            view.titleOnBoarding.text = item.title
            view.textOnBoarding.text = item.text
            // Mostrar texto legal solo si viene en el JSON
            val legalText = item.legal

            // Hiding the view in the else branch keeps a recycled holder from still showing the
            // previous slide's legal text.
            if (!legalText.isNullOrEmpty()) {
                view.textLegal.text = item.legal
                view.textLegal.visibility = View.VISIBLE
            } else {
                view.textLegal.visibility = View.GONE
            }

            val v = view.img
            val start = SystemClock.uptimeMillis()
            ShimmerExtensions.startShimmer(v)

            // Keeps the shimmer visible for at least 800 ms. A load that ends after 300 ms waits
            // another 500 ms. One that ends after 1200 ms gives a negative value, which is clamped
            // to 0 and posts at once.
            val MIN_DUR = 800L
            fun done(resource: Drawable?) {
                val elapsed = SystemClock.uptimeMillis() - start
                val delay = (MIN_DUR - elapsed).coerceAtLeast(0L)
                v.postDelayed({
                    // A late result for an item this holder no longer shows is dropped
                    if (boundItem !== item) return@postDelayed
                    ShimmerExtensions.stopShimmer(v)
                    // A failed load passes Glide's error drawable, which is null here because none
                    // is set on the request; the emoji_error resource is shown instead.
                    if (resource != null) {
                        view.img.setImageDrawable(resource)
                        // fade-in suave
                        view.img.alpha = 0f
                        view.img.animate().alpha(1f).setDuration(500).start()
                    } else {
                        view.img.setImageResource(R.drawable.emoji_error)
                    }
                }, delay)
            }

            // Loading into a CustomTarget instead of the view routes the result through done(), so
            // the minimum delay and the stale-item check apply. dontAnimate leaves the fade-in to
            // done().
            Glide.with(view.img)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        done(resource)
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) { done(errorDrawable) }
                    // When the request is cleared, the drawable already set on the view stays.
                    override fun onLoadCleared(placeholder: Drawable?) { /* no op */ }
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TemplateOnBoardingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = onBoardingList[position]
        holder.bind(item, holder.itemView.context)
    }

    override fun getItemCount(): Int {
        return onBoardingList.size
    }

    fun setupList(slides: List<Slide>, base: String?) {
        baseUrl = base
        onBoardingList.clear()
        onBoardingList.addAll(slides)
    }

    /**
     * Returns null for a null or blank path and returns any path starting with "http", in any
     * case, unchanged. With base "a/b/" and path "/c.png", the trims leave exactly one slash,
     * giving "a/b/c.png".
     */
    private fun fullUrl(base: String?, path: String?): String? {
        if (path.isNullOrBlank()) return null
        return when {
            path.startsWith("http", ignoreCase = true) -> path
            base.isNullOrBlank() -> path
            else -> "${base.trimEnd('/')}/${path.trimStart('/')}"
        }
    }
}
