/*
 * Immutable holder that passes one Android Application reference around through a single final
 * field.
 */
package unnamed;

import android.app.Application;

public final class ApplicationHolder {
	public final Application application;

	public ApplicationHolder(Application application) {
		super();
		this.application = application;
	}
}
