/*
 * Wraps a gRPC client call and, at start, merges the stored headers into the outgoing Metadata
 * before delegating. SoftDeviceSignInterceptor uses it to attach its signature header.
 */
package app.grpc;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public final class SignatureClientCall extends ForwardingClientCall.SimpleForwardingClientCall {
    public final Metadata metadata;

    public SignatureClientCall(ClientCall clientCall, Metadata metadata) {
        super(clientCall);
        this.metadata = metadata;
    }

    @Override
    public final void start(ClientCall.Listener listener, Metadata metadata) {
        metadata.merge(this.metadata);
        super.start(listener, metadata);
    }
}
