package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plan states the card home and the payment checks rest on. */
class SubscriptionRulesTest {
    private val plan = PlanResponse.Plan("1", "SEMANAL", "30000", 3000, 4, 20, 7, true)

    private fun endingIn(hours: Long, id: String? = "S1") = SubscriptionTransMiPassResponse(id, plan, null, "ACTIVE", "0",
        null, LocalDateTime.now(ZoneId.of("America/Bogota")).plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
        20, 0, true)

    private fun subscriptions(current: SubscriptionTransMiPassResponse?, last: SubscriptionTransMiPassResponse?, next: SubscriptionTransMiPassResponse?) =
        SubscriberSubscriptionResponse(current, last, next, true, 200, null, null, null)

    @Test fun expiryAndDaysLeftFollowTheEndDate() {
        assertTrue(endingIn(-2).isExpired())
        assertEquals(0L, endingIn(-2).daysRemaining)
        assertFalse(endingIn(36).isExpired())
        assertEquals(2L, endingIn(36).daysRemaining)
        assertEquals(1L, endingIn(3).daysRemaining)
        // No end date: neither expired nor any day left.
        val open = endingIn(5).copy(endDate = null)
        assertFalse(open.isExpired())
        assertEquals(0L, open.daysRemaining)
    }

    @Test fun shownSubscriptionIsTheCurrentThenTheLastThenTheNextValidOne() {
        val current = endingIn(48); val last = endingIn(-48); val next = endingIn(400)
        val invalid = endingIn(48, id = null)

        assertSame(current, subscriptions(current, last, next).selectedSubscription)
        assertSame(last, subscriptions(invalid, last, next).selectedSubscription)
        assertSame(next, subscriptions(null, null, next).selectedSubscription)
        assertNull(subscriptions(invalid, null, null).selectedSubscription)
        assertFalse(subscriptions(invalid, null, null).hasSubscriptions)
    }

    @Test fun renewalIsPendingOnlyWhenANextPlanFollowsAValidOne() {
        assertTrue(subscriptions(endingIn(48), null, endingIn(400)).hasRenewalPending)
        assertTrue(subscriptions(null, endingIn(-48), endingIn(400)).hasRenewalPending)
        // A first purchase that has not started yet is not a renewal.
        assertFalse(subscriptions(null, null, endingIn(400)).hasRenewalPending)
        assertFalse(subscriptions(endingIn(48), null, null).hasRenewalPending)
    }
}
