/*
 * Exposes a card-recharge workflow to an Android app through one shared instance. getInstance
 * stores the application context and throws when the developer-options check is on. authValidate
 * fetches a token and key and opens the gRPC channel, getCardInfo reads a card over NFC, and
 * activateRecharge starts a recharge using the stored amount and key. State lives in static fields
 * and in SessionState, and getRechargeProgress turns elapsed time and step counts from
 * SessionState into a 0–100 value. authValidate must succeed before activateRecharge, and
 * getTransactionData works only after a recharge response exists.
 */
package co.zaldenia.library.vsam;

import android.content.Context;
import android.nfc.tech.IsoDep;

import co.zaldenia.library.vsam.infrastructure.grpc.GrpcClient;
import co.zaldenia.library.vsam.infrastructure.nfc.NFCReader;
import co.zaldenia.library.vsam.model.dtos.Card;
import co.zaldenia.library.vsam.model.dtos.Recovery;
import co.zaldenia.library.vsam.model.dtos.Transaction;
import co.zaldenia.library.vsam.model.inquiry.CardInspector;
import co.zaldenia.library.vsam.model.recharge.RechargeActivator;
import co.zaldenia.library.vsam.model.security.SecurityModule;
import co.zaldenia.vsam.library.CheckPendingRecoveryResponse;
import co.zaldenia.vsam.library.EstimatedCompletion;
import co.zaldenia.vsam.library.TransactionData;

import app.auth.AuthClient;
import app.auth.AuthResponse;

import app.session.SessionState;

import app.crypto.DeveloperOptionsCheck;

import app.security.DeveloperOptionsException;

import app.card.errors.InvalidCardTypeException;

