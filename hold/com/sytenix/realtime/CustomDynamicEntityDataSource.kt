package com.sytenix.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * The customizable data source which synchronously or asynchronously receives [Geometry] and attribute information,
 * using which [DynamicEntity]` instances are created or updated at the tracked entity layer.
 *
 * Use CustomDynamicEntityDataSource if your real-time data source requires dynamic entities
 * that may be discovered or created while the application is running, or if the data source implementation requires
 * any application supplied resources. The data source must be configured with an [EntityFeedProvider] before use.
 * [feedProvider] will populate the instance of DynamicEntityDataSource with the dynamic entity schema and any
 * asynchronous or synchronous observations thereafter.
 *
 * @param feedProvider is the [EntityFeedProvider] from which the data, schema, and errors will be emitted
 */
public class CustomDynamicEntityDataSource(
  /**
   * Gets the entity feed provider which provides the feed for this custom data source.
   */
    public val feedProvider: EntityFeedProvider
) : DynamicEntityDataSource(CoreDynamicEntityDataSource()) {

    /**
     * Interface which defines methods used to communicate with an arbitrary entity provider for the purpose of
     * loading and streaming [FeedEvent] elements.
     */
    public interface EntityFeedProvider {

        /**
         * A [SharedFlow] of [FeedEvent] instances for the [CustomDynamicEntityDataSource] to consume.
         */
        public val feed: SharedFlow<FeedEvent>

        /**
         * Informs the [EntityFeedProvider] that it should load.
         * Implementers should throw an [Exception] if the load fails.
         * Callers can use `runCatching` with this function to capture the resulting [DynamicEntityDataSourceInfo].
         */
        public suspend fun onLoad() : DynamicEntityDataSourceInfo

        /**
         * Informs the [EntityFeedProvider] that a request to connect has been issued.
         * Implementers should throw an [Exception] if the connection fails.
         */
        public suspend fun onConnect()

        /**
         * Informs the [EntityFeedProvider] that a request to disconnect has been issued.
         * Implementers should throw an [Exception] if disconnecting fails.
         */
        public suspend fun onDisconnect()
    }

    /**
     * Elements emitted by the feed for a [CustomDynamicEntityDataSource].
     */
    public sealed class FeedEvent {

        /**
         * Gets an observation for a new entity in the real time data source.
         *
         * @param geometry the [Geometry] for the new entity (null to reuse latest geometry for this entity, if any)
         * @param attributes the (arbitrary) attributes for the new entity.
         */
        public data class NewObservation(
            val geometry: Geometry?,
            val attributes: Map<String, Any>
        ) : FeedEvent()

        /**
         * Gets a message to indicate the intentional removal of an entity in the real time data source.
         *
         * @param entityId an identifier for the deleted entity.
         */
        public data class EntityDeletion(
            val entityId: String
        ) : FeedEvent()

        /**
         * Gets a message to indicate a failure that was encountered by the feed provider on behalf of the real
         * time data source.
         *
         * @param cause the [Exception] causing the connection failure
         * @param reconnect the caller should attempt to reconnect to the data source
         */
        public data class ConnectionFailure(
            val cause: Exception,
            val reconnect: Boolean
        ) : FeedEvent()
    }

    /**
     * A [Job] that tracks ongoing feed collection, if it exists.
     */
    private var currentCollectionJob: Job? = null

    /**
     * A [Job] that tracks ongoing connection requests, if it exists.
     */
    private var currentConnectionRequestJob: Job? = null

    /**
     * Each collector starts undispatched, so it runs on the constructing thread up to its first
     * suspension inside collect before the next collector is launched.
     */
    init {
        // Launch collectors that link the collection job of the feed to the dynamic entity data source's events.
        ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Load requests are handled one at a time, in order: a second request is not processed
            // until onLoadRequest for the first returns.
            loadRequestedEvent.collect {
                onLoadRequest()
            }
        }
        ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The connect handler is launched as a child so this collector keeps receiving
            // requests while onConnect is still running.
            connectionRequestedEvent.collect {
                // Track the connection request so that a disconnection request can cancel it.
                currentConnectionRequestJob = launch {
                    // If this job is cancelled while onConnect is running, onConnectionRequest
                    // reports the cancellation through its catch block and then rethrows.
                    onConnectionRequest()
                }
            }
        }
        ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            disconnectionRequestedEvent.collect {
                // Disconnect requests are handled one at a time, in order.
                onDisconnectionRequest()
            }
        }
    }

    /**
     * Handles an incoming load request from the core [DynamicEntityDataSource] for the
     * [CustomDynamicEntityDataSource].
     */
    private suspend fun onLoadRequest() {
        // Run the onLoad call and capture any exceptions that may occur.
        val loadResult = runCatching {
            // Exactly one of the result and the exception is non-null, and both go to
            // setLoadInfoAndError.
            feedProvider.onLoad()
        }

        // If the onLoad call has thrown a CancellationException, rethrow it.
        loadResult.exceptionOrNull()?.let {
            // runCatching also catches cancellation, so it is rethrown here rather than being
            // recorded as a load error.
            if (it is CancellationException) throw it
        }

        // Pass the loadResult to the DynamicEntityDataSource so it can update its loadInfo and loadError properties.
        setLoadInfoAndError(
            dataSourceInfo = loadResult.getOrNull(),
            error = loadResult.exceptionOrNull()
        )
    }

    /**
     * Handles an incoming connection request from the core [DynamicEntityDataSource] for the
     * [CustomDynamicEntityDataSource].
     */
    private suspend fun onConnectionRequest() {
        // The feed collector is started undispatched, so currentCollectionJob is assigned and
        // collection has begun before onConnect runs. Events the provider emits during onConnect
        // therefore reach a subscriber. The collector runs in ArcGISEnvironment.scope rather than
        // as a child of this job, so cancelling the connection request does not stop it.
        try {
            // Launch a collection job on the ArcGISEnvironment scope that will collect the feed from the
            // EntityFeedProvider provided by the callee.
            ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Initialize the job tracking the feed collection.
                currentCollectionJob = coroutineContext[Job]
                // Collect the feed from the feed provider.
                feedProvider.feed.collect { feedEvent ->
                    when (feedEvent) {
                        is FeedEvent.NewObservation -> addObservation(feedEvent.geometry, feedEvent.attributes)
                        is FeedEvent.EntityDeletion -> deleteEntity(feedEvent.entityId)
                        is FeedEvent.ConnectionFailure -> setConnectionStatusAndError(
                            ConnectionStatus.Failed(feedEvent.cause),
                            feedEvent.reconnect
                        )
                    }
                }
            }

            // Run the onConnect call and capture any exceptions that may occur while establishing the connection.
            val result = runCatching {
                feedProvider.onConnect()
            }

            // If the onConnect call has thrown a CancellationException, rethrow it.
            result.exceptionOrNull()?.let {
                // Cancellation is rethrown before the yield so the catch block below reports it.
                if (it is CancellationException) throw it
            }

            // The onConnect method from the callee may not have been a suspending call so the caller may not have had
            // a chance to actually yield to the background collection thread. If any elements were emitted into the
            // feed by the onConnect method, they will be buffered into the SharedFlow until yield() is called.
            yield()

            // Collection is cancelled and joined before Failed is set, so no feed event is applied
            // after the failure status. The failure is reported with reconnect set to true.
            result.onFailure {
                // If the collection job is not null, cancel it and set it to null.
                currentCollectionJob?.cancelAndJoin()
                currentCollectionJob = null
                // Pass the exception thrown by the feed provider's onConnect call to the DynamicEntityDataSource.
                setConnectionStatusAndError(
                    ConnectionStatus.Failed(it),
                    true
                )
            }.onSuccess {
                // Update the DynamicEntityDataSource's connection status to Connected.
                setConnectionStatusAndError(ConnectionStatus.Connected, false)
            }
        } catch (cancellationException: CancellationException) {
            // Notify the DynamicEntityDataSource that the connection request has been cancelled.
            setConnectionStatusAndError(
                ConnectionStatus.Failed(
                    OperationCancelledException(
                        "Pending custom dynamic entity data source connection was cancelled by a call to disconnect."
                    )
                ),
                false
            )
            // Rethrowing completes this job as cancelled, which lets cancelAndJoin in
            // onDisconnectionRequest return only after the Failed status has been set.
            throw cancellationException
        }
    }

    /**
     * Handles an incoming disconnection request from the core [DynamicEntityDataSource] for the
     * [CustomDynamicEntityDataSource].
     */
    private suspend fun onDisconnectionRequest() {
        // Cancel any current feed collection and connection requests.
        currentCollectionJob?.cancelAndJoin()
        // The collector is not a child of the connection request, so both jobs must be cancelled.
        // Stopping collection first means no observation is applied once disconnection begins.
        currentCollectionJob = null
        // Joining waits for an interrupted onConnect to report its cancellation. The Disconnected
        // status set later will therefore override that report.
        currentConnectionRequestJob?.cancelAndJoin()
        currentConnectionRequestJob = null

        // Run the onDisconnect call and capture any exceptions that may occur.
        val result = runCatching {
            // onDisconnect is called even if no connection was ever made or requested.
            feedProvider.onDisconnect()
        }

        // If the onDisconnect call has thrown a CancellationException, rethrow it.
        result.exceptionOrNull()?.let {
            // runCatching also catches cancellation, so it is rethrown here rather than being
            // reported as a disconnect failure.
            if (it is CancellationException) throw it
        }

        // Pass the disconnection result to the DynamicEntityDataSource.
        result.onFailure {
            // A failed disconnect is reported with reconnect set to false.
            setConnectionStatusAndError(ConnectionStatus.Failed(it), false)
        }.onSuccess {
            setConnectionStatusAndError(ConnectionStatus.Disconnected, false)
        }
    }
}
