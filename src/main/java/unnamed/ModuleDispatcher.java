/*
 * Bundles many small adapters in one class. Static helpers turn Base64, hex, UTF-8 text and byte
 * arrays into ByteString and build Kotlin types through KotlinTypeFactory. Instance methods
 * implement preference storage, a bitmap pool that never reuses, lifecycle listeners,
 * byte-to-stream conversion, JSON number and shape reading, DNS lookup, flexible type
 * deserialization and card shadow padding. The kind fixed in the constructor selects the branch in
 * transform(Container), save, load and readValue, and the other instance methods ignore it.
 * Instances hold no mutable state, so the static constants can be shared; setCardElevation and
 * updateCardPadding change only the delegate passed in.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.cardview.widget.CardView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorsKt;
import kotlin.collections.ArraysKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.text.CharsKt;
import okhttp3.Dns;
import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Shared implementation of several small interfaces; {@code kind} selects the variant where behaviour differs.
 */
public class ModuleDispatcher implements PreferenceAdapter, Transformer, BitmapPool, AppLifecycle, ByteConverter, BitmapCompressor, JsonValueReader2, Dns, FlexibleTypeDeserializer, Transformer2 {

    /**
     * There is one shared instance per kind. Only kinds 2, 6, 8 and 9 change behaviour, in
     * save/load, transform(Container) and readValue; every other kind takes the default branches.
     */
    public static final ModuleDispatcher KIND_1 = new ModuleDispatcher(1);
    public static final ModuleDispatcher KIND_2 = new ModuleDispatcher(2);
    public static final ModuleDispatcher KIND_3 = new ModuleDispatcher(3);
    public static final ModuleDispatcher KIND_4 = new ModuleDispatcher(4);
    public static final ModuleDispatcher KIND_5 = new ModuleDispatcher(5);
    public static final ModuleDispatcher KIND_6 = new ModuleDispatcher(6);
    public static final ModuleDispatcher KIND_7 = new ModuleDispatcher(7);
    public static final ModuleDispatcher KIND_8 = new ModuleDispatcher(8);
    public static final ModuleDispatcher KIND_9 = new ModuleDispatcher(9);
    public static final ModuleDispatcher KIND_10 = new ModuleDispatcher(10);
    public static final ModuleDispatcher KIND_13 = new ModuleDispatcher(13);
    public static final ModuleDispatcher KIND_14 = new ModuleDispatcher(14);
    public static final ModuleDispatcher KIND_15 = new ModuleDispatcher(15);
    public static final ModuleDispatcher KIND_16 = new ModuleDispatcher(16);
    public static final ModuleDispatcher KIND_17 = new ModuleDispatcher(17);
    public static final ModuleDispatcher KIND_18 = new ModuleDispatcher(18);
    public static final ModuleDispatcher MAIN_DISPATCHER = new ModuleDispatcher(19);

    public static final SpecialDispatcher SPECIAL_INSTANCE = new SpecialDispatcher();
    public static final ModuleDispatcher KIND_20 = new ModuleDispatcher(20);
    public static final ModuleDispatcher KIND_21 = new ModuleDispatcher(21);
    public static final ModuleDispatcher KIND_22 = new ModuleDispatcher(22);

    /**
     * Fixed at construction and read only by the switch statements.
     */
    public final int kind;

    public ModuleDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Throws IllegalArgumentException when the class is not a read-only collection with a mutable
     * counterpart.
     */
    public static ClassDescriptor mutableClassOf(ClassDescriptor classDescriptor) {
        return JavaToKotlinClassMapper.INSTANCE.convertReadOnlyToMutable(classDescriptor);
    }

    /**
     * Decodes standard or URL-safe Base64, ignoring whitespace; returns null for malformed input.
     */
    public static ByteString decodeBase64(String input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        // Trailing '=' padding and whitespace are dropped first, so limit covers only the data
        // characters and any whitespace inside them.
        int limit = input.length();
        while (limit > 0) {
            char c = input.charAt(limit - 1);
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                break;
            }
            limit--;
        }

        int outCount = 0;
        // This is an upper bound on the output at six bits per character; for example, 8
        // characters give 6 bytes. The long multiply keeps limit * 6 from overflowing int.
        int outLimit = (int) ((((long) limit) * 6) / 8);
        byte[] out = new byte[outLimit];

