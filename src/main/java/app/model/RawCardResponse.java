package app.model;

import co.zaldenia.vsam.library.CardCommandName;

import lombok.Data;

/**
 * The raw reply to one card command: data, status word and an OK flag.
 */
@Data
public class RawCardResponse {
  private CardCommandName commandName;

  private byte[] response;

  private byte[] statusWord;

  private boolean OK;
}
