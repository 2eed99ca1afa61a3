package app.model;

import java.util.List;

import lombok.Data;

@Data
public class RawCardLoadRequest {
  private List<RawCardResponse> rawCardResponses;

  private Integer amount;

  /**
   * Lombok generates isAssistedRecharge() and setAssistedRecharge() for this boolean field.
   */
  public boolean isAssistedRecharge;

  private List<Object> linkedCards;
}
