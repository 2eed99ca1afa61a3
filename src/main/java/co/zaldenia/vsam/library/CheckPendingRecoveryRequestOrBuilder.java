/*
 * Read-only view shared by the message and its builder; it declares no accessors.
 */
package co.zaldenia.vsam.library;

public interface CheckPendingRecoveryRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
