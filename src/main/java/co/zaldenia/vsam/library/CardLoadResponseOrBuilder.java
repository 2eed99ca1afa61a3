package co.zaldenia.vsam.library;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only accessors shared by CardLoadResponse and its Builder. Unset message fields come back
 * as their default instance rather than null, so use the has methods to tell absent from empty.
 */
public interface CardLoadResponseOrBuilder extends 
    MessageLiteOrBuilder {

  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  List<CardLoadResponse.CardCommand> 
      getCardCommandsList();
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  CardLoadResponse.CardCommand getCardCommands(int index);
  /**
   * <code>repeated .CardLoadResponse.CardCommand cardCommands = 1;</code>
   */
  int getCardCommandsCount();

  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  boolean hasTransactionData();
  /**
   * <code>.TransactionData transactionData = 2;</code>
   */
  TransactionData getTransactionData();

  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  boolean hasEstimatedCompletion();
  /**
   * <code>.EstimatedCompletion estimatedCompletion = 3;</code>
   */
  EstimatedCompletion getEstimatedCompletion();
}
