/*
 * Stores each response it is given on its fetch context.
 */
package unnamed;

/**
 * Kind 0: keeps each fetched response on its fetch context.
 */
public final class Predicate3 implements ValueConsumer<Object> {
    public final FetchContext context;
    public final int kind;

    public Predicate3(FetchContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        // Each call overwrites lastResponse, so the context keeps only the latest response.
        context.lastResponse = response;
    }
}
