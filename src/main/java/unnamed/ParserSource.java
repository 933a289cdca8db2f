/*
 * create reads one message from the input and throws ParseFailure when the bytes are not valid.
 */
package unnamed;

/**
 * Builds a message of its type from a coded input.
 */
public interface ParserSource {
    Object create(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseFailure;
}
