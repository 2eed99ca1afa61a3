/*
 * Holds one function, consultar, which returns zero on every call.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login.mvp

object RepositoryLoginLocal {

    fun consultar(): Int {
        return 0
    }
}
