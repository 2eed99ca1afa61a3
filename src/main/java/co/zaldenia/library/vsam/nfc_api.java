/*
 * Reads a contactless card directly over IsoDep and reports every result or error as strings
 * instead of exceptions. Each public reader connects, sends fixed command bytes, closes the tag,
 * and checks each reply with verificacion_error. That check treats any reply of exactly two bytes
 * as an error code and any other length as "true". responceCardId returns a hex ID plus a
 * card-type name from tipoDeTarjeta. responceLastTransaction collects up to ten records as date,
 * amount and type triples. responceSaldo combines two replies into a signed balance. Callers must
 * tell success from failure by these strings.
 */
package co.zaldenia.library.vsam;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

@Deprecated
public class nfc_api {
    @Deprecated
    public String[] responceCardId(IsoDep tag) {
        String response;
        // Slot 0 holds the hex ID or error text, and slot 1 the type name or "". If tag is null,
        // both slots are returned as null.
        String[] respuesta_ = new String[2];
        byte[] select = {(byte)0x00, (byte)0xA4, (byte)0x04, (byte)0x00, (byte)0x07, (byte)0xD4, (byte)0x10, (byte)0x00, (byte)0x00, (byte)0x03, (byte)0x00, (byte)0x01};

        if(tag!=null ) {
            try {
                tag.connect();
                byte[] respuesta_select = tag.transceive(select);

                // The tag is closed before the reply is checked. Only IOException is caught, so
                // cerrar covers failures of connect or transceive.
                tag.close();

                // Success is the exact string "true". Error text, including the empty string for
                // an unlisted two-byte reply, goes to slot 0 with "" in slot 1.
                String verificar = verificacion_error(respuesta_select);
                if(!Objects.equals(verificar, "true")){
                    respuesta_[0] = verificar;
                    respuesta_[1] = "";
                    return respuesta_;
                }

                // Bytes 8 to 15 become 16 uppercase hex characters; for example, 0x0A then 0xFF
                // starts the ID as "0AFF". A reply shorter than 16 bytes that is not 2 bytes long
                // makes arraycopy throw, and that exception is not caught here.
                final int startPos = 8;
                final int endPos = 16;
                byte[] resultData = new byte[endPos - startPos];
                System.arraycopy(respuesta_select, startPos, resultData, 0, endPos - startPos);
                StringBuilder formattedHex = new StringBuilder();
                for (byte b : resultData) {
                    formattedHex.append(String.format("%02X", b));
                }
                response = formattedHex.toString();
                respuesta_[0] = response;
                // tipoDeTarjeta reads byte 29, so the reply needs at least 30 bytes.
                respuesta_[1] = tipoDeTarjeta(respuesta_select);

                return respuesta_;
            } catch (IOException e) {
                e.printStackTrace();
                cerrar(tag);
                // The exception's toString text is returned in slot 0.
                respuesta_[0] = String.valueOf(e);
                respuesta_[1] = "";
                return respuesta_;
            }
        }

        return respuesta_;
    }

