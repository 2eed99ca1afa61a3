/*
 * Reads locally stored records through the DAOs of the app's shared database and maps each to its
 * response model, and asks Amplify Storage for a URL for a storage path. The local getters run on
 * the calling thread and return null when the DAO returns no entity. The URL request is
 * asynchronous: success is moved onto the main dispatcher, while errors go straight to onError on
 * the thread Amplify uses.
 */
package com.belvetra.maas.app.domain.use_cases.storageS3

import androidx.lifecycle.ViewModel
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.data.mapper.toLlaveResponse
import com.belvetra.maas.app.data.mapper.toProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorageS3ViewModel: ViewModel() {

    // --- FUNCTION TO GET LOCAL JSONS ---
    fun getLocalTuLLaveJson(): TuLLaveResponse? {
        val tuLLaveJsonEntity = MaasApp.database.tullaveDao().getTuLlaveJson()
        return tuLLaveJsonEntity?.toLlaveResponse()
    }

    fun getLocalProfileJson(): ProfileResponse? {
        val profileJsonEntity = MaasApp.database.profileDao().getProfileJson()
        return profileJsonEntity?.toProfileResponse()
    }

    fun getStorageUrl(path:String, onError: (StorageException) -> Unit, onSuccess: (String) -> Unit){

        Amplify.Storage.getUrl(
            path,
            { urlResult ->

                CoroutineScope(Dispatchers.Main).launch {
                    onSuccess(urlResult.url.toString())
                }

            },
            {
                onError(it)
            }
        )

    }

}
