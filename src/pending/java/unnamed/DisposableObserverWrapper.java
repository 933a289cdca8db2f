/*
 * One observer class reused for several roles picked by kind, with first and second holding that
 * role's collaborators and the AtomicReference holding the current upstream Disposable2. Kind 0
 * maps a success through a Transformer in second into a CompletableSource and forwards its end to
 * the CompletableObserver in first. Kind 1 relays to the MaybeObserver in second. Kind 2 relays to
 * the MaybeObserver in first and, on completion, hands an InnerObserver to the MaybeSource in
 * second. Other kinds relay to a ResultCallback in first and, on error, move to a SingleSource2
 * built by a Transformer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper extends AtomicReference implements MaybeObserver, CompletableObserver, Disposable2, ResultCallback {
	
	public final int kind;
	
	public final Object first;
	public final Object second;

	public DisposableObserverWrapper(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * Builds the kind 1 relay, pairing a new Buffer2 with the downstream observer.
	 */
	public DisposableObserverWrapper(MaybeObserver downstream) {
		first = new Buffer2(2);
		this.kind = 1;
		second = downstream;
	}

	@Override
	public final void a(Disposable2 t) {
	 switch(kind) {
	 case 0:
		 DisposableHelper.c(this, t);
		 break;
	 case 1:
		 DisposableHelper.d(this, t);
		 break;
	 case 2:
		 if (DisposableHelper.d(this, t)) {
				((MaybeObserver) first).a(this);
		 }
		 break;
	 default:
		 if (DisposableHelper.d(this, t)) {
			 ((ResultCallback) first).a(this);
		 }
		 break;
	 }
	}

	public boolean isDisposed() {
		return DisposableHelper.b((Disposable2) get());
	}

	@Override
	public final void dispose() {
		switch(kind) {
		 case 0:
			 DisposableHelper.a(this);
			 break;
		 case 1:
			DisposableHelper.a(this);
			Buffer2 buffer2 = (Buffer2) first;
			DisposableHelper.a(buffer2);
			 break;
		 case 2:
			 DisposableHelper.a(this);
			 break;
		 default:
			 DisposableHelper.a(this);
			 break;
		 }
	}

	@Override
	public void onComplete() {
		switch(kind) {
		 case 0:
				((CompletableObserver) first).onComplete();
			 break;
		 case 1:
				((MaybeObserver) second).onComplete();
			 break;
		 default:
			 // Switch to the fallback source only if not yet disposed or switched
			 Disposable2 disposable;
			 if((disposable = (Disposable2) get()) != DisposableHelper.DISPOSED && compareAndSet(disposable, null)) {
				 InnerObserver innerObserver = new InnerObserver((MaybeObserver) first, this, 1);
				 ((MaybeSource) second).b(innerObserver);
			 }
			 break;
		 }
	}

	@Override
	public final void onError(Throwable e) {
		switch(kind) {
		 case 0:
			((CompletableObserver) first).onError(e);
			 break;
		 case 1:
			((MaybeObserver) second).onError(e);
			 break;
		 case 2:
			((MaybeObserver) first).onError(e);
			 break;
		 default:
			ResultCallback callback = (ResultCallback) first;
			SingleSource2 singleSource2;
				try {					
					Object next = ((Transformer) second).apply(e);
					LifecycleScopes.requireNonNull(next, "The nextFunction returned a null SingleSource.");
					singleSource2 = (SingleSource2) next;
				}
				catch (Throwable ex) {
					Exceptions.E(ex);
					// Both the original error and the failure from building the next source reach
					// the callback, wrapped in one CompositeException.
					callback.onError(new CompositeException(e, ex));
					return;
				}
				singleSource2.subscribe(new CacheLookup(16, this, callback));
			 break;
		 }
	}
	
	@Override
	public final void onSuccess(Object t) {
		switch(kind) {
		 case 0:
			 CompletableSource c;
			 try {
				Object mapped = ((Transformer) second).apply(t);
				LifecycleScopes.requireNonNull(mapped, "The mapper returned a null CompletableSource");
				c = (CompletableSource) mapped;
			} catch (Throwable e) {
				Exceptions.E(e);
				// A failed mapping is routed through this object's own onError, which for kind 0
				// reaches the CompletableObserver in first.
				onError(e);
				return;
			}
			// Subscribing is skipped when isDisposed reports true after the mapper has run.
			if (!isDisposed()) {
				c.c(this);
			}
			 break;
		 case 1:
			 ((MaybeObserver) second).onSuccess(t);
			 break;
		 case 2:
			((MaybeObserver) first).onSuccess(t);
			 break;
		 default:
				((ResultCallback) first).onSuccess(t);
			 break;
		 }
	}
}
