/*
 * The constructor stores the new reader on the input, so creating one also links the CodedInput
 * back to it.
 */
package unnamed;

/** The schema reader over a CodedInput; made once per input and kept on it (input.reader). */
public final class ByteInputReader {
    public final CodedInput input;

    public ByteInputReader(CodedInput input) {
        this.input = input;
        input.reader = this;
    }
}
