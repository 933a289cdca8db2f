/*
 * Parses messages of one type, given by a default instance, in a protobuf-lite style. The static
 * method wraps a byte sequence in a CodedInput, parses it, then checks that parsing stopped on tag
 * 0. The instance method creates a mutable instance, merges fields into it through the schema
 * registered for its class, and freezes it. Failures of every kind are turned into a
 * ProtoParseException where one can be found.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MessageParser implements ProtoParser {
    public static final ExtensionRegistry EMPTY_REGISTRY = ExtensionRegistry.getEmptyRegistry();
    public final GeneratedMessageLite defaultInstance;

    public MessageParser(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /**
     * Parses the bytes into a new message of defaultInstance's kind; the bytes must end where the
     * message ends. The options carry no extensions, so the empty registry is used.
     */
    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, ByteSequence data, Options extensionRegistry) throws ProtoParseException {
        CodedInput input = new CodedInput(new ByteArrayInputStream(data.toByteArray()));
        GeneratedMessageLite message = new MessageParser(defaultInstance).parsePartialFrom(input, EMPTY_REGISTRY);
        try {
            // A ParseFailure here means parsing stopped on a tag other than 0, so the bytes did
            // not form exactly one message. It is rethrown as a ProtoParseException.
            input.checkLastTag(0);
        } catch (ParseFailure e) {
            throw new ProtoParseException(e.getMessage());
        }
        return message;
    }

    /**
     * Parses one message from a stream.
     */
    public final GeneratedMessageLite parseFrom(java.io.InputStream stream, ExtensionRegistry extensionRegistry) throws ProtoParseException {
        // Unlike the static method, this path makes no checkLastTag call after parsing.
        return parsePartialFrom(new CodedInput(stream), extensionRegistry);
    }

    public final GeneratedMessageLite parsePartialFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ProtoParseException {
        GeneratedMessageLite messageComplete = this.defaultInstance.newMutableInstance();
        try {
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            Schema schema = registry.schemaFor(messageComplete.getClass());
            // A reader already attached to the input is reused, so any state it keeps carries
            // over. Only when none is attached is a new ByteInputReader made.
            ByteInputReader byteInputReader = (ByteInputReader) input.reader;
            if (byteInputReader == null) {
                byteInputReader = new ByteInputReader(input);
            }
            schema.mergeFrom(messageComplete, byteInputReader, extensionRegistry);
            // Freezing happens only after a complete merge. On any exception the partly filled
            // instance is dropped, never returned.
            schema.makeImmutable(messageComplete);
            return messageComplete;
        } catch (ProtoParseException e) {
            ProtoParseException protoParseException = e;
            // Exceptions flagged wrapOnRethrow are wrapped in a new ProtoParseException with the
            // original as cause; others are rethrown unchanged.
            if (protoParseException.wrapOnRethrow) {
                throw new ProtoParseException(protoParseException.getMessage(), e);
            }
            throw protoParseException;
        } catch (MissingFieldsException e2) {
            throw new ProtoParseException(e2.getMessage());
        } catch (IOException e3) {
            // IO and runtime exceptions whose cause is a ProtoParseException are unwrapped to it,
            // so callers see the parse error itself. Other runtime exceptions propagate as they
            // are.
            if (e3.getCause() instanceof ProtoParseException) {
                throw ((ProtoParseException) e3.getCause());
            }
            throw new ProtoParseException(e3.getMessage(), e3);
        } catch (RuntimeException e4) {
            if (e4.getCause() instanceof ProtoParseException) {
                throw ((ProtoParseException) e4.getCause());
            }
            throw e4;
        }
    }
}
