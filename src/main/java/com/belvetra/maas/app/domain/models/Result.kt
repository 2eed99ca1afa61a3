/*
 * Represents an operation's outcome as a success carrying non-null data, a failure carrying an
 * exception, or a failure carrying only a message.
 */
package com.belvetra.maas.app.domain.models

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    data class ErrorMessage(val message: String) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> "Error message: $message"
        }
    }
}
