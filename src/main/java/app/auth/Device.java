package app.auth;

import lombok.Data;

@Data
public class Device {
  private String hardwareId;

  private String os;

  private int userIdentificationType;

  private String userIdentification;

  /**
   * These fields are public, but Lombok still adds getters and setters for each.
   */
  public String email, companyID, names, surnames, phone, cellphone, publicKey, env;
}
