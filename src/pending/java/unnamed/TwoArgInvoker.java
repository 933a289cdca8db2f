package unnamed;

public interface TwoArgInvoker extends FO {
    /**
     * Takes two arguments and returns one result of any type.
     */
    public abstract Object invoke(Object obj, Object obj2);
}