    @Deprecated
    public String[] responceLastTransaction(IsoDep tag) {
        // Room for ten triples of date, amount and type at 3k, 3k+1 and 3k+2. contador never
        // exceeds 10, so slots 30 to 32 stay null, as do slots of records never read.
        String[] respuesta_ = new String[33];
        byte[] select = {(byte)0x00, (byte)0xA4, (byte)0x04, (byte)0x00, (byte)0x07, (byte)0xD4, (byte)0x10, (byte)0x00, (byte)0x00, (byte)0x03, (byte)0x00, (byte)0x01};

        String valor_aux, fecha_aux;
        byte numero_transaccion, tipo_auxiliar=0;
        // Cantidad de transacciones ya guardadas en la respuesta (3 posiciones cada una)
        int contador=0;
        final byte cant_transacciones= 10;

        if(tag!=null ){
            // Sentinel previous values: together with tipo_auxiliar 0, they keep the first record
            // from matching a "previous" one.
            valor_aux="ff";
            fecha_aux="ff";

            // Records are numbered 1 to 10; the loop stops early on an error reply or an
            // IOException.
            for(numero_transaccion = 1; numero_transaccion <= cant_transacciones ;numero_transaccion++){
                // The loop counter goes into the third command byte; the other bytes are fixed.
                byte[] _get_trasanction = {(byte)0x00, (byte)0xB2, numero_transaccion, (byte)0x24, (byte)0x2E};
                try{
                    // Each record gets its own connect, the fixed command from select, the read
                    // and a close.
                    tag.connect();
                    tag.transceive(select);
                    byte[] transaccion = tag.transceive(_get_trasanction);

                    tag.close();

                    String verificar = verificacion_error(transaccion);
                    if(!Objects.equals(verificar, "true")){
                        // An error stops reading; it goes into slot 0 only when no record was
                        // stored, so the records already read keep their dates.
                        if (contador == 0) respuesta_[0] = verificar;
                        return respuesta_;
                    }

                    // Only 48-byte replies are decoded. Any other non-error length is skipped
                    // without advancing contador, so stored triples stay contiguous.
                    if (transaccion.length == 48){
                        final int startPos = 10;
                        final int endPos = 14;
                        byte[] resultados = new byte[endPos - startPos];
                        System.arraycopy(transaccion, startPos, resultados, 0, endPos - startPos);
                        // Bytes 10 to 13 are read as a big-endian signed int; for example, 00 00
                        // 27 10 gives "10000".
                        int valor_int = ByteBuffer.wrap(resultados).getInt();
                        String valor = valor_int + "";

                        byte tipo = transaccion[0];

                        // Each of bytes 26 to 32 is printed in hex without padding, so 0x20 0x24
                        // 0x03 0x15 0x09 0x05 0x07 gives "2024/3/15  9:5:7", with two spaces
                        // before the time.
                        String tipo_trasaccion, numero_con_formato_fecha = "%1$x%2$x/%3$x/%4$x  %5$x:%6$x:%7$x";
                        String fecha = String.format(numero_con_formato_fecha, transaccion[26], transaccion[27], transaccion[28], transaccion[29], transaccion[30], transaccion[31], transaccion[32]);

                        // The switch is on the signed first byte; unlisted values are labelled
                        // "Transaccion invalida".
                        switch ( tipo ) {
                            case 2:
                                tipo_trasaccion = ("Recarga de tarjeta");

                                // Una recarga con la misma fecha que el viaje anterior marca ese viaje como descuento de deuda
                                if(tipo_auxiliar == 1 && fecha_aux.equals(fecha))
                                {
                                    // tipo_auxiliar is 1 only after a stored record, so contador
                                    // is at least 1 here and 3*(contador-1) points at the previous
                                    // triple. That triple keeps its own amount and is relabelled.
                                    respuesta_[1 + 3 * (contador - 1)] = (valor_aux);
                                    respuesta_[2 + 3 * (contador - 1)] = ("Descuento deuda");
                                }

                                break;
                            case 64:
                                tipo_trasaccion = ("Cancelacion compra de tarjeta");
                                break;
                            case 1:
                                tipo_trasaccion = ("Viaje en bus");
                                break;
                            case 3:
                                tipo_trasaccion = ("Descarga de tarjeta");
                                break;
                            case 4:
                                tipo_trasaccion = ("Cancelacion ultima recarga");
                                break;
                            case 5:
                                tipo_trasaccion = ("Recarga automatica");
                                break;
                            case 6:
                                tipo_trasaccion = ("Pago diferido");
                                break;
                            case 7:
                                tipo_trasaccion = ("Cancelacion pago diferido");
                                break;
                            default:
                                tipo_trasaccion = ("Transaccion invalida");
                        }

                        // These values become the previous record for the next iteration's
                        // comparison.
                        fecha_aux= fecha;

                        valor_aux= valor;
                        tipo_auxiliar= tipo;

                        respuesta_[3 * contador]= (fecha_aux);
                        respuesta_[1 + 3 * contador]= (valor_aux);
                        respuesta_[2 + 3 * contador]= (tipo_trasaccion);
                        contador++;

                    }

                } catch (IOException e){
                    e.printStackTrace();
                    cerrar(tag);
                    // An IOException discards every record already read and returns two empty
                    // strings. This differs from the error-reply path, which keeps the stored
                    // records.
                    return new String[]{"", ""};
                }
            }
        }

        return respuesta_;
    }

