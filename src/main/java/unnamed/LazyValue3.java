/*
 * Memoizes a provider's result and stores a shared marker in place of null, so a null result is
 * cached too instead of being recomputed.
 */
package unnamed;

public final class LazyValue3 extends AppHelpers {
	public volatile Object cachedValue = null;
	public final Provider initializer;

	public LazyValue3(Provider initializer) {
		this.initializer = initializer;
	}

	public final Object invoke() {
		Object value = this.cachedValue;
		Object nullMarker = AppHelpers.NULL_VALUE;
		if (value != null) {
			return value == nullMarker ? null : value;
		}
		Object computed = this.initializer.invoke();
		this.cachedValue = computed != null ? computed : nullMarker;
		return computed;
	}
}
