package com.belvetra.maas.app;

public final class R {

    public static final class layout {
        public static final int activity_acivity_elegir_mapa=0x7f0c001d;
        public static final int activity_activiy_buscar_lugares=0x7f0c001e;
        public static final int activity_add_card=0x7f0c001f;
        public static final int activity_add_card_manually_trans_mi_pass=0x7f0c0020;
        public static final int activity_add_card_trans_mi_pass=0x7f0c0021;
        public static final int activity_add_nequi_person=0x7f0c0022;
        public static final int activity_add_plate=0x7f0c0023;
        public static final int activity_buscar_ruta=0x7f0c0024;
        public static final int activity_cambio_password=0x7f0c0025;
        public static final int activity_card_link_manual=0x7f0c0026;
        public static final int activity_close_session=0x7f0c0027;
        public static final int activity_como_activar_recargas=0x7f0c0028;
        public static final int activity_comprobante_cabify=0x7f0c0029;
        public static final int activity_confirm_pickup=0x7f0c002a;
        public static final int activity_confirmacion_datos_confrontador=0x7f0c002b;
        public static final int activity_confirmar_recarga_tu_llave=0x7f0c002c;
        public static final int activity_confrontador_datos=0x7f0c002d;
        public static final int activity_correo_password=0x7f0c002e;
        public static final int activity_data_confirmation_trans_mi_pass=0x7f0c002f;
        public static final int activity_detalles_ruta=0x7f0c0030;
        public static final int activity_detalles_ruta_bus=0x7f0c0031;
        public static final int activity_detalles_viaje=0x7f0c0032;
        public static final int activity_donde_quieres_ir=0x7f0c0034;
        public static final int activity_estaciones=0x7f0c0035;
        public static final int activity_favoritos=0x7f0c0036;
        public static final int activity_favoritos_cabify=0x7f0c0037;
        public static final int activity_filtro_rutas=0x7f0c0038;
        public static final int activity_home2=0x7f0c0039;
        public static final int activity_home_parking=0x7f0c003a;
        public static final int activity_home_planning=0x7f0c003b;
        public static final int activity_link_nfc=0x7f0c003c;
        public static final int activity_listar_buses=0x7f0c003d;
        public static final int activity_listar_parqueaderos=0x7f0c003e;
        public static final int activity_listar_placas=0x7f0c003f;
        public static final int activity_listar_tickets_parking=0x7f0c0040;
        public static final int activity_login=0x7f0c0041;
        public static final int activity_mantenimiento=0x7f0c0042;
        public static final int activity_mis_viajes=0x7f0c0043;
        public static final int activity_no_internet_connection=0x7f0c0044;
        public static final int activity_on_boarding_cabify=0x7f0c0045;
        public static final int activity_onboarding_parking=0x7f0c0046;
        public static final int activity_onboarding_trans_mi_pass=0x7f0c0047;
        public static final int activity_out_of_coverage=0x7f0c0048;
        public static final int activity_payment_methods=0x7f0c0049;
        public static final int activity_pickup_trans_mi_pass=0x7f0c004a;
        public static final int activity_planning=0x7f0c004b;
        public static final int activity_pop_up_delet_card=0x7f0c004c;
        public static final int activity_pop_up_update_app=0x7f0c004d;
        public static final int activity_privacy_legal=0x7f0c004e;
        public static final int activity_profile_info=0x7f0c004f;
        public static final int activity_qualification=0x7f0c0050;
        public static final int activity_recarga_tu_llave=0x7f0c0051;
        public static final int activity_registro=0x7f0c0052;
        public static final int activity_ride_booking=0x7f0c0053;
        public static final int activity_save_address_cabify=0x7f0c0054;
        public static final int activity_service_quote=0x7f0c0055;
        public static final int activity_servicios_curso=0x7f0c0056;
        public static final int activity_something_wrong=0x7f0c0057;
        public static final int activity_start_plan_trans_mi_pass=0x7f0c0058;
        public static final int activity_terminos_condiciones_cabify=0x7f0c0059;
        public static final int activity_terms_and_conditions=0x7f0c005a;

