package co.zaldenia.library.vsam.model.inquiry;

import android.nfc.tech.IsoDep;

import app.card.ByteArrays;
import app.card.ByteToIntConverter;
import app.card.CardCommands;
import app.card.CardFormatter;
import app.card.StatusWord;
import app.card.errors.CardMessageException;
import app.card.errors.InvalidCardResponseException;

import co.zaldenia.library.vsam.infrastructure.nfc.NFCReader;
import co.zaldenia.library.vsam.model.dtos.Transaction;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Operaciones relacionadas con la inspección de tarjetas NFC.
 */
public class CardInspector {
    /**
     * Single shared instance, so the response fields hold whichever card extractCardInfo read
     * last.
     */
    private static CardInspector instance;
    /**
     * All null until extractCardInfo runs; the getters and parsers below read these fields
     * directly.
     */
    private byte[] responseBalance, responseBinary, responseDF, responseEPurse;

    /**
     * Identifica el tipo de tarjeta según los datos de respuesta.
     *
     * @param responseDF Respuesta de la tarjeta
     * @return Tipo de tarjeta como String
     */
    private static String determineCardType(byte[] responseDF) {
        // Byte 29 is a profile code and the low nibble of byte 30 picks the family, so the
        // response needs at least 31 bytes.
        byte typeByte = responseDF[29];
        byte firstDigit = (byte) (responseDF[30] & 0x0F);
        // Families 0x01 and 0x02 always return here; every other nibble value falls through to the
        // staff profiles.
        switch (firstDigit) {
            case 0x01:
                return "Basica";
            case 0x02:
                switch (typeByte) {
                    case 0x01:
                        return "Adulto";
                    case 0x02:
                        return "Adulto Mayor";
                    case 0x03:
                        return "Estudiante";
                    case 0x04:
                        return "Nino";
                    case 0x05:
                        return "Discapacidad";
                    case 0x06:
                        return "Apoyo Ciudadano";
                    case 0x07:
                        return "Madre Cabeza de Familia";
                    case 0x08:
                        return "Etnica";
                    case 0x09:
                        return "Apoyo Ciudadano Reexpedida";
                    case 0x30:
                        return "Angelcom Convenio";
                    case 0x31:
                        return "Angelcom Cliente frecuente";
                    case 0x32:
                        return "Angelcom Monedero";
                    case 0x65:
                        return "Adulto PV";
                    default:
                        return "No identificado";
                }
        }
        // Staff codes; 0x02 is not listed and falls to the default label.
        switch (typeByte) {
            case 0x00:
                return "Funcionario Conductor";
            case 0x01:
                return "Funcionario Operaciones";
            case 0x03:
                return "Funcionario Funcionario";
            case 0x04:
                return "Funcionario Supervision";
            case 0x05:
                return "Funcionario Apoyo";
            case 0x06:
                return "Funcionario Configuracion";
        }
        return "Funcionario Desconocido";
    }

