package com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterPagoPendienteBloqueado(
  private var vista: InterfacesDialogConIncoveniente.ViewDialogPagoPendienteBloqueado,
  private var modelo: InterfacesDialogPagoPendiente.ModelDialogPagoPendiente = ModeloPagoPendiente(),
  private val uiContext: CoroutineContext = Dispatchers.Main,
  private var context: Context
) : CoroutineScope, InterfacesDialogConIncoveniente.PresenterDialogPagoPendienteBloqueado {
  private var job: Job = Job()
  // Se incluye el scope en el contexto para que sea mÃ¡s sencillo saber cuando se cancela todo
  override val coroutineContext: CoroutineContext
    get() = uiContext + job

  override fun terminarJob() {
    // The job is never replaced, so once it is cancelled this presenter launches nothing more.
    job.cancel()
  }

  //PRESENTER
  override fun validarEstadoServicioTarjetas() {
    // Runs on uiContext, Main by default, so the view calls below happen on that thread.
    launch {
      // Starts true so that an exception from the model falls through to the unavailable message.
      var nohayconexion = true

      try {

        nohayconexion = !modelo.traerBanderaMantenimientoTarjetas(context)
      } catch (e: Exception) {
        // Si la consulta falla se considera el servicio no disponible
      }
      if (nohayconexion) {
        vista.mostrarServicioNoDisponible()
      } else {
        vista.mostrarDialogoDeuda()
      }
    }
  }
}
