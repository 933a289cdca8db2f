/*
 * Provider that calls one of two static methods of bo.app.b on the stored source: selector 0 calls
 * a, and any other selector calls b.
 */
package unnamed;

public final class SelectableSupplier implements Provider {
	public final int selector;
	public final bo.app.b source;

	public SelectableSupplier(bo.app.b source, int selector) {
		this.selector = selector;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return bo.app.b.a(this.source);
			default:
				return bo.app.b.b(this.source);
		}
	}
}
