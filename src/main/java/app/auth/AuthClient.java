/*
 * Signs a message through the shared SecurityModule, pairs message and signature in a Signature
 * object serialized by Gson, and posts that JSON to a validation endpoint with a blocking OkHttp
 * call. A successful reply's sessionToken and symmetricKeyEncrypted fields fill the returned
 * AuthResponse. Failures surface as AppException, carrying the server's errorMessage when it can
 * be parsed, except that a JSONException while re-parsing the outgoing payload becomes
 * JsonException.
 */
package app.auth;

import android.util.Log;

import co.zaldenia.library.vsam.infrastructure.service.Signature;
import co.zaldenia.library.vsam.model.security.SecurityModule;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.exception.AppException;
import app.exception.JsonException;

public abstract class AuthClient {
    /**
     * The system property maas.vsam.token, when set, is the URL the validation is posted to
     * instead of the token service's (its stand-in on this machine).
     *
     * Signs the message, posts it with its signature, and returns the session token and encrypted
     * key.
     */
    public static AuthResponse authenticate(String message) {
        OkHttpClient client = new OkHttpClient();

        AuthResponse authResponse = new AuthResponse();

        final String signPayload = SecurityModule.getInstance().generateSignatureJWT(message);
        final Signature signature = new Signature(message, signPayload);
        final Gson gson = new Gson();
        final String payload = gson.toJson(signature);
        try {
            // Round-trips the Gson text through JSONObject; only a failure here reaches the
            // JsonException catch below, since later JSON errors are wrapped as AppException.
            final JSONObject json = new JSONObject(payload);
            final RequestBody body = RequestBody.create(
                    json.toString(),
                    okhttp3.MediaType.parse("application/json; charset=utf-8")
            );

            // The property is read on every call, so setting it later redirects subsequent
            // requests.
            final Request request = new Request.Builder()
                    .url(System.getProperty("maas.vsam.token", "https://api.auth-service.example/api/auth/validate"))
                    .post(body)
                    .build();

            // execute blocks the calling thread; try-with-resources closes the response, and a
            // body can be read only once, so each branch calls string() once.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    final String errorBody = response.body() != null
                            ? response.body().string()
                            : "Error desconocido";

                    // Intentar parsear el campo "errorMessage" del JSON
                    String extractedMessage;
                    try {
                        final JSONObject jsonObject = new JSONObject(errorBody);
                        // A missing field or a non-JSON body, such as plain text, throws here and
                        // falls back to the whole body.
                        extractedMessage = jsonObject.getString("errorMessage");
                    } catch (Exception e) {
                        extractedMessage = errorBody; // fallback al texto completo
                    }

                    Log.d("errorBody" , "errorBody: " + extractedMessage);

                    throw new AppException(extractedMessage);
                }

                final JSONObject responseJson = new JSONObject(response.body().string());
                authResponse.setToken(responseJson.getString("sessionToken"));
                authResponse.setSymmetricKey(responseJson.getString("symmetricKeyEncrypted"));
            } catch (AppException e) {
                throw e;
            } catch (Exception e) {
                throw new AppException(e);
            }

            return authResponse;
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }
}
