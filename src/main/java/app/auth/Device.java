/*
 * Lombok @Data adds getters, setters, equals, hashCode and toString over these public fields.
 */
package app.auth;

import lombok.Data;

@Data
public class Device {
  public String hardwareId;

  public String os;

  public int userIdentificationType;

  public String userIdentification;

  public String email, companyID, names, surnames, phone, cellphone, publicKey, env;
}
