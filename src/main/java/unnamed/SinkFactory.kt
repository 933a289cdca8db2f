/*
 * Builds a load request for a model: the model keys the cache through SignatureKey and feeds
 * ModelFetcher variant 1. Width, height and options are ignored.
 */
package unnamed

/**
 * The loader TypeCheckerContext variant 26 makes: kind 0 takes a byte-array model, keyed by the
 * model itself, whose data is the model; the [converter] is kept for the fetch.
 */
class SinkFactory(@JvmField val kind: Int, @JvmField val converter: StringAdapter) : ModelLoader {
    /**
     * Every kind other than 0 handles nothing, and kind 0 rejects any model that is not a
     * ByteArray.
     */
    override fun handles(model: Any?): Boolean = kind == 0 && model is ByteArray

    override fun buildLoadData(model: Any?, width: Int, height: Int, options: DigestOptions?): ResourceRequest =
        ResourceRequest(SignatureKey(model), ModelFetcher(1, model))
}
