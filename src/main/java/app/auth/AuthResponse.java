package app.auth;

import lombok.Data;

/**
 * AuthClient fills this from the "sessionToken" and "symmetricKeyEncrypted" reply fields.
 */
@Data
public class AuthResponse {
    private String token;
    private String symmetricKey;
}
