/*
 * Holds the app's shared fixed values in one object that has no behavior. The values are a
 * database name and version, entity names, a long run of event-name strings grouped by feature,
 * relative paths to JSON parameter files, two social links, notification channel text, one Long
 * value and two status keys. Every member is a const val, so Kotlin copies each value into the
 * compiled code that reads it, and a changed value reaches only callers that are recompiled.
 * Nothing here forces values to be unique, and several event constants hold the same string, so
 * anything counting by value merges them.
 */
package com.belvetra.maas.app.core

/**
 * A Kotlin object is a single instance with no mutable state here. Callers read members as
 * Constants.NAME or through an import, and because every member is const, reading one does not
 * touch the object at runtime.
 */
object Constants {

    const val DATABASE_KEY = "maaspay-db"
    /**
     * An Int literal. Since it is const, a caller built against an older copy of this object keeps
     * the number it was compiled with until it is rebuilt.
     */
    const val DATABASE_VERSION = 23

    /**
     * The four entity names are distinct lower-case strings ending in _entity, so none collides
     * with another. A new entry needs its own value, or code keyed on these names would address
     * the same entity twice.
     */
    const val PROFILE_ENTITY = "profile_entity"
    const val ONBOARDING_ENTITY = "onboarding_entity"
    const val TULLAVE_ENTITY = "tullave_entity"
    const val ALM_ENTITY = "alm_entity"

    //TuLlave Activar
    const val EVENT_TULLAVE_RECARGAR_TULLAVE = "Recargar_tullave"
    const val EVENT_TULLAVE_AGREGAR_TULLAVE_NFC = "Agregar_tullave_NFC_maas"
    const val EVENT_TULLAVE_ACTIVAR_TULLAVE = "Activar_Tullave"

    /**
     * Holds the same string as EVENT_NAME_ERROR_TULLAVE_RECARGA further down, so an event sent
     * with either constant cannot be told apart by name.
     */
    const val EVENT_NAME_TULLAVE_RECHARGE = "Tullave_Recarga"
    /**
     * Same value as EVENT_NAME_ACTIVAR_RECARGA below. The two constants are interchangeable
     * wherever only the string matters.
     */
    const val EVENT_NAME_TULLAVE_ACTIVE_RECHARGE = "Activacion_Recarga"
    /**
     * EVENT_NAME_TULLAVE_TIPO_VINCULACION and EVENT_NAME_ADD_TULLAVE hold look-alike strings that
     * differ from this one by suffix or by letter case only. Kotlin string equality is
     * case-sensitive, so the three never compare equal.
     */
    const val EVENT_NAME_TULLAVE_VINCULACION = "Tullave_vinculacion_exitosa"
    const val EVENT_NAME_TULLAVE_TULLAVE_AGREGAR = "Tullave_agregar"
    /**
     * This value and EVENT_NAME_TULLAVE_ELIMINAR use the same words in a different order. They are
     * distinct strings even though the constant names are close.
     */
    const val EVENT_NAME_TULLAVE_MAAS_ELIMINAR = "Tullave_maas_Eliminar"
    const val EVENT_NAME_TULLAVE_MAAS_ACTIVAR_RECARGA = "Tullave_maas_Activar_recarga"
    const val EVENT_NAME_TULLAVE_MAAS_RECARGAR = "Tullave_maas_Recargar"
    const val EVENT_NAME_TULLAVE_MAAS_MOVIMIENTOS = "Tullave_maas_Movimientos"
    const val EVENT_NAME_TULLAVE_ELIMINAR = "Eliminar_Tullave_Maas"
    const val EVENT_NAME_TULLAVE_RECARGA_EXITOSA = "Tullave_recarga_exitosa"
    const val EVENT_NAME_TULLAVE_ERROR_SERVICIO = "Tullave_error_intermitencia"
    const val EVENT_NAME_TULLAVE_RECARGAR_BANCO = "Tullave_recargar_Banco"
    const val EVENT_NAME_TULLAVE_RECARGAR_PAGAR = "Tullave_recargar_Pagar"
    /**
     * Not the same string as EVENT_NAME_TULLAVE_MOV_CONSULTA_FALLIDA or
     * EVENT_NAME_MOVIMIENTOS_TULLAVE_ERROR below, despite the similar names. Pick the constant by
     * its value.
     */
    const val EVENT_NAME_TULLAVE_MOVIMIENTOS_CONSULTA_FALLIDA = "Tullave_movimientos_maas_Consulta_fallida"
    const val EVENT_NAME_TULLAVE_RECARGAR_CONFIRMACION = "Tullave_recargar_maas_Confirmacion"
    const val EVENT_NAME_TULLAVE_RECARGA_CURSO_EXITOSA = "Tullave_recarga_en_curso_exitosa"
    const val EVENT_NAME_TULLAVE_MONTO_RECARGAR = "Tullave_recarga_monto_continuar"
    const val EVENT_NAME_TULLAVE_MONTO_CONFIRMACION = "Tullave_recarga_confirmacion"
    const val EVENT_NAME_TULLAVE_RECARGA_FALLIDA = "Tullave_recarga_fallida"


