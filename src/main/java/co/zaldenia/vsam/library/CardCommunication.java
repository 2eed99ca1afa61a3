/*
 * Holds no extensions to register; registerAllExtensions leaves the registry unchanged.
 */
package co.zaldenia.vsam.library;

public final class CardCommunication {
    private CardCommunication() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
