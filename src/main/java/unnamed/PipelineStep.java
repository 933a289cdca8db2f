/*
 * Updates the tracer's cache once the stored batch completes.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;

/**
 * After the batch is stored, makes it the tracer's cached batch (kind 0 after adding an item,
 * kind 1 after removing items).
 */
public final class PipelineStep implements CompletableTransformer {
    public final CompositionTracer tracer;
    public final Batch batch;
    public final int kind;

    public PipelineStep(CompositionTracer tracer, Batch batch, int kind) {
        this.tracer = tracer;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // doOnComplete runs only on success, so after an error the cache stays as it was.
        return upstream.doOnComplete(() -> tracer.cached = AsyncValue.of(batch));
    }
}
