/*
 * Maps each text style to the font resource it draws with.
 */
package com.belvetra.maas.app.presentation.ui.theme

import com.belvetra.maas.app.R

enum class TextStyles(val typeface: Int) {
    NORMAL(R.font.inter_regular),
    BOLD(R.font.inter_bold),
    /**
     * ITALIC reuses the regular font, like NORMAL and REGULAR.
     */
    ITALIC(R.font.inter_regular),
    BOLD_ITALIC(R.font.inter_semibold),
    EXTRA_BOLD(R.font.inter_extrabold),
    MEDIUM(R.font.inter_medium),
    REGULAR(R.font.inter_regular),
    SEMI_BOLD(R.font.inter_semibold)
}