    /**
     * Analiza las transacciones recibidas y las procesa.
     *
     * @param responseList Lista de respuestas de las transacciones
     * @return Array con las transacciones procesadas
     */
    private static String[] parseLastTransactions(List<byte[]> responseList) {
        // Ten records of four slots each: [dateTime, amount, newBalance, type], record k at
        // 4k..4k+3. Slots left null mark the end for createTransactionList.
        String[] transactionArray = new String[4 * 10];
        // The current record's slot indexes; subtracting 4 reaches the previous record.
        int index = 0, amountIndex = 1, newBalIndex = 2, typeIndex = 3;
        String amountFormatPrev = "ff", dateTimeFormatPrev = "ff", newBalFormatPrev = "ff";
        byte transTypePrev = 0;
        for (byte[] transfer : responseList) {
            // The read asks for 0x2E = 46 bytes, plus 2 status bytes gives 48. Other lengths are
            // skipped without advancing the indexes, so records stay contiguous.
            if (transfer.length == 48) {
                // ByteBuffer reads big-endian, e.g. 00 00 0B B8 gives 3000.
                int amount = ByteBuffer.wrap(new byte[]{transfer[10], transfer[11], transfer[12], transfer[13]}).getInt();
                int newBalance = ByteBuffer.wrap(new byte[]{transfer[2], transfer[3], transfer[4], transfer[5]}).getInt();
                String amountFormat = String.valueOf(amount);
                String newBalFormat = String.valueOf(newBalance);
                byte transType = transfer[0];
                // Each byte prints as two hex digits, so a byte 0x25 shows as "25". The year comes
                // from bytes 26 and 27.
                String dateTimeFormat = String.format("%1$02x/%2$02x/%3$02x%4$02x  %5$02x:%6$02x:%7$02x",
                        transfer[29], transfer[28], transfer[26], transfer[27],
                        transfer[30], transfer[31], transfer[32]);
                String transactionType;
                switch (transType) {
                    case 0x01:
                        transactionType = "Viaje en bus";
                        break;
                    case 0x02:
                        // A recharge stamped with the same time as the bus trip just before it
                        // relabels that trip as debt discount. On the first record transTypePrev
                        // is 0, so the negative "- 4" indexes are never reached.
                        if (transTypePrev == 0x01 && dateTimeFormatPrev.equals(dateTimeFormat)) {
                            transactionArray[amountIndex - 4] = amountFormatPrev;
                            transactionArray[newBalIndex - 4] = newBalFormatPrev;
                            transactionArray[typeIndex - 4] = "Descuento deuda";
                        }
                        transactionType = "Recarga de tarjeta";
                        break;
                    case 0x03:
                        transactionType = "Descarga de tarjeta";
                        break;
                    case 0x04:
                        transactionType = "Cancelacion ultima recarga";
                        break;
                    case 0x05:
                        transactionType = "Recarga automatica";
                        break;
                    case 0x06:
                        transactionType = "Pago diferido";
                        break;
                    case 0x07:
                        transactionType = "Cancelacion pago diferido";
                        break;
                    case 0x40:
                        transactionType = "Cancelacion compra de tarjeta";
                        break;
                    default:
                        transactionType = "Transaccion invalida";
                        break;
                }
                transactionArray[index] = dateTimeFormat;
                transactionArray[amountIndex] = amountFormat;
                transactionArray[newBalIndex] = newBalFormat;
                transactionArray[typeIndex] = transactionType;
                index += 4;
                amountIndex += 4;
                newBalIndex += 4;
                typeIndex += 4;
                amountFormatPrev = amountFormat;
                newBalFormatPrev = newBalFormat;
                transTypePrev = transType;
                dateTimeFormatPrev = dateTimeFormat;
            }
        }
        return transactionArray;
    }

    /**
     * Obtiene el saldo actual de la tarjeta.
     *
     * @return Saldo de la tarjeta
     */
    public String getCardBalance() {
        // The last two bytes are the status word; anything other than success throws
        // CardMessageException.
        byte[] responseSW = ByteArrays.copyRange(responseBalance, responseBalance.length - 2, 2);
        if (StatusWord.fromBytes(responseSW) != StatusWord.OPERATED_SUCCESSFULLY) {
            throw new CardMessageException("SW not success: " + StatusWord.fromBytes(responseSW).description);
        }
        byte[] responseBalanceCard = ByteArrays.copyRange(responseBalance, 0, 4);
        byte[] responseDebtCard = ByteArrays.copyRange(responseBinary, 4, 4);
        int balance = ByteToIntConverter.toInt(responseBalanceCard);
        int debt = ByteToIntConverter.toInt(responseDebtCard);
        // A first byte of 0x01 means the debt in bytes 4..7 is subtracted. Both branches give
        // balance - debt, e.g. 1000 with debt 1500 gives -500.
        if (responseBinary[0] == 0x01) {
            if (balance >= debt) {
                balance -= debt;
            } else {
                balance = -(debt - balance);
            }
        }
        return String.valueOf(balance);
    }

