/*
 * Describes one bidirectional-streaming call, ManageRechargeSession on CardRechargeService, in
 * which a client sends a stream of CardLoadRequest messages and receives a stream of
 * CardLoadResponse messages. Client stubs and the server base class all obtain the same method
 * descriptor from a lazily built, cached getter. On the server, bindService registers the
 * implementation through MethodHandlers, which maps a method id back to manageRechargeSession. The
 * service descriptor is built lazily around that same method descriptor. Only the async stub can
 * open the call; the blocking and future stubs declare no call methods, since their comments say
 * they serve unary or server-streaming calls.
 */
package co.zaldenia.vsam.library;

/**
 * Servicio gRPC de recarga de tarjetas.
 */
public final class CardRechargeServiceGrpc {

  /**
   * Private so the class is never instantiated; it only holds static members and nested types.
   */
  private CardRechargeServiceGrpc() {}

  /**
   * The method's full name repeats this same literal instead of reading the constant, so both must
   * change together. gRPC's ServiceDescriptor checks that each method's service part matches this
   * name and fails to build if it does not.
   */
  public static final String SERVICE_NAME = "CardRechargeService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CardLoadRequest,
      co.zaldenia.vsam.library.CardLoadResponse> getManageRechargeSessionMethod;

  /**
   * Double-checked locking: the volatile field is read once into a local, and the class lock is
   * taken only while it is still null. This lets concurrent first callers build exactly one
   * descriptor, and later calls skip the lock. The full name comes out as
   * "CardRechargeService/ManageRechargeSession". Both marshallers use the lite protobuf runtime,
   * with each message's default instance as the parsing prototype.
   */
  public static io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CardLoadRequest,
      co.zaldenia.vsam.library.CardLoadResponse> getManageRechargeSessionMethod() {
    io.grpc.MethodDescriptor<co.zaldenia.vsam.library.CardLoadRequest, co.zaldenia.vsam.library.CardLoadResponse> getManageRechargeSessionMethod;
    if ((getManageRechargeSessionMethod = CardRechargeServiceGrpc.getManageRechargeSessionMethod) == null) {
      synchronized (CardRechargeServiceGrpc.class) {
        if ((getManageRechargeSessionMethod = CardRechargeServiceGrpc.getManageRechargeSessionMethod) == null) {
          // Building happens under the lock and is published through the volatile field, so other
          // threads see only a fully built descriptor.
          CardRechargeServiceGrpc.getManageRechargeSessionMethod = getManageRechargeSessionMethod =
              io.grpc.MethodDescriptor.<co.zaldenia.vsam.library.CardLoadRequest, co.zaldenia.vsam.library.CardLoadResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "CardRechargeService", "ManageRechargeSession"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  co.zaldenia.vsam.library.CardLoadRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  co.zaldenia.vsam.library.CardLoadResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getManageRechargeSessionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CardRechargeServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the base class create the first stub with default call options. The stub's
    // build method later makes copies whenever options such as deadlines are changed.
    return io.grpc.stub.AbstractAsyncStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<CardRechargeServiceStub>() {
          @java.lang.Override
          public CardRechargeServiceStub newStub(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new CardRechargeServiceStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CardRechargeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but the resulting stub has no methods for the bidirectional
    // call.
    return io.grpc.stub.AbstractBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<CardRechargeServiceBlockingStub>() {
          @java.lang.Override
          public CardRechargeServiceBlockingStub newStub(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new CardRechargeServiceBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CardRechargeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern; the future stub also exposes no method for this service's only call.
    return io.grpc.stub.AbstractFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<CardRechargeServiceFutureStub>() {
          @java.lang.Override
          public CardRechargeServiceFutureStub newStub(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new CardRechargeServiceFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * <pre>
   * Servicio gRPC de recarga de tarjetas.
   * </pre>
   */
  public static abstract class CardRechargeServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Sesión de recarga bidireccional.
     * </pre>
     */
    public io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CardLoadRequest> manageRechargeSession(
        io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CardLoadResponse> responseObserver) {
      // If a subclass does not override this, the client gets an UNIMPLEMENTED status. An override
      // returns the observer that receives each incoming request and writes replies to
      // responseObserver.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getManageRechargeSessionMethod(), responseObserver);
    }

    /**
     * Final, so every subclass binds the same way: one method, registered as bidirectional, with a
     * handler tagged by METHODID_MANAGE_RECHARGE_SESSION that routes back to this instance.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getManageRechargeSessionMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                co.zaldenia.vsam.library.CardLoadRequest,
                co.zaldenia.vsam.library.CardLoadResponse>(
                  this, METHODID_MANAGE_RECHARGE_SESSION)))
          .build();
    }
  }

  /**
   * <pre>
   * Servicio gRPC de recarga de tarjetas.
   * </pre>
   */
  public static final class CardRechargeServiceStub extends io.grpc.stub.AbstractAsyncStub<CardRechargeServiceStub> {
    private CardRechargeServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public CardRechargeServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Called by the base stub whenever options change; it returns a new stub and leaves this one
      // untouched.
      return new CardRechargeServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Sesión de recarga bidireccional.
     * </pre>
     */
    public io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CardLoadRequest> manageRechargeSession(
        io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CardLoadResponse> responseObserver) {
      // Opens a fresh call on the channel with this stub's options. The returned observer is where
      // the caller writes requests and calls onCompleted to end its side, while replies arrive on
      // responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getManageRechargeSessionMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * <pre>
   * Servicio gRPC de recarga de tarjetas.
   * </pre>
   */
  public static final class CardRechargeServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<CardRechargeServiceBlockingStub> {
    private CardRechargeServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public CardRechargeServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CardRechargeServiceBlockingStub(channel, callOptions);
    }
  }

  /**
   * <pre>
   * Servicio gRPC de recarga de tarjetas.
   * </pre>
   */
  public static final class CardRechargeServiceFutureStub extends io.grpc.stub.AbstractFutureStub<CardRechargeServiceFutureStub> {
    private CardRechargeServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public CardRechargeServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CardRechargeServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * This id must match a case in MethodHandlers.invoke; any other value ends in an AssertionError.
   */
  private static final int METHODID_MANAGE_RECHARGE_SESSION = 0;

  /**
   * Implements all four handler shapes so a single class can back any call type, choosing the
   * target method by methodId.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final CardRechargeServiceImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(CardRechargeServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // There is no case here because the service's only method is bidirectional, so every id
      // lands on the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs this id only with the CardLoadRequest
      // and CardLoadResponse descriptor.
      switch (methodId) {
        case METHODID_MANAGE_RECHARGE_SESSION:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.manageRechargeSession(
              (io.grpc.stub.StreamObserver<co.zaldenia.vsam.library.CardLoadResponse>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getter. The nested call to
   * getManageRechargeSessionMethod may lock the same class object again, which is harmless because
   * Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (CardRechargeServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getManageRechargeSessionMethod())
              .build();
        }
      }
    }
    return result;
  }
}
