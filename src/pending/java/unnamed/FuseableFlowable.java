/*
 * Completable that maps events from a source bus. Subscribing wraps the observer in a
 * MappingCompletableObserver, and fusion instead returns an equivalent FusedMappingObservable
 * built from the same source, mapper and flag.
 */
package unnamed;

public final class FuseableFlowable extends CompletableSource implements ObservableFuseable {

	public final EventBus2 source;

	public final Transformer mapper;

	public final boolean delayErrors;

	public FuseableFlowable(SubjectEventBus subject, MappingTransformer transformer) {
		this.source = subject;
		this.mapper = transformer;
		// The only constructor fixes delayErrors to false, so both paths pass false.
		this.delayErrors = false;
	}

	@Override
	public final void subscribeActual(CompletableObserver completableObserver) {
		this.source.subscribe(new MappingCompletableObserver(completableObserver, this.mapper, this.delayErrors));
	}

	@Override
	public final EventBus2 fuseToObservable() {
		Transformer mapper = this.mapper;
		boolean delayErrors = this.delayErrors;
		EventBus2 source = this.source;
		return new FusedMappingObservable(source, mapper, delayErrors);
	}
}
