/*
 * Lazily created single gRPC client that owns one channel and two stubs: an async stub for the
 * two-way card recharge session and a blocking stub for the pending-recovery check.
 * initializeChannel must run before startStreamingSession, which returns the request observer that
 * sendRequest writes to, while server replies flow into a RechargeResponseObserver.
 * initializeChannelRecovery signs a recovery token and runs the check at once. disconnect shuts
 * the channel down and waits up to five seconds.
 */
package co.zaldenia.library.vsam.infrastructure.grpc;

import android.util.Log;

import app.grpc.SoftDeviceSignInterceptor;
import app.model.ResponseHolder;

import co.zaldenia.library.vsam.model.recharge.RechargeActivator;
import co.zaldenia.library.vsam.model.security.SecurityModule;
import co.zaldenia.vsam.library.CardLoadRequest;
import co.zaldenia.vsam.library.CardLoadResponse;
import co.zaldenia.vsam.library.CardRechargeServiceGrpc;
import co.zaldenia.vsam.library.CheckPendingRecoveryRequest;
import co.zaldenia.vsam.library.CheckPendingRecoveryResponse;
import co.zaldenia.vsam.library.RecoveryCheckServiceGrpc;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.TimeUnit;

public class GrpcClient {

    private static GrpcClient grpcClient;
    private ManagedChannel channel;
    private CardRechargeServiceGrpc.CardRechargeServiceStub asyncStub;
    private RecoveryCheckServiceGrpc.RecoveryCheckServiceBlockingStub blockingStub;

    private GrpcClient() { }

    public static GrpcClient getInstance() {
        // The instance is created on the first call and the same object is returned afterwards, so
        // channel and stubs are shared by every caller.
        if (grpcClient == null) {
            grpcClient = new GrpcClient();
        }
        return grpcClient;
    }

    /**
     * TLS channel to address:port, or, when the system property maas.vsam.grpc ("host:port") is
     * set, a plaintext channel to that target (the recharge services' stand-in on this machine).
     */
    private static ManagedChannel buildChannel(String address, int port) {
        String target = System.getProperty("maas.vsam.grpc");
        if (target != null) {
            return ManagedChannelBuilder.forTarget(target).usePlaintext().build();
        }
        return ManagedChannelBuilder.forAddress(address, port)
                .useTransportSecurity()
                .build();
    }

    /**
     * Builds its channel (buildChannel) and routes every call through a SoftDeviceSignInterceptor made from
     * xDeviceSign. Both stubs share that channel. It always returns true, and builder failures
     * surface as exceptions.
     */
    public boolean initializeChannel(String address, int port, String xDeviceSign) {
        // Shutting down the previous channel lets a repeated call replace the connection; gRPC's
        // shutdown lets calls already started on the old channel finish.
        if (channel != null) {
            channel.shutdown();
        }
        channel = buildChannel(address, port);

        ClientInterceptor interceptor = new SoftDeviceSignInterceptor(xDeviceSign);
        Channel authenticatedChannel =
                ClientInterceptors.intercept(channel, interceptor);
        // Both stubs are rebuilt over the new intercepted channel, so neither keeps pointing at
        // the channel that was just shut down.
        asyncStub = CardRechargeServiceGrpc.newStub(authenticatedChannel);
        blockingStub = RecoveryCheckServiceGrpc.newBlockingStub(authenticatedChannel);
        Log.i("VSAM", "Server connect");
        return true;
    }

    /**
     * Builds a channel, derives a recovery JWT from xDeviceSign through SecurityModule and uses
     * that token as the interceptor value. Only blockingStub is replaced, so asyncStub keeps
     * whatever initializeChannel last set. It then sends an empty CheckPendingRecoveryRequest and
     * blocks the calling thread until the server answers.
     */
    public CheckPendingRecoveryResponse initializeChannelRecovery(String address, int port, String xDeviceSign) {
        channel = buildChannel(address, port);

        String token = SecurityModule.getInstance().generateSignatureJWTRecovery(xDeviceSign);
        ClientInterceptor interceptor = new SoftDeviceSignInterceptor(token);
        Channel authenticatedChannel =
                ClientInterceptors.intercept(channel, interceptor);
        blockingStub = RecoveryCheckServiceGrpc.newBlockingStub(authenticatedChannel);
        Log.i("VSAM", "Server connect");
        CheckPendingRecoveryRequest checkPendingRecoveryRequest = CheckPendingRecoveryRequest.newBuilder().build();
        return blockingStub.checkPendingRecovery(checkPendingRecoveryRequest);
    }


    /**
     * requestObserver is the object returned by startStreamingSession; each call pushes one
     * request onto that open stream, and a null observer only logs a warning and drops the
     * request.
     */
    public void sendRequest(CardLoadRequest request, StreamObserver<CardLoadRequest> requestObserver) {
        if (requestObserver != null) {
            requestObserver.onNext(request);
        } else {
            Log.w("VSAM", "Request observer is null, cannot send command");
        }
    }

    /**
     * Opens the bidirectional manageRechargeSession call. Server replies are written into session
     * and signalled to rechargeActivator by the RechargeResponseObserver; the returned observer is
     * what sendRequest writes to.
     */
    public StreamObserver<CardLoadRequest> startStreamingSession(RechargeActivator rechargeActivator, ResponseHolder session) {
        StreamObserver<CardLoadResponse> responseObserver = new RechargeResponseObserver(session, rechargeActivator);
        return asyncStub.manageRechargeSession(responseObserver);
    }

    /**
     * Uses the blocking stub from whichever of the two initialize methods ran last, together with
     * that method's signing value.
     */
    public CheckPendingRecoveryResponse checkPendingRecovery() {
        CheckPendingRecoveryRequest checkPendingRecoveryRequest = CheckPendingRecoveryRequest.newBuilder().build();
        return blockingStub.checkPendingRecovery(checkPendingRecoveryRequest);
    }

    public void disconnect() {
        if (channel != null && !channel.isShutdown()) {
            try {
                // awaitTermination blocks for at most five seconds; an interruption while waiting
                // is rethrown wrapped in a RuntimeException.
                channel.shutdown().awaitTermination(5, TimeUnit.SECONDS);
                Log.i("VSAM", "gRPC channel shutdown");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.i("VSAM", "Channel is already shut down or not initialized");
        }
    }
}