    //Analytics TuLlave
    const val EVENT_TULLAVE_AGREGAR_TU_LLAVE = "Agregar_tullave_Mass"
    const val EVENT_TULLAVE_AGREGAR_TU_LLAVE_MANUAL_MAAS = "Agregar_tullave_manual_maas"
    const val EVENT_NAME_TULLAVE_AGREGAR_TULLAVE_MANUAL = "Tullave_agregar_maas_Manual"
    const val EVENT_NAME_TULLAVE_AGREGAR_TULLAVE_NFC = "Tullave_agregar_maas_NFC"
    const val EVENT_NAME_TULLAVE_AGREGAR_TULLAVE_AGREGAR_MANUAL = "Tullave_agregar_maas_Agregar_manual"
    const val EVENT_TULLAVE_VINCULAR_TU_LLAVE = "Vincular_tullave"


    const val EVENT_NAME_TULLAVE_ACTIVAR_MAAS_ACTIVAR_DIALOGO = "Tullave_activar_maas_Activar_recarga"
    const val EVENT_TULLAVE_CONSULTAR_TU_LLAVE = "Consultar_tullave"

    const val EVENT_NAME_TULLAVE_ELIMINAR_MAAS_ELIMINAR = "Tullave_eliminar_maas_Eliminar"
    const val EVENT_NAME_TULLAVE_ELIMINAR_MAAS_CANCELAR = "Tullave_eliminar_maas_Cancelar"
    const val EVENT_TULLAVE_VINCULACION_FALLIDA_NFC = "Vinculacion_fallida_tullave_maas"
    /**
     * The minus sign and digits are part of the literal text; no code here does arithmetic with
     * them. EVENT_NAME_TULLAVE_SALDO on the next line has the same shape with other digits.
     */
    const val EVENT_NAME_TULLAVE_SALDO_NEGATIVO = "Tullave_Saldo_-3200"
    const val EVENT_NAME_TULLAVE_SALDO = "Tullave_Saldo_-2950"

    const val EVENT_TULLAVE_PROCESAMIENTO_TRANSACCION = "Procesamiento_transaccion_tullave"
    const val EVENT_NAME_TULLAVE_PROCESAMIENTO_EXITOSO = "Procesamiento_Exitoso_Tullave_Maas"
    const val EVENT_NAME_TULLAVE_PROCESAMIENTO_FALLIDO = "Procesamiento_Fallido_Tullave_Maas"
    const val EVENT_NAME_TULLAVE_RECARGA_EXITOSA_MENSAJE = "Recarga_exitosa_Mensaje_Tullave"
    const val EVENT_NAME_TULLAVE_PROCESAMIENTO_ENCURSO = "Procesamiento_en_curso_Tullave_Maas"
    const val EVENT_TULLAVE_PROCESO_ACTIVACION = "Activacion_Tullave"
    const val EVENT_TULLAVE_PROCESO_ACTIVACION_ACTIVACION_EXITOSA = "Activacion_recarga_exitosa_tullave_Maas"
    /**
     * Holds the same string as the constant declared right after
     * EVENT_TULLAVE_ACTIVACION_BATERIA_BAJA, so those two situations share one event name.
     */
    const val EVENT_TULLAVE_PROCESO_ACTIVACION_ACTIVACION_FALLIDA = "Recarga_Fallida_Tullave_Maas"
    const val EVENT_TULLAVE_PROCESO_ACTIVACION_ACTIVACION_FALLIDA_CONTINUAR = "Activacion_Fallida_Tullave_continuar"
    const val EVENT_TULLAVE_PROCESO_ACTIVACION_ACTIVACION_FALLIDA_SOPORTE = "Activacion_Fallida_Tullave_Soporte"
    const val EVENT_TULLAVE_PROCESO_ACTIVACION_RECARGA = "Proceso_activar_recarga_maas"
    /**
     * Differs from EVENT_TULLAVE_RECARGAR_TULLAVE near the top of the object by a single letter.
     * Both values exist, so the exact spelling decides which event is sent.
     */
    const val EVENT_TULLAVE_RECARGA_TULLAVE = "Recarga_tullave"
    const val EVENT_TULLAVE_CONFIRMA_RECARGA = "Confirma_Recarga_Tullave"
    const val EVENT_TULLAVE_ACTIVACION_PENDIENTE_DIALOGO = "Recarga_pendiente_Tullave_Maas"
    const val EVENT_TULLAVE_ACTIVACION_PENDIENTE = "Activacion_pendiente_Tullave_Maas"
    const val EVENT_TULLAVE_RECARGA_EXITOSA_PSE = "Recarga_Exitosa_Tullave_Maas"
    const val EVENT_TULLAVE_RECARGA_FALLIDA_PSE = "Recarga_fallida_Tullave_Maas"
    /**
     * The dialog variant and the plain one differ only by the trailing _Maas in their values. The
     * same holds for the pending pair just above.
     */
    const val EVENT_TULLAVE_RECARGA_EN_CURSO_DIALOGO = "Recarga_en_curso_Tullave"
    const val EVENT_TULLAVE_RECARGA_EN_CURSO = "Recarga_en_curso_Tullave_Maas"
    const val EVENT_TULLAVE_RECARGAR_BANCO = "Recargar_banco"

