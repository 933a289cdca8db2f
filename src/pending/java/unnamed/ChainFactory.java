/*
 * Builds a pipeline by appending a provider-made node, created on the main scheduler, to the
 * current source and then wrapping the result once more. ChainCallback kinds 0 and 1 are attached
 * to the inner and outer stages, and both stages share the same pass-through reader.
 */
package unnamed;

public final class ChainFactory {
    public static final SchedulerSet scheduler = SchedulerSet.defaultScheduler();
    public final PipelineProvider provider;
    public Pipeline source = EmptyPipeline.instance;

    public ChainFactory(PipelineProvider provider) {
        // Field initialisers run before this body, so source already holds the empty pipeline when
        // it is checked.
        EcCurveValidator.checkNotNull(source);
        this.provider = provider;
    }

    public final Pipeline createPipeline() {
        Pipeline current = source;
        PipelineNode node = provider.create(SchedulerSet.mainScheduler());
        ChainCallback first = new ChainCallback(this, 0);
        ByteArrayReader byteArrayReader = SharedFunctions.passThrough;
        Pipeline chained = current.then(new CombinedPipeline(node, first, byteArrayReader));
        ChainCallback second = new ChainCallback(this, 1);
        return new CombinedPipeline(chained, byteArrayReader, second);
    }
}
