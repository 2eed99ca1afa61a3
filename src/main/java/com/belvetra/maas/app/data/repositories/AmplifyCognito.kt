/*
 * Wraps Amplify Auth calls for sign-up, sign-up confirmation, sign-in, code resend, sign-out and
 * password reset, and reports their outcomes to the one Callfun listener given to the constructor.
 * Each method starts an asynchronous Amplify call and returns at once. The outcome arrives later
 * on onSuccess, as a fixed tag string or the next sign-up step, or on onError. Cognito expects
 * sinUp, then sendCodeAuth with the emailed code (resendCodeEmail can issue a new one), before
 * signIn succeeds. recuperarPassword likewise comes before codigoNewPassword. signOut only logs
 * and never calls the listener.
 */
package com.belvetra.maas.app.data.repositories

import android.util.Log
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.core.Amplify

class AmplifyCognito(private val listener: Callfun) {

    /**
     * The email is both the username and the email attribute. On success the listener gets the
     * name of the next sign-up step. On failure it gets the message of the exception's cause, or
     * the text "null" when there is no cause, because toString is called on a nullable value.
     */
    fun sinUp(email: String, password: String) {

        //el correo se registra como atributo del usuario
        val options =
            AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), email).build()
        Amplify.Auth.signUp(email, password, options,
            { result ->
                listener.onSuccess(result.nextStep.signUpStep.toString())
            },
            { error ->
                //if there is an error
                listener.onError(error.cause?.message.toString())
            }
        )
    }

    /**
     * The result is not read: any success reports "confirmSignUp". The error is logged and reduced
     * to the plain text "error".
     */
    fun sendCodeAuth(emailUserName: String, code: String) {
        Amplify.Auth.confirmSignUp(
            emailUserName, code,
            { result ->
                listener.onSuccess("confirmSignUp")
            },
            { error ->
                Log.e("AuthQuickstart", error.toString())
                listener.onError("error")
            }
        )
    }

    /**
     * Success always reports "ok" without reading the result. Failures pass the cause's message,
     * or "null" when there is no cause.
     */
    fun signIn(email: String, password: String) {
        Amplify.Auth.signIn(email, password,
            { result ->
                listener.onSuccess("ok")
            },
            { error ->
                println("error inicio -->  $error")
                listener.onError(error.cause?.message.toString())
            }
        )
    }

    fun resendCodeEmail(emailUserName: String?) {
        // The !! throws a NullPointerException on the caller's thread when emailUserName is null,
        // before Amplify is reached, so no listener callback follows.
        Amplify.Auth.resendSignUpCode(emailUserName!!,
            { result ->
                Log.v("AuthQuickstart", "" + result.toString())
                listener.onSuccess("resetCode")
            },
            { error ->
                Log.v("AuthQuickstart", "" + error.toString())
                listener.onError("error")
            }
        )
    }

    fun signOut() {
            // Amplify returns one of three result types: complete, partial (where hosted UI,
            // global sign-out or token revocation may each have failed separately) or failed. Each
            // partial failure is logged on its own.
            Amplify.Auth.signOut { signOutResult ->
                if (signOutResult is AWSCognitoAuthSignOutResult.CompleteSignOut) {  //completed sign out
                    Log.i("AuthQuickStart", "Signed out successfully")
                } else if (signOutResult is AWSCognitoAuthSignOutResult.PartialSignOut) {
                    val hostedUIError = signOutResult.hostedUIError
                    if (hostedUIError != null) {
                        Log.e("AuthQuickStart", "HostedUI Error", hostedUIError.exception)
                    }

                    val globalSignOutError = signOutResult.globalSignOutError
                    if (globalSignOutError != null) {
                        Log.e("AuthQuickStart", "GlobalSignOut Error", globalSignOutError.exception)
                    }

                    val revokeTokenError = signOutResult.revokeTokenError
                    if (revokeTokenError != null) {
                        Log.e("AuthQuickStart", "RevokeToken Error", revokeTokenError.exception)
                    }
                } else if (signOutResult is AWSCognitoAuthSignOutResult.FailedSignOut) {
                    Log.e("AuthQuickStart", "Sign out Failed", signOutResult.exception)
                }
            }
        }

    fun recuperarPassword( email:String){
        // The catch handles only exceptions thrown while starting the call. In that case neither
        // listener method is called, so the caller waits with no answer.
        try {
            Amplify.Auth.resetPassword(
                email,
                { result ->
                    Log.i("AuthQuickstart", "Reset password succeeded")
                    listener.onSuccess("ok")
                },
                { error ->
                    Log.e("AuthQuickstart", "Reset password failed : $error" )
                    listener.onError("error")
                }
            )
        }catch (error: Exception){
            Log.e("AuthQuickstart", "Unexpected error: $error" )
        }
    }

    /**
     * password is the new password and codigo is the reset code from recuperarPassword. Success
     * reports "updatePassword", and failures report "error".
     */
    fun codigoNewPassword(email:String, password:String, codigo:String){
        try {
            Amplify.Auth.confirmResetPassword(
                email,
                password,
                codigo,
                {
                    Log.i("AuthQuickstart", "Reset password succeeded")
                    listener.onSuccess("updatePassword")
                },
                { error ->
                    Log.e("AuthQuickstart", "Reset password failed : $error" )
                    listener.onError("error")
                }
            )
        }catch (error: Exception){
            Log.e("AuthQuickstart", "Unexpected error: $error" )
        }
    }
}
