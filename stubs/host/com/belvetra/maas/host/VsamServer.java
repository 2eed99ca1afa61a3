// Stand-in for the card library's gRPC recharge and recovery services: a plaintext gRPC server on loopback built on
// the generated CardRechargeServiceImplBase / RecoveryCheckServiceImplBase. A recharge session (authorised by the
// token service's session token in "soft-device-sign") reads the card's answers, finds the card's pending balance in
// the backend stand-in's Store, and sends the card the INITIALIZE_LOAD and LOAD commands (AES-GCM under the session
// key) that write it; the last message carries the transaction data, then the stream completes.
// Point the app at it with System.setProperty("maas.vsam.grpc", server.target()). Not the real service.
package com.belvetra.maas.host;

import co.zaldenia.vsam.library.CardCommandName;
import co.zaldenia.vsam.library.CardLoadRequest;
import co.zaldenia.vsam.library.CardLoadResponse;
import co.zaldenia.vsam.library.CardRechargeServiceGrpc;
import co.zaldenia.vsam.library.CheckPendingRecoveryRequest;
import co.zaldenia.vsam.library.CheckPendingRecoveryResponse;
import co.zaldenia.vsam.library.EstimatedCompletion;
import co.zaldenia.vsam.library.OperationStatus;
import co.zaldenia.vsam.library.RecoveryCheckServiceGrpc;
import co.zaldenia.vsam.library.TransactionData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class VsamServer {
    static final Metadata.Key<String> SIGN = Metadata.Key.of("soft-device-sign", Metadata.ASCII_STRING_MARSHALLER);
    static final Context.Key<String> CALLER = Context.key("soft-device-sign");
    static final DateTimeFormatter LIBRARY_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Server server;

    private VsamServer(Store store, Server server) { this.server = server; }

    /** Starts on a free loopback port, sharing the backend stand-in's state. */
    public static VsamServer start(BackendServer backend) throws Exception {
        ServerInterceptor caller = new ServerInterceptor() {
            @Override public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                return Contexts.interceptCall(Context.current().withValue(CALLER, headers.get(SIGN)), call, headers, next);
            }
        };
        Server server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
                .addService(ServerInterceptors.intercept(new Recharge(backend), caller))
                .addService(ServerInterceptors.intercept(new Recovery(backend), caller))
                .build().start();
        return new VsamServer(backend.store, server);
    }

    /** "127.0.0.1:port": the value of maas.vsam.grpc. */
    public String target() { return "127.0.0.1:" + server.getPort(); }

    public void stop() { server.shutdownNow(); }

    static StatusException error(int code, String message) {
        return new StatusException(Status.FAILED_PRECONDITION.withDescription("Error_Code: " + code + " | Message: " + message + " |"));
    }

    static final class StatusException extends io.grpc.StatusRuntimeException {
        StatusException(Status s) { super(s); }
    }

    /** One recharge session per stream: reads, INITIALIZE_LOAD, LOAD, then the transaction data. */
    static final class Recharge extends CardRechargeServiceGrpc.CardRechargeServiceImplBase {
        private final BackendServer backend;
        Recharge(BackendServer backend) { this.backend = backend; }

        @Override
        public StreamObserver<CardLoadRequest> manageRechargeSession(StreamObserver<CardLoadResponse> out) {
            String token = CALLER.get();
            Store store = backend.store; // the server's state now (Driver.reset gives it a new one)
            return new StreamObserver<>() {
                TuLlaveHandlers.Device device;
                String card;
                int amount, balanceBefore, step;
                boolean done;

                @Override public void onNext(CardLoadRequest request) {
                    if (done) return;
                    try {
                        synchronized (store) { handle(request); }
                    } catch (StatusException e) {
                        done = true;
                        out.onError(e);
                    }
                }

                private void handle(CardLoadRequest request) {
                    if (device == null) {
                        for (TuLlaveHandlers.Device d : store.tullave.devices.values())
                            if (token != null && token.equals(d.sessionToken)) device = d;
                        if (device == null) throw error(401, "Sesión no autorizada");
                    }
                    Map<CardCommandName, byte[]> answers = new HashMap<>();
                    for (CardLoadRequest.CardResponse r : request.getCardResponsesList()) {
                        // Binary and log reads may come back empty on a new card; the select, the balance and the
                        // load steps must succeed.
                        boolean needed = r.getCommandName() == CardCommandName.SELECT_DF || r.getCommandName() == CardCommandName.READ_BALANCE
                                || r.getCommandName() == CardCommandName.INITIALIZE_LOAD || r.getCommandName() == CardCommandName.LOAD;
                        if (needed && !r.getIsOK()) {
                            if (step > 0) { device.recoveryPending = true; device.recoveryCard = card; }
                            throw error(20, "La tarjeta rechazó la operación " + r.getCommandName());
                        }
                        answers.put(r.getCommandName(), decrypt(r.getEncryptedCardResponse(), device.symmetricKey));
                    }
                    if (step == 0) {
                        byte[] df = answers.get(CardCommandName.SELECT_DF);
                        if (df == null || df.length < 16) throw error(11, "Tarjeta no leída");
                        card = StandInCard.hex(java.util.Arrays.copyOfRange(df, 8, 16));
                        if (request.getLinkedCardsCount() > 0 && !request.getLinkedCardsList().contains(card))
                            throw error(12, "La tarjeta no corresponde a la tarjeta vinculada");
                        TuLlaveHandlers.Card k = store.tullave.card(card);
                        if (k.blocked) throw error(13, "Tarjeta no habilitada para recargas");
                        amount = request.hasAmount() && request.getAmount() > 0 ? Math.min(request.getAmount(), (int) k.virtualBalance) : (int) k.virtualBalance;
                        if (amount <= 0) throw error(10, "No tienes recargas pendientes por activar");
                        balanceBefore = ByteBuffer.wrap(answers.get(CardCommandName.READ_BALANCE), 0, 4).getInt();
                        step = 1;
                        out.onNext(commands(CardCommandName.INITIALIZE_LOAD, StandInCard.INS_INITIALIZE_LOAD, 2));
                    } else if (step == 1) {
                        if (!answers.containsKey(CardCommandName.INITIALIZE_LOAD)) throw error(21, "Carga no iniciada");
                        step = 2;
                        out.onNext(commands(CardCommandName.LOAD, StandInCard.INS_LOAD, 1));
                    } else {
                        byte[] load = answers.get(CardCommandName.LOAD);
                        if (load == null) { device.recoveryPending = true; device.recoveryCard = card; throw error(22, "Carga no confirmada"); }
                        int after = ByteBuffer.wrap(load, 0, 4).getInt();
                        String when = LocalDateTime.now().withNano(0).format(LIBRARY_DATE);
                        TuLlaveHandlers.Card k = store.tullave.card(card);
                        k.balance = after;
                        k.virtualBalance -= amount;
                        k.balanceDate = TuLlaveHandlers.now(TuLlaveHandlers.ENDPOINT_DATE);
                        k.movements.add(0, Map.of("type", "Recarga de tarjeta", "amount", amount, "newBalance", after, "date", when));
                        String rechargeId = "";
                        for (TuLlaveHandlers.Recharge r : store.tullave.recharges.values())
                            if (r.card.equals(card) && "EXITOSA".equals(r.status)) { r.status = "ACTIVADA"; rechargeId = r.id; }
                        device.recoveryPending = false;
                        done = true;
                        out.onNext(CardLoadResponse.newBuilder()
                                .setTransactionData(TransactionData.newBuilder().setStatus(OperationStatus.COMPLETED)
                                        .setDateTime(when).setAmount(amount).setBalanceBefore(balanceBefore)
                                        .setBalanceAfter(after).setRechargeId(rechargeId))
                                .setEstimatedCompletion(EstimatedCompletion.newBuilder().setCountTransactionCardSteps(2).setRemainingSteps(0))
                                .build());
                        out.onCompleted();
                    }
                }

                private CardLoadResponse commands(CardCommandName name, byte ins, int remaining) {
                    byte[] apdu = ByteBuffer.allocate(9).put((byte) 0x90).put(ins).put((byte) 0).put((byte) 0).put((byte) 4).putInt(amount).array();
                    return CardLoadResponse.newBuilder()
                            .addCardCommands(CardLoadResponse.CardCommand.newBuilder().setCommandName(name)
                                    .setEncryptedCardCommand(encrypt(apdu, device.symmetricKey)))
                            .setTransactionData(TransactionData.newBuilder().setStatus(OperationStatus.IN_PROGRESS).setAmount(amount))
                            .setEstimatedCompletion(EstimatedCompletion.newBuilder().setCountTransactionCardSteps(2)
                                    .setRemainingSteps(remaining).setEstimatedTimeNextStep(500))
                            .build();
                }

                @Override public void onError(Throwable t) { done = true; }

                @Override public void onCompleted() { if (!done) { done = true; out.onCompleted(); } }
            };
        }
    }

    /** Whether a load was left half-written on this phone (hardwareId claim of the recovery token). */
    static final class Recovery extends RecoveryCheckServiceGrpc.RecoveryCheckServiceImplBase {
        private final BackendServer backend;
        Recovery(BackendServer backend) { this.backend = backend; }

        @Override
        public void checkPendingRecovery(CheckPendingRecoveryRequest request, StreamObserver<CheckPendingRecoveryResponse> out) {
            String hardwareId = claim(CALLER.get(), "hardwareId");
            Store store = backend.store;
            TuLlaveHandlers.Device d;
            synchronized (store) { d = hardwareId == null ? null : store.tullave.devices.get(hardwareId); }
            if (d == null || d.publicKey == null || !TuLlaveHandlers.verifiesRs256(CALLER.get(), publicKey(d.publicKey))) {
                out.onError(Status.UNAUTHENTICATED.withDescription("Error_Code: 401 | Message: Dispositivo no registrado |").asRuntimeException());
                return;
            }
            CheckPendingRecoveryResponse.Builder b = CheckPendingRecoveryResponse.newBuilder();
            synchronized (store) {
                if (d.recoveryPending)
                    b.setIsAvailable(true).setCardId(d.recoveryCard == null ? "" : d.recoveryCard)
                            .setUntil(LocalDateTime.now().plusDays(1).withNano(0).format(LIBRARY_DATE));
            }
            out.onNext(b.build());
            out.onCompleted();
        }
    }

    static String claim(String jwt, String name) {
        try {
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return c.has(name) ? c.get(name).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static java.security.PublicKey publicKey(String base64) {
        try {
            return java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of IV (12 bytes) + AES-GCM ciphertext and tag, as the library's AesGcmCipher reads it. */
    static String encrypt(byte[] plain, byte[] key) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] ct = c.doFinal(plain);
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(12 + ct.length).put(iv).put(ct).array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] decrypt(String base64, byte[] key) {
        try {
            byte[] all = Base64.getDecoder().decode(base64);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
            return c.doFinal(all, 12, all.length - 12);
        } catch (Exception e) {
            throw error(30, "Respuesta de tarjeta ilegible");
        }
    }
}
