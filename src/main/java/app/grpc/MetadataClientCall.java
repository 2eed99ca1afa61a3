/*
 * Wraps a gRPC client call so that, when the call starts, the headers stored at construction are
 * merged into the caller's outgoing Metadata object in place, and then the start is delegated.
 */
package app.grpc;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public final class MetadataClientCall extends ForwardingClientCall.SimpleForwardingClientCall {
    public final Metadata metadata;

    public MetadataClientCall(ClientCall clientCall, Metadata metadata) {
        super(clientCall);
        this.metadata = metadata;
    }

    @Override
    public final void start(ClientCall.Listener listener, Metadata metadata) {
        metadata.merge(this.metadata);
        super.start(listener, metadata);
    }
}
