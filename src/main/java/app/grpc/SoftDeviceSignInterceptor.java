/*
 * Client interceptor that adds the stored signature string as the ASCII header soft-device-sign to
 * each call made through the channel. For every call it builds a fresh Metadata holding only that
 * header, so calls never share a header object. It then wraps the channel's new call in
 * SignatureClientCall, which merges the header in at start.
 */
package app.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

public final class SoftDeviceSignInterceptor implements ClientInterceptor {
    public final String signature;

    public SoftDeviceSignInterceptor(String signature) {
        this.signature = signature;
    }

    @Override
    public final ClientCall interceptCall(MethodDescriptor methodDescriptor, CallOptions callOptions, Channel channel) {
        Metadata metadata = new Metadata();
        metadata.put(Metadata.Key.of("soft-device-sign", Metadata.ASCII_STRING_MARSHALLER), this.signature);
        return new SignatureClientCall(channel.newCall(methodDescriptor, callOptions), metadata);
    }
}
