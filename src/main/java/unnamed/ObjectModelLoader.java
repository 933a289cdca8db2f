/*
 * A model loader whose behaviour is fixed by the integer kind given at construction. Kind 0
 * accepts any model, kind 1 accepts a File model, and any other kind accepts nothing.
 * buildLoadData pairs a SignatureKey of the model with a ModelFetcher, passing a fetcher mode that
 * depends on the kind.
 */
package unnamed;

import java.io.File;

public final class ObjectModelLoader implements ModelLoader
{
    /**
     * Shared kind-0 instance, so it reports that it handles every model.
     */
    public static final ObjectModelLoader ANY_INSTANCE = new ObjectModelLoader(0);
    public final int kind;

    public ObjectModelLoader(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object model)
    {
        switch (kind)
        {
            case 0:
                return true;

            case 1:
                var file = (File)model;
                return true;
        }
        return false;
    }

    @Override
    public final ResourceRequest buildLoadData(Object model, int width, int height, DigestOptions options)
    {
        switch (kind)
        {
            case 0:
                return new ResourceRequest(new SignatureKey(model), new ModelFetcher(1, model));

            case 1:
                var file = (File)model;
                return new ResourceRequest(new SignatureKey(file), new ModelFetcher(0, file));
        }
        // Any kind other than 0 or 1 returns null, which matches handles returning false for that
        // kind.
        return null;
    }
}