        public static final int activity_tickets=0x7f0c005b;
        public static final int activity_trans_mi_pass=0x7f0c005c;
        public static final int activity_transaction_confirmation_trans_mi_pass=0x7f0c005d;
        public static final int activity_transaction_receipt_trans_mi_pass=0x7f0c005e;
        public static final int activity_transaction_rejected_trans_mi_pass=0x7f0c005f;

        public static final int activity_transaction_waiting=0x7f0c0060;
        public static final int activity_tu_llave=0x7f0c0061;
        public static final int activity_validar_codigo=0x7f0c0062;
        public static final int activity_ver_rutas=0x7f0c0063;
        public static final int activity_view_pager=0x7f0c0064;
        public static final int activity_waiting_trans_mi_pass=0x7f0c0065;
        public static final int activity_web_pse_recarga=0x7f0c0066;
        public static final int activity_web_view=0x7f0c0067;
        public static final int activity_web_view_menu=0x7f0c0068;
        public static final int activity_web_view_politica_de_datos=0x7f0c0069;
        public static final int comprobante_parking=0x7f0c0074;
        public static final int dialog_activacion_pendiente=0x7f0c0091;
        public static final int dialog_agregar_direccion_favorita=0x7f0c0092;
        public static final int dialog_agregar_favorito=0x7f0c0093;
        public static final int dialog_agregar_favorito_cabify=0x7f0c0094;
        public static final int dialog_algo_salio_mal=0x7f0c0095;
        public static final int dialog_bateria_baja=0x7f0c0096;
        public static final int dialog_borrar_ubicacion=0x7f0c0097;
        public static final int dialog_buscar_lugares=0x7f0c0098;
        public static final int dialog_cambiar_icono_direccion_favorita_cabify=0x7f0c0099;
        public static final int dialog_cambiar_imagen_direccion_favorita=0x7f0c009a;
        public static final int dialog_cambiar_imagen_favorito=0x7f0c009b;
        public static final int dialog_cvv_tarjeta=0x7f0c009c;
        public static final int dialog_detalles_ruta=0x7f0c009d;
        public static final int dialog_editar_placa=0x7f0c009e;
        public static final int dialog_eliminar_nequi=0x7f0c009f;
        public static final int dialog_eliminar_placa=0x7f0c00a0;
        public static final int dialog_eliminar_tarjeta=0x7f0c00a1;
        public static final int dialog_error_confrontador_datos=0x7f0c00a2;
        public static final int dialog_error_recarga_sam=0x7f0c00a3;
        public static final int dialog_error_recarga_sam_completo=0x7f0c00a4;
        public static final int dialog_error_sam_icono_info=0x7f0c00a5;
        public static final int dialog_fecha=0x7f0c00a6;
        public static final int dialog_fecha_expiracion_tarjeta=0x7f0c00a7;
        public static final int dialog_no_activaciones=0x7f0c00a8;
        public static final int dialog_otp_incorrecto=0x7f0c00a9;
        public static final int dialog_pago_pendiente_no_disponible=0x7f0c00aa;
        public static final int dialog_placa=0x7f0c00ab;
        public static final int dialog_placa_vinculada=0x7f0c00ac;
        public static final int dialog_pop_up_ingreso=0x7f0c00ad;
        public static final int dialog_recarga_curso_sam=0x7f0c00ae;
        public static final int dialog_recarga_erronea_pse=0x7f0c00af;
        public static final int dialog_recarga_exitosa_pse=0x7f0c00b0;
        public static final int dialog_request_location=0x7f0c00b1;
        public static final int dialog_request_notification=0x7f0c00b2;
        public static final int dialog_request_vincular_nequi=0x7f0c00b3;
        public static final int dialog_servicio_curso=0x7f0c00b4;
        public static final int dialog_vincular_metodo_pago=0x7f0c00b5;
        public static final int dialogo_bateria_baja_2=0x7f0c00b6;
        public static final int dialogo_borrar_cuenta=0x7f0c00b7;
        public static final int entrada_add_cards=0x7f0c00b8;
        public static final int entrada_metodo_pago_seleccionable=0x7f0c00b9;
        public static final int entrada_metodo_pago_seleccionable_cabify=0x7f0c00ba;
        public static final int entrada_nequi_no_disponible=0x7f0c00bb;
        public static final int entrada_nequi_no_vinculado=0x7f0c00bc;
        public static final int entrada_nequi_vinculado_o_proceso=0x7f0c00bd;
        public static final int entrada_pse=0x7f0c00be;
        public static final int entrada_pse_no_disponible=0x7f0c00bf;
        public static final int entrada_tarjeta_tarjetas=0x7f0c00c0;
        public static final int entrada_tarjeta_tarjetas_cuotas=0x7f0c00c1;
        public static final int entrada_tarjetas_no_disponibles=0x7f0c00c2;
        public static final int espacio_publicitario_layout=0x7f0c00c3;
        public static final int footer_planning=0x7f0c00c6;
        public static final int fragment_address_not_found_bottom_sheet=0x7f0c00c7;
        public static final int fragment_agregar_tullave=0x7f0c00c8;
        public static final int fragment_confirm_new_fare_bottom_sheet=0x7f0c00c9;
        public static final int fragment_delete_favorite_cabify=0x7f0c00ca;
        public static final int fragment_driver_unavailable_bottom_sheet=0x7f0c00cb;
        public static final int fragment_edit_favorite_cabify=0x7f0c00cc;
        public static final int fragment_enable_location_bottom_sheet=0x7f0c00cd;
        public static final int fragment_external_call_confirm_bottom_sheet=0x7f0c00ce;
        public static final int fragment_home_new=0x7f0c00cf;
        public static final int fragment_location_permission_dialog=0x7f0c00d0;
        public static final int fragment_multiples_pagos_pendientes=0x7f0c00d1;
        public static final int fragment_out_of_bogota_bottom_sheet=0x7f0c00d2;
        public static final int fragment_pago_pendiente=0x7f0c00d3;
        public static final int fragment_payment_methods_bottom_sheet=0x7f0c00d4;
        public static final int fragment_payment_methods_insufficient_bottom_sheet=0x7f0c00d5;
        public static final int fragment_reasons_multi_select_bottom_sheet=0x7f0c00d6;
        public static final int fragment_ride_cancel_confirm_on_the_way_bottom_sheet=0x7f0c00d7;
        public static final int fragment_ride_cancel_confirm_waiting_bottom_sheet=0x7f0c00d8;
        public static final int fragment_ride_cancel_reason_bottom_sheet=0x7f0c00d9;
        public static final int fragment_ride_canceled_bottom_sheet=0x7f0c00da;
        public static final int fragment_ride_canceled_timeout_info_bottom_sheet=0x7f0c00db;
        public static final int fragment_ride_search_cancel_confirm_bottom_sheet=0x7f0c00dc;
        public static final int fragment_ride_search_cancel_other_reasons_bottom_sheet=0x7f0c00dd;
        public static final int fragment_ride_search_cancel_reason_bottom_sheet=0x7f0c00de;
        public static final int item_banco=0x7f0c00fa;
        public static final int item_benefit=0x7f0c00fb;
        public static final int item_benefit_cabify=0x7f0c00fc;
        public static final int item_bus_estacion=0x7f0c00fd;
        public static final int item_cambiar_icono_direccion_favorita=0x7f0c00fe;
        public static final int item_cambiar_icono_direccion_favorita_cabify=0x7f0c00ff;
        public static final int item_cambiar_icono_lugar_favorito=0x7f0c0100;
        public static final int item_chip=0x7f0c0101;
        public static final int item_cuota=0x7f0c0102;
        public static final int item_direccion=0x7f0c0103;
        public static final int item_estacion=0x7f0c0104;
        public static final int item_lugares_favoritos=0x7f0c0105;
        public static final int item_lugares_favoritos_editable=0x7f0c0106;
        public static final int item_movimiento_tullave=0x7f0c0107;
        public static final int item_pago_pendiente=0x7f0c0108;
        public static final int item_parada=0x7f0c0109;
        public static final int item_parada_estacion=0x7f0c010a;
        public static final int item_parqueadero=0x7f0c010b;
        public static final int item_placa=0x7f0c010c;
        public static final int item_placa_parking=0x7f0c010d;
        public static final int item_plan=0x7f0c010e;
        public static final int item_point=0x7f0c010f;
        public static final int item_reason=0x7f0c0110;
        public static final int item_reason_checkbox=0x7f0c0111;
        public static final int item_ruta_viaje=0x7f0c0112;
        public static final int item_servicio_curso=0x7f0c0113;
        public static final int item_siguiente_bus=0x7f0c0114;
        public static final int item_ticket_parking=0x7f0c0115;
        public static final int item_vehicle_option=0x7f0c0116;
        public static final int item_viaje=0x7f0c0117;
        public static final int item_viaje_cabify=0x7f0c0118;
        public static final int launch_screen2=0x7f0c0119;
        public static final int layout_check_contract=0x7f0c011a;
        public static final int layout_credit_card_tullave=0x7f0c011b;
        public static final int layout_snackbar_new=0x7f0c011c;
        public static final int ly_add_card_limit_trans_mi_pass=0x7f0c011d;
        public static final int ly_add_payment_dialog=0x7f0c011e;
        public static final int ly_add_trans_mi_pass_card_nfc_dialog=0x7f0c011f;
        public static final int ly_bus_numero=0x7f0c0120;
        public static final int ly_delete_trans_mi_pass_card_dialog=0x7f0c0121;
        public static final int ly_dialog_finalizar_nequi=0x7f0c0122;
        public static final int ly_dialog_load=0x7f0c0123;
        public static final int ly_dialog_retirar_protector=0x7f0c0124;
        public static final int ly_elegir_mapa=0x7f0c0125;
        public static final int ly_error_movimientos=0x7f0c0126;
        public static final int ly_estado_recarga=0x7f0c0127;
        public static final int ly_expired_trans_mi_pass_plan_dialog=0x7f0c0128;
        public static final int ly_leer_movimientos=0x7f0c0129;
        public static final int ly_limite_tullave=0x7f0c012a;
        public static final int ly_listar_bancos=0x7f0c012b;
        public static final int ly_listar_payment_methods=0x7f0c012c;
        public static final int ly_listar_payment_methods_cabify=0x7f0c012d;
        public static final int ly_locked_trans_mi_pass_card_dialog=0x7f0c012e;
        public static final int ly_movimientos_tullave=0x7f0c012f;
        public static final int ly_pago_pendiente=0x7f0c0130;
        public static final int ly_pago_pendiente_general=0x7f0c0131;
        public static final int ly_paso_paso=0x7f0c0132;
        public static final int ly_paso_ruta=0x7f0c0133;
        public static final int ly_recarga_curso=0x7f0c0134;
        public static final int ly_recarga_exitosa=0x7f0c0135;
        public static final int ly_recuerda_vincular_metodo_pago_parqueadero=0x7f0c0136;

