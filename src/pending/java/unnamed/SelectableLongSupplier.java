/*
 * Provider that calls one of two static methods of bo.app.v0 with the stored timestamp and
 * options: selector 0 calls b, and any other selector calls a.
 */
package unnamed;

public final class SelectableLongSupplier implements Provider {
	public final int selector;
	public final long timestamp;
	public final bo.app.v0 options;

	public SelectableLongSupplier(long timestamp, bo.app.v0 options, int selector) {
		this.selector = selector;
		this.timestamp = timestamp;
		this.options = options;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return bo.app.v0.b(this.timestamp, this.options);
			default:
				return bo.app.v0.a(this.timestamp, this.options);
		}
	}
}
