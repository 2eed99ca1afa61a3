package com.belvetra.maas.app

import com.belvetra.maas.app.data.datasource.local.entity.ProfileEntity
import com.belvetra.maas.app.data.models.classResponseObject.ErrorBanco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application the manifest names: its Room database as the screens use it, on the main thread. */
@RunWith(RobolectricTestRunner::class)
class MaasAppTest {

    @Test fun profileKeptInTheDatabaseIsReadBackWhole() {
        assertTrue(RuntimeEnvironment.getApplication() is MaasApp)
        val dao = MaasApp.database.profileDao()
        assertNull(dao.getProfileJson())

        dao.addJson(ProfileEntity(urlRecarga = "https://recargas.example", erroresBanco = listOf(ErrorBanco()), endpointReTries = 5))
        dao.addJson(ProfileEntity(urlRecarga = "https://otra.example", erroresBanco = listOf(ErrorBanco(), ErrorBanco())))

        val leido = dao.getProfileJson()!!
        assertEquals("https://otra.example", leido.urlRecarga)
        assertEquals(2, leido.erroresBanco.size)
        assertEquals(2, leido.endpointReTries)
    }
}