        public static final int ly_state_arrived=0x7f0c0137;
        public static final int ly_state_finished=0x7f0c0138;
        public static final int ly_state_hired=0x7f0c0139;
        public static final int ly_state_pick_up=0x7f0c013a;
        public static final int ly_state_searching=0x7f0c013b;
        public static final int ly_terms_and_conditions_trans_mi_pass=0x7f0c013c;
        public static final int ly_trans_mi_pass=0x7f0c013d;
        public static final int ly_trans_mi_pass_denied_dialog=0x7f0c013e;
        public static final int ly_tullave_bloqueda=0x7f0c013f;
        public static final int ly_tuya_caido=0x7f0c0140;
        public static final int modal_mantenimiento=0x7f0c015e;
        public static final int nav_footer=0x7f0c017f;
        public static final int nav_header=0x7f0c0180;
        public static final int nav_item_end_chevron=0x7f0c0181;
        public static final int nav_logout=0x7f0c0182;
        public static final int template_on_boarding=0x7f0c01a0;

        private layout(){}
    }

    public static final class menu {
        public static final int nav_menu=0x7f0e0001;

        private menu(){}
    }

    public static final class navigation {
        public static final int dev_menu_nav_graph=0x7f0f0000;

        private navigation(){}
    }

    public static final class raw {
        public static final int amplifyconfiguration=0x7f110000;
        public static final int amplifyconfiguration_desarrollo=0x7f110001;
        public static final int amplifyconfiguration_green=0x7f110002;
        public static final int amplifyconfiguration_pink=0x7f110003;
        public static final int amplifyconfiguration_produccion=0x7f110004;
        public static final int animated_bus=0x7f110005;
        public static final int animated_coin=0x7f110006;
        public static final int api_blue=0x7f110007;
        public static final int api_green=0x7f110008;
        public static final int api_pink=0x7f110009;
        public static final int splash_loading=0x7f11000c;

