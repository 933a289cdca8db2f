package unnamed;

/** The type ColorSpace and AeadDemKeyManager are known by; nothing calls a member through it. */
public interface Interpolator2 {
}
