/*
 * Lazily created singleton that translates between the server's encrypted card commands and raw
 * card bytes. getRawCardLoadRequest decrypts each command of a CardLoadResponse with AES-GCM under
 * the shared key into a map keyed by command name, ready to be sent to the card.
 * buildCardLoadRequest takes the card replies, splits each into data and a two-byte status word,
 * and buildSecureRequest encrypts the data, Base64-encodes the status word and adds amount,
 * recharge type and linked cards.
 */
package co.zaldenia.library.vsam.infrastructure.grpc.response;

import app.card.StatusWord;
import app.crypto.AesGcmCipher;
import app.model.RawCardLoadRequest;
import app.model.RawCardResponse;

import co.zaldenia.vsam.library.CardCommandName;
import co.zaldenia.vsam.library.CardLoadRequest;
import co.zaldenia.vsam.library.CardLoadResponse;
import co.zaldenia.vsam.library.RechargeType;

import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;

public class RawRequestSecureProcessor {

    private static RawRequestSecureProcessor instance;

    private RawRequestSecureProcessor() {
    }

    private byte[] decryptAndDecodeCommand(String encryptedRequest, String sharedKey) {
        return AesGcmCipher.decrypt(encryptedRequest, sharedKey);
    }

    private String encodeAndEncryptResponse(byte[] card, String sharedKey) {
        return AesGcmCipher.encrypt(card, sharedKey);
    }

    public static RawRequestSecureProcessor getInstance() {
        if (instance == null) {
            instance = new RawRequestSecureProcessor();
        }
        return instance;
    }

    /**
     * The EnumMap holds one command per name, so if the response lists a name twice the later
     * entry wins, and iteration later follows enum declaration order rather than server order.
     */
    public EnumMap<CardCommandName, byte[]> getRawCardLoadRequest(CardLoadResponse cardLoadResponse, String sharedKey) {
        EnumMap<CardCommandName, byte[]> rawCommands = new EnumMap<>(CardCommandName.class);

        for (CardLoadResponse.CardCommand command : cardLoadResponse.getCardCommandsList()) {
            byte[] decryptedCommand = decryptAndDecodeCommand(command.getEncryptedCardCommand(), sharedKey);
            rawCommands.put(command.getCommandName(), decryptedCommand);
        }

        return rawCommands;
    }

    public CardLoadRequest buildCardLoadRequest(EnumMap<CardCommandName, byte[]> rawResponses,
                                                boolean isAnAssistedRecharge,
                                                Integer amount,
                                                List<String> linkedCardsPCI,
                                                String sharedKey) {
        List<RawCardResponse> rawCardResponses = new ArrayList<>();

        // Each reply must be at least two bytes long, since the split below takes the status word
        // from its last two bytes.
        for (CardCommandName commandName : rawResponses.keySet()) {
            byte[] response = rawResponses.get(commandName);

            // The last two bytes of a card response are the status word
            byte[] cardResponse = new byte[response.length - 2];
            byte[] statusWord = new byte[2];

            System.arraycopy(response, 0, cardResponse, 0, response.length - 2);
            System.arraycopy(response, response.length - 2, statusWord, 0, 2);

            RawCardResponse rawCardResponse = new RawCardResponse();
            rawCardResponse.commandName = commandName;
            rawCardResponse.response = cardResponse;
            rawCardResponse.statusWord = statusWord;
            // OK is true only when the status word maps to OPERATED_SUCCESSFULLY; any other or
            // unknown status word gives false.
            rawCardResponse.OK = StatusWord.fromBytes(statusWord) == StatusWord.OPERATED_SUCCESSFULLY;

            rawCardResponses.add(rawCardResponse);
        }

        // The plain values are gathered first and only encrypted in buildSecureRequest, so the
        // shared key is used in a single place.
        RawCardLoadRequest rawCardLoadRequest = new RawCardLoadRequest();
        rawCardLoadRequest.rawCardResponses = rawCardResponses;
        rawCardLoadRequest.amount = amount;
        rawCardLoadRequest.isAssistedRecharge = isAnAssistedRecharge;
        rawCardLoadRequest.linkedCards = linkedCardsPCI;

        return buildSecureRequest(rawCardLoadRequest, sharedKey);
    }


    private CardLoadRequest buildSecureRequest(RawCardLoadRequest rawCardLoadRequest, String sharedKey) {
        CardLoadRequest.Builder requestBuilder = CardLoadRequest.newBuilder();

        for (RawCardResponse rawResp : rawCardLoadRequest.rawCardResponses) {
            // Only the data part is encrypted; the status word goes out Base64-encoded in clear,
            // alongside the isOK flag worked out above.
            CardLoadRequest.CardResponse.Builder cardResponse = CardLoadRequest.CardResponse.newBuilder()
                    .setCommandName(rawResp.commandName)
                    .setEncryptedCardResponse(encodeAndEncryptResponse(rawResp.response, sharedKey))
                    .setStatusWord(Base64.getEncoder().encodeToString(rawResp.statusWord))
                    .setIsOK(rawResp.OK);

            requestBuilder.addCardResponses(cardResponse.build());
        }

        Integer amount = rawCardLoadRequest.amount;
        // A null amount leaves the field unset in the request instead of sending a value.
        if (amount != null) {
            requestBuilder.setAmount(amount);
        }
        // true maps to ASSISTED and false to DIGITAL.
        requestBuilder.setRechargeType(rawCardLoadRequest.isAssistedRecharge ? RechargeType.ASSISTED : RechargeType.DIGITAL);
        requestBuilder.addAllLinkedCards(rawCardLoadRequest.linkedCards);

        return requestBuilder.build();
    }
}