        int inCount = 0;
        int word = 0;
        int pos = 0;
        while (pos < limit) {
            int value;
            char c = input.charAt(pos);
            // Maps the alphabet to 0..63: 'A'..'Z' to 0..25, 'a'..'z' to 26..51 ('a' - 'G' is 26)
            // and '0'..'9' to 52..61 ('0' + 4 is 52). Because both 62 and 63 accept two
            // characters, standard and URL-safe input may be mixed.
            if ('A' <= c && c < '[') {
                value = c - 'A';
            } else if ('a' <= c && c < '{') {
                value = c - 'G';
            } else if ('0' <= c && c < ':') {
                value = c + 4;
            } else if (c == '+' || c == '-') {
                value = 62;
            } else if (c == '/' || c == '_') {
                value = 63;
            } else if (c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                return null;
            } else {
                pos++;
                continue;
            }
            // Each character adds six bits, and every fourth completes 24 bits that are written as
            // three bytes. word is never reset: older bits move above bit 23, and the byte casts
            // drop them.
            word = (word << 6) | value;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                out[outCount++] = (byte) word;
            }
            pos++;
        }

        // One leftover character carries only six bits, less than a byte, so the input is
        // rejected. Two leftovers give one byte and three give two. For example, "TWE" (19, 22, 4)
        // builds 0x13584; shifted left by six it is 0x4D6100, giving the bytes 0x4D and 0x61.
        int lastWordChars = inCount % 4;
        if (lastWordChars == 1) {
            return null;
        }
        if (lastWordChars == 2) {
            // Takes the top eight of the twelve bits. For example, 'T','Q' (19, 16) give 0x4D0, so
            // the byte is 0x4D.
            out[outCount++] = (byte) ((word << 12) >> 16);
        } else if (lastWordChars == 3) {
            word <<= 6;
            out[outCount++] = (byte) (word >> 16);
            out[outCount++] = (byte) (word >> 8);
        }
        // Only whitespace inside the data leaves outCount below the estimate, and then the array
        // is trimmed to the bytes written.
        if (outCount != outLimit) {
            out = Arrays.copyOf(out, outCount);
            Intrinsics.checkNotNullExpressionValue(out, "copyOf(this, newSize)");
        }
        return ByteString.of(out);
    }

    public static ByteString decodeHex(String hex) {
        // Odd length throws before any decoding, and a non-hex character makes digitToInt throw
        // IllegalArgumentException.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(("Unexpected hex string: " + hex).toString());
        }

        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // The high nibble is shifted by four and added to the low one; for example, "1f" gives
            // 16 + 15 = 31, and "ff" gives 255, stored as byte -1. Upper and lower case digits
            // both work.
            int d1 = CharsKt.digitToInt(hex.charAt(i * 2), 16) << 4;
            int d2 = CharsKt.digitToInt(hex.charAt((i * 2) + 1), 16);
            result[i] = (byte) (d1 + d2);
        }
        return ByteString.of(result);
    }

    public static ByteString encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The string is kept with its bytes, so utf8() gives it back without decoding.
        return ByteString.encodeUtf8(str);
    }

    public static final UnwrappedType flexibleType(SimpleType lowerBound, SimpleType upperBound) {
        // Equal bounds collapse to the lower bound itself instead of a two-bound flexible type.
        return KotlinTypeFactory.flexibleType(lowerBound, upperBound);
    }

    public static ClassDescriptor builtInClassOf(FqName fqName, KotlinBuiltIns builtIns) {
        Intrinsics.checkNotNullParameter(builtIns, "builtIns");
        // Returns null when the Java name has no Kotlin counterpart.
        return JavaToKotlinClassMapper.INSTANCE.mapJavaToKotlin(fqName, builtIns, null);
    }

    public static ByteString toByteString(byte[] bArr) {
        int length = bArr.length;

        // The copy keeps the ByteString independent of later writes to bArr.
        byte[] result = Arrays.copyOfRange(bArr, 0, length);
        Intrinsics.checkNotNullExpressionValue(result, "copyOfRange(...)");
        return ByteString.of(result);
    }

    public static final SimpleType simpleTypeOf(TypeAttributes attributes, ClassDescriptor descriptor, List arguments) {
        return KotlinTypeFactory.simpleNotNullType(attributes, descriptor, arguments);
    }

    public static SimpleType simpleTypeWithConstructor(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean z) {
        // With no attributes, no arguments, z false and a declaration present, the classifier's
        // default type is reused; otherwise the member scope comes from the classifier.
        return KotlinTypeFactory.simpleType(attributes, constructor, arguments, z);
    }

    /**
     * The caller supplies the member scope directly; createType below also passes
     * refinedTypeFactory through.
     */
    public static final SimpleType scopedType(MemberScope memberScope, TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean z) {
        return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, constructor, arguments, z, memberScope);
    }

    public static final SimpleType createType(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean z, MemberScope memberScope, Function1 refinedTypeFactory) {
        return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, constructor, arguments, z, memberScope, refinedTypeFactory);
    }

    public void updateCardPadding(CardShadowDelegate delegate) {
        // Without compat padding the card gets no shadow padding. Otherwise the background's
        // padding, which is the elevation stored by setCardElevation, and its radius give the
        // insets.
        if (!delegate.cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            RoundRectBackground background = delegate.background;
            float elevation = background.padding;
            float radius = background.radius;
            boolean preventCornerOverlap = delegate.cardView.getPreventCornerOverlap();
            // Rounded up to whole pixels, so 4.2 becomes 5; left and right share hPadding, and top
            // and bottom share vPadding.
            int hPadding = (int) Math.ceil(ShadowPadding.horizontal(elevation, radius, preventCornerOverlap));
            int vPadding = (int) Math.ceil(ShadowPadding.vertical(elevation, radius, preventCornerOverlap));
            delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    /**
     * addListener keeps nothing, so there is nothing to remove here.
     */
    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public Object apply(Object t) {
        // The argument must be a ComparableRange, or the cast throws ClassCastException.
        return ((ComparableRange) t).lowerBound;
    }

    @Override
    public Bitmap get(int w, int h, Bitmap.Config config) {
        return Bitmap.createBitmap(w, h, config);
    }

    /**
     * Like get, this always allocates a new bitmap and never reuses one.
     */
    @Override
    public Bitmap getDirty(int w, int h, Bitmap.Config config) {
        return Bitmap.createBitmap(w, h, config);
    }

    /**
     * Recycles the bitmap at once instead of keeping it, so a caller must not use it after put.
     */
    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Only the platform-type id is accepted, and any other id yields an error type that carries
     * both bounds as text. A proto with the isRaw extension gets a RawTypeImpl; any other gets a
     * plain flexible type.
     */
    @Override
    public KotlinType create(ProtoBuf.Type proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(flexibleId, "flexibleId");
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        if (!flexibleId.equals("kotlin.jvm.PlatformType")) {
            return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        if (proto.hasExtension(JvmProtoBuf.isRaw)) {
            return new RawTypeImpl(lowerBound, upperBound);
        }
        return KotlinTypeFactory.flexibleType(lowerBound, upperBound);
    }

    /**
     * Wraps the array without copying it, so later changes to bArr show through the stream.
     * getDataClass reports InputStream to match.
     */
    @Override
    public Object convert(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    /**
     * No-op, since nothing is cached; the same holds for clearMemory.
     */
    @Override
    public void trimMemory(int i) {
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object transform(Container container) {
        // Kind 6 resolves the executor qualified by BackgroundExecutorKey, and every other kind
        // the one qualified by DefaultExecutorKey. Either executor is wrapped as a coroutine
        // dispatcher by ExecutorsKt.from.
        switch (kind) {
            case 6: {
                Object service = container.get(new QualifiedKey(BackgroundExecutorKey.class, Executor.class));
                // A null from the container fails this check with an exception before the cast.
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) service);
            }
            default: {
                Object service = container.get(new QualifiedKey(DefaultExecutorKey.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) service);
            }
        }
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // Calls onStart right away, treating the lifecycle as already started; the listener is not
        // retained.
        listener.onStart();
    }

    @Override
    public void save(String str, Object obj, SharedPreferences.Editor editor) {
        // Must stay in step with load: kind 9 stores Integer, kind 2 Boolean and all others Long. A
        // value of another type throws ClassCastException.
        switch (kind) {
            case 9:
                editor.putInt(str, ((Integer) obj).intValue());
                break;
            case 2:
                editor.putBoolean(str, ((Boolean) obj).booleanValue());
                break;
            default:
                editor.putLong(str, ((Long) obj).longValue());
                break;
        }
    }

    /**
     * Identity transform: the same resource comes back whatever the options.
     */
    @Override
    public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
        return resource;
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public Object readValue(JsonReader jsonReader, float f) throws IOException {
        switch (kind) {
            case 8:
                // Kind 8 reads one number and scales it by f.
                return JsonPoints.readNumber(jsonReader) * f;
            default: {
                // The shape may come wrapped in an array. The matching endArray runs only when the
                // next token actually closes an array.
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                }
                jsonReader.beginObject();

                List list = null;
                List list2 = null;
                List list3 = null;
                boolean z = false;

                // Keys: c is the closed flag, v the vertices, i the in-tangents and o the
                // out-tangents. Each point list is read through JsonPoints.readPoints with f.
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "c" -> z = jsonReader.nextBoolean();
                        case "v" -> list3 = JsonPoints.readPoints(jsonReader, f);
                        case "i" -> list = JsonPoints.readPoints(jsonReader, f);
                        case "o" -> list2 = JsonPoints.readPoints(jsonReader, f);
                        default -> {
                        }
                    }
                }

                jsonReader.endObject();
                if (jsonReader.peek() == JsonToken.END_ARRAY) {
                    jsonReader.endArray();
                }

                // All three point lists are required, even if they turn out empty.
                if (list3 == null || list == null || list2 == null) {
                    throw new IllegalArgumentException("Shape data was missing information.");
                }

                // No vertices gives an open shape at the origin with no curves, even if c was
                // true.
                if (list3.isEmpty()) {
                    return new ShapeData(new PointF(), false, Collections.emptyList());
                }
                int length = list3.size();
                PointF vertex = (PointF) list3.get(0);
                ArrayList<CubicCurve> newCurves = new ArrayList<>(length);

                // Curve i runs from vertex i-1 to vertex i, and tangents are offsets from their
                // own vertex. For example, a previous vertex (0,0) with out-tangent (1,0) and a
                // vertex (10,0) with in-tangent (-1,0) give control points (1,0) and (9,0), ending
                // at (10,0). The i and o lists must be at least as long as v, or get throws
                // IndexOutOfBoundsException.
                for (int i = 1; i < length; i++) {
                    PointF vertex2 = (PointF) list3.get(i);
                    int index = i - 1;
                    PointF prevVertex = (PointF) list3.get(index);
                    PointF outTangent = (PointF) list2.get(index);
                    PointF inTangent = (PointF) list.get(i);
                    PointF cp0 = new PointF(prevVertex.x + outTangent.x, prevVertex.y + outTangent.y);
                    PointF cp1 = new PointF(vertex2.x + inTangent.x, vertex2.y + inTangent.y);
                    newCurves.add(new CubicCurve(cp0, cp1, vertex2));
                }

                // A closed shape adds one more curve from the last vertex back to the first, so n
                // vertices give n curves instead of n - 1.
                if (z) {
                    PointF vertex2 = (PointF) list3.get(0);
                    PointF prevVertex = (PointF) list3.get(length - 1);
                    PointF outTangent = (PointF) list2.get(length - 1);
                    PointF inTangent = (PointF) list.get(0);
                    PointF cp0 = new PointF(prevVertex.x + outTangent.x, prevVertex.y + outTangent.y);
                    PointF cp1 = new PointF(vertex2.x + inTangent.x, vertex2.y + inTangent.y);
                    newCurves.add(new CubicCurve(cp0, cp1, vertex2));
                }

                // The first vertex is the start point; the curves hold only the later end points.
                return new ShapeData(vertex, z, newCurves);
            }
        }
    }

    public List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                // Returns every address the system resolver gives, as a list.
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // rethrow lets the checked UnknownHostException leave even though lookup declares no
            // throws clause; any other Throwable passes through unchanged.
            throw rethrow(th);
        }
    }

    public void setCardElevation(CardShadowDelegate delegate, float elevation) {
        RoundRectBackground background = delegate.background;
        CardView cardView = delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Only a change in elevation, compat padding or corner-overlap setting updates the
        // background, recomputes its bounds and redraws it.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Padding is recomputed every time, after the update, because updateCardPadding reads the
        // background.padding just set above.
        updateCardPadding(delegate);
    }

    @Override
    public Object load(String str, SharedPreferences sharedPreferences, Object obj) {
        // Must read with the same type save writes for this kind; the default must have that type
        // too.
        switch (kind) {
            case 9:
                return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
            case 2:
                return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
            default:
                return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
        }
    }

    /**
     * Casts th to T without a check. At the call sites T is inferred as RuntimeException, so any
     * Throwable is thrown as it is without being declared. The method never returns; its return
     * type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
