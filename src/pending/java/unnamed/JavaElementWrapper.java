/*
 * Holds one required element and builds its string form by passing this class and a ": " separator
 * to a helper, then appending the element's text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JavaElementWrapper implements SharedFactoryHolder {
	public final AbstractIconSource javaElement;

	/**
	 * javaElement must be non-null; the check throws before the field is set.
	 */
	public JavaElementWrapper(AbstractIconSource javaElement) {
		super();
		Intrinsics.checkNotNullParameter(javaElement, "javaElement");
		this.javaElement = javaElement;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		ViewVisibilityUtils.appendClassNameTo(JavaElementWrapper.class, builder, ": ");
		// StringBuilder.append(Object) adds the element's toString result after whatever the
		// helper wrote.
		builder.append(this.javaElement);
		return(builder.toString());
	}
}
