/*
 * RxJava error consumer with two shared instances selected by id. Id 0 null-checks the throwable
 * and reads its message without logging it, and any other id logs the message through Logger2 with
 * a file-tree prefix.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger2 implements Consumer {
	public static final ErrorLogger2 ignoring = new ErrorLogger2(0);
	public static final ErrorLogger2 logging = new ErrorLogger2(1);
	public final int id;

	public ErrorLogger2(int id) {
		this.id = id;
	}

	@Override
	public final void accept(Object value) {
		switch(this.id) {
			case 0: {
				// Both branches cast the value to Throwable, so a non-Throwable value fails with
				// ClassCastException and a null value fails the Kotlin null check.
				Throwable throwable = (Throwable) value;
				Intrinsics.checkNotNullParameter(throwable, "it");
				LogFileHelperCompanion companion = LogFileHelper.Companion;
				throwable.getMessage();
				return;
			}
			default: {
				Throwable error = (Throwable) value;
				Intrinsics.checkNotNullParameter(error, "it");
				StringBuilder builder = new StringBuilder();
				builder.append("[FileTree] Disposable onError: ");
				builder.append(error.getMessage());
				Logger2.logError(builder.toString());
				return;
			}
		}
	}
}