        private raw(){}
    }

    public static final class string {
        public static final int No_es_posible_continuar_recarga=0x7f120000;
        public static final int Recarga_en_curso=0x7f120001;
        public static final int Recarga_fallida=0x7f120002;
        public static final int _00=0x7f120003;
        public static final int _000_hint=0x7f120004;
        public static final int _0016874=0x7f120005;
        public static final int _08_00_a_m=0x7f120006;
        public static final int _1=0x7f120007;
        public static final int _10_00_a_m=0x7f120008;
        public static final int _10_05_a_m=0x7f120009;
        public static final int _10_45_a_m=0x7f12000a;
        public static final int _10_50_a_m=0x7f12000b;
        public static final int _11_15_a_m=0x7f12000c;
        public static final int _15_000=0x7f12000d;
        public static final int _2025_03_03_12_48_am=0x7f12000e;

        public static final int _2025_03_03_2_20_pm=0x7f12000f;
        public static final int _22_de_marzo_de_2024_hora_09_35_a_m=0x7f120010;
        public static final int _2_24_pm=0x7f120011;
        public static final int _2_48_p_m=0x7f120012;
        public static final int _2_950=0x7f120013;
        public static final int _4=0x7f120014;
        public static final int _45_min=0x7f120015;
        public static final int _5_junio_2023_11_52=0x7f120016;
        public static final int _7_39_pm=0x7f120017;
        public static final int _7_min=0x7f120018;
        public static final int _80_000=0x7f120019;
        public static final int _8_m=0x7f12001a;
        public static final int a124=0x7f12001b;
        public static final int a_d_nde_quieres_ir=0x7f12001c;
        public static final int aaaa_mm_dd=0x7f12001d;
        public static final int abre_maas_y_selecciona_la_opci_n_nactiva_tu_recarga=0x7f12003b;
        public static final int acepto_las_pol_ticas_de_privacidad_de_cabify=0x7f12003c;
        public static final int acepto_los_t_rminos_de_uso_de_cabify=0x7f12003d;
        public static final int acerca_la_tarjeta_al_validador_hasta_que_escuches_recarga_finalizada=0x7f12003e;

