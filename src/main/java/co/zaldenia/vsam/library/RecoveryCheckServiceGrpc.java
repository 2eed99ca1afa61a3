/*
 * Defines the client and server plumbing for a single unary gRPC call, CheckPendingRecovery, on
 * the service named by SERVICE_NAME. The call is described by one MethodDescriptor that is built
 * lazily, shared, and carries the full method name plus lite-protobuf marshallers for the request
 * and response. Every stub and the server binding fetch that descriptor through the same getter.
 * Clients get an async, blocking or future stub from a Channel, and each stub sends the call with
 * its own CallOptions. On the server, a subclass of the abstract base overrides
 * checkPendingRecovery, and bindService routes incoming calls to that override through
 * MethodHandlers, keyed by an integer method id.
 */
package co.zaldenia.vsam.library;

public final class RecoveryCheckServiceGrpc {

  private RecoveryCheckServiceGrpc() {}

  /**
   * gRPC joins this name with the method name into "RecoveryCheckService/CheckPendingRecovery",
   * the path clients and servers must agree on, so changing it breaks interoperability with peers
   * built from the old name.
   */
  public static final String SERVICE_NAME = "RecoveryCheckService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CheckPendingRecoveryRequest,
      co.zaldenia.vsam.library.CheckPendingRecoveryResponse> getCheckPendingRecoveryMethod;

  public static io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CheckPendingRecoveryRequest,
      co.zaldenia.vsam.library.CheckPendingRecoveryResponse> getCheckPendingRecoveryMethod() {
    io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CheckPendingRecoveryRequest, co.zaldenia.vsam.library.CheckPendingRecoveryResponse> getCheckPendingRecoveryMethod;
    // The volatile field is read once into a local, so the common path costs a single volatile
    // read; the second read inside the lock stops two threads that both saw null from each
    // building a descriptor.
    if ((getCheckPendingRecoveryMethod = RecoveryCheckServiceGrpc.getCheckPendingRecoveryMethod) == null) {
      synchronized (RecoveryCheckServiceGrpc.class) {
        if ((getCheckPendingRecoveryMethod = RecoveryCheckServiceGrpc.getCheckPendingRecoveryMethod) == null) {
          // The field is assigned only after build() returns a complete object, and because it is
          // volatile, other threads never observe a partly constructed descriptor.
          RecoveryCheckServiceGrpc.getCheckPendingRecoveryMethod = getCheckPendingRecoveryMethod =
              io.grpc.MethodDescriptor.<co.zaldenia.vsam.library.CheckPendingRecoveryRequest, co.zaldenia.vsam.library.CheckPendingRecoveryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CheckPendingRecovery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  co.zaldenia.vsam.library.CheckPendingRecoveryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  co.zaldenia.vsam.library.CheckPendingRecoveryResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCheckPendingRecoveryMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RecoveryCheckServiceStub newStub(io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceStub>() {
        @java.lang.Override
        public RecoveryCheckServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RecoveryCheckServiceStub(channel, callOptions);
        }
      };
    // The factory lets the stub base class create further instances of this exact type; this first
    // stub uses default CallOptions.
    return RecoveryCheckServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static RecoveryCheckServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceBlockingStub>() {
        @java.lang.Override
        public RecoveryCheckServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RecoveryCheckServiceBlockingStub(channel, callOptions);
        }
      };
    return RecoveryCheckServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RecoveryCheckServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecoveryCheckServiceFutureStub>() {
        @java.lang.Override
        public RecoveryCheckServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RecoveryCheckServiceFutureStub(channel, callOptions);
        }
      };
    return RecoveryCheckServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service RecoveryCheckService.
   */
  public static abstract class RecoveryCheckServiceImplBase
      implements io.grpc.BindableService {

    public void checkPendingRecovery(co.zaldenia.vsam.library.CheckPendingRecoveryRequest request,
        io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CheckPendingRecoveryResponse> responseObserver) {
      // Unless a subclass overrides this method, the client receives an UNIMPLEMENTED status
      // instead of a response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckPendingRecoveryMethod(), responseObserver);
    }

    /**
     * The method is final so the method-to-handler binding cannot drift from the service
     * descriptor; it uses getServiceDescriptor so that the service name and method list match what
     * clients see.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCheckPendingRecoveryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                co.zaldenia.vsam.library.CheckPendingRecoveryRequest,
                co.zaldenia.vsam.library.CheckPendingRecoveryResponse>(
                  this, METHODID_CHECK_PENDING_RECOVERY)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service RecoveryCheckService.
   */
  public static final class RecoveryCheckServiceStub
      extends io.grpc.stub.AbstractAsyncStub<RecoveryCheckServiceStub> {
    private RecoveryCheckServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base class calls this from its with... methods, such as withDeadline, to return a copy
     * carrying new CallOptions while the original stub stays unchanged.
     */
    @java.lang.Override
    public RecoveryCheckServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecoveryCheckServiceStub(channel, callOptions);
    }

    public void checkPendingRecovery(co.zaldenia.vsam.library.CheckPendingRecoveryRequest request,
        io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CheckPendingRecoveryResponse> responseObserver) {
      // The method returns as soon as the call starts; the response, or the failing status,
      // arrives later on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckPendingRecoveryMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service RecoveryCheckService.
   */
  public static final class RecoveryCheckServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<RecoveryCheckServiceBlockingStub> {
    private RecoveryCheckServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public RecoveryCheckServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecoveryCheckServiceBlockingStub(channel, callOptions);
    }

    public co.zaldenia.vsam.library.CheckPendingRecoveryResponse checkPendingRecovery(co.zaldenia.vsam.library.CheckPendingRecoveryRequest request) {
      // The calling thread waits for the single response, and a failed call surfaces as a thrown
      // StatusRuntimeException rather than a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckPendingRecoveryMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service RecoveryCheckService.
   */
  public static final class RecoveryCheckServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<RecoveryCheckServiceFutureStub> {
    private RecoveryCheckServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public RecoveryCheckServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecoveryCheckServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<co.zaldenia.vsam.library.CheckPendingRecoveryResponse> checkPendingRecovery(
        co.zaldenia.vsam.library.CheckPendingRecoveryRequest request) {
      // The returned future completes with the response, or fails with the call's status if the
      // call fails.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckPendingRecoveryMethod(), getCallOptions()), request);
    }
  }

  /**
   * This id is the value bindService passes to MethodHandlers and the value invoke switches on, so
   * the two must stay in step.
   */
  private static final int METHODID_CHECK_PENDING_RECOVERY = 0;

  /**
   * The class implements all four handler shapes so that one type can serve any call kind, but
   * only the unary invoke has a real case.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final RecoveryCheckServiceImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(RecoveryCheckServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs this id only with the
      // CheckPendingRecovery descriptor, whose marshallers produce exactly these message types.
      switch (methodId) {
        case METHODID_CHECK_PENDING_RECOVERY:
          serviceImpl.checkPendingRecovery((co.zaldenia.vsam.library.CheckPendingRecoveryRequest) request,
              (io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CheckPendingRecoveryResponse>) responseObserver);
          break;
        default:
          // Any other id means a handler was bound with an id this switch does not know, so the
          // code fails loudly instead of dropping the call.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this overload has no cases and throws for every
      // id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // This uses the same double-checked pattern as the method getter. Building the descriptor
    // calls getCheckPendingRecoveryMethod, which may take the same class lock; Java locks are
    // reentrant, so the nested acquisition cannot deadlock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (RecoveryCheckServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getCheckPendingRecoveryMethod())
              .build();
        }
      }
    }
    return result;
  }
}
