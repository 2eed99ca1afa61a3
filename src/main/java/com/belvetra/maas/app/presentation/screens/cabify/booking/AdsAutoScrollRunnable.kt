/*
 * Moves an ads ViewPager2 forward one page per run, wrapping after the last item, and reposts
 * itself on the activity's adsHandler so the carousel keeps cycling.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import androidx.viewpager2.widget.ViewPager2
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

class AdsAutoScrollRunnable(
    private val pager: ViewPager2,
    private val list: List<UrlAdvertisingSchedule>,
    private val activity: RideBookingActivity
) : Runnable {
    override fun run() {
        // The modulo wraps to the start, e.g. with 3 items current page 2 becomes 0.
        val next = (pager.currentItem + 1) % list.size
        pager.setCurrentItem(next, true)
        // The wait before the next advance comes from the page just shown.
        activity.adsHandler.postDelayed(this, activity.delayFor(list, next))
    }
}
