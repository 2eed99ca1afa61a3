// Stand-in for the sign-in service (Amazon Cognito behind Amplify's AWSCognitoAuthPlugin): an Amplify Auth
// plugin that keeps accounts, passwords, confirmation codes and the signed-in account in memory and hands
// out JWT-shaped tokens made by BackendServer.tokenFor (claim "email"), which the backend stand-in reads.
// Handed to the app by the setting maas.amplify.plugins. Not the real service.
package com.belvetra.maas.host

import android.app.Activity
import android.content.Context
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCategoryBehavior
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import org.json.JSONObject
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Plays the Cognito Auth plugin entirely in memory: accounts, codes and the signed-in e-mail live
 * in the companion object until reset, and no request leaves the process. Operations not
 * overridden here fail through the proxy from unsupportedAuth, where the real plugin carries them
 * out.
 */
class AuthStandInPlugin : AuthPlugin<Any?>(), AuthCategoryBehavior by unsupportedAuth() {

    class Account(val email: String, var password: String, val sub: String = UUID.randomUUID().toString()) {
        var confirmed = false
        var code: String? = null
        /** The social provider of the last sign-in ("Google", "Facebook"), null for e-mail and password. */
        var provider: String? = null
    }

    companion object {
        /** Accounts by lower-case e-mail. */
        @JvmField val accounts = LinkedHashMap<String, Account>()
        /** The e-mail of the signed-in account, or null. */
        @JvmField @Volatile var signedIn: String? = null
        /** The account a social sign-in (Facebook / Google web UI) comes back as. */
        @JvmField var socialEmail = "social.user@mail.example"
        private var lastCode = 100000

        /** Adds a confirmed account (for a test or the start command). */
        @JvmStatic fun addAccount(email: String, password: String): Account =
            Account(email.lowercase(), password).also { it.confirmed = true; accounts[it.email] = it }

        /** The confirmation or reset code last sent to [email] (the "mail" the user would read). */
        @JvmStatic fun codeFor(email: String): String? = accounts[email.lowercase()]?.code

        @JvmStatic fun reset() { accounts.clear(); signedIn = null }

        /**
         * One counter shared by all accounts, starting at 100001, and the codes never expire;
         * Cognito e-mails random codes that do expire.
         */
        private fun newCode(a: Account): String = (++lastCode).toString().also { a.code = it }
    }

    override fun getPluginKey() = "awsCognitoAuthPlugin"
    /**
     * Ignores the configuration from which the real plugin reads its user pool and identity pool
     * settings.
     */
    override fun configure(pluginConfiguration: JSONObject?, context: Context) {}
    override fun getEscapeHatch(): Any? = null
    override fun getVersion() = "stand-in"

    /**
     * Failures are plain AuthExceptions, while the real plugin throws typed ones such as
     * UsernameExistsException or CodeMismatchException.
     */
    private fun fail(onError: Consumer<AuthException>, message: String) =
        onError.accept(AuthException(message, "Stand-in sign-in service", Exception(message)))

    private fun delivery(a: Account) = AuthCodeDeliveryDetails(a.email, AuthCodeDeliveryDetails.DeliveryMedium.EMAIL)