    /**
     * The first three home values begin with Tab_maas_ and the rest with Home_maas_. Anything that
     * groups events by value prefix splits this block in two.
     */
    const val EVENT_NAME_HOME_MAAS_INICIO = "Tab_maas_Inicio"
    const val EVENT_NAME_HOME_MAAS_TARJETAS = "Tab_maas_Tarjetas"
    const val EVENT_NAME_HOME_MAAS_METODOS = "Tab_maas_Metodos"
    const val EVENT_NAME_HOME_MAAS_PARKING = "Home_maas_Parking"
    const val EVENT_NAME_HOME_MAAS_TAXI = "Home_maas_Taxi"
    const val EVENT_NAME_HOME_MAAS_BANNERS = "Home_maas_banners"
    const val EVENT_NAME_HOME_MAAS_TRANSMIPASS  = "Home_maas_TransmiPass"
    const val EVENT_NAME_HOME_MAAS_NOTIFICACIONES = "Home_maas_Notificaciones"
    const val EVENT_NAME_HOME_MAAS_MENU = "Home_maas_Menu"
    const val EVENT_NAME_HOME_MAAS_PLANEADOR = "Home_maas_Planeador"
    const val EVENT_NAME_HOME_MAAS_RECARGA_TULLAVE = "Home_maas_Recarga_tullave"
    const val EVENT_NAME_HOME_MAAS_MOVIMIENTOS_TULLAVE = "Home_maas_Movimientos_tullave"

    const val EVENT_NAME_HOME_MAAS_ACTIVA_RECARGA = "Home_maas_Activa_recarga"

    const val EVENT_NAME_ADD_TULLAVE = "Tullave_Vinculacion"
    const val EVENT_NAME_ERROR_VINCULACION_TULLAVE = "Tullave_vinculacion_fallida"
    /**
     * Same string as EVENT_NAME_TULLAVE_RECHARGE. The ERROR in the constant name is not reflected
     * in the value, so error and normal recharge events share one name.
     */
    const val EVENT_NAME_ERROR_TULLAVE_RECARGA = "Tullave_Recarga"

    /**
     * These five values have no EVENT prefix in their constant names, but they are built the same
     * way as the event strings. Nothing in this object marks them as a different kind of value.
     */
    const val TULLAVE_ACTIVAR_RECARGA = "Tullave_activa_recarga"
    const val TULLAVE_ACTIVA_BLOQUEADA = "Tullave_activa_bloqueada"
    const val TULLAVE_ACTIVA_EXITOSA = "Tullave_activa_recarga_exitosa"
    const val TULLAVE_ACTIVA_PROTECTOR = "Tullave_activa_protector"
    const val TULLAVE_ACTIVA_REINTENTAR = "Tullave_activa_reintentar"

    const val EVENT_NAME_TULLAVE_INICIO = "Tullave_inicio"
    const val EVENT_NAME_TULLAVE_MOVIMIENTOS = "Movimientos_tullave_maas"
    /**
     * This pair and the three movement constants below use all lower-case values, unlike most of
     * the group. Because matching is by exact text, that casing is part of the name.
     */
    const val EVENT_NAME_TULLAVE_MOV_CONSULTA_FALLIDA = "tullave_mov_fallido"
    const val EVENT_NAME_TULLAVE_MOV_CONSULTA_EXITOSA = "tullave_mov_exitoso"


    const val EVENT_NAME_MOVIMIENTOS_TULLAVE_HOME = "tullave_movimientos_inicio"
    const val EVENT_NAME_MOVIMIENTOS_TULLAVE_ERROR = "tullave_movimientos_fallido"
    const val EVENT_NAME_MOVIMIENTOS_TULLAVE_MODAL = "tullave_movimientos_modal"

    const val EVENT_NAME_HOME = "Home_Maas"
    const val EVENT_NAME_ONBOARDING = "Maas_onboarding"

