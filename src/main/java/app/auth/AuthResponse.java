/*
 * Lombok @Data generates the setters, such as setToken, that AuthClient calls.
 */
package app.auth;

import lombok.Data;

@Data
public class AuthResponse {
    public String token;
    public String symmetricKey;
}