    override fun signUp(username: String, password: String, options: AuthSignUpOptions,
                        onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) {
        val email = username.lowercase()
        val old = accounts[email]
        // An unconfirmed account with this e-mail is replaced here, with a new sub, while Cognito
        // refuses a sign-up for any existing username.
        if (old != null && old.confirmed) return fail(onError, "User already exists")
        // Only the length is checked, while Cognito's default password policy also asks for both
        // letter cases, a digit and a symbol.
        if (password.length < 8) return fail(onError, "Password did not conform with policy: Password not long enough")
        val a = Account(email, password).also { accounts[email] = it }
        newCode(a)
        onSuccess.accept(AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(), delivery(a)), a.sub))
    }

    override fun confirmSignUp(username: String, confirmationCode: String,
                               onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) {
        val a = accounts[username.lowercase()] ?: return fail(onError, "Username/client id combination not found.")
        if (a.code == null || a.code != confirmationCode.trim()) return fail(onError, "Invalid verification code provided, please try again.")
        a.confirmed = true; a.code = null
        onSuccess.accept(AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), a.sub))
    }

    override fun resendSignUpCode(username: String, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) {
        val a = accounts[username.lowercase()] ?: return fail(onError, "Username/client id combination not found.")
        if (a.confirmed) return fail(onError, "User is already confirmed.")
        newCode(a)
        onSuccess.accept(delivery(a))
    }

    override fun signIn(username: String?, password: String?, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) {
        // As a user pool that does not reveal which accounts exist (the default of new pools): an unknown
        // e-mail gets the same answer as a wrong password.
        val a = accounts[username.orEmpty().lowercase()]
        if (a == null || a.password != password) return fail(onError, "Incorrect username or password.")
        if (!a.confirmed) return fail(onError, "User is not confirmed.")
        signedIn = a.email
        a.provider = null
        onSuccess.accept(AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null)))
    }

    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity,
                                       onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) {
        // No browser or provider is involved: every provider signs in as socialEmail, which is
        // created on first use with a random password.
        val a = accounts.getOrPut(socialEmail.lowercase()) { Account(socialEmail.lowercase(), UUID.randomUUID().toString()) }
        a.confirmed = true
        a.provider = provider.providerKey.replaceFirstChar { it.uppercase() }
        signedIn = a.email
        onSuccess.accept(AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null)))
    }

    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        fetchAuthSession(AuthFetchSessionOptions.builder().build(), onSuccess, onError)

    override fun fetchAuthSession(options: AuthFetchSessionOptions, onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) {
        val a = signedIn?.let { accounts[it] }
        if (a == null) {
            val out = SignedOutException()
            onSuccess.accept(AWSCognitoAuthSession(false, AuthSessionResult.failure(out), AuthSessionResult.failure(out),
                AuthSessionResult.failure(out), AuthSessionResult.failure(out)))
            return
        }
        // These tokens are unsigned, carry no expiry and are made anew on each call, unlike the
        // user pool's signed tokens.
        val access = BackendServer.tokenFor(mapOf("email" to a.email, "sub" to a.sub, "token_use" to "access"))
        // A social sign-in's id token names its provider in "identities", as the user pool's does.
        val id = BackendServer.tokenFor(mapOf("email" to a.email, "sub" to a.sub, "token_use" to "id",
            "identities" to listOfNotNull(a.provider?.let { mapOf("providerName" to it) })))
        // AWS credentials always fail and the identity id is the sub, while the real session gets
        // both from an identity pool.
        onSuccess.accept(AWSCognitoAuthSession(true, AuthSessionResult.success(a.sub),
            AuthSessionResult.failure(AuthException("No AWS credentials in the stand-in", "Use the user pool tokens")),
            AuthSessionResult.success(a.sub), AuthSessionResult.success(AWSCognitoUserPoolTokens(access, id, "refresh-" + a.sub))))
    }

    override fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) {
        val a = accounts[username.lowercase()] ?: return fail(onError, "Username/client id combination not found.")
        newCode(a)
        onSuccess.accept(AuthResetPasswordResult(false,
            AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE, emptyMap(), delivery(a))))
    }

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String,
                                      onSuccess: Action, onError: Consumer<AuthException>) {
        val a = accounts[username.lowercase()] ?: return fail(onError, "Username/client id combination not found.")
        if (a.code == null || a.code != confirmationCode.trim()) return fail(onError, "Invalid verification code provided, please try again.")
        if (newPassword.length < 8) return fail(onError, "Password did not conform with policy: Password not long enough")
        a.password = newPassword; a.code = null; a.confirmed = true
        onSuccess.call()
    }

    override fun signOut(onComplete: Consumer<AuthSignOutResult>) {
        signedIn = null
        onComplete.accept(AWSCognitoAuthSignOutResult.CompleteSignOut)
    }

    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) {
        val email = signedIn ?: return onError.accept(SignedOutException())
        accounts.remove(email)
        signedIn = null
        onSuccess.call()
    }
}

/** Every other Auth operation: answers that the stand-in does not do it. */
private fun unsupportedAuth(): AuthCategoryBehavior =
    Proxy.newProxyInstance(AuthCategoryBehavior::class.java.classLoader, arrayOf(AuthCategoryBehavior::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        (args?.lastOrNull { it is Consumer<*> } as Consumer<AuthException>?)
            ?.accept(AuthException("${method.name} is not supported by the stand-in", "Not used by the app"))
        null
    } as AuthCategoryBehavior
