/*
 * Holds one onboarding page's title, Int image value, description and numeros flag.
 */
package com.belvetra.maas.app.domain.models

class Onboarding2 (
    var title: String,
    var imagen: Int,
    var description: String,
    var numeros:Boolean
)
