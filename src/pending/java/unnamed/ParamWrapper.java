package unnamed;

/**
 * Adds no behaviour; all handling comes from DelegatingWrapper3 around the given param.
 */
public final class ParamWrapper extends DelegatingWrapper3 {
    public ParamWrapper(WrappedParam param) {
        super(param);
    }
}
