/*
 * An AppCompatEditText subclass adding nothing; JvmOverloads supplies the context and
 * attribute-set constructors for inflation.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet

class CustomEditTextEnable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatEditText(context, attrs)