    const val EVENT_TULLAVE_ACTIVACION_EN_ESTACIONES = "Activacion_estaciones_tullave_maas"
    const val EVENT_NAME_ACTIVAR_RECARGA = "Activacion_Recarga"
    const val EVENT_TULLAVE_ACTIVACION_BATERIA_BAJA = "Activacion_Fallida_bateria_Tullave_Maas"
    /**
     * Same value as EVENT_TULLAVE_PROCESO_ACTIVACION_ACTIVACION_FALLIDA, while
     * EVENT_TULLAVE_ACTIVACION_BATERIA_BAJA just above has its own distinct string. A low-battery
     * case sent through this constant is therefore indistinguishable by name from the general
     * failure.
     */
    const val EVENT_TULLAVE_ACTIVACION_BATERIA_BAJA_CLEVERTAP = "Recarga_Fallida_Tullave_Maas"

    const val EVENT_TULLAVE_ELIMINACION_FALLIDA = "Eliminacion_fallida_Tullave_Maas"
    const val EVENT_TULLAVE_DESVINCULAR_TULLAVE = "Desvincular_tullave"
    const val EVENT_TULLAVE_FALLO_LIMITE_MAAS = "fallo_limite_tullave_maas"

    const val EVENT_NAME_TULLAVE_TIPO_VINCULACION = "Tullave_vinculacion"


    //Planeador
    const val EVENT_NAME_PLANEA = "Home_Maas_Planea"

    const val EVENT_NAME_LOGIN_MAAS               = "login_maas"

    //TransMiPass
    const val EVENT_NAME_TRANSMIPASS_INICIO     = "TransmiPass_inicio"
    const val EVENT_NAME_TRANSMIPASS_LA_QUIERO  = "TransmiPass_solicitar"
    const val EVENT_NAME_TRANSMIPASS_CONFROTACION  = "TransmiPass_Confrontacion"
    const val EVENT_NAME_TRANSMIPASS_OK_ESTACIONES  = "TransMiPass_Ok_estaciones"
    /**
     * Same value as EVENT_NAME_PAGO_EXITOSO_TRANSMIPASS_MAAS in the later payment block, so either
     * constant produces the same event name.
     */
    const val EVENT_NAME_TRANSMIPASS_PAGO_EXITOSO_MAAS = "Pago_exitoso_Transmipass_Maas"
    const val EVENT_NAME_TRANSMIPASS_RECHAZADO_MAAS = "TransMiPass_Rechazado_Maas"
    const val EVENT_NAME_TRANSMIPASS_ELIMINAR_CONFIRMAR_MAAS = "TransMiPass_eliminar"

    /**
     * Most values in this sign-up block begin with Signup_. The OTP mail constant and the
     * login-state constant do not, so filtering by that prefix leaves those two out.
     */
    const val EVENT_NAME_MAAS_REGISTRO_CORREO = "Signup_Email_maas"
    const val EVENT_NAME_MAAS_CORREO_OTP = "Maas_correo_OTP"
    const val EVENT_NAME_MAAS_ESTADO_MAAS = "Signup_estado_maas"
    const val EVENT_NAME_MAAS_CORREO_OTP_ESTADO = "Signup_OTP_Estado_maas"
    const val EVENT_NAME_MAAS_TYC_MAAS = "Signup_tyc_maas"
    const val EVENT_NAME_MAAS_REGISTRO_CORREO_GA4 = "Signup_maas_Registrarme"
    const val EVENT_NAME_LOGIN_ESTADO_MAAS = "Login_estado_maasapp"
    const val EVENT_NAME_TRANSMIPASS_PAGO_RECHAZADO_MAAS = "TransMiPass_Pago_Rechazado_Maas"
    const val EVENT_NAME_TRANSMIPASS_VINCULADA_MAAS = "TransMiPass_Vinculada_Maas"
    const val EVENT_NAME_REGISTRAR_MAAS = "Signup_maas"
    const val EVENT_NAME_PROFILE_DELETE = "Maas_perfil_eliminar"
    const val EVENT_NAME_TULLAVE_TULLAVE_ELIMINAR = "Tullave_eliminar"
    const val EVENT_NAME_TULLAVE_MAAS = "Tullave_maas"

    const val EVENT_NAME_APP_INBOX = "Maas_App_Inbox"
    const val EVENT_NAME_TRANSMIPASS_PLAN_VENCE_PRONTO = "TransmiPass_plan_vence_pronto"
    const val EVENT_NAME_TRANSMIPASS_PLAN_VENCIDO = "TransmiPass_Plan_Vencido"
    const val EVENT_NAME_TRANSMIPASS_RECOGE_TARJETA = "TransMiPass_recoge_tarjeta"
    const val EVENT_NAME_TRANSMIPASS_ADQUIRIR = "TransmiPass_Adquirir"
    const val EVENT_NAME_TRANSMIPASS_RENOVACION_PLAN_VENCIDO = "TransmiPass_Renovacion_Plan_Vencido"
    const val EVENT_NAME_TRANSMIPASS_DETALLES_PLAN = "Transmipass_detalles_plan"
    const val EVENT_NAME_TRANSMIPASS_ADQUIRIR_MAAS = "TransMiPass_Adquirir_Maas"
    /**
     * Same value as EVENT_NAME_TRANSMIPASS_MAAS in the next group; the two constants send one
     * name.
     */
    const val EVENT_NAME_TRANSMIPASS_MAAS_SOLICITAR = "TransMiPass_maas"
    const val EVENT_NAME_TRANSMIPASS_AGREGAR_MAAS_NFC = "TransMiPass_agregar_NFC"
    /**
     * Differs from EVENT_NAME_TRANSMIPASS_ELIMINAR_CONFIRMAR_MAAS above only in the case of one
     * letter. The two values are unequal under Kotlin's case-sensitive comparison.
     */
    const val EVENT_NAME_TRANSMIPASS_ELIMINAR = "TransmiPass_eliminar"
    const val EVENT_NAME_PERMISO_NOTIFICACIONES = "Permitir_notificaciones"