    @Deprecated
    public String responceSaldo(IsoDep tag) {
        // Stays 0 when tag is null, so that case returns "0".
        int saldo_tarjeta=0;
        byte[] select = {(byte)0x00, (byte)0xA4, (byte)0x04, (byte)0x00, (byte)0x07, (byte)0xD4, (byte)0x10, (byte)0x00, (byte)0x00, (byte)0x03, (byte)0x00, (byte)0x01};
        byte[] getSaldoCard = {(byte)0x90, (byte)0x4C, (byte)0x00, (byte)0x00, (byte)0x04};
        byte[] getSaldoAnt = {(byte)0x00, (byte)0xB0, (byte)0x86, (byte)0x00, (byte)0x42};

        if(tag!=null ) {
            try {
                tag.connect();

                tag.transceive(select);

                // Both commands run in one connection, getSaldoAnt first and then getSaldoCard.
                byte[] respaldo = tag.transceive(getSaldoAnt);

                byte[] respcard = tag.transceive(getSaldoCard);
                tag.close();

                // The reply to getSaldoAnt is checked first, and the first failing reply's message
                // is returned.
                String verificar = verificacion_error(respaldo);
                if(!Objects.equals(verificar, "true")){
                    return verificar;
                }

                verificar = verificacion_error(respcard);
                if(!Objects.equals(verificar, "true")){
                    return verificar;
                }

                // The first four bytes of respcard and bytes 4 to 7 of respaldo are read as
                // big-endian ints.
                byte[] card = new byte[4];
                System.arraycopy(respcard, 0, card, 0, 4);

                byte[] back = new byte[4];
                System.arraycopy(respaldo, 4, back, 0, 4);
                int saldo = ByteBuffer.wrap(card).getInt();
                int backup = ByteBuffer.wrap(back).getInt();

                // When respaldo[0] is 1, both branches yield saldo minus backup: saldo 3000 and
                // backup 5000 give -2000. Otherwise the card value alone is used.
                if(respaldo[0] == 1){
                    if (saldo >= backup){
                        saldo_tarjeta = saldo - backup;
                    }else{
                        saldo_tarjeta =  (backup - saldo)*-1;
                    }
                }else{
                    saldo_tarjeta = ByteBuffer.wrap(card).getInt();
                }

            } catch (IOException e) {
                e.printStackTrace();
                cerrar(tag);
                // On IOException the result is "", which is distinct from both a number and error
                // text.
                return "";
            }
        }
        return saldo_tarjeta+"";
    }

    /**
     * Closes the tag after a failed exchange and swallows any IOException from the close itself.
     */
    private void cerrar(IsoDep tag) {
        try {
            tag.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public String verificacion_error(byte[] resp_byte) {
        // Any length other than 2, including an empty reply, counts as success.
        if(resp_byte.length != 2){
            return "true";
        }
        // The two bytes become four uppercase hex characters for lookup; for example, 0x6A 0x82
        // gives "6A82" and maps to "Sin archivo". Unlisted pairs fall through to "".
        StringBuilder formattedHex = new StringBuilder();
        for (byte b : resp_byte) {
            formattedHex.append(String.format("%02X", b));
        }
        switch (formattedHex.toString()) {
            case "6581":
                return "Daño de memoria";
            case "6982":
                return "Error de condicion de acceso";
            case "6983":
                return "Clave de autenticacion bloqueada";
            case "6984":
                return "El archivo esta blocleado";
            case "6985":
                return "Estado incorrecto";
            case "6986":
                return "EF no esta seleccionado";
            case "6987":
                return "Mensaje de seguridad no esperado: MAC, firma";
            case "6988":
                return "Mensaje de seguridad: MAC, firma fallida al verificar";
            case "6981":
                return "Incompatible con la estructura de archivos";
            case "6A82":
                return "Sin archivo";
            case "6A83":
                return "No record";
            case "6B00":
                return "Error en parametro P1 o P2";
            case "6D00":
                return "Instruccion desconocida";
            case "6E00":
                return "Error de clase";
            default:
                // Si no coincide con ninguno de los casos anteriores
                return "";
        }
    }

    @Deprecated
    public String tipoDeTarjeta(byte[] resp_byte){
        // Only byte 29 decides the type, so shorter replies throw ArrayIndexOutOfBoundsException.
        // Unlisted values return "No identificado".
        switch (resp_byte[29]) {
            case 0x01:
                return "Adulto";
            case 0x02:
                return "Adulto Mayor";
            case 0x03:
                return "Estudiante";
            case 0x04:
                return "Nino";
            case 0x05:
                return "Discapacitado";
            case 0x06:
                return "Apoyo Ciudadano";
            case 0x07:
                return "Madre Cabeza de Familia";
            case 0x08:
                return "Etnica";
            case 0x10:
                return "Basica";
            case 0x65:
                return "Adulto PV";
            case 0x20:
                return "Funcionario Conductor";
            case 0x21:
                return "Funcionario Operaciones";
            case 0x23:
                return "Funcionario Funcionario";
            case 0x24:
                return "Funcionario Supervision";
            case 0x25:
                return "Funcionario Apoyo";
            case 0x26:
                return "Funcionario Configuracion";
            case 0x30:
                return "Angelcom Convenio";
            case 0x31:
                return "Angelcom Cliente frecuente";
            case 0x32:
                return "Angelcom Monedero";
            default:
                return "No identificado";
        }
    }
}