    /**
     * Obtiene el ID de la tarjeta.
     *
     * @return ID de la tarjeta
     */
    public String getCardId() {
        // Bytes 8..15 become the ID as 16 uppercase hex characters.
        byte[] SW = ByteArrays.copyRange(responseDF, responseDF.length - 2, 2);
        if (StatusWord.fromBytes(SW) != StatusWord.OPERATED_SUCCESSFULLY) {
            throw new CardMessageException("SW not success: " + StatusWord.fromBytes(SW).description);
        }
        byte[] id = ByteArrays.copyRange(responseDF, 8, 8);
        StringBuilder builder = new StringBuilder();
        for (byte b : id) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    private CardInspector() {
    }

    private static List<Transaction> createTransactionList(String[] transactionArray) {
        List<Transaction> transactionList = new ArrayList<>();

        // Stops at the first empty date slot. The amounts were written with String.valueOf(int),
        // so parseInt accepts them, negatives included.
        for (int i = 0; i < transactionArray.length; i += 4) {
            String dateTime = transactionArray[i];

            // Verifica si el arreglo tiene espacios vacíos o nulos
            if (dateTime == null || dateTime.trim().isEmpty()) {
                break; // Termina el proceso cuando encuentra un espacio vacío y sale del bucle
            }

            Transaction transaction = new Transaction();
            transaction.setTransactionType(transactionArray[i + 3]); // transactionType
            transaction.setDateTime(transactionArray[i]); // dateTime
            transaction.setAmount(Integer.parseInt(transactionArray[i + 1])); // amount
            transaction.setNewBalance(Integer.parseInt(transactionArray[i + 2])); // newBalance

            transactionList.add(transaction);
        }

        return transactionList;
    }


    /**
     * Devuelve la instancia única del CardInspector.
     *
     * @return Instancia del CardInspector
     */
    public static CardInspector getInstance() {
        if (instance == null) {
            instance = new CardInspector();
        }
        return instance;
    }

    /**
     * Analiza un ID de tarjeta y devuelve información relacionada.
     *
     * @param data Respuesta de la tarjeta
     * @return Información del ID de la tarjeta
     */
    private static String[] parseCardId(byte[] data) {
        String[] idString = new String[3];
        // Null or shorter than 25 bytes is rejected before CardFormatter reads it.
        if (data == null) throw new InvalidCardResponseException();
        else if (data.length < 25) throw new InvalidCardResponseException();
        idString[0] = CardFormatter.toSerialNumber(data);
        idString[2] = CardFormatter.toDate(data);
        String cardType = determineCardType(data);
        // Result order is [serial, type, date]; a serial starting with "200" gets a "Hibrida"
        // prefix.
        idString[1] = idString[0].startsWith("200") ? "Hibrida " + cardType : cardType;
        return idString;
    }

    /**
     * Extrae información de la tarjeta enviando comandos específicos al NFCReader.
     */
    public void extractCardInfo() {
        // getCardId and getTypeIdCard parse the select response; getCardBalance reads
        // responseBalance and responseBinary.
        responseDF = NFCReader.getInstance().sendCommand(CardCommands.selectCommand);
        responseBalance = NFCReader.getInstance().sendCommand(CardCommands.getResultCommand);
        responseBinary = NFCReader.getInstance().sendCommand(CardCommands.readRecordCommand);
        responseEPurse = NFCReader.getInstance().sendCommand(CardCommands.readLogCommand);
    }

    /**
     * Obtiene la respuesta del saldo.
     *
     * @return Respuesta del saldo en formato byte array
     */
    public byte[] getResponseBalance() {
        return responseBalance;
    }

    /**
     * Obtiene la respuesta binaria.
     *
     * @return Respuesta binaria en formato byte array
     */
    public byte[] getResponseBinary() {
        return responseBinary;
    }

    /**
     * Obtiene la respuesta del DF.
     *
     * @return Respuesta del DF en formato byte array
     */
    public byte[] getResponseDF() {
        return responseDF;
    }

    /**
     * Obtiene la respuesta del monedero electrónico (EPurse).
     *
     * @return Respuesta del EPurse en formato byte array
     */
    public byte[] getResponseEPurse() {
        return responseEPurse;
    }

    /**
     * Extrae y analiza el ID de la tarjeta.
     *
     * @return Información del ID de la tarjeta
     */
    public String[] getTypeIdCard() {
        return parseCardId(responseDF);
    }

    /**
     * Obtiene las últimas transacciones realizadas con la tarjeta.
     *
     * @param tag Tarjeta NFC
     * @return Lista de transacciones realizadas
     */
    public List<Transaction> responseLastTransaction(IsoDep tag) {
        List<byte[]> last10TransactionsResponse = new ArrayList<>();
        // The tag is only checked for null, and the commands go through NFCReader; a null tag
        // gives an empty list.
        if (tag != null) {
            for (byte num = 1; num <= 10; num++) {
                // Reads records 1 to 10 with the record number in P1 and 0x2E as the expected
                // length. The select is resent before each read.
                byte[] getLogLastTransaccion = {0x00, (byte) 0xB2, num, 0x24, 0x2E};
                NFCReader.getInstance().sendCommand(CardCommands.selectCommand);
                byte[] response = NFCReader.getInstance().sendCommand(getLogLastTransaccion);
                last10TransactionsResponse.add(response);
            }
        }
        String[] transactionsList = parseLastTransactions(last10TransactionsResponse);
        return createTransactionList(transactionsList);
    }

}
