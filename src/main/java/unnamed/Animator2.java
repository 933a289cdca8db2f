package unnamed;

/**
 * A value computed on first use, as ColorSpace.createAnimator hands it out (LazyHolder,
 * CubicAnimator, LinearAnimator).
 */
public interface Animator2 extends kotlin.Lazy {
}
