/*
 * A protobuf lite message that declares no fields and works as an empty request. Every parse
 * overload hands the shared DEFAULT_INSTANCE to GeneratedMessageLite as the prototype, and
 * builders start from that same instance. dynamicMethod is the hook the runtime calls to create
 * instances and builders, to describe the schema, and to get the parser. The static initializer
 * creates and registers the default instance before any parse or builder call can use it.
 */
package co.zaldenia.vsam.library;

/**
 * Protobuf type {@code CheckPendingRecoveryRequest}
 */
public  final class CheckPendingRecoveryRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CheckPendingRecoveryRequest, CheckPendingRecoveryRequest.Builder> implements
    CheckPendingRecoveryRequestOrBuilder {
  /**
   * Private, so instances come only from parsing, builders or the runtime's NEW_MUTABLE_INSTANCE
   * case.
   */
  private CheckPendingRecoveryRequest() {
  }
  /**
   * Every parse variant throws InvalidProtocolBufferException when the input is malformed.
   */
  public static CheckPendingRecoveryRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CheckPendingRecoveryRequest parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message bytes, so several messages can be read one
   * after another from a single stream.
   */
  public static CheckPendingRecoveryRequest parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CheckPendingRecoveryRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Both builders start from DEFAULT_INSTANCE; the prototype form first copies the given message's
   * contents.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(co.zaldenia.vsam.library.CheckPendingRecoveryRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Returns the same parser that the GET_PARSER case creates lazily and caches in PARSER.
   */
  public static com.google.protobuf.Parser<CheckPendingRecoveryRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Protobuf type {@code CheckPendingRecoveryRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        co.zaldenia.vsam.library.CheckPendingRecoveryRequest, Builder> implements
      co.zaldenia.vsam.library.CheckPendingRecoveryRequestOrBuilder {
    // Construct using co.zaldenia.vsam.library.CheckPendingRecoveryRequest.newBuilder()
    private Builder() {
      // The base builder copies this instance on its first write. With no fields, every build
      // yields a message equal to the default.
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      co.zaldenia.vsam.library.CheckPendingRecoveryRequest.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The runtime asks for each operation through a MethodToInvoke value; any value without a case
    // falls through to UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new co.zaldenia.vsam.library.CheckPendingRecoveryRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.String info =
              "\0\0";
          // The field-name array is null because the class declares no instance fields for the
          // schema string to refer to.
          return newMessageInfo(DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation of the parser against the volatile PARSER, so concurrent first
        // callers share one instance.
        com.google.protobuf.Parser<co.zaldenia.vsam.library.CheckPendingRecoveryRequest> parser = PARSER;
        if (parser == null) {
          synchronized (co.zaldenia.vsam.library.CheckPendingRecoveryRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<co.zaldenia.vsam.library.CheckPendingRecoveryRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports initialized, since the message has no fields that could be left unset.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      // Nothing needs memoizing because the initialized state is constant.
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final co.zaldenia.vsam.library.CheckPendingRecoveryRequest DEFAULT_INSTANCE;
  static {
    // DEFAULT_INSTANCE must be assigned before registration, because registerDefaultInstance
    // stores this exact object for the runtime to look up.
    DEFAULT_INSTANCE = new CheckPendingRecoveryRequest();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CheckPendingRecoveryRequest.class, DEFAULT_INSTANCE);
  }

  public static co.zaldenia.vsam.library.CheckPendingRecoveryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request fills it.
   */
  private static volatile com.google.protobuf.Parser<CheckPendingRecoveryRequest> PARSER;
}
