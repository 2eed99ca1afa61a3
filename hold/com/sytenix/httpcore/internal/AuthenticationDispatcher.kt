package com.sytenix.httpcore.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Handles the authentication challenges for interactive UI and Networks via a queuing system.
 */
internal class AuthenticationDispatcher {

    /**
     * Queue that handles incoming authentication challenges.
     */
    private val challengeQueue: AuthenticationChallengeQueue by lazy {
        // Created on first use, so the queue and its handlers are bound to the environment scope
        // only when a challenge or handler property is first touched.
        AuthenticationChallengeQueue(scope = ArcGISEnvironment.scope)
    }

    /**
     * An ArcGISAuthenticationChallengeHandler used for interactive authentication
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        by challengeQueue::arcGISAuthenticationChallengeHandler

    /**
     * A NetworkAuthenticationChallengeHandler used for interactive authentication
     */
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        by challengeQueue::networkAuthenticationChallengeHandler

    /**
     * A Function to be invoked when the network credential store is cleared
     */
    var onNetworkCredentialStoreCleared: () -> Unit
        by challengeQueue::onCredentialStoreCleared

    /**
     * The network credential store
     */
    var networkCredentialStore: NetworkCredentialStore
        by challengeQueue::networkCredentialStore

    /**
     * Dispatches the NetworkAuthenticationChallenge for further handling.
     * Suspends until an authentication challenge response is available.
     */
    suspend fun handleNetworkAuthenticationChallenge(
        challenge: NetworkAuthenticationChallenge
    ): NetworkAuthenticationChallengeResponse = challengeQueue.enqueue(challenge)

    /**
     * Dispatches the ArcGISAuthenticationChallenge for further handling.
     */
    fun handleArcGISChallengeAsync(challenge: ArcGISAuthenticationChallenge): Deferred<Unit> =
        ArcGISEnvironment.scope.async(Dispatchers.Default) {
            // Suspends until a handler produces a response. If this throws, the exception is not
            // caught below and completes the returned Deferred exceptionally.
            val response = challengeQueue.enqueue(challenge)
            // Only the continuation calls are guarded, so a failure while continuing still gives
            // the challenge a failed outcome instead of leaving it unanswered.
            try {
                when (response) {
                    is ArcGISAuthenticationChallengeResponse.ContinueWithCredential -> {
                        challenge.continueWithCredential(response.credential)
                    }
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError -> {
                        challenge.continueAndFailWithError(response.error)
                    }
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFail -> {
                        challenge.continueAndFail()
                    }
                    is ArcGISAuthenticationChallengeResponse.Cancel -> {
                        challenge.cancel()
                    }
                }
            } catch (t: Throwable) {
                // Any Throwable, including one from continueAndFailWithError itself in the first
                // branch, is reported back as the challenge's error.
                challenge.continueAndFailWithError(t)
            }
        }
}
