/*
 * Drives the onboarding screen, which lists benefits and paged plans and keeps the result in one
 * state flow that moves through Loading, Success and Error. Events start coroutines that wrap
 * Volley requests in suspending functions, and each request returns a Result. A first load fetches
 * benefits and then plans, and later pages are added only while the state is already Success. Each
 * benefit image path is turned into a URL through the storage view model before the benefit list
 * is returned.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.storage.StorageException
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnboardingTransMiPassViewModel : ViewModel() {

    /**
     * One instance per view model, shared by every benefit lookup in onFetchBenefits.
     */
    val storageS3ViewModel = StorageS3ViewModel()

    /**
     * Only this class sets the value. Each change goes through update and copy, so fields other
     * than state are kept.
     */
    var state = MutableStateFlow(OnboardingTransMiPassState())
        private set

    /**
     * Each event gets its own coroutine, and loadData and loadMorePlans launch another one inside
     * viewModelScope.
     */
    fun onEvent(event: OnboardingTransMiPassEvent){
        viewModelScope.launch {
            when(event){
                is OnboardingTransMiPassEvent.LoadData -> loadData(
                    url = event.url, page = event.page, context = event.context
                )
                is OnboardingTransMiPassEvent.LoadMorePlans -> loadMorePlans(event.context, event.page)
            }
        }
    }

    private fun loadData(url: String, page: Int, context: Context) {
        viewModelScope.launch {
            state.update { it.copy(state = OnboardingTransMiPassState.State.Loading) }

            // These calls suspend one after the other, so the plans request is sent only once the
            // benefits result is back.
            val benefits = onFetchBenefits(url, context)
            val plans = onFetchPlans(context, page)

            // The first failure in list order is reported. If both calls fail, only the benefits
            // error reaches the state.
            val error = listOf(benefits to Endpoint.FETCH_BENEFITS, plans to Endpoint.FETCH_PLANS)
                .firstOrNull { it.first.isFailure }

            if (error != null) {
                val (result, endpoint) = error
                onError(result = result, endpoint = endpoint)
                return@launch
            }

            // Plans succeeded at this point, so its pair of active plans and server count is
            // unpacked.
            val (requestPlans, rowCount) = plans.getOrNull()?: (listOf<PlanResponse.Plan>() to 0)

            state.update { it.copy(state = OnboardingTransMiPassState.State.Success(plans = requestPlans, benefits = benefits.getOrNull(), totalCount = rowCount)) }
        }
    }

    private fun loadMorePlans(context: Context, page: Int) {
        viewModelScope.launch{
            val response = onFetchPlans(context = context, page = page)
            if(response.isFailure){
                onError(result = response, endpoint = Endpoint.FETCH_PLANS)
                return@launch
            }

            val currentState = state.value.state
            // A page that arrives while the state is Loading or Error is dropped.
            if(currentState !is OnboardingTransMiPassState.State.Success)
                return@launch


            val (plans, rowCount) = response.getOrNull()?: (listOf<PlanResponse.Plan>() to 0)
            // The larger count wins. For example, a stored count of 12 and a new rowCount of 10
            // keep 12.
            val totalCount = maxOf(currentState.totalCount ?: 0, rowCount)
            // If the stored plan list is null, the result stays null and the new page is not kept.
            state.update{ it.copy(state = OnboardingTransMiPassState.State.Success(plans = currentState.plans?.plus(plans), benefits = currentState.benefits, totalCount = totalCount)) }
        }
    }

    /**
     * Defaults ask for page 0 with 5 items. The coroutine resumes only from a Volley listener.
     */
    private suspend fun onFetchPlans(
        context: Context,
        page: Int = 0,
        size: Int = 5,
    ): Result<Pair<List<PlanResponse.Plan>, Int>> = suspendCoroutine { continuation ->

        val stringRequest = object : JsonObjectRequest(
            Request.Method.GET,
            "https://api.transit.example/api/TransmipassPlan/PlansList?page=${page}&size=${size}",
            null,
            Response.Listener {

                Log.d("TAG", "onFetchPlans: ${it}")
                if(it == null)
                    return@Listener continuation.resume( Result.failure(NullPointerException("Response is null") ))

                val response = PlanResponse.fromJson(it.toString())
                if(response == null)
                    return@Listener continuation.resume(Result.failure(NullPointerException("Response is null")))

                // rowCount is the server count and is not reduced by the filter below. For
                // example, count 8 with 2 inactive plans out of 5 returned gives 3 plans and a
                // rowCount of 8.
                val rowCount = response.count?: 0

                // Plans whose active flag is null or false are left out.
                val plans: List<PlanResponse.Plan> = (response.plan?: listOf()).filter { plan -> plan.active == true }

                continuation.resume(Result.success(plans to rowCount))
            }, Response.ErrorListener {
                try {
                    // A missing network response decodes to an empty message. onError shows it as
                    // it is, since only a null message falls back to the default text.
                    val errorMessage =
                        String(it.networkResponse?.data ?: byteArrayOf(), charset = Charsets.UTF_8)
                    Log.d("TAG", "fetchPlans: errorMessage -> $errorMessage")
                    continuation.resume(Result.failure(Exception(errorMessage)))
                }catch(e: Exception){
                    Log.d("TAG", "fetchPlans: errorMessage -> $e")
                    continuation.resume(Result.failure(e))
                }
            } ){
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                // Auth and firmware values come from the shared Model at the moment the request is
                // sent.
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                headers["Localization"] = "Bogota"

                return headers
            }
        }

        MySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private suspend fun onFetchBenefits(url: String, context: Context) : Result<List<TransMiPassS3Response.Benefit>> = suspendCoroutine { continuation ->
        val stringRequest = object : JsonObjectRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener {
                if(it == null)
                    return@Listener continuation.resume( Result.failure(NullPointerException("Response is null") ))


                val transMiPassS3Response = TransMiPassS3Response.fromJson(it.toString())
                // A response that fails to parse, or has no benefits, counts as zero and gives an
                // empty successful list.
                val numberOfBenefits = transMiPassS3Response?.benefits?.size?: 0
                if (numberOfBenefits == 0)
                    return@Listener continuation.resume(Result.success(listOf()))
                val newBenefits = mutableListOf<TransMiPassS3Response.Benefit>()
                var failedBenefits = 0
                // The newBenefits list and the failure counter are shared by all callbacks. The
                // continuation resumes when successes plus failures reach the total. For example,
                // 3 benefits with 2 URLs and 1 failure resume at 2 + 1 = 3 with the 2 benefits
                // sorted by id.
                transMiPassS3Response?.benefits?.forEach { benefit ->
                    val preSignedUrl: (urlWithPermission: String) -> Unit = { urlWithPermission ->
                        val newBenefit = benefit.copy(urlImage = urlWithPermission)
                        newBenefits.add(newBenefit)
                        if(newBenefits.size + failedBenefits == numberOfBenefits)
                            continuation.resume(Result.success(newBenefits.sortedBy { it.id }))
                    }
                    // A failed benefit is left out but still counted towards completion
                    val onFailure: (StorageException) -> Unit = {
                        failedBenefits++
                        if (newBenefits.size + failedBenefits == numberOfBenefits)
                            continuation.resume(Result.success(newBenefits.sortedBy { it.id }))
                    }
                    // The old urlImage is passed in, and on success the copy holds the returned
                    // URL instead.
                    storageS3ViewModel.getStorageUrl(benefit.urlImage, onFailure, preSignedUrl)
                }
            }, Response.ErrorListener {
                try {
                    val errorMessage =
                        String(it.networkResponse?.data ?: byteArrayOf(), charset = Charsets.UTF_8)
                    Log.d("TAG", "fetchPlans: errorMessage -> $errorMessage")
                    continuation.resume(Result.failure(Exception(errorMessage)))
                }catch(e: Exception){
                    Log.d("TAG", "fetchPlans: errorMessage -> $e")
                    continuation.resume(Result.failure(e))
                }
            } ){
            // Unlike the plans request, this one sends only a content type header.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"

                return headers
            }
        }

        MySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    /**
     * Suspends until the ApiMaas session callback delivers its Boolean.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { cont ->
        ApiMaas().fetchSesionAuth {
            cont.resume(it)
        }
    }

    /**
     * Only the exception from the given result is used. A null message shows the fixed fallback
     * text together with the endpoint.
     */
    private fun onError(result: Result<*>, endpoint: Endpoint){
        val error = result.exceptionOrNull()
        Log.d("TAG", "onError: result -> ${error?.message} -- $endpoint")
        state.update {
            it.copy(state = OnboardingTransMiPassState.State.Error(
                endpoint = endpoint,
                message = error?.message?: "Error desconocido",
                ))
        }
    }
}
