/*
 * Receives the server side of a recharge session and records it in shared state. Each message
 * stamps SessionState with the current time and estimated completion, disables it, and stores the
 * response on the ResponseHolder. The RechargeActivator is notified with false when a message
 * carries card commands or the stream completes, and with true on error, after the error code and
 * message have been stored.
 */
package co.zaldenia.library.vsam.infrastructure.grpc;

import android.util.Log;

import app.model.ResponseHolder;
import app.session.SessionState;

import co.zaldenia.library.vsam.model.recharge.RechargeActivator;
import co.zaldenia.vsam.library.CardLoadResponse;
import co.zaldenia.vsam.library.EstimatedCompletion;

import io.grpc.stub.StreamObserver;

import lombok.AllArgsConstructor;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@AllArgsConstructor
public final class RechargeResponseObserver implements StreamObserver<CardLoadResponse> {

    public final ResponseHolder session;
    public final RechargeActivator rechargeActivator;

    @Override
    public final void onNext(CardLoadResponse response) {
        EstimatedCompletion estimatedCompletion = response.getEstimatedCompletion();
        SessionState.timestamp = System.currentTimeMillis();
        SessionState.estimatedCompletion = estimatedCompletion;
        SessionState.enabled = false;
        session.response = response;
        // Messages without card commands only update state and do not wake the activator.
        if (!response.getCardCommandsList().isEmpty()) {
            rechargeActivator.notifyResponseReceived(false);
        }
    }

    @Override
    public final void onError(Throwable t) {
        Log.e("VSAM", Objects.requireNonNull(t.getMessage()));
        String errorMessage = t.getMessage();
        String[] codeAndMessage;

        // Extract the server's error code and message; fall back to code "0" and the raw text
        Pattern pattern = Pattern.compile("Error_Code: (\\d+) \\| Message: (.+?) \\|");
        Matcher matcher = pattern.matcher(errorMessage);
        if (matcher.find()) {
            codeAndMessage = new String[]{matcher.group(1), matcher.group(2)};
        } else {
            codeAndMessage = new String[]{"0", errorMessage};
        }

        session.code = codeAndMessage[0];
        session.errorMessage = codeAndMessage[1];
        rechargeActivator.notifyResponseReceived(true);
    }

    @Override
    public final void onCompleted() {
        Log.i("VSAM", "Stream completed");
        // The flag is set before notifying, so the side woken by the activator can already see
        // that the stream ended.
        session.isCompleted = Boolean.TRUE;
        rechargeActivator.notifyResponseReceived(false);
    }
}
