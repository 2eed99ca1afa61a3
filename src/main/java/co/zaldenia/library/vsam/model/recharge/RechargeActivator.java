/*
 * Drives one card recharge as a request and response exchange over a gRPC stream. activateRecharge
 * sends the card's current read results, then blocks on a shared lock until notifyResponseReceived
 * wakes it. It then either turns the server's reply into card commands run over NFC, or it
 * finishes. The stream's callback side shares state with this loop through responseHolder, the
 * error flag and isStreamingActive. A single lazily created instance is reused, and each call to
 * activateRecharge replaces responseHolder.
 */
package co.zaldenia.library.vsam.model.recharge;

import co.zaldenia.library.vsam.infrastructure.grpc.GrpcClient;
import co.zaldenia.library.vsam.infrastructure.grpc.response.RawRequestSecureProcessor;
import co.zaldenia.library.vsam.infrastructure.nfc.NFCReader;
import co.zaldenia.library.vsam.model.inquiry.CardInspector;
import co.zaldenia.vsam.library.CardCommandName;
import co.zaldenia.vsam.library.CardLoadRequest;
import co.zaldenia.vsam.library.CardLoadResponse;
import co.zaldenia.vsam.library.OperationStatus;

import app.error.CompletedStatusException;
import app.error.InterruptedWrapperException;
import app.error.RechargeException;
import app.error.ServerTimeoutException;

import app.model.ResponseHolder;

import io.grpc.stub.StreamObserver;

import app.session.SessionState;

import java.util.EnumMap;
import java.util.List;

public class RechargeActivator {
    private static RechargeActivator instance;
    private ResponseHolder responseHolder;
    /**
     * Written by notifyResponseReceived on the callback thread and read by activateRecharge after
     * it wakes; lock is the monitor both sides use for that hand-off.
     */
    private boolean error = false;
    private final Object lock = new Object();
    private String rechargeId;
    /**
     * The loop in activateRecharge runs only while this is true. It starts false, so unless
     * setStreamingActive(true) has been called, the method skips the loop, disconnects and returns
     * true.
     */
    private boolean isStreamingActive = false;

    /**
     * Returns true when the server reports COMPLETED. Returns false when a failed exchange carries
     * a RECOVERABLE status, and rechargeId then holds the id from that reply. Throws on timeout,
     * on other failures, or on a completed reply with any other status.
     */
    public boolean activateRecharge(Integer amount, boolean posPaid, List<String> linkedCards, String sharedKey) {
        responseHolder = new ResponseHolder();
        StreamObserver<CardLoadRequest> requestObserver = GrpcClient.getInstance().startStreamingSession(this, responseHolder);
        RawRequestSecureProcessor rawRequestProcessor = RawRequestSecureProcessor.getInstance();
        EnumMap<CardCommandName, byte[]> readCommandsResponses;
        EnumMap<CardCommandName, byte[]> writeCommandsResponses = new EnumMap<>(CardCommandName.class);
        // The first round sends the four read results held by CardInspector; later rounds send
        // whatever the NFC reader returned for the previous commands.
        readCommandsResponses = getInitialCardResponses();
        while (isStreamingActive) {
            CardLoadRequest cardLoadRequest = rawRequestProcessor.buildCardLoadRequest(readCommandsResponses, posPaid, amount, linkedCards, sharedKey);
            // The request is sent while holding the lock, so a notifyAll from the callback cannot
            // run until this thread is inside wait and has released the monitor.
            synchronized (lock) {
                GrpcClient.getInstance().sendRequest(cardLoadRequest, requestObserver);
                long waitStartTime = System.currentTimeMillis();
                try {
                    lock.wait(15000); // 15 segundos
                } catch (InterruptedException e) {
                    throw new InterruptedWrapperException(e);
                }
                long elapsedTime = System.currentTimeMillis() - waitStartTime;
                // A timeout is judged by elapsed time, not by a flag. For example, a wake-up after
                // 14,999 ms continues, while waking at 15,000 ms or later disconnects and throws
                // even if a response arrived.
                if (elapsedTime >= 15000) {
                    GrpcClient.getInstance().disconnect();
                    SessionState.enabled = true;
                    throw new ServerTimeoutException();
                }
            }
            if (!responseHolder.isCompleted) {
                if (error) {
                    SessionState.enabled = true;
                    final CardLoadResponse infResp = responseHolder.response;
                    if(infResp != null){
                        if(infResp.getTransactionData().getStatus() == OperationStatus.RECOVERABLE){
                            rechargeId = responseHolder.response.getTransactionData().getRechargeId();
                            return false;
                        }
                    }
                    GrpcClient.getInstance().disconnect();
                    throw new RechargeException(responseHolder.errorMessage);
                }
                // No error and not completed: the reply is converted into card commands, these are
                // run on the card over NFC, and their results become the read responses for the
                // next request.
                writeCommandsResponses.clear();
                writeCommandsResponses = rawRequestProcessor.getRawCardLoadRequest(responseHolder.response, sharedKey);
                readCommandsResponses.clear();
                readCommandsResponses = NFCReader.getInstance().executeCommands(writeCommandsResponses);
            } else {
                // The server marked the exchange complete; any status other than COMPLETED is
                // rejected after disconnecting.
                if (this.responseHolder.response.getTransactionData().getStatus() != OperationStatus.COMPLETED) {
                    GrpcClient.getInstance().disconnect();
                    SessionState.enabled = true;
                    throw new CompletedStatusException();
                }
                isStreamingActive = false;
                break;
            }
        }
        GrpcClient.getInstance().disconnect();
        SessionState.enabled = true;
        return true;
    }

    public ResponseHolder getResponseHolder() {
        return responseHolder;
    }

    /**
     * Only SELECT_DF, READ_BALANCE, READ_BINARY and READ_EPURSE are included;
     * READ_BALANCE_POST_PAID and GET_DATA are not part of the first request.
     */
    private EnumMap<CardCommandName, byte[]> getInitialCardResponses() {
        EnumMap<CardCommandName, byte[]> readCommandsResponses;
        readCommandsResponses = new EnumMap<>(CardCommandName.class);
        readCommandsResponses.put(CardCommandName.SELECT_DF, CardInspector.getInstance().getResponseDF());
        readCommandsResponses.put(CardCommandName.READ_BALANCE, CardInspector.getInstance().getResponseBalance());
        readCommandsResponses.put(CardCommandName.READ_BINARY, CardInspector.getInstance().getResponseBinary());
        readCommandsResponses.put(CardCommandName.READ_EPURSE, CardInspector.getInstance().getResponseEPurse());
        return readCommandsResponses;
    }

    public static RechargeActivator getInstance() {
        if (instance == null)
            instance = new RechargeActivator();
        return instance;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    /**
     * Stores the error flag before taking the lock, then wakes the thread waiting in
     * activateRecharge, which reads the flag once it reacquires the lock.
     */
    public void notifyResponseReceived(boolean err) {
        this.error = err;
        synchronized (lock) {
            lock.notifyAll(); // Libera el hilo principal
        }
    }

    public void setStreamingActive(boolean streamingActive) {
        this.isStreamingActive = streamingActive;
    }
}