        public static final int acerca_tarjeta_a_tu_telefono=0x7f12003f;

        public static final int activa_tu_recarga=0x7f120040;
        public static final int activa_tu_recarga_desde_n_tu_celular_con_maas=0x7f120041;

        public static final int activa_tu_recarga_tu_llave=0x7f120042;
        public static final int activa_tu_recarga_tullave=0x7f120043;

        public static final int activala_para_usar_tu_saldo_consulta_aqu=0x7f120044;
        public static final int activar_ahora=0x7f120045;
        public static final int active_la_funcion_nfc_en_su_celular=0x7f120046;
        public static final int actualiza_la_version_de_la_app=0x7f120047;
        public static final int adulto=0x7f120048;
        public static final int aeropuerto_el_dorado=0x7f120049;
        public static final int agrega_tu_tarjeta=0x7f12004a;
        public static final int agrega_tullave=0x7f12004b;
        public static final int agrega_un_m_todo_de_pago=0x7f12004c;
        public static final int agregala=0x7f12004d;
        public static final int agregala_por_numero_de_tarjeta=0x7f12004e;
        public static final int agregar=0x7f12004f;
        public static final int agregar_direccion=0x7f120050;
        public static final int agregar_favorito=0x7f120051;
        public static final int agregar_nueva_tarjeta=0x7f120052;
        public static final int agregar_nuevo_favorito=0x7f120053;
        public static final int agregar_tarjeta=0x7f120054;
        public static final int ahora_puedes_activarla_con_nfc_desde_tu_celular=0x7f120055;
        public static final int ahora_puedes_activarla_con_nfc_desde_tu_celular_o_con_dispositivos_de_buses_y_estaciones=0x7f120056;