    //TransMiPass Maas
    const val EVENT_NAME_TRANSMIPASS_MAAS = "TransMiPass_maas"
    const val EVENT_NAME_AGREGAR_TRANSMIPASS_MAAS = "Agregar_TransMiPass_maas"
    const val EVENT_NAME_TRANSMIPASS_MAAS_PERSONALIZACION = "TransMiPass_personalizacion_maas"
    const val EVENT_NAME_TRANSMIPASS_MAAS_MOVIMIENTO = "TransMiPass_maas_Movimiento"
    const val EVENT_NAME_TRANSMIPASS_AGREGAR_MAAS_MANUAL = "TransMiPass_agregar_Manual"
    const val EVENT_NAME_TRANSMIPASS_VALIDACION_EXITOSA = "TransMiPass_Validacion_exitosa"
    const val EVENT_NAME_TRANSMIPASS_TARJETA_NEGADA = "TransmiPass_Tarjeta_negada"
    const val EVENT_NAME_TRANSMIPASS_MAAS_ELIMINAR = "TransMiPass_maas_Eliminar"
    const val EVENT_NAME_TRANSMIPASS_RENOVACION_PLAN = "TransmiPass_Renovacion_Plan"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_EXITOSA_RENOVACION = "TransmiPass_Compra_Exitosa_renovacion"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_RECHAZADA_RENOVACION = "TransmiPass_Compra_Rechazada_renovacion"

    const val EVENT_NAME_TRANSMIPASS_VINCULACION = "TransmiPass_vinculacion"
    const val EVENT_NAME_TRANSMIPASS_VINCULACION_EXITOSA = "TransmiPass_vinculacion_exitosa"
    /**
     * This value keeps an accented letter, unlike the other event strings. Any consumer matching
     * it has to use that exact character, not its unaccented form.
     */
    const val EVENT_NAME_TRANSMIPASS_CONFIRMACION_RENOVACION_PLASTICO = "TransmiPass_Confirmacion_renovación_plastico"
    const val EVENT_NAME_TRANSMIPASS_CONFIRMACION_COMPRA = "TransmiPass_Confirmacion_compra"
    const val EVENT_NAME_TRANSMIPASS_CONFIRMACION_COMPRA_PLASTICO = "TransmiPass_Confirmacion_compra_plastico"
    const val EVENT_NAME_TRANSMIPASS_VER_ESTACIONES = "TransMiPass_ver_estaciones"
    const val EVENT_NAME_TRANSMIPASS_MASS_ADQUIRIR = "TransMiPass_maas_Adquirir"
    const val EVENT_NAME_TRANSMIPASS_BLOQUEADA = "TransmiPass_bloqueada"
    /**
     * Holds the same string as EVENT_NAME_TRANSMIPASS_BLOQUEADA on the line before, so the
     * acquire-while-blocked case is not separated from the plain blocked case by name.
     */
    const val EVENT_NAME_TRANSMIPASS_BLOQUEADA_ADQUIRIR_MAAS = "TransmiPass_bloqueada"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_EXITOSA = "TransmiPass_Compra_Exitosa"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_EXITOSA_PLASTICO = "TransmiPass_Compra_Exitosa_plastico"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_RECHAZADA = "TransmiPass_Compra_Rechazada"
    const val EVENT_NAME_TRANSMIPASS_COMPRA_RECHAZADA_PLASTICO = "TransmiPass_Compra_Rechazada_plastico"
    const val EVENT_NAME_TRANSMIPASS_RECHAZADO_CONTINUAR = "TransMiPass_rechazado_continuar"
    const val EVENT_NAME_TRANSMIPASS_RECHAZADO_SOPORTE = "TransMiPass_rechazado_Soporte"
    const val EVENT_NAME_TRANSMIPASS_PERSONALIZAR_MAAS = "TransMiPass_personalizar_Maas"


    //Eliminar método de pago
    const val EVENT_NAME_METODO_PAGO_ELIMINAR = "Maas_metodo_pago_eliminar"

    //MaasApp Parking

