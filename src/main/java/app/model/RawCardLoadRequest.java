/*
 * Lombok-backed request bundling raw card replies, an amount, an assisted-recharge flag and linked
 * card strings.
 */
package app.model;

import java.util.List;

import lombok.Data;

@Data
public class RawCardLoadRequest {
  public List<RawCardResponse> rawCardResponses;

  public Integer amount;

  public boolean isAssistedRecharge;

  public List<String> linkedCards;
}
