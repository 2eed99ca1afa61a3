/*
 * Lombok-backed record of one card command's reply bytes, status word bytes and OK flag.
 */
package app.model;

import co.zaldenia.vsam.library.CardCommandName;

import lombok.Data;

@Data
public class RawCardResponse {
  public CardCommandName commandName;

  public byte[] response;

  public byte[] statusWord;

  public boolean OK;
}