    const val EVENT_NAME_PARKING_ONBOARDING_1 = "Parking_Onboarding_1"
    const val EVENT_NAME_PARKING_ONBOARDING_2 = "Parking_Onboarding_2"
    const val EVENT_NAME_PARKING_ONBOARDING_3 = "Parking_Onboarding_3"
    const val EVENT_NAME_PARKING_OMITIR_ONBOARDING = "Parking_Omitir_onboarding"
    const val EVENT_NAME_PARKING_CONTINUAR_ONBOARDING = "Parking_Continuar_onboarding"
    const val EVENT_NAME_PARKING_CARROS_REGISTRADOS = "Parking_carros_registrados"
    const val EVENT_NAME_PARKING_VINCULACION_PLACA = "Vinculacion_Placa"
    const val EVENT_NAME_PARKING_PLACA_RECHAZADA = "Parking_placa_rechazada"
    const val EVENT_NAME_PARKING_INGRESA_PLACA = "Parking_ingresa_placa"
    const val EVENT_NAME_PARKING_EDITAR_PLACA = "Parking_edita_placa"
    const val EVENT_NAME_PARKING_VINCULACION_TARJETA = "Parking_vinculacion_tarjeta"
    const val EVENT_NAME_PARKING_PAGO_SERVICIO = "Pago_Servicio_Parking"
    const val EVENT_NAME_PARKING_ELIMINA = "Parking_elimina_placa"
    const val EVENT_NAME_PARKING_AVISO_PAGO = "Parking_aviso_pago"
    const val EVENT_NAME_PARKING_HOME = "Parking_home"
    const val EVENT_NAME_PARKING_HOME_CARRO_ELIMINAR = "Parking_home_carro_eliminar"
    const val EVENT_NAME_PARKING_HOME_BUSCA_PARQUEADERO = "Parking_home_Busca_parqueadero"
    const val EVENT_NAME_PARKING_HOME_TICKETS = "Parking_home_tickets"
    const val EVENT_NAME_PARKING_BUSCAR_PARQUEADERO = "Parking_buscar_parqueaderos"
    /**
     * The value words do not follow the constant name: this one and the next hold Omitir_metodo
     * and Vincular_metodo. Search recorded events by the value, not by DESPUES or AHORA.
     */
    const val EVENT_NAME_PARKING_VINCULAR_DESPUES = "Parking_Omitir_metodo"
    const val EVENT_NAME_PARKING_VINCULAR_AHORA = "Parking_Vincular_metodo"
    const val EVENT_NAME_PARKING_SERVICIO_ERROR = "Parking_servicio_error"
    const val EVENT_NAME_PARKING_SERVICIO_EXITOSO = "Parking_servicio_exitoso"
    const val EVENT_NAME_PARKING_HOME_INGRESAR_CARRO = "Parking_home_ingresar_carro"
    const val EVENT_NAME_PARKING_SERVICIO_PAGO_PENDIENTE = "Parking_servicio_pago_pendiente"
    const val EVENT_NAME_PARKING_SERVICIO_FALLIDO = "Parking_servicio_fallido"
    const val EVENT_NAME_PARKING_TICKETS_HISTORIAL = "Parking_tickets_historial"
    /**
     * Unlike EVENT_NAME_PARKING_EDITAR_PLACA and the later analytics EDITAR_PLACA constant, this
     * value has no Parking_ prefix. The three plate-edit constants hold three different strings,
     * and the same is true of the linking value Vinculacion_Placa.
     */
    const val EVENT_NAME_PARKING_EDITA_PLACA = "Edita_Placa"

    /*Analytics MaasApp Parking*/

