/*
 * A constant whose value is an error: it wraps a message, reports an error type built from that
 * message, throws on getValue, and prints as the message.
 */
package unnamed;

public final class ErrorValue extends ConstantBase {
    public final String message;

    public ErrorValue(String str) {
        super(UnitValue.INSTANCE);
        this.message = str;
    }

    @Override
    public final Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final AbstractCallableDescriptor getType(ModuleContext moduleContext) {
        return ErrorValues.createErrorType(ErrorKind.ERROR_CONSTANT_VALUE, this.message);
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
