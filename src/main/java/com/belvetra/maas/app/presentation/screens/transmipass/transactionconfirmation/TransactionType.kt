/*
 * Names the kinds of TransMiPass transaction with a display text and a numeric id, and maps
 * strings back to them.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

enum class TransactionType(val displayName: String, val id: Int) {
    PLAN_PURCHASE("Adquisicion del plan tarjeta transmipass", 1),
    PLAN_RENEWAL("Renovacion de plan tarjeta transmipass", 2),
    CARD_MATERIAL_PURCHASE("Compra de plastico tarjeta transmipass", 3),
    UNKNOWN("No definido", -1);

    companion object {
        private val displayNameMap = entries.associateBy(TransactionType::displayName)
        private val nameMap = entries.associateBy(TransactionType::name)

        /**
         * Matching tries the exact display text first, then the constant name ignoring case. For
         * example, "plan_renewal" becomes PLAN_RENEWAL, while null or "foo" give UNKNOWN.
         */
        fun fromString(value: String?): TransactionType? = when {
            value == null                                -> UNKNOWN
            displayNameMap.containsKey(value)            -> displayNameMap[value]
            nameMap.containsKey(value.uppercase())       -> nameMap[value.uppercase()]
            else                                         -> UNKNOWN
        }
    }
}
