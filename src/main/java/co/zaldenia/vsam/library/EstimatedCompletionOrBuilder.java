package co.zaldenia.vsam.library;

public interface EstimatedCompletionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:EstimatedCompletion)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 countTransactionCardSteps = 1;</code>
   * @return The countTransactionCardSteps.
   */
  int getCountTransactionCardSteps();

  /**
   * <code>int32 remainingSteps = 2;</code>
   * @return The remainingSteps.
   */
  int getRemainingSteps();

  /**
   * <code>int32 estimatedTimeNextStep = 3;</code>
   * @return The estimatedTimeNextStep.
   */
  int getEstimatedTimeNextStep();

}