        public static final int ahora_vamos_a_activar_tu_recarga_por_favor_sigue_los_pasos=0x7f120057;
        public static final int algo_sali_mal_al_activar_tu_recarga=0x7f120058;
        public static final int algo_sali_mal_al_intentar_autenticar_tu_recarga_int_ntalo_nuevamente=0x7f120059;
        public static final int algo_salio_mal=0x7f12005a;
        public static final int algo_salio_mal_al_intentar_activar_tu_recarga_intentalo_nuevamente=0x7f12005b;
        public static final int algo_salio_mal_al_intentar_ver_los_movimientos_intentalo_nuevamente=0x7f12005c;
        public static final int algo_salio_mal_al_intentar_ver_movimientos=0x7f12005d;
        public static final int algo_saliomal_al_intentar_activar_tu_recarga=0x7f12005e;

        public static final int aplicar_filtro=0x7f120066;
        public static final int app_name=0x7f120067;

        public static final int aprobacion_en_proceso=0x7f120069;
        public static final int asegurate_que_la_informacion_ingresada_es_igual_a_la_de_tu_cedula=0x7f12006a;
        public static final int asteristcos_tarjeta=0x7f12006b;
        public static final int aun_no_tienes_metodos_de_pago_vinculados=0x7f12006c;
        public static final int aun_no_tienes_un_carro_registrado=0x7f12006d;
        public static final int aun_no_tienes_viajes_con_maas=0x7f12006e;
        public static final int autenticando_puntos=0x7f12006f;
        public static final int av_15_124_30_c_c_unicentro_bogot=0x7f120070;
        public static final int ayuda=0x7f120071;
        public static final int b920=0x7f120072;
        public static final int b_siguiente_bus_en_b_5_min=0x7f120073;
        public static final int back_image_content_desc=0x7f120074;

        public static final int bici=0x7f120077;

        public static final int bloqueada_por_robo_perdida_o_marcada_por_fraude_comunicate_con_las_lineas_de_atencion=0x7f120079;
        public static final int borrar_sesion=0x7f12007a;
        public static final int br_la_alameda_cl_19_cr_13=0x7f120080;
        public static final int bullet=0x7f120081;
        public static final int busca_estos_dispositivos_de_recarga_autom_tica_en_las_entradas_de_las_estaciones=0x7f120082;
        public static final int busca_la_ubicaci_n_en_el_mapa=0x7f120083;
        public static final int busca_parqueadero=0x7f120084;
        public static final int busca_tu_estaci_n=0x7f120085;
    }
}
