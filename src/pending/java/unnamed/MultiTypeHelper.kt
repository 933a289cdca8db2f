/*
 * One class whose fixed integer kind selects behaviour across many unrelated interfaces. These
 * cover descriptor equivalence and supertype lookup, percent encoding of byte strings, JSON value
 * reading, executor-to-dispatcher conversion, file helpers and screen-bounds measurement.
 * areEquivalentTypes, areEquivalentCallables and isOverridableMatch call one another recursively,
 * climbing through owners until they reach class descriptors or an owner that is a
 * DeclarationDescriptor2. Only transform, readValue and toString branch on kind; every other
 * method behaves the same for all instances. The companion holds one preset instance per supported
 * kind plus static helpers for descriptor strings and display geometry.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.JsonReader
import android.util.JsonToken
import android.view.Display
import android.view.DisplayCutout
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import io.reactivex.rxjava3.functions.BiFunction
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import okio.Sink
import okio.sink
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * kind is the only instance state and never changes after construction, so the shared companion
 * instances can be reused freely.
 */
class MultiTypeHelper(@JvmField val kind: Int) : JsonValueReader2, Transformer2,
    BiFunction<Any, Any, Any>, SinkProvider, PercentCodec, ScopedListener, TypeParameterResolver, HierarchyReporter,
    SupertypeProvider, EquivalenceChecker {

    /**
     * The cast means any descriptor other than ClassDescriptor3 fails with ClassCastException;
     * each supertype of its type constructor passes through SupertypeMapper.INSTANCE before being
     * wrapped.
     */
    override fun getSupertypes(descriptor: Any): Iterable<*> {
        val supertypes = (descriptor as ClassDescriptor3).typeConstructor.supertypes
        return MultiSourceIterable(2, SequenceUtils.map(CollectionUtils.asSequence(supertypes), SupertypeMapper.INSTANCE))
    }

    /**
     * Always throws, so callers get no fallback visibility from this implementation.
     */
    override fun reportCannotInferVisibility(descriptor: DeclarationDescriptor2) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    /**
     * Returns null for every type parameter, so no bound is ever supplied from here.
     */
    override fun findTypeParameterBound(javaTypeParameter: TypeParameter): TypeParameterDescriptor? {
        return null
    }

    /**
     * Always throws, reporting both the class name and the unresolved list in the message.
     */
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor3, unresolved: ArrayList<*>) {
        val simpleName = descriptor.name
        throw IllegalStateException("Incomplete hierarchy for class $simpleName, unresolved classes $unresolved")
    }

    /**
     * Checks pairs in a fixed order: class descriptors compare by type constructor, type
     * parameters go to areEquivalentCallables, ClassDescriptor2 pairs get the full name, owner and
     * override test, package-like providers compare fqName, and anything else falls back to ==.
     * Mixed pairs, such as one class and one type parameter, skip the typed branches and end at
     * plain equality.
     */
    fun areEquivalentTypes(a: DeclarationDescriptor, b: DeclarationDescriptor, typeCheck: Boolean, checkCallables: Boolean): Boolean {
        if (a is ClassDescriptor3 && b is ClassDescriptor3) {
            return a.typeConstructor == b.typeConstructor
        }
        if (a is TypeParameterDescriptor && b is TypeParameterDescriptor) {
            val aCallable = a as TypeParameterDescriptor
            val bCallable = b as TypeParameterDescriptor
            // This default equivalence decides owner equality whenever an owner is a
            // DeclarationDescriptor2, via isOverridableMatch.
            val equals = CoroutineContextOps.DEFAULT_EQUIVALENCE
            return areEquivalentCallables(aCallable, bCallable, typeCheck, equals)
        }
        if (a is ClassDescriptor2 && b is ClassDescriptor2) {
            val aClass = a as ClassDescriptor2
            val bClass = b as ClassDescriptor2
            if (aClass.equals(bClass)) {
                return true
            }
            // All parts must hold. Names must match. When checkCallables is set and both are
            // callable, their match keys must agree. Owners must differ, or, if they are the same
            // owner, typeCheck must be set and both must reach the same root overridden
            // descriptor. Neither may be an error descriptor.
            if (aClass.getName() == bClass.getName() && (!checkCallables || aClass !is CallableMemberDescriptor || bClass !is CallableMemberDescriptor || (aClass as CallableMemberDescriptor).matchKey() == (bClass as CallableMemberDescriptor).matchKey()) && (aClass.owner() != bClass.owner() || typeCheck && getRootOverriddenDescriptor(aClass) == getRootOverriddenDescriptor(bClass)) && !ErrorCheck.isError(aClass) && !ErrorCheck.isError(bClass)) {
                val owner1 = aClass.owner()
                val owner2 = bClass.owner()
                // Recurses on the owners with checkCallables forced to true; owners that are
                // DeclarationDescriptor2 on both sides always make this branch return false.
                if (owner1 !is DeclarationDescriptor2 && owner2 !is DeclarationDescriptor2 && areEquivalentTypes(owner1, owner2, typeCheck, true)) {
                    val typeEquality = OverridingEquality(aClass, bClass, typeCheck)
                    val overrideChecker = OverridableGroups(typeEquality)
                    // Overridability is tested in both directions and each must report code 1, so
                    // a one-way override does not count as equivalent.
                    return overrideChecker.checkOverridable(aClass, bClass, null, true).resultCode() == 1 && overrideChecker.checkOverridable(bClass, aClass, null, true).resultCode() == 1
                }
                return false
            }
            return false
        }
        // Package-like descriptors match by fully qualified name even when they are distinct
        // objects.
        return if (a is PendingResultProvider && b is PendingResultProvider) (a as PackageFragment2).fqName == (b as PackageFragment2).fqName else a == b
    }

    /**
     * Distinct parameters of the same owner are never equivalent. Parameters of different owners
     * match only if the owners match and the positions agree. For example, parameter 0 of an
     * override against parameter 0 of the base is equivalent, but index 1 against index 0 is not.
     */
    fun areEquivalentCallables(a: TypeParameterDescriptor, b: TypeParameterDescriptor, typeCheck: Boolean, equivalentCallables: TwoArgInvoker): Boolean {
        if (a.equals(b)) {
            return true
        }
        if (a.owner() == b.owner()) {
            return false
        }
        return if (isOverridableMatch(a, b, equivalentCallables, typeCheck)) a.getIndex() == b.getIndex() else false
    }

    /**
     * If either owner is a DeclarationDescriptor2, the supplied invoker decides and its result
     * must be a Boolean. Otherwise the owners are compared through areEquivalentTypes with
     * checkCallables true.
     */
    fun isOverridableMatch(a: DeclarationDescriptor, b: DeclarationDescriptor, equivalentCallables: TwoArgInvoker, typeCheck: Boolean): Boolean {
        val owner1 = a.owner()
        val owner2 = b.owner()
        return if (owner1 is DeclarationDescriptor2 || owner2 is DeclarationDescriptor2) {
            equivalentCallables.invoke(owner1, owner2) as Boolean
        } else areEquivalentTypes(owner1, owner2, typeCheck, true)
    }

    /**
     * Encodes the UTF-8 bytes, escaping any byte below 32, any byte of 126 or more, and '%'. Bytes
     * are signed, so every non-ASCII byte is negative, counts as below 32 and is escaped; '~'
     * (126) is escaped too. When no byte needs escaping, the original array is returned without
     * copying.
     */
    override fun percentEncode(value: Any): ByteArray {
        var bytes = (value as String).toByteArray(Charsets.UTF_8)
        for (i in bytes.indices) {
            if (bytes[i] < 32 || bytes[i] >= 126 || bytes[i] == '%'.code.toByte()) {
                // Worst-case size: the untouched prefix plus three bytes for every remaining byte.
                // For "a%b", the first escape is at i=1, giving 1 + 3*2 = 7, while the real output
                // "a%25b" uses 5.
                val minLength = i + 3 * (bytes.size - i)
                val percentEncoded = ByteArray(minLength)
                if (i != 0) {
                    System.arraycopy(bytes, 0, percentEncoded, 0, i)
                }
                var l = i
                for (j in i until bytes.size) {
                    val cur = bytes[j]
                    if (cur < 32 || cur >= 126 || cur == '%'.code.toByte()) {
                        percentEncoded[l++] = '%'.code.toByte()
                        val digits: ByteArray = HEX_DIGITS
                        // cur.toInt() sign-extends, and the mask keeps only the high nibble. For
                        // 0xC3 (-61), shr 4 gives -4, and and 0xf gives 12, which is 'C'.
                        percentEncoded[l++] = digits[cur.toInt() shr 4 and 0xf]
                        percentEncoded[l++] = digits[cur.toInt() and 0xf]
                    } else {
                        percentEncoded[l++] = cur
                    }
                }
                // Trims the buffer down to the bytes actually written.
                bytes = Arrays.copyOf(percentEncoded, l)
                break
            }
        }
        return bytes
    }

    /**
     * Any control byte, any byte of 126 or more, or a '%' with two bytes after it switches to
     * decoding; otherwise the bytes are read as ISO-8859-1, one char per byte. Decoded output is
     * read as UTF-8, so "%C3%A9" becomes a single character.
     */
    override fun percentDecode(encoded: ByteArray): Any? {
        for (i in encoded.indices) {
            if (encoded[i] < 32 || encoded[i] >= 126 || encoded[i] == '%'.code.toByte() && i + 2 < encoded.size) {
                // Decoding never lengthens the data, so a buffer the size of the input is enough.
                val out = ByteBuffer.allocate(encoded.size)
                // Restarts from 0 and shadows the scan index, so bytes before the trigger are
                // copied as well.
                var i = 0
                while (i < encoded.size) {
                    if (encoded[i] == '%'.code.toByte() && i + 2 < encoded.size) {
                        try {
                            // A pair that is not hex, such as "%zz", throws NumberFormatException;
                            // the '%' is then copied literally and scanning continues at the next
                            // byte.
                            out.put(String(encoded, i + 1, 2, Charsets.US_ASCII).toInt(16).toByte())
                            i += 3
                            continue
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                    out.put(encoded[i++])
                }
                // Only the first position() bytes of the backing array were filled, so the rest is
                // ignored.
                return String(out.array(), 0, out.position(), Charsets.UTF_8)
            }
        }
        return String(encoded, Charsets.ISO_8859_1)
    }

    /**
     * Both arguments are cast, so other types throw ClassCastException. Joda's toStandardDays
     * throws for periods that contain months or years, before the window is built.
     */
    override fun apply(date: Any, duration: Any): Any {
        Logger2.log(" --------  LLGraph date %s - %d day(s)", (date as DateTime).toString(), (duration as Period).toStandardDays().getDays())
        return HistoricDataWindow(null, date, duration, 2, TimeZoneMode.UTC_AS_LOCAL)
    }

    /**
     * Scans at most len chars of str, and len beyond str's length throws. The result is 1 for
     * left-to-right, 0 for right-to-left and 2 while undecided; the first strong or
     * embedding/override character decides and stops the loop. In "12 ab", the digits and space
     * stay 2, then 'a' (directionality 0) yields 1.
     */
    fun estimateTextDirection(str: CharSequence, len: Int): Int {
        var textDir = 2
        for (i in 0 until len) {
            if (textDir != 2) {
                break
            }
            val dirType = Character.getDirectionality(str[i])
            textDir = when (dirType.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
        }
        return textDir
    }

    /**
     * System.arraycopy throws IndexOutOfBoundsException if offset + byteCount runs past source,
     * and a negative byteCount fails when the array is allocated.
     */
    override fun copyBytes(offset: Int, byteCount: Int, source: ByteArray): ByteArray {
        val copy = ByteArray(byteCount)
        System.arraycopy(source, offset, copy, 0, byteCount)
        return copy
    }

    override fun transform(container: Container): Any? {
        return when (kind) {
            // Only kind 6 takes the background executor; every other kind wraps the default
            // executor as its dispatcher.
            6 -> (container.get(QualifiedKey<Any>(BackgroundExecutorKey::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(QualifiedKey<Any>(DefaultExecutorKey::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    @Throws(IOException::class)
    override fun readValue(reader: JsonReader, scale: Float): Any? {
        // Kind 2 reads a color, 4 a text style, 14 a point, 9 a scaled and rounded number, and
        // every other kind reads a point from several token shapes.
        return when (kind) {
            // The four components come in r, g, b, a order, either wrapped in an array or as bare
            // numbers.
            2 -> {
                var isArray = false
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    isArray = true
                }
                if (isArray) {
                    reader.beginArray()
                }
                var r = reader.nextDouble()
                var g = reader.nextDouble()
                var b = reader.nextDouble()
                var a = reader.nextDouble()
                if (isArray) {
                    reader.endArray()
                }
                // Values count as 0–1 fractions only when all four are at most 1.0. For example,
                // [1, 0.5, 0, 1] becomes 255, 127, 0, 255, because 127.5 is truncated by toInt.
                if (r <= 1.0 && g <= 1.0 && b <= 1.0 && a <= 1.0) {
                    r *= 255.0
                    g *= 255.0
                    b *= 255.0
                    a *= 255.0
                }
                // Color.argb takes alpha first, so the JSON order is reordered here.
                Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
            }
            4 -> {
                var font: String? = null
                var text: String? = null
                // Every field keeps this default when its key is missing, so partial objects still
                // produce a style.
                var justify = 3
                var tracking = 0
                var size = 0.0
                var leading = 0.0
                var baselineShift = 0.0
                var strokeWidth = 0.0
                var strokeColor = 0
                var fillColor = 0
                var strokeOverFill = true
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "t" -> text = reader.nextString()
                        "f" -> font = reader.nextString()
                        "s" -> size = reader.nextDouble()
                        "j" -> {
                            val intValue = reader.nextInt()
                            // Only 0 to 2 index into the values table; any other number falls back
                            // to 3.
                            justify = if (intValue <= 2 && intValue >= 0) StringUtils3.values(3)[intValue] else 3
                        }
                        "tr" -> tracking = reader.nextInt()
                        "lh" -> leading = reader.nextDouble()
                        "ls" -> baselineShift = reader.nextDouble()
                        "fc" -> fillColor = JsonPoints.readColor(reader)
                        "sc" -> strokeColor = JsonPoints.readColor(reader)
                        "sw" -> strokeWidth = reader.nextDouble()
                        "of" -> strokeOverFill = reader.nextBoolean()
                        else -> reader.skipValue()
                    }
                }
                // Unknown keys were skipped above, so the reader is at the object end when this is
                // called.
                reader.endObject()
                ChartStyle(text, font, size, justify, tracking, leading, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill)
            }
            14 -> JsonPoints.readPoint(reader, scale)
            // For example, a number of 1.5 with scale 2.0 becomes 3.
            9 -> Math.round(JsonPoints.readNumber(reader) * scale)
            else -> {
                // A bare number is taken as x, then y, both scaled.
                val nextToken = reader.peek()
                if (nextToken == JsonToken.BEGIN_ARRAY) {
                    JsonPoints.readPoint(reader, scale)
                } else if (nextToken == JsonToken.BEGIN_OBJECT) {
                    JsonPoints.readPoint(reader, scale)
                } else if (nextToken == JsonToken.NUMBER) {
                    val point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                    // Any further values, such as a third coordinate, are skipped up to the end of
                    // the enclosing container.
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    point
                } else {
                    // Strings, booleans, nulls and end tokens cannot form a point.
                    throw IllegalArgumentException("Cannot convert json to point. Next token is $nextToken")
                }
            }
        }
    }

    /**
     * networkTime is ignored, and a new sink is built on every call.
     */
    override fun createSink(networkTime: ClientTimeout?): Sink? {
        return ForwardingSink(0, ModuleDispatcher(26))
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 5 reports this fixed label; all other kinds use the default Object string.
            5 -> "FileSystem.SYSTEM"
            else -> super.toString()
        }
    }

    /**
     * Returns 0 whatever the input.
     */
    override fun getZero(value: Int): Int = 0

    /**
     * Gets or creates the AES256-GCM master key, then opens the fixed preferences file with
     * deterministic AES256-SIV keys, so lookups by name still work, and AES256-GCM values. The
     * lock is per instance, so it serializes only calls made on the same object.
     */
    @Synchronized
    fun getTraitCache(context: Context): SharedPreferences {
        val instance = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create("braze_trait_cache", instance, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    @Throws(FileNotFoundException::class)
    fun openStreamWriter(file: File): Sink {
        try {
            return FileOutputStream(file, false).sink()
        } catch (e: FileNotFoundException) {
            // Maybe the parent directory doesn't exist? Try creating it first.
            file.parentFile!!.mkdirs()
            return FileOutputStream(file, false).sink()
        }
    }

    /**
     * A file that was already missing is not an error; this throws only when deletion fails and
     * the file is still there.
     */
    fun deleteFile(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    /**
     * Deletes the directory's contents depth-first but leaves the directory itself. A null
     * listing, meaning a non-directory or unreadable path, throws before anything is removed, and
     * any failure stops the walk with earlier entries already gone.
     */
    @Throws(IOException::class)
    fun deleteRecursively(directory: File) {
        val files = directory.listFiles()
        if (files == null) {
            throw IOException("not a readable directory: $directory")
        }
        for (file in files) {
            if (file.isDirectory) {
                deleteRecursively(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    fun fileExists(file: File): Boolean {
        return file.exists()
    }

    /**
     * Clears the target first so the rename cannot collide with an existing file; if the rename
     * then fails, the old target is already deleted.
     */
    fun renameFile(from: File, to: File) {
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    companion object {
        const val ZERO_TYPE: Int = 0

        @JvmField
        val SHARED_HELPER = EmptyAnnotations2()

        /**
         * Kinds 2, 4, 5, 6, 9 and 14 change behaviour in the switches above; the other preset
         * kinds take the default branch of each.
         */
        @JvmField
        val KIND_2: MultiTypeHelper = MultiTypeHelper(2)

        @JvmField
        val KIND_3: MultiTypeHelper = MultiTypeHelper(3)

        @JvmField
        val KIND_4: MultiTypeHelper = MultiTypeHelper(4)

        @JvmField
        val KIND_5: MultiTypeHelper = MultiTypeHelper(5)

        @JvmField
        val KIND_6: MultiTypeHelper = MultiTypeHelper(6)

        @JvmField
        val KIND_7: MultiTypeHelper = MultiTypeHelper(7)

        @JvmField
        val KIND_8: MultiTypeHelper = MultiTypeHelper(8)

        @JvmField
        val KIND_9: MultiTypeHelper = MultiTypeHelper(9)

        @JvmField
        val KIND_10: MultiTypeHelper = MultiTypeHelper(10)

        @JvmField
        val KIND_11: MultiTypeHelper = MultiTypeHelper(11)

        @JvmField
        val KIND_12: MultiTypeHelper = MultiTypeHelper(12)

        @JvmField
        val KIND_13: MultiTypeHelper = MultiTypeHelper(13)

        @JvmField
        val KIND_14: MultiTypeHelper = MultiTypeHelper(14)

        @JvmField
        val KIND_15: MultiTypeHelper = MultiTypeHelper(15)

        @JvmField
        val KIND_16: MultiTypeHelper = MultiTypeHelper(16)

        /**
         * Hex digits used in percent encoding.
         */
        @JvmField
        val HEX_DIGITS = byteArrayOf(
            '0'.code.toByte(),
            '1'.code.toByte(),
            '2'.code.toByte(),
            '3'.code.toByte(),
            '4'.code.toByte(),
            '5'.code.toByte(),
            '6'.code.toByte(),
            '7'.code.toByte(),
            '8'.code.toByte(),
            '9'.code.toByte(),
            'A'.code.toByte(),
            'B'.code.toByte(),
            'C'.code.toByte(),
            'D'.code.toByte(),
            'E'.code.toByte(),
            'F'.code.toByte()
        )

        /**
         * For example, ("String", "length()I") gives {"java/lang/String.length()I"}.
         */
        @JvmStatic
        fun toJavaLangDescriptorSet(name: String, vararg signatures: String): LinkedHashSet<String> = toJavaDescriptorSet("java/lang/$name", *signatures)

        @JvmStatic
        fun toJavaUtilDescriptorSet(name: String, vararg signatures: String): LinkedHashSet<String> = toJavaDescriptorSet("java/util/$name", *signatures)

        @JvmStatic
        fun toJavaDescriptorSet(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            val set = LinkedHashSet<String>()
            for (s in signatures.indices) {
                set.add("$internalName.${signatures[s]}")
            }
            return set
        }

        /**
         * Returns the bounds of the specified activity's screen.
         */
        @JvmStatic
        fun getDisplayBounds(activity: Activity): Rect {
            val displayBounds = Rect()

            // First try to get bounds using WindowConfiguration.getAppBounds() or getBounds() via reflection.
            try {
                val configuration: Configuration = activity.resources.configuration
                val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField[configuration]
                // Multi-window mode takes the window's own bounds, while full screen takes the app
                // bounds.
                if (activity.isInMultiWindowMode) {
                    val getBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    displayBounds.set(getBoundsMethod.invoke(windowConfiguration) as Rect)
                } else {
                    val getAppBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                    displayBounds.set(getAppBoundsMethod.invoke(windowConfiguration) as Rect)
                }
            } catch (e: ReflectiveOperationException) {
                // Fall back to WindowManager.getDefaultDisplay().getRectSize()
                activity.windowManager.defaultDisplay.getRectSize(displayBounds)
            }
            val display = activity.windowManager.defaultDisplay
            val realDisplaySize = getRealDisplaySize(display)

            // If width or height is missing from displayBounds (and we're not in multi-window mode), try to find the
            // missing values by accounting for possible navigation bar or cutout.
            if (!activity.isInMultiWindowMode) {
                val navigationBarHeight = getNavigationBarHeight(activity)
                // If height is missing, try to account for the navigation bar.
                if (displayBounds?.bottom?.plus(navigationBarHeight) == realDisplaySize.y) {
                    displayBounds.bottom = displayBounds.bottom + navigationBarHeight
                } else if (displayBounds?.right?.plus(navigationBarHeight) == realDisplaySize.x) {
                    displayBounds.right = displayBounds.right + navigationBarHeight
                } else if (displayBounds?.left == navigationBarHeight) {
                    displayBounds.left = 0
                }
            }

            // If width or height is still missing, try using DisplayCutout#getSafeInset methods via reflection.
            if ((displayBounds?.width()!! < realDisplaySize.x || displayBounds.height() < realDisplaySize.y) &&
                !activity.isInMultiWindowMode
            ) {
                var displayCutout: DisplayCutout? = null
                try {
                    // Get DisplayCutout from the display's DisplayInfo object.
                    val displayInfoClass = Class.forName("android.view.DisplayInfo")
                    val displayInfoConstructor = displayInfoClass.getConstructor()
                    displayInfoConstructor.setAccessible(true)
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfoMethod = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfoMethod.setAccessible(true)
                    getDisplayInfoMethod.invoke(display, displayInfo)
                    val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                    displayCutoutField.setAccessible(true)
                    val maybeDisplayCutout = displayCutoutField[displayInfo]
                    if (maybeDisplayCutout is DisplayCutout) {
                        displayCutout = maybeDisplayCutout
                    }
                } catch (ignored: ReflectiveOperationException) {
                }
                if (displayCutout != null) {
                    // Each edge is corrected on its own when its gap equals that side's safe
                    // inset; for example, a top of 80 with safeInsetTop 80 becomes 0.
                    if (displayBounds?.left == displayCutout.safeInsetLeft) {
                        displayBounds.left = 0
                    }
                    if (realDisplaySize.x - displayBounds?.right!! == displayCutout.safeInsetRight) {
                        displayBounds.right = displayBounds.right + displayCutout.safeInsetRight
                    }
                    if (displayBounds?.top == displayCutout.safeInsetTop) {
                        displayBounds.top = 0
                    }
                    if (realDisplaySize.y - displayBounds.bottom == displayCutout.safeInsetBottom) {
                        displayBounds.bottom = displayBounds.bottom + displayCutout.safeInsetBottom
                    }
                }
            }
            return displayBounds
        }

        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            val resources = context.resources
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                0
            }
        }

        @JvmStatic
        fun getRealDisplaySize(display: Display): Point {
            val result = Point()
            display.getRealSize(result)
            return result
        }

        @JvmStatic
        fun toConstructorDescriptors(vararg signatures: String): Array<String> {
            val list = ArrayList<String>(signatures.size)
            for (i in signatures.indices) {
                list.add("<init>(${signatures[i]})V")
            }
            return list.toTypedArray()
        }


        @JvmField
        val KIND_19: MultiTypeHelper = MultiTypeHelper(19)

        @JvmField
        val KIND_20: MultiTypeHelper = MultiTypeHelper(20)

        @JvmField
        val KIND_21: MultiTypeHelper = MultiTypeHelper(21)


        /**
         * Follows the single overridden descriptor while the descriptor's kind is 2 and returns
         * the holder of the descriptor reached, or null when no single overridden descriptor exists.
         */
        @JvmStatic
        fun getRootOverriddenDescriptor(descriptor: ClassDescriptor2): SharedFactoryHolder? {
            var current = descriptor
            // The walk stops at the first descriptor that is not a DeclarationDescriptor2 or whose
            // kind is not 2; singleOrNull yields null for zero or several overridden descriptors,
            // ending with null.
            while (current is DeclarationDescriptor2) {
                if (current.kind() != 2) {
                    break
                }
                val overridden = current.overriddenDescriptors
                current = CollectionUtils.singleOrNull(overridden) as DeclarationDescriptor2? ?: return null
            }
            // The descriptor reached must be a CallableMemberDescriptor, or this cast throws
            // ClassCastException; areEquivalentTypes compares these holders when both sides share
            // an owner.
            return (current as CallableMemberDescriptor).sharedFactoryHolder()
        }
    }
}
