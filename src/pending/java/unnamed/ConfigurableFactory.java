/*
 * Creates output generators and writers over a byte stream, choosing a byte-level UTF-8 generator
 * or a Writer-based one from the requested encoding. The feature masks and the root separator are
 * computed once in the static initializer and copied into every instance. Each generator gets a
 * PooledBufferHolder built around a RecyclableBuffers instance, which getBufferRecycler either
 * creates fresh or reuses per thread, depending on one parser feature bit.
 */
package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class ConfigurableFactory implements Serializable {
    public static final int defaultParserFeatures;
    public static final int defaultGeneratorFeatures;
    public static final SerializedString defaultPrettyPrinter;
    public final int parserFeatures;
    public final int generatorFeatures;
    public final SerializedString prettyPrinter;

    static {
        // Each element of the array sets the bit at its ordinal; a zero element throws a
        // NullPointerException, so the mask is built only when every element is non-zero.
        int[] features = StringUtils3.enumValues(4);
        int length = features.length;
        int i = 0;
        int mask = 0;
        while (i < length) {
            int feature = features[i];
            if (feature != 0) {
                mask |= 1 << StringUtils3.ordinal(feature);
                i++;
            } else {
                throw null;
            }
        }
        defaultParserFeatures = mask;
        for (ParserFeature parserFeature : ParserFeature.values()) {
            boolean enabled = parserFeature.enabledByDefault;
        }
        int generatorMask = 0;
        // Only features enabled by default add their mask; for example, two such features with
        // masks 1 and 4 give 5.
        for (GeneratorFeature generatorFeature : GeneratorFeature.values()) {
            if (generatorFeature.enabledByDefault) {
                generatorMask |= generatorFeature.mask;
            }
        }
        defaultGeneratorFeatures = generatorMask;
        defaultPrettyPrinter = PrettyPrinterDefaults.ROOT_VALUE_SEPARATOR;
    }

    public ConfigurableFactory() {
        this(null);
    }

    /**
     * Both masks and the separator are copied from the static defaults.
     */
    public ConfigurableFactory(ConfigurableFeatureState configurableFeatureState) {
        System.currentTimeMillis();
        new AtomicReference(new MultiTypeHelper(29));
        System.currentTimeMillis();
        new AtomicReference(new MultiTypeHelper(27));
        this.parserFeatures = defaultParserFeatures;
        this.generatorFeatures = defaultGeneratorFeatures;
        this.prettyPrinter = defaultPrettyPrinter;
    }

    public PooledBufferHolder createContext(Object obj, boolean z) {
        return new PooledBufferHolder(getBufferRecycler(), obj, z);
    }

    public JsonGenerator createUtf8Generator(OutputStream outputStream, PooledBufferHolder pooledBufferHolder) {
        BaseGenerator generator = new Utf8StreamGenerator(pooledBufferHolder, this.generatorFeatures, outputStream);
        SerializedString serializedString = this.prettyPrinter;
        // The check is by reference: a separator replaces the generator's own only when it is a
        // different object from the default.
        if (serializedString != defaultPrettyPrinter) {
            generator.rootSeparator = serializedString;
        }
        return generator;
    }

    public Writer createWriter(OutputStream outputStream, CharEncoding encoding, PooledBufferHolder pooledBufferHolder) {
        try {
            // UTF-8 goes to the buffer-backed writer; any other encoding uses the JDK writer with
            // the encoding's javaName, and its checked UnsupportedEncodingException is rethrown
            // unwrapped by sneakyThrow.
            if (encoding == CharEncoding.UTF8) {
                return new Utf8StreamWriter(outputStream, pooledBufferHolder);
            }
            return new OutputStreamWriter(outputStream, encoding.javaName);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final OutputStream decorateOutputStream(OutputStream outputStream, PooledBufferHolder pooledBufferHolder) {
        return outputStream;
    }

    public final Writer decorateWriter(Writer writer, PooledBufferHolder pooledBufferHolder) {
        return writer;
    }

    public RecyclableBuffers getBufferRecycler() {
        // With that feature bit clear, each call gets new buffers and nothing is cached.
        if ((this.parserFeatures & (1 << StringUtils3.ordinal(4))) == 0) {
            return new RecyclableBuffers();
        }
        ThreadLocal threadLocal = RecyclerCache.threadLocalRef;
        SoftReference softReference = (SoftReference) threadLocal.get();
        // The thread's soft reference may be missing, or cleared by the garbage collector; either
        // case builds new buffers.
        RecyclableBuffers buffers = softReference == null ? null : (RecyclableBuffers) softReference.get();
        if (buffers == null) {
            RecyclableBuffers newBuffers = new RecyclableBuffers();
            RecyclerTracker tracker = RecyclerCache.tracker;
            // With a tracker, the new reference is tied to the tracker's queue and recorded in
            // trackedRefs, so the collector later reports it once its buffers are gone and the map
            // does not keep growing.
            if (tracker != null) {
                ReferenceQueue queue = (ReferenceQueue) tracker.queue;
                softReference = new SoftReference(newBuffers, queue);
                ConcurrentHashMap trackedRefs = (ConcurrentHashMap) tracker.trackedRefs;
                trackedRefs.put(softReference, Boolean.TRUE);
                // Drop references whose buffers were already collected
                while (true) {
                    SoftReference cleared = (SoftReference) queue.poll();
                    if (cleared == null) {
                        break;
                    }
                    trackedRefs.remove(cleared);
                }
            } else {
                softReference = new SoftReference(newBuffers);
            }
            // Storing the reference lets later calls on this thread reuse the buffers until memory
            // pressure clears them.
            threadLocal.set(softReference);
            return newBuffers;
        }
        return buffers;
    }

    public JsonGenerator createGenerator(OutputStream outputStream, CharEncoding encoding) {
        PooledBufferHolder createContext = createContext(outputStream, false);
        createContext.getClass();
        // Non-UTF-8 output is wrapped in a Writer and fed to the Writer-based generator; UTF-8
        // output writes bytes straight to the stream.
        if (encoding != CharEncoding.UTF8) {
            return createGenerator(decorateWriter(createWriter(outputStream, encoding, createContext), createContext), createContext);
        }
        return createUtf8Generator(decorateOutputStream(outputStream, createContext), createContext);
    }

    public JsonGenerator createGenerator(Writer writer, PooledBufferHolder pooledBufferHolder) {
        BaseGenerator generator = new WriterGenerator(pooledBufferHolder, this.generatorFeatures, writer);
        SerializedString serializedString = this.prettyPrinter;
        if (serializedString != defaultPrettyPrinter) {
            generator.rootSeparator = serializedString;
        }
        return generator;
    }

    public boolean canUseCharacterBuffers() {
        return false;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
