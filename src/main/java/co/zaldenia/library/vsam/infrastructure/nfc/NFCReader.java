/*
 * Lazily created singleton holding the current IsoDep tag. openSession stores and connects it,
 * executeCommands sends each raw command in enum order and collects the replies under the same
 * names, and closeSession closes the tag. Transport errors are wrapped in NfcConnectionException,
 * NfcCommunicationException or RuntimeException.
 */
package co.zaldenia.library.vsam.infrastructure.nfc;

import android.nfc.tech.IsoDep;

import app.exception.NfcCommunicationException;
import app.exception.NfcConnectionException;

import co.zaldenia.vsam.library.CardCommandName;

import java.util.EnumMap;
import java.util.Map;

public class NFCReader {

    private static NFCReader instance;
    private IsoDep isoDep;

    private NFCReader() { }

    public static NFCReader getInstance() {
        if (instance == null) {
            instance = new NFCReader();
        }
        return instance;
    }

    public void openSession(IsoDep tag) {
        // A tag that is already connected is kept as it is and not connected again.
        isoDep = tag;
        try {
            if(isoDep != null && !isoDep.isConnected()){
                isoDep.connect();
            }
        } catch (Exception e) {
            throw new NfcConnectionException(e);
        }
    }

    public void closeSession() {
        try {
            if(isoDep != null && isoDep.isConnected()){
                isoDep.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public EnumMap<CardCommandName, byte[]> executeCommands(EnumMap<CardCommandName, byte[]> rawCommands) {
        EnumMap<CardCommandName, byte[]> rawResponse = new EnumMap<>(CardCommandName.class);

        for (Map.Entry<CardCommandName, byte[]> command : rawCommands.entrySet()) {
            try{
                // getInstance returns this same object, so the command goes through the tag stored
                // by openSession.
                rawResponse.put(command.getKey(), NFCReader.getInstance().sendCommand(command.getValue()));
            } catch (NfcCommunicationException e) {
                // Commands the card failed to answer are left out of the result
                continue;
            }
        }
        return rawResponse;
    }

    public byte[] sendCommand(byte[] command) {
        try {
            // Any transceive failure becomes an NfcCommunicationException, which executeCommands
            // catches to skip that command.
            return isoDep.transceive(command);
        } catch (Exception e) {
            throw new NfcCommunicationException(e);
        }
    }
}