    //Ticket
    const val EVENT_NAME_PARKING_ANALYTICS_REINTENTAR_PAGO = "Parking_Reintentar_pago"
    const val EVENT_NAME_PARKING_ANALYTICS_VER_HISTORIAL_TICKETS = "Parking_Ver_historial_tickets"
    //Buscar Parqueaderos
    const val EVENT_NAME_PARKING_ANALYTICS_BUSCAR_PARQUEADEROS = "Parking_Buscar_parqueaderos"
    const val EVENT_NAME_PARKING_ANALYTICS_BUSCAR_PARQUEADERO = "Parking_Buscar_parqueadero"
    //Mis Tickets
    const val EVENT_NAME_PARKING_ANALYTICS_MIS_TICKETS = "Parking_Mis_tickets"
    const val EVENT_NAME_PARKING_ANALYTICS_CERRAR_TICKET = "Parking_Cerrar_ticket"
    //Editar Placa
    const val EVENT_NAME_PARKING_ANALYTICS_EDITAR_PLACA = "Parking_Editar_placa"
    const val EVENT_NAME_PARKING_ANALYTICS_EDITAR_PLACA_CANCELAR = "Parking_cancela_edicion_de_placa"
    //Métodos de pago
    const val EVENT_NAME_PARKING_ANALYTICS_METODOS_DE_PAGO = "Parking_Metodos_de_pago"
    const val EVENT_NAME_PARKING_ANALYTICS_METODOS_CONTINUAR = "Parking_Metodos_continuar"
    const val EVENT_NAME_PARKING_ANALYTICS_AGREGAR_NUEVO_METODO = "Parking_Agregar_nuevo_metodo"
    //Resultado inicial
    const val EVENT_NAME_PARKING_ANALYTICS_INGRESAR_CARRO = "Parking_Ingresar_carro"
    //Vehículos registrados
    const val EVENT_NAME_PARKING_ANALYTICS_AGREGAR_CARRO = "Parking_Agregar_carro"
    const val EVENT_NAME_PARKING_ANALYTICS_DETALLE_PLACA = "Parking_detalle_placa"
    /**
     * Differs from EVENT_NAME_PARKING_ELIMINA in the earlier block only by the capital E, so the
     * two deletion events stay apart only as long as their casing does.
     */
    const val EVENT_NAME_PARKING_ANALYTICS_ELIMINA_PLACA = "Parking_Elimina_placa"
    const val EVENT_NAME_PARKING_ANALYTICS_CANCELA_ELIMINACION_PLACA = "Parking_cancela_eliminacion_de_placa"
    //Servicio todo en orden
    const val EVENT_NAME_PARKING_ANALYTICS_SERVICIO_CURSO = "Parking_Servicios_en_curso"
    const val EVENT_NAME_PARKING_ANALYTICS_SERVICIOS_ACTIVOS = "Parking_servicios_activos"
    //Placa rechazada
    const val EVENT_NAME_PARKING_ANALYTICS_RECHAZADO_SOPORTE = "Parking_placa_rechazada_Soporte"
    const val EVENT_NAME_PARKING_ANALYTICS_RECHAZADO_CONTINUAR = "Parking_placa_rechazada_continuar"

    /**
     * screen_view and button_click each appear twice, once for parking and once for the pass
     * group. Events from the two features carry no feature marker in the name itself.
     */
    const val EVENT_NAME_SCREEN_VIEW_PARKING = "screen_view"
    const val EVENT_NAME_BUTTON_CLICK_PARKING = "button_click"
    const val EVENT_NAME_SCREEN_VIEW_TRANSMIPASS = "screen_view"
    const val EVENT_NAME_SCREEN_PURCHASE_COMPLETE_TRANSMIPASS = "purchase_complete"
    const val EVENT_NAME_BUTTON_CLICK_TRANSMIPASS = "button_click"
    const val EVENT_NAME_PAGO_TRANSMIPASS = "Pago_Transmipass"
    const val EVENT_NAME_PAGO_EXITOSO_TRANSMIPASS_MAAS = "Pago_exitoso_Transmipass_Maas"
    const val EVENT_NAME_PAGO_FALLIDO_TRANSMIPASS_MAAS = "Pago_fallido_Transmipass_Maas"

    //MaaPay
    const val EVENT_NAME_METODO_PAGO_EXITOSO = "Maas_metodo_pago_vinculacion_exitosa"
    const val EVENT_NAME_METODO_PAGO_FALLIDO = "Maas_metodo_pago_vinculacion_fallida"
    const val EVENT_NAME_METODO_PAGO = "Maas_metodo_pago_vinculacion"
    const val EVENT_NAME_METODO_PAGO_HOME = "Maas_metodo_pago_home"
    const val EVENT_NAME_PAGO_NEQUI_APROBACION = "Maas_metodo_pago_nequi_aprobacion"
    const val EVENT_NAME_PAGO_NEQUI_VINCULACION = "Maas_metodo_pago_nequi_vinculacion"
    const val EVENT_NAME_PAGO_NEQUI_VINCULACION_EXITOSA = "Maas_metodo_pago_nequi_vinculacion_exitosa"
    const val EVENT_NAME_PAGO_NEQUI_VINCULACION_FALLIDA = "Maas_metodo_pago_nequi_vinculacion_fallida"
    const val EVENT_NAME_PAGO_NEQUI_VINCULACION_RECHAZADA = "Maas_metodo_pago_nequi_vinculacion_rechazada"
    const val EVENT_NAME_AGREGAR_TC = "Agregar_TC"
    const val EVENT_NAME_VINCULAR_TC = "Vincular_TC"

    const val EVENT_NAME_TARJETA_TRANSMIPASS  = "Tarjeta_TransMiPass"
    const val EVENT_NAME_VINCULAR_TRANSMIPASS ="Vincular_TransMiPass"

    const val EVENT_NAME_REGISTRO = "Maas_registro_exitoso"

