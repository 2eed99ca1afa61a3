/*
 * Holds a CardLoadResponse or an error message and code; isCompleted starts as FALSE.
 */
package app.model;

import co.zaldenia.vsam.library.CardLoadResponse;

import lombok.Data;

@Data
public class ResponseHolder {
  public CardLoadResponse response;
  public String errorMessage;
  public String code;

  public Boolean isCompleted = Boolean.FALSE;
}
