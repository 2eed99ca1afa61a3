package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A PortalLoader is used to load a [Portal].
 * 
 * This class manages the loading of portal data and uses a mutex so that concurrent
 * load calls wait for a single load to finish.
 */
public class PortalLoader(corePortal: CoreLoadable) : LoadableImplWithCore(corePortal) {

    /**
     * The associated [Portal].
     */
    lateinit var portal: Portal

    /**
     * Serialises the fetch-and-load sequence so only one caller at a time sets Loading and does
     * the work.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Holds the fetched portal info only between a successful fetch and the core load result. It
     * is reset to null when the core load fails.
     */
    private var loadableData: PortalInfo? = null

    /**
     * Loads the associated [Portal].
     * 
     * @return a Result indicating success or failure.
     */
    public override suspend fun load(): Result<Unit> {
        var startedLoading = false
        return try {
            // Unlocked fast path: settled states return immediately without waiting on the mutex.
            when (val currentStatus = loadStatus.value) {
                is LoadStatus.Loaded -> Result.success(Unit)
                is LoadStatus.FailedToLoad -> Result.failure(currentStatus.error)
                LoadStatus.NotLoaded -> {
                    mutex.withLock {
                        // Re-check under the lock: another caller may have finished loading
                        // between the unlocked read and acquiring the mutex, so the work must not
                        // run twice.
                        if (loadStatus.value != LoadStatus.NotLoaded) {
                            // the status changed between the first read and here,
                            // so we can just use the existing status
                            return@withLock when (val status =
                                loadStatus.value) {
                                is LoadStatus.Loaded -> Result.success(Unit)     // the status became Loaded, so we can succeed
                                is LoadStatus.FailedToLoad -> Result.failure(status.error) // the status became FailedToLoad, so we can fail
                                else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            }
                        }
                        // We need to set ourselves to loading so the next time around it'll
                        // be in the "someone else is loading - just wait".
                        updateStatus(LoadStatus.Loading)
                        startedLoading = true

                        // Reads the lateinit portal, so it must be assigned before loading. If it
                        // is not, the access throws, and the catch below records FailedToLoad.
                        val signInAs = portal.getAuthenticationMode()
                        // let's go fetch the portal info
                        val realPortalInfoResult = portal.fetchPortalInfo(signInAs)
                        // reload the portal info if needed
                        val finalPortalInfoResult =
                            reloadPortalInfoIfNeeded(realPortalInfoResult, portal)
                        // A failed fetch ends the load here, before the core load runs. The
                        // portal's info/error setter is not called on this path.
                        finalPortalInfoResult.exceptionOrNull()?.let {
                            updateStatus(LoadStatus.FailedToLoad(it))
                            return@withLock Result.failure(it)
                        }
                        // we have some ready portal info, we can proceed with the load
                        loadableData = finalPortalInfoResult.getOrNull()

                        // The portal gets its info only after the core load succeeds. On failure
                        // the held info is dropped and the portal receives the error instead.
                        super.load().also {
                            if (it.isFailure) {
                                // if an error occurs, we clear the portal info
                                loadableData = null
                                portal.setPortalInfoOrError(null, it.exceptionOrNull())
                            }
                            if (it.isSuccess) {
                                // after successfully loading, we set the portal info
                                portal.setPortalInfoOrError(loadableData, null)
                            }
                        }
                    }
                }
                // Another caller holds the lock and is loading, so this one waits for that result
                // instead of starting its own.
                LoadStatus.Loading -> {
                    // takeWhile checks loadStatus and continues collecting while it's Loading;
                    // once it's done, lock the mutex to get the final status
                    loadStatus.takeWhile { it is LoadStatus.Loading }.collect()
                    // Taking the mutex after the flow leaves Loading means the status is read only
                    // once the loading caller has left its whole locked section, including the
                    // portal info update.
                    return mutex.withLock {
                        return@withLock when (val status = loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)     // the status became Loaded, so we can succeed
                            is LoadStatus.FailedToLoad -> Result.failure(status.error) // the status became FailedToLoad, so we can fail
                            else -> throw java.lang.IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stays cancelled; a load this call started
            // is marked FailedToLoad. Any other throwable becomes FailedToLoad.
            when (e) {
                is CancellationException -> {
                    if (startedLoading) updateStatus(LoadStatus.FailedToLoad(e))
                    throw e
                }
                else -> {
                    updateStatus(LoadStatus.FailedToLoad(e))
                    Result.failure(e)
                }
            }
        }
    }

    /**
     * Retries loading the associated [Portal].
     *
     * @return a Result indicating success or failure.
     */
    public override suspend fun retryLoad(): Result<Unit> {
        var startedLoading = false
        return try {
            // A completed load is never repeated by a retry.
            when (loadStatus.value) {
                is LoadStatus.Loaded -> Result.success(Unit)
                LoadStatus.Loading -> {
                    // takeWhile checks loadStatus and continues collecting while it's Loading;
                    // once it's done, lock the mutex to get the final status
                    loadStatus.takeWhile { it is LoadStatus.Loading }.collect()
                    return mutex.withLock {
                        return@withLock when (val status = loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)     // the status became Loaded, so we can succeed
                            is LoadStatus.FailedToLoad -> Result.failure(status.error) // the status became FailedToLoad, so we can fail
                            else -> throw java.lang.IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
                // Unlike load(), a previous failure is treated as retryable, so FailedToLoad runs
                // the full fetch-and-load sequence again.
                LoadStatus.NotLoaded,
                is LoadStatus.FailedToLoad -> {
                    mutex.withLock {
                        // Under the lock, only NotLoaded or FailedToLoad continue to a new
                        // attempt. Loaded returns the existing result.
                        if (loadStatus.value != LoadStatus.NotLoaded && loadStatus.value !is LoadStatus.FailedToLoad) {
                            // the status changed to neither NotLoaded nor Failed between
                            // the first read and here, so we can just use the existing status
                            return@withLock when (val status =
                                loadStatus.value) {
                                is LoadStatus.Loaded -> Result.success(Unit)     // the status became Loaded, so we can succeed
                                is LoadStatus.FailedToLoad -> Result.failure(status.error) // the status became FailedToLoad, so we can fail
                                else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            }
                        }
                        // We need to set ourselves to loading again so the next time around it'll
                        // be in the "someone else is loading - just wait".
                        updateStatus(LoadStatus.Loading)
                        startedLoading = true

                        val signInAs = portal.getAuthenticationMode()
                        // let's go fetch the portal info
                        val realPortalInfoResult = portal.fetchPortalInfo(signInAs)
                        // reload the portal info if needed
                        val finalPortalInfoResult =
                            reloadPortalInfoIfNeeded(realPortalInfoResult, portal)
                        finalPortalInfoResult.exceptionOrNull()?.let {
                            updateStatus(LoadStatus.FailedToLoad(it))
                            return@withLock Result.failure(it)
                        }
                        // we have some ready portal info, we can proceed with the load
                        loadableData = finalPortalInfoResult.getOrNull()

                        super.retryLoad().also {
                            if (it.isFailure) {
                                // if an error occurs, we clear the portal info
                                loadableData = null
                                portal.setPortalInfoOrError(null, it.exceptionOrNull())
                            }
                            if (it.isSuccess) {
                                // after successfully loading, we set the portal info
                                portal.setPortalInfoOrError(loadableData, null)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> {
                    if (startedLoading) updateStatus(LoadStatus.FailedToLoad(e))
                    throw e
                }
                else -> {
                    updateStatus(LoadStatus.FailedToLoad(e))
                    Result.failure(e)
                }
            }
        }
    }
}
