package unnamed;

/**
 * Describes one remote method: its full name (service/method) and the marshallers of its request and response.
 */
public final class RequestInfo {
    public final String name;
    public final String serviceName;
    public final String methodName;
    public final Object requestMarshaller;
    public final Object responseMarshaller;
    /** Whether the method has no side effects. */
    public final boolean safe;

    public RequestInfo(String name, Object requestMarshaller, Object responseMarshaller) {
        this.name = name;
        int slash = name.lastIndexOf('/');
        this.serviceName = slash == -1 ? null : name.substring(0, slash);
        this.methodName = name.substring(slash + 1);
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
        this.safe = false;
    }

    /** A request with only a number, as the licence check passes on. */
    public RequestInfo(int number) {
        this(String.valueOf(number), null, null);
    }

    public static String fullName(String serviceName, String methodName) {
        return serviceName + "/" + methodName;
    }
}