import app.exception.AppException;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class TuLlaveToolKit {
    /**
     * Access token from the last successful authValidate; it is handed to the gRPC channel.
     */
    private static String token = "";
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static TuLlaveToolKit tuLlaveToolKit= null;
    private static Context context;
    /**
     * Set by the caller before activateRecharge; passed unchanged to RechargeActivator together
     * with amount.
     */
    public static boolean isAssistedRecharge;
    public static Integer amount;
    /**
     * Key from the authentication response, passed to every recharge; it is null until
     * authValidate succeeds.
     */
    private static String symmetricKey;

    public boolean activateRecharge(List<String> linkedCards, IsoDep isoDep) {

        // The session is reset first, so getRechargeProgress restarts from zero. The card read can
        // throw InvalidCardTypeException before any recharge is attempted.
        SessionState.timestamp = System.currentTimeMillis();
        SessionState.estimatedCompletion = null;
        SessionState.enabled = false;
        SessionState.card = getCardInfo(isoDep, false);
        return RechargeActivator.getInstance().activateRecharge(amount, isAssistedRecharge, linkedCards, symmetricKey);
    }

    public void authValidate(String auth) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        AtomicReference<AuthResponse> responseReference = new AtomicReference<>(null);
        // Authentication runs on a one-thread executor, and get() blocks until it finishes. A
        // failure inside surfaces as an ExecutionException whose message starts with the cause's
        // class name and a colon.
        Future<?> future = executor.submit(() -> responseReference.set(AuthClient.authenticate(auth)));

        try {
            future.get(); //AQUI ESPERA EL AUTH

            token = responseReference.get().token;
            symmetricKey =responseReference.get().symmetricKey ;
            RechargeActivator.getInstance().setStreamingActive(GrpcClient.getInstance()
                    .initializeChannel("grpc.vsam.zaldenia.co", 444, token));
        } catch (Exception e) {
            // Only the text after the first colon is kept, which drops a leading class name. For
            // example, "java.io.IOException: timeout" becomes "Mensaje:  timeout ". With no colon,
            // indexOf returns -1 and the whole message stays.
            int indiceMensaje =  Objects.requireNonNull(e.getMessage()).indexOf(":");
            String mensaje = "Mensaje: "+e.getMessage().substring(indiceMensaje+1)+" ";
            throw new AppException(mensaje);
        }
        finally {
            // Shutdown runs on both success and failure, so the executor is released on every
            // path.
            executor.shutdown();
        }

    }

    public int getRechargeProgress(){
        // Once the recharge is marked enabled, the result is pinned at 100.
        if (SessionState.enabled) return 100;
        // With no start time or no card, the clock starts now and 0 is returned.
        if (SessionState.timestamp == null || SessionState.card == null){
            SessionState.timestamp = System.currentTimeMillis();
            return 0;
        }
        int progress, partialProgress;
        double baseProgress, targetProgress;
        long detalTime;
        EstimatedCompletion  estimatedCompletion = SessionState.estimatedCompletion;
        if (estimatedCompletion == null){
            // Before any step estimate exists, progress rises linearly over 2000 ms to 15 for a
            // negative balance or to 40 otherwise. For example, at 500 ms with a positive balance,
            // 0.25*40 gives 10.
            progress = SessionState.card.getBalance() < 0 ? 15 : 40;
            long timeElapsed = System.currentTimeMillis() - SessionState.timestamp;
            if (timeElapsed >= 2000){
                return progress;
            } else {
                return (int) (((double) timeElapsed / 2000) * progress);
            }
        }else{
            //Conteo de pasos
            int countTransactionCardSteps = SessionState.estimatedCompletion.getCountTransactionCardSteps();
            int remainingSteps = SessionState.estimatedCompletion.getRemainingSteps();
            //tiempo estimado en ms
            int estimatedTimeNextStep = SessionState.estimatedCompletion.getEstimatedTimeNextStep();
            // Progress moves between step boundaries; zero remaining steps returns 100. With 4
            // steps and 3 remaining, base is 25 and target is 50. At 300 ms into a 600 ms estimate
            // the result is 37. Once the estimate has passed, (int)(49.9) holds it at 49, just
            // below the next boundary.
            if (remainingSteps != 0){
                baseProgress =  ((double)(countTransactionCardSteps -remainingSteps)/countTransactionCardSteps)*100;
                detalTime = System.currentTimeMillis() - SessionState.timestamp;

                targetProgress = ((double)(countTransactionCardSteps -(remainingSteps -1))/ countTransactionCardSteps)*100;

                if (detalTime >= estimatedTimeNextStep){
                    return (int) (targetProgress-0.1);
                }else {
                    return (int) ((((double)detalTime/estimatedTimeNextStep*(targetProgress-baseProgress))) + baseProgress);
                }
            }else return 100;
        }
    }

    public Transaction getTransactionData(){
        // Reads the activator's last response, so it is valid only after a recharge has produced
        // one.
        TransactionData data = RechargeActivator.getInstance().getResponseHolder().response.getTransactionData();
        return new Transaction(
                    data.getDateTime(),
                    "Recarga de Tarjeta",
                    data.getAmount(),
                    data.getBalanceAfter()
            );
    }

    private TuLlaveToolKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TuLlaveToolKit getInstance(Context context) {
        // Only the first call's context is stored; contexts passed to later calls are ignored.
        if (tuLlaveToolKit == null) {
            tuLlaveToolKit =new TuLlaveToolKit(context);
        }

        // The developer-options check runs on every call, not only on creation.
        verifierDeveloperOptions();

        return (tuLlaveToolKit);
    }

    private static void verifierDeveloperOptions(){
        // Relies on the static context, which the constructor has already set by the time
        // getInstance gets here.
        if (DeveloperOptionsCheck.isDeveloperOptionsEnabled(context.getContentResolver()))
            throw new DeveloperOptionsException();
    }

    public String getPublicKey(boolean createNew) {
        return SecurityModule.getInstance().getPublicKey(createNew);
    }

    public Recovery checkRecovery(String recoveryCode){
        Recovery recovery = new Recovery();
        // The returned key is not used here.
        getPublicKey(false);
        try {
            CheckPendingRecoveryResponse response = GrpcClient.getInstance().initializeChannelRecovery("grpc.vsam.zaldenia.co", 444, recoveryCode);
            recovery.setAvailable(response.getIsAvailable());
            recovery.setCardId(response.getCardId());
            recovery.setUntil(response.getUntil());
            return recovery;
        }catch (Exception e){
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null".
            throw new AppException(String.valueOf(e.getMessage()));
        }
    }

    public Card getCardInfo(IsoDep isoDep, Boolean getLastTransactions) {
        Card card = new Card();
        // The session is opened and card data extracted before any CardInspector getter is read.
        NFCReader.getInstance().openSession(isoDep);
        CardInspector.getInstance().extractCardInfo();
        card.setId(CardInspector.getInstance().getCardId());
        // parseInt throws NumberFormatException if the balance text is not an integer, for example
        // when it is empty.
        card.setBalance(Integer.parseInt(CardInspector.getInstance().getCardBalance()));
        String[] cardData = CardInspector.getInstance().getTypeIdCard();
        // Index 1 holds the type name and index 2 the issue date; index 0 is not read here.
        card.setCardType(cardData[1]);
        card.setIssueDate(cardData[2]);
        // Types containing "Funcionario", or equal to "No identificado", are rejected before any
        // transactions are read.
        if (card.getCardType().contains("Funcionario")) {
            throw new InvalidCardTypeException(card.getCardType());
        } else if (card.getCardType().equals("No identificado")) {
            throw new InvalidCardTypeException(card.getCardType());
        }
        // A null flag throws on unboxing; false leaves lastTransactions null.
        card.setLastTransactions(getLastTransactions ? CardInspector.getInstance().responseLastTransaction(isoDep): null);
        return card;
    }

    public String getRechargeId(){
        return RechargeActivator.getInstance().getRechargeId();
    }
}
