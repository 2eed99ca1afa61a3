/*
 * Wraps one fragment as a function that returns that same instance on every call.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