    const val EVENT_NAME_TAXI_ONBOARDING_T_Y_C = "Taxi_onboarding_TYC"
    const val EVENT_NAME_TAXI_SIN_COBERTURA = "Taxi_sin_cobertura"
    const val EVENT_NAME_TAXI_ERROR_COBERTURA = "Taxi_error_cobertura"
    const val EVENT_NAME_TAXI_CONFIRMAR_PUNTO = "Taxi_confirmar_punto"
    const val EVENT_NAME_TAXI_SOLICITUD = "Taxi_Solicitud"
    const val EVENT_NAME_TAXI_SEGUIMIENTO = "Taxi_seguimiento"
    const val EVENT_NAME_TAXI_RESULTADOS = "Taxi_resultados"
    const val EVENT_NAME_TAXI_VIAJE_FINALIZADO = "Taxi_viaje_finalizado"
    const val EVENT_NAME_TAXI_DETALLE_VIAJE = "Taxi_detalle_viaje"
    const val EVENT_NAME_TAXI_CANCELACION_MOTIVO = "Taxi_cancelacion_motivo"
    const val EVENT_NAME_TAXI_ON_BOARDING_1 = "Taxi_onboarding_1"
    const val EVENT_NAME_TAXI_ON_BOARDING_2 = "Taxi_onboarding_2"
    const val EVENT_NAME_TAXI_ON_BOARDING_3 = "Taxi_onboarding_3"
    const val EVENT_NAME_TAXI_HOME = "Taxi_home"
    const val EVENT_NAME_TAXI_HISTORIAL = "Taxi_historial"

    const val EVENT_NAME_TAXI_ESTADO_VIAJE = "Taxi_estado_viaje"
    const val EVENT_NAME_TAXI_BUSCANDO = "Taxi_buscando"
    const val EVENT_NAME_TAXI_UBICACION = "Taxi_ubicacion"
    /**
     * Like Firma_Taxi_tyc further down, this value does not begin with Taxi_. Filtering the taxi
     * events by that prefix would miss both.
     */
    const val EVENT_NAME_TAXI_ACEPTAR_UBICACION = "Pop_up_aceptar_ubicacion_taxis"
    const val EVENT_NAME_TAXI_CANCELACION_CONDUCTOR = "Taxi_cancelacion_conductor"
    const val EVENT_NAME_TAXI_CANCELACION_ESPERA = "Taxi_cancelacion_espera"
    const val EVENT_NAME_TAXI_BUSCANDO_CANCELACION = "Taxi_buscando_cancelacion"
    const val EVENT_NAME_TAXI_CANCELACION_RAZONES = "Taxi_cancelacion_razones"
    const val EVENT_NAME_TAXI_AGREGAR_TC = "Taxi_agregar_TC"
    const val EVENT_NAME_TAXI_AGREGAR_MP = "Taxi_agregar_MP"
    const val EVENT_NAME_TAXI_FIRMA_TYC = "Firma_Taxi_tyc"
    const val EVENT_NAME_TAXI_CONDUCTOR_NO_DISPONIBLE = "Taxi_Conductor_no_disponible"
    const val EVENT_NAME_TAXI_CALIFICACION = "Taxi_calificacion"
    const val EVENT_NAME_TAXI_FACTURA_VIAJE = "Taxi_factura_viaje"
    const val EVENT_NAME_TAXI_SALDO_INSUFICIENTE = "Taxi_saldo_insuficiente"


    //Transmipass de MaasApp
    const val EVENT_NAME_PASAJES_HOME = "Pasajes_Home"

    /**
     * The six paths share the relative prefix Android/params/ with no leading slash. Each
     * therefore resolves against whatever base the reading code joins it to, and a new parameter
     * file placed beside them needs the same prefix.
     */
    const val CABIFY_JSON = "Android/params/cabify.json"
    const val TU_LLAVE_JSON = "Android/params/tullave.json"
    const val TRANS_MI_PASS_JSON = "Android/params/transmipass.json"
    const val PROFILE_JSON = "Android/params/profile.json"
    const val PLANEADOR_JSON = "Android/params/planeador.json"
    const val TOAST_JSON = "Android/params/toasts.json"


    /**
     * Both links are plain string constants fixed at compile time. Nothing in this object checks
     * their form.
     */
    const val URL_FACEBOOK = "https://facebook.example/sample-app"
    const val URL_INSTAGRAM = "https://instagram.example/sample-app"

    /**
     * DEFAULT_CHANNEL, CHANNEL_NAME and CHANNEL_DESCRIPTION hold identical text but are separate
     * constants. Editing one leaves the other two unchanged, and code reading different ones would
     * then see different values.
     */
    const val DEFAULT_CHANNEL = "MaasAppChannel"
    const val CHANNEL_NAME = "MaasAppChannel"
    const val CHANNEL_DESCRIPTION = "MaasAppChannel"

    /**
     * The L suffix makes its type Long rather than Int, so it can be passed where a Long is
     * expected without conversion.
     */
    const val MS_REQUEST_LOCATION = 3000L


    //Variables para notificaciones
    const val KEY_NOTIFICATION_STATUS = "notificationStatus"
    const val KEY_PHONE_STATUS = "phoneStatus"

}
