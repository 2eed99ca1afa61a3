package app.model;

import co.zaldenia.vsam.library.CardLoadResponse;

import lombok.Data;

@Data
public class ResponseHolder {
  private CardLoadResponse response;
  private String errorMessage;
  private String code;

  /**
   * Starts as FALSE, so a new holder reads as not completed.
   */
  private Boolean isCompleted = Boolean.FALSE;
}
