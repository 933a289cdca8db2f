/*
 * Gathers static helpers that the rest of the app reaches through one class. They cover setters
 * that write single flags, strings, longs or JSON-encoded models into SharedPreferences obtained
 * from PreferencesHelper, Guava-style argument, state and index checks, collection-to-array
 * copying, content-type and Vary header parsing, image-header probing over a rewindable stream,
 * dex extraction from ELF oat files, drawable loading with fallbacks, serialization name lookup, a
 * type-checker supertype walk and an RxJava scalar shortcut. Most helpers stand alone, but several
 * delegate to one another: the error-condition overloads funnel into one JSON writer, and the
 * index checks share one message builder. Shared mutable state in play includes the volatile
 * vectorDrawablesEnabled flag, the per-descriptor names cache inside the JsonFormat passed in, and
 * the preferences themselves, which every setter changes through apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Xml
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.common.base.Strings
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.types.ErrorCondition
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription
import io.reactivex.rxjava3.internal.subscriptions.ScalarSubscription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

abstract class AppPrefs {
    companion object {
        /**
         * Serializes value with the given serializer straight into output instead of building a
         * string first.
         */
        @JvmStatic
        fun encodeToOutput(json: JsonFormat, output: JsonOutput, serializer: KSerializer<Any?>, value: Any?) {
            // Holds one empty slot per entry returned by EnumIndex.entries(4), and the array is
            // handed, still empty, to the top-level StreamingEncoder.
            val modeReuseCache = arrayOfNulls<StreamingEncoder>(EnumIndex.entries(4).size)
            // PrettyComposer is chosen only when json.settings.prettyPrint is on; otherwise the
            // plain OutputComposer writes to the same output.
            val composer: OutputComposer = if (json.settings.prettyPrint) PrettyComposer(output, json) else OutputComposer(output)
            // Encoding happens as a side effect on output and nothing is returned; any exception
            // from the serializer propagates to the caller.
            StreamingEncoder(composer, json, 1, modeReuseCache).encode(serializer, value)
        }

        /**
         * Scans either one file or every .oat/.odex file in a directory and opens each one that
         * starts with the ELF magic. It then finds the file's .rodata section, reads an OatFile
         * from there and writes each embedded dex file into outputDir. The written files are
         * returned. Failures on individual files are remembered, and only the first one is thrown,
         * and only when nothing at all was written.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun extractDexFiles(source: File, outputDir: File): ArrayList<File> {
            DexFiles.version
            // The directory is created up front, parents included, so the target Files built below
            // sit in an existing directory; the mkdirs result is not checked.
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            val extracted = ArrayList<File>()
            val files: Array<File>
            // A directory is filtered by suffix. Any other path, including one that does not
            // exist, is processed as a single candidate file.
            if (source.isDirectory) {
                val directory = File(source.absolutePath)
                // Splitting gives the two suffixes ".oat" and ".odex", which are lowercased before
                // SuffixFilter receives them.
                val suffixes = ".oat;.odex".split(";").toTypedArray()
                for (i in suffixes.indices) {
                    suffixes[i] = suffixes[i].lowercase()
                }
                // listFiles returns null when the directory cannot be read. That null becomes an
                // empty array, so such a source yields an empty result and no exception.
                files = directory.listFiles(SuffixFilter(suffixes)) ?: arrayOf()
            } else {
                files = arrayOf(source)
            }
            var error: IOException? = null
            for (file in files) {
                if (file.length() >= 0) {
                    var magic = 0L
                    // RandomAccessFile.readInt is big-endian, so the four header bytes are
                    // compared as one number. An unreadable file, or one shorter than four bytes,
                    // leaves magic at 0 and is skipped without recording an error.
                    try {
                        RandomAccessFile(file, "r").use { input ->
                            input.skipBytes(0)
                            magic = input.readInt().toLong()
                        }
                    } catch (e: IOException) {
                    }
                    // ELF header magic: 0x7F 'E' 'L' 'F'
                    if (magic == 2135247942L) {
                        // ElfReader is closed by use even when a section lookup or a dex write
                        // throws. The IOException is then caught below and processing moves on to
                        // the next file.
                        try {
                            ElfReader(file).use { elf ->
                                val input = elf.input
                                val sections = elf.sections
                                var rodata: ElfSection? = null
                                // Only the first section named .rodata is used; the loop breaks as
                                // soon as it is found.
                                for (section in sections) {
                                    val nameOffset = section.nameOffset
                                    val name: String
                                    if (nameOffset != 0) {
                                        var end = nameOffset
                                        // Section names are NUL-terminated strings in
                                        // elf.stringTable, so the name runs from nameOffset up to,
                                        // but not including, the next zero byte. For example, the
                                        // bytes ".rodata" followed by a zero at offset 10 give end
                                        // 17 and length 7.
                                        while (elf.stringTable[end] != 0.toByte()) {
                                            end++
                                        }
                                        name = String(elf.stringTable, nameOffset, end - nameOffset)
                                    } else {
                                        // A name offset of 0 gets a placeholder name, which never
                                        // equals ".rodata".
                                        name = "SHN_UNDEF"
                                    }
                                    if (".rodata" == name) {
                                        rodata = section
                                        break
                                    }
                                }
                                if (rodata == null) {
                                    throw IOException("oat not found")
                                }
                                // The OatFile constructor reads from the current position of the
                                // shared input, so the seek to the section start must come first.
                                input.seek(rodata.offset())
                                val oat = OatFile(input)
                                var index = 0
                                // dexFiles and dexEntries are read in step by the same index; the
                                // loop ends when index reaches the length of dexFiles.
                                while (true) {
                                    val dexFiles = oat.dexFiles as Array<OatDexFile>
                                    if (index >= dexFiles.size) {
                                        break
                                    }
                                    val entry = (oat.dexEntries as Array<OatDexEntry>)[index]
                                    val dexFile = dexFiles[index]
                                    // Kotlin's String(ByteArray) decodes the location bytes as
                                    // UTF-8.
                                    var location = String(entry.location as ByteArray)
                                    val colon = location.indexOf(':')
                                    if (colon > 0) {
                                        // A location with a colon after position 0 loses the four
                                        // characters before the colon, and the colon becomes a
                                        // dash. "/sys/app.jar:classes2.dex" has its colon at 12,
                                        // keeps "/sys/app" and gives "/sys/app-classes2.dex".
                                        location = location.substring(0, colon - 4) + "-" + location.substring(colon + 1)
                                    }
                                    // Keeps everything after the last slash, so
                                    // "/sys/app-classes2.dex" becomes "app-classes2.dex". Without
                                    // a slash, lastIndexOf gives -1 and the whole location is
                                    // kept.
                                    val fileName = location.substring(location.lastIndexOf('/') + 1)
                                    // The extension passed depends on the scanned file, not on the
                                    // entry: "dex" when the scanned file ends in ".odex", and
                                    // "odex" for anything else, such as a ".oat" file.
                                    val target = DexFiles.withExtension(
                                        File(outputDir, fileName),
                                        if (file.name.endsWith(".odex")) "dex" else "odex"
                                    )
                                    dexFile.writeTo(target)
                                    extracted.add(target)
                                    index++
                                }
                            }
                        } catch (e: IOException) {
                            // Only the first failure is kept, wrapped with the file that caused
                            // it; later failures are dropped.
                            if (error == null) {
                                error = IOException("Error at $file", e)
                            }
                        }
                    }
                }
            }
            // Partial success wins: if any dex file was written, the list is returned and the
            // stored error is discarded.
            if (extracted.isEmpty() && error != null) {
                throw error
            }
            return extracted
        }

        /**
         * Describes a VersionInfo component with kind 1 that requires a Context and whose factory
         * is a MultiTask built from name and extractor. By contrast, versionComponent declares no
         * dependency and wraps a fixed VersionInfo.
         */
        @JvmStatic
        fun versionFromContext(name: String?, extractor: VersionExtractor?): ComponentSpec {
            val builder = ComponentSpec.builder(VersionInfo::class.java)
            builder.kind = 1
            builder.add(ComponentDependency.required(Context::class.java))
            builder.factory = MultiTask(13, name, extractor)
            return builder.build()
        }

        /**
         * Parses a MIME-style header value into a lowercased type and subtype plus a flat
         * name/value parameter list, using ContentType's typeSubtypePattern and parameterPattern.
         * It throws IllegalArgumentException when the start does not match or when any remaining
         * text does not match a parameter; parseContentTypeOrNull turns that into null.
         */
        @JvmStatic
        fun parseContentType(value: String): ContentType {
            // lookingAt anchors the match at the start of value but does not require it to reach
            // the end; the rest is consumed parameter by parameter.
            val typeSubtype = ContentType.typeSubtypePattern.matcher(value)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            // Locale.US keeps lowercasing independent of the device locale, whose rules, such as
            // the Turkish dotless i, could change letters.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            val subtype = typeSubtype.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = ContentType.parameterPattern.matcher(value)
            var start = typeSubtype.end()
            while (start < value.length) {
                // region restarts the parameter matcher at start on each round, and lookingAt must
                // match right there, so no unmatched text can be skipped over.
                parameter.region(start, value.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${value.substring(start)}\" for: \"$value\""
                    )
                }
                val name = parameter.group(1)
                // A match with no name group still advances start past the matched text but adds
                // nothing to the list.
                if (name == null) {
                    start = parameter.end()
                    continue
                }
                // Group 2 is taken first, with group 3 as the fallback when group 2 did not take
                // part. A group-2 value wrapped in single quotes and longer than two characters
                // loses the quotes: "'abc'" becomes "abc", while "''" stays as it is.
                var parameterValue = parameter.group(2)
                if (parameterValue == null) {
                    parameterValue = parameter.group(3)
                } else if (parameterValue.startsWith("'") && parameterValue.endsWith("'") && parameterValue.length > 2) {
                    parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                }
                // Names and values are stored alternately, so a value with one parameter gives a
                // two-element array holding the name and then the value, with names always at even
                // indexes.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(parameterValue)
                start = parameter.end()
            }
            // The original string is kept unchanged alongside the parsed parts.
            return ContentType(value, type, subtype, parameterNamesAndValues.toTypedArray())
        }

        /**
         * Loads a drawable from targetContext, preferring AppCompatResources while
         * vectorDrawablesEnabled is true and falling back to ContextCompat or ResourcesCompat
         * depending on what fails. A missing AppCompat class turns the AppCompat path off for
         * every later call. A missing resource on that path is retried through ResourcesCompat.
         */
        @JvmStatic
        fun getDrawable(ourContext: Context, targetContext: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (vectorDrawablesEnabled) {
                    val themedContext: Context
                    if (theme != null) {
                        // With an explicit theme, the target context is wrapped so that AppCompat
                        // resolves theme attributes against that theme instead of the context's
                        // own.
                        val wrapper = ThemedContext(targetContext)
                        themedContext = wrapper
                        wrapper.overrideTheme = theme
                    } else {
                        themedContext = targetContext
                    }
                    return AppCompatResources.getDrawable(themedContext, id)
                }
            } catch (e: NoClassDefFoundError) {
                // The flag is cleared once and never set back here, so later calls skip AppCompat
                // entirely and go straight to ResourcesCompat below.
                vectorDrawablesEnabled = false
            } catch (e: IllegalStateException) {
                // The IllegalStateException is rethrown only when both contexts belong to the same
                // package; for another package's resources, the plain ContextCompat loader is
                // tried instead.
                if (ourContext.packageName == targetContext.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(targetContext, id)
            } catch (e: Resources.NotFoundException) {
            }
            // Reached when AppCompat is disabled or threw NoClassDefFoundError or
            // Resources.NotFoundException; a null theme falls back to the target context's theme.
            val resolvedTheme = theme ?: targetContext.theme
            val resources = targetContext.resources
            return ResourcesCompat.getDrawable(resources, id, resolvedTheme)
        }

        /**
         * Maps a JSON property name to an element index of descriptor, where -3 is the
         * unknown-name result that kotlinx.serialization's getElementIndex returns. When the
         * direct lookup fails and useAlternativeNames is on, a name-to-index map built by
         * NamesBuilder is consulted. That map is built on first use and cached per descriptor in
         * json.schemaCache under NAMES_CACHE_KEY.
         */
        @JvmStatic
        fun getJsonNameIndex(descriptor: SerialDescriptor, json: JsonFormat, name: String): Int {
            checkDescriptorKind(json, descriptor)
            val index = descriptor.getElementIndex(name)
            val unknownName = -3
            // A direct hit returns at once, so alternative names are only consulted for names the
            // descriptor does not declare itself.
            if (index != -3) {
                return index
            }
            if (!json.settings.useAlternativeNames) {
                return index
            }
            val key = NAMES_CACHE_KEY
            val factory = NamesBuilder(6, descriptor, json)
            val cache = json.schemaCache
            var names: Any? = cache.get(descriptor, key)
            // On a cache miss, the map is built here and stored, so later calls for the same
            // descriptor reuse it.
            if (names == null) {
                names = factory.invoke()
                val map = cache.map
                var perDescriptor = map.get(descriptor)
                if (perDescriptor == null) {
                    // The inner map is created lazily per descriptor with room for two keys;
                    // ConcurrentHashMap lets other threads read it while it is being filled.
                    perDescriptor = ConcurrentHashMap<Any?, Any?>(2)
                    map.put(descriptor, perDescriptor)
                }
                (perDescriptor as MutableMap<Any?, Any?>).put(key, names)
            }
            // A name absent from the alternative map also yields -3, so callers see one
            // unknown-name value for both lookups.
            val result = (names as Map<*, *>).get(name) as Int?
            return result ?: unknownName
        }

        /**
         * Does the same lookup, but -3 becomes a SerializationException. For serialName "User",
         * name "age" and suffix "", the message reads: User does not contain element with name
         * 'age'.
         */
        @JvmStatic
        fun getJsonNameIndexOrThrow(descriptor: SerialDescriptor, json: JsonFormat, name: String, suffix: String): Int {
            val index = getJsonNameIndex(descriptor, json, name)
            if (index == -3) {
                throw SerializationException("${descriptor.serialName} does not contain element with name '$name'$suffix")
            }
            return index
        }

        /**
         * Asks each ImageHeaderReader in turn for the orientation and returns the first answer
         * other than -1. It returns -1 when input is null or when no parser knows.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(pool: BytePool, input: InputStream?, parsers: List<*>): Int {
            var orientation = -1
            if (input == null) {
                return -1
            }
            var stream: InputStream = input
            // Each parser must see the stream from the same starting point, so a stream without
            // mark support is wrapped in a RecyclableInputStream that buffers from pool.
            if (!stream.markSupported()) {
                stream = RecyclableInputStream(stream, pool)
            }
            // The mark allows 5,242,880 bytes (5 MiB) to be read by one parser before reset.
            stream.mark(5242880)
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i] as ImageHeaderReader
                // reset runs in finally, so the next parser starts at the marked position even
                // after this one read part of the header. It also runs before an exception from
                // the parser propagates.
                val result = try {
                    parser.getOrientation(stream, pool)
                } finally {
                    stream.reset()
                }
                // Only -1 means unknown; the first other value ends the search, and later parsers
                // are not asked.
                if (result != -1) {
                    orientation = result
                    break
                }
            }
            return orientation
        }

        /**
         * Uses the same mark, try and reset scheme as getOrientation, but the answer is the first
         * ImageType other than UNKNOWN; null input or no match returns UNKNOWN.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(pool: BytePool, input: InputStream?, parsers: List<*>): ImageType {
            if (input == null) {
                return ImageType.UNKNOWN
            }
            var stream: InputStream = input
            if (!stream.markSupported()) {
                stream = RecyclableInputStream(stream, pool)
            }
            stream.mark(5242880)
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i] as ImageHeaderReader
                val type = try {
                    parser.getType(stream)
                } finally {
                    stream.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * The setters here follow one pattern: fetch preferences through PreferencesHelper, skip
         * silently if that gives null, put one key and call apply. apply updates the in-memory
         * preferences at once and writes them to disk in the background.
         */
        @JvmStatic
        fun setHasActivatedPen(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("has_activated_pen", value)
                editor.apply()
            }
        }

        /**
         * Only ever writes true; nothing here resets the flag.
         */
        @JvmStatic
        fun setSensorActivationBottomSheetDisplayed(context: Context?) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("has_displayed_sensor_activation_bottom_sheet", true)
                editor.apply()
            }
        }

        /**
         * Returns true at once when type is a class type not marked nullable, or is definitely not
         * null. Otherwise it walks supertypes starting from type and transforms each one through
         * the policy. It returns true as soon as a transformed supertype meets the same test, and
         * false when the walk runs out. The walk state is set up with state.initialize and
         * released with state.clear before either return from the walk.
         */
        @JvmStatic
        fun hasMatchingSupertype(state: TypeCheckState, type: SimpleTypeNode, policy: SupertypePolicy): Boolean {
            val context = state.context
            if ((!context.isClassType(type) || context.isMarkedNullable(type)) && !context.isDefinitelyNotNullType(type)) {
                state.initialize()
                val deque = state.supertypesDeque!!
                val visited = state.visitedSupertypes!!
                deque.push(type)
                while (!deque.isEmpty()) {
                    // More than 1000 visited types aborts the walk with an IllegalStateException
                    // listing them, which bounds cyclic or exploding hierarchies.
                    if (visited.count > 1000) {
                        throw IllegalStateException(
                            "Too many supertypes for type: $type. Supertypes = ${visited.joinToString()}"
                        )
                    }
                    val current = deque.pop() as SimpleTypeNode
                    // add returns false for a type already seen, so each type has its supertypes
                    // expanded at most once.
                    if (visited.add(current)) {
                        val none = SupertypePolicies.NONE
                        // A nullable type, or a caller-supplied policy equal to NONE, ends up with
                        // a null policy, and its supertypes are not explored. Passing NONE
                        // therefore makes the walk return false after the first pop.
                        var currentPolicy: SupertypePolicy? = if (context.isMarkedNullable(current)) none else policy
                        if (currentPolicy == none) {
                            currentPolicy = null
                        }
                        if (currentPolicy == null) {
                            continue
                        }
                        for (supertype in context.supertypes(context.typeConstructor(current)) as Collection<TypeNode>) {
                            // The test is made on the transformed supertype, not the raw one, so
                            // the policy decides what counts as a match.
                            val transformed = currentPolicy.transform(state, supertype)
                            if (context.isClassType(transformed) && !context.isMarkedNullable(transformed) ||
                                context.isDefinitelyNotNullType(transformed)
                            ) {
                                state.clear()
                                return true
                            }
                            // A transformed supertype that does not match is queued for its own
                            // expansion.
                            deque.add(transformed)
                        }
                    }
                }
                state.clear()
                return false
            }
            return true
        }

        /**
         * Decides whether type can reach the constructor end: the Nothing type always can, and a
         * nullable type never can. Otherwise, the type's own constructor must be the same as end.
         * The stub check runs before the comparison, and only when state.checksStubTypes is set.
         */
        @JvmStatic
        fun isReachableConstructor(state: TypeCheckState, type: SimpleTypeNode, end: TypeConstructorNode): Boolean {
            val context = state.context
            if (context.isNothingType(type)) {
                return true
            }
            if (context.isMarkedNullable(type)) {
                return false
            }
            if (state.checksStubTypes) {
                context.checkStubType(type)
            }
            return context.sameConstructor(context.typeConstructor(type), end)
        }

        @JvmStatic
        fun setNoteEdited(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("is_note_edited", value)
                editor.apply()
            }
        }

        /**
         * Turns a URL into a fixed-length key: the UTF-8 bytes of its string form are MD5-hashed
         * and hex-encoded. Any URL gives 32 lowercase hex characters, and equal URL strings always
         * give equal keys.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun cacheKey(url: HttpUrl): String {
            ByteString.EMPTY
            return url.toString().encodeUtf8().md5().hex()
        }

        /**
         * Passing null removes the key, because SharedPreferences.Editor.putString treats a null
         * value like remove.
         */
        @JvmStatic
        fun setLastLateJoinSerial(context: Context?, value: String?) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("last_late_join_serial", value)
                editor.apply()
            }
        }

        @JvmStatic
        fun setTelemetryReadingInterrupted(context: Context?, reason: String) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("telemetryReadingInterrupted", reason)
                editor.apply()
            }
        }

        /**
         * Records an error condition with no wait, code or dq value; all three are stored as 0
         * through the full overload.
         */
        @JvmStatic
        fun setLastSasException(
            context: Context?,
            exceptionType: ErrorCondition,
            timestamp: Long,
        ) {
            setLastSasException(context, exceptionType, timestamp, 0L, 0, 0)
        }

        /**
         * Records an error condition with its code and dq value and a wait time of 0.
         */
        @JvmStatic
        fun setLastSasException(
            context: Context?,
            exceptionType: ErrorCondition,
            timestamp: Long,
            conditionCode: Int,
            dqValue: Int,
        ) {
            setLastSasException(context, exceptionType, timestamp, 0L, conditionCode, dqValue)
        }

        /**
         * Stores one JSON object under last_sas_exception, replacing any earlier one, holding the
         * timestamp, the ErrorCondition ordinal, the wait time, the condition code and the dq
         * value. Because the ordinal is stored, reordering ErrorCondition's constants changes what
         * previously saved values refer to.
         */
        @JvmStatic
        fun setLastSasException(
            context: Context?,
            exceptionType: ErrorCondition,
            timestamp: Long,
            timeToWait: Long,
            conditionCode: Int,
            dqValue: Int,
        ) {
            // The wait time is logged before the record is built, whichever overload was called.
            Logger2.log("setLastSasException::timeToWait=$timeToWait")
            val encoded = JSONObject()
                .put("last_sas_exception_time", timestamp)
                .put("last_sas_exception_type", exceptionType.ordinal)
                .put("last_sas_exception_extra", timeToWait)
                .put("last_sas_exception_extended_error", conditionCode)
                .put("last_sas_exception_dq_value", dqValue)
                .toString()
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("last_sas_exception", encoded)
                editor.apply()
            }
        }

        @JvmStatic
        fun checkDescriptorKind(json: JsonFormat, descriptor: SerialDescriptor) {
            if (descriptor.kind == StructureKind.CLASS) {
                json.settings
            }
        }

        @JvmStatic
        fun setNeedSensorEndedNotification(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("need_sensor_ended_notification_on_home_activity", value)
                editor.apply()
            }
        }

        @JvmStatic
        fun setNeedSensorTerminatedNotification(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("need_sensor_terminated_notification_on_home_activity", value)
                editor.apply()
            }
        }

        /**
         * Returns null instead of throwing for any value parseContentType rejects with
         * IllegalArgumentException; other exception types still propagate.
         */
        @JvmStatic
        fun parseContentTypeOrNull(value: String): ContentType? {
            return try {
                parseContentType(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * PenScanResults is encoded with its serializer made nullable, so a null result is
         * accepted and encoded like any other value before being stored under pen_scan_result.
         */
        @JvmStatic
        fun setPenScanResult(context: Context?, penScanResult: PenScanResults?) {
            val json = JsonFormat.DEFAULT
            val encoded = json.encodeToString(PenScanResults.serializer().nullable, penScanResult)
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("pen_scan_result", encoded)
                editor.apply()
            }
        }

        @JvmStatic
        fun setDidUserViewPenTooltip(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("did_user_view_pen_tooltip", value)
                editor.apply()
            }
        }

        /**
         * Persists the locale string as a small XML file in app-private storage: a single locales
         * element whose application_locales attribute holds the string. An empty string deletes
         * the file instead. Every failure, from opening the file to writing XML, is swallowed, so
         * a failed save can leave an empty or partly written file.
         */
        @JvmStatic
        fun saveApplicationLocales(context: Context, locales: String) {
            if (locales == "") {
                context.deleteFile(APP_LOCALES_META_FILE_NAME)
                return
            }
            val stream = try {
                // MODE_PRIVATE replaces any earlier content. If the file cannot be opened, the
                // method returns without writing.
                context.openFileOutput(APP_LOCALES_META_FILE_NAME, Context.MODE_PRIVATE)
            } catch (e: FileNotFoundException) {
                return
            }
            val serializer = Xml.newSerializer()
            try {
                serializer.setOutput(stream, null)
                serializer.startDocument("UTF-8", true)
                serializer.startTag(null, "locales")
                serializer.attribute(null, "application_locales", locales)
                serializer.endTag(null, "locales")
                serializer.endDocument()
            } catch (e: Exception) {
            } finally {
                // The stream is closed in finally whether or not serialization succeeded, and a
                // failing close is ignored.
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun setAlarmTutorialCompletedOnce(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("alarm_tutorial_completed_once", value)
                editor.apply()
            }
        }

        /**
         * Writes the token through the preferences that PreferencesHelper returns for true, and
         * only when context is non-null; a null value removes the key.
         */
        @JvmStatic
        fun setPreviousUserToken(context: Context?, value: String?) {
            var editor: SharedPreferences.Editor? = null
            if (context != null) {
                val preferences = PreferencesHelper.getPreferences(context, true)
                if (preferences != null) {
                    editor = preferences.edit()
                }
            }
            if (editor != null) {
                val secureEditor = editor
                secureEditor.putString("KEY_USER_TOKEN_PREVIOUS", value)
                secureEditor.apply()
            }
        }

        /**
         * Builds the message for a bad position. A negative index gets the "must not be negative"
         * text and anything else gets the "greater than size" text; for example, index 5, size 3
         * and "index" give "index (5) must not be greater than size (3)". Only a negative size
         * with a non-negative index throws here.
         */
        @JvmStatic
        fun describeBadPosition(index: Int, size: Int, description: String?): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        /**
         * Reads one decimal line as a non-negative Int: okio's readDecimalLong parses the digits,
         * and readUtf8LineStrict must find the rest of the line empty. For "42\n" the result is
         * 42. "42x\n" leaves the tail "x" and fails with: expected an int but was "42x". "-1\n"
         * and "3000000000\n" fail the range check. A missing line end makes readUtf8LineStrict
         * throw EOFException, which is also an IOException.
         */
        @JvmStatic
        fun readInt(reader: BufferedSource): Int {
            return try {
                val value = reader.readDecimalLong()
                val tail = reader.readUtf8LineStrict(Long.MAX_VALUE)
                if (value < 0L || value > 2147483647L || tail.length > 0) {
                    throw IOException("expected an int but was \"$value$tail\"")
                }
                value.toInt()
            } catch (e: NumberFormatException) {
                // A NumberFormatException from readDecimalLong, such as for a line without digits,
                // is rethrown as an IOException with the same message, so callers handle one
                // exception type.
                throw IOException(e.message)
            }
        }

        /**
         * Reads back the string that saveApplicationLocales wrote. It returns "" when the file is
         * missing or unreadable, or has no locales element. An empty result also deletes the file,
         * so the next read finds nothing.
         */
        @JvmStatic
        fun readApplicationLocales(context: Context): String {
            var result = ""
            val stream = try {
                context.openFileInput(APP_LOCALES_META_FILE_NAME)
            } catch (e: FileNotFoundException) {
                return result
            }
            try {
                val parser = Xml.newPullParser()
                parser.setInput(stream, "UTF-8")
                // The depth is taken before the first call to next, so it is 0, and the loop ends
                // at END_DOCUMENT or at an END_TAG back at the top level.
                val depth = parser.depth
                while (true) {
                    val next = parser.next()
                    if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG && parser.depth <= depth) {
                        break
                    }
                    // End tags and text are skipped; any other event, such as the start of an
                    // element, is checked for the locales name.
                    if (next == XmlPullParser.END_TAG || next == XmlPullParser.TEXT) {
                        continue
                    }
                    if (parser.name == "locales") {
                        // Only the first locales element counts: its attribute is taken and the
                        // loop stops.
                        result = parser.getAttributeValue(null, "application_locales")
                        break
                    }
                }
            } catch (e: XmlPullParserException) {
            } catch (e: IOException) {
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
            if (result.isEmpty()) {
                context.deleteFile(APP_LOCALES_META_FILE_NAME)
            }
            return result
        }

        /**
         * Throws IllegalArgumentException when expression is false, with Guava's
         * Strings.lenientFormat filling each %s in template in order. Extra arguments are appended
         * in square brackets, and a null template becomes "null". For template "size %s" and arg
         * 3, the message is "size 3".
         */
        @JvmStatic
        fun checkArgument(template: String?, arg: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }

        /**
         * Returns the identifier text ready for source output, wrapped in backticks when it is in
         * RendererKeywords.keywords or contains any character other than a letter, digit or
         * underscore. "my_name" stays as it is, and "my-name" becomes "`my-name`". An empty string
         * passes the all check and stays empty unless the keyword set holds it.
         */
        @JvmStatic
        fun escapeIdentifier(identifier: BuiltInClassId): String {
            val value = identifier.asString()
            if (RendererKeywords.keywords.contains(value)) {
                return "`$value`"
            }
            val isSimple = value.all { it.isLetterOrDigit() || it == '_' }
            return if (isSimple) value else "`$value`"
        }

        /**
         * Does the same check for any object argument; the argument is formatted through
         * lenientFormat only when the check fails.
         */
        @JvmStatic
        fun checkArgument(template: String?, arg: Any?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }

        /**
         * Joins escaped segments with dots, so segments "a" and "b c" give "a.`b c`". The dot is
         * added only once the builder holds text, so an empty first segment contributes no leading
         * dot.
         */
        @JvmStatic
        fun joinEscapedNames(segments: List<BuiltInClassId>): String {
            val joined = StringBuilder()
            for (segment in segments) {
                if (joined.isNotEmpty()) {
                    joined.append(".")
                }
                joined.append(escapeIdentifier(segment))
            }
            return joined.toString()
        }

        /**
         * Throws IllegalArgumentException with message as it is, which may be null, when
         * expression is false.
         */
        @JvmStatic
        fun checkArgument(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Merges two prefixed names. Both values must start with their prefixes, and the remaining
         * bodies must be equal or differ only by nullability; otherwise the result is null. With
         * left "L:Int" and prefix "L:", right "R:Int?" and prefix "R:", and output prefix "O:",
         * the bodies "Int" and "Int?" form a nullable variant, and the result is "O:Int!". Equal
         * bodies give "O:Int".
         */
        @JvmStatic
        fun foldPrefixedNames(
            leftValue: String,
            leftPrefix: String,
            rightValue: String,
            rightPrefix: String,
            outputPrefix: String,
        ): String? {
            if (!leftValue.startsWith(leftPrefix) || !rightValue.startsWith(rightPrefix)) {
                return null
            }

            val leftBody = leftValue.substring(leftPrefix.length)
            val rightBody = rightValue.substring(rightPrefix.length)
            // The merged name always carries the left body, so when the bodies differ, the right
            // body's question marks and parentheses are dropped.
            val merged = "$outputPrefix$leftBody"

            return when {
                leftBody == rightBody -> merged
                isNullableVariant(leftBody, rightBody) -> "$merged!"
                else -> null
            }
        }

        /**
         * Throws an IllegalArgumentException with no message when expression is false.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /** The account the app runs under (AccountFactory.build). */
        @JvmStatic
        fun setAccount(context: Context?, value: String?) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("account", value)
                editor.apply()
            }
        }

        @JvmStatic
        fun setReportSignout(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("report_signout", value)
                editor.apply()
            }
        }

        /**
         * In this Long overload, the number is formatted into template only when the check fails.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, template: String?, arg: Long) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }

        /**
         * This two-argument overload fills the first two %s placeholders in order.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, template: String?, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg1, arg2))
            }
        }

        /**
         * Checks that index addresses an element, from 0 up to but not including size, so an index
         * equal to size fails. Index 3 with size 3 gives "index (3) must be less than size (3)",
         * and a negative index gives the "must not be negative" text. A negative size with a
         * non-negative index throws IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun setScanToBackfillPromptedForGapEnd(context: Context, value: Long) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putLong("scan_to_backfill_prompted_for_gap_end", value)
                editor.apply()
            }
        }

        /**
         * Throws NullPointerException only when reference is null; a null errorMessage becomes the
         * text "null" through toString.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: Any?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun setScanToBackfillShouldDisplay(context: Context, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("scan_to_backfill_should_display", value)
                editor.apply()
            }
        }

        /**
         * Unlike checkElementIndex, this accepts an index equal to size, since that marks the
         * position after the last element. The message comes from describeBadPosition.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(describeBadPosition(index, size, "index"))
            }
        }

        /**
         * PenInfo goes through its nullable serializer, so null is accepted and encoded like any
         * other value before being stored under selected_pen.
         */
        @JvmStatic
        fun setSelectedPen(context: Context?, penInfo: PenInfo?) {
            val json = JsonFormat.DEFAULT
            val encoded = json.encodeToString(PenInfo.serializer().nullable, penInfo)
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("selected_pen", encoded)
                editor.apply()
            }
        }

        /**
         * Accepts any range with 0 <= start <= end <= size. For a bad range, the message names the
         * first problem found, checking start, then end, then their order. Start 4, end 2 and size
         * 5 pass both position checks and give "end index (2) must not be less than start index
         * (4)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            describeBadPosition(end, size, "end index")
                        }
                    } else {
                        describeBadPosition(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Follows the same pattern as the other setters, written as one safe-call chain; null
         * preferences skip the write.
         */
        @JvmStatic
        fun setErrorDialogVisible(context: Context?, value: Boolean) {
            PreferencesHelper.getPreferences(context, false)?.edit()?.putBoolean("error_dialog_visible", value)?.apply()
        }

        @JvmStatic
        fun setSensorTerminatedViaBle(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("sensor_terminated_via_ble", value)
                editor.apply()
            }
        }

        /**
         * Throws IllegalStateException with the formatted template when expression is false.
         */
        @JvmStatic
        fun checkState(template: String?, arg: Any?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(Strings.lenientFormat(template, arg))
            }
        }

        /**
         * Copies the collection into a new Object array without trusting size. If the iterator
         * yields fewer elements, the array is trimmed; if it yields more, the array grows by about
         * half each time. An empty collection returns the shared EMPTY_ARRAY, so every empty
         * result is the same instance.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return AppPrefs.EMPTY_ARRAY
            }
            val iterator = collection.iterator()
            // Checked again because size and the iterator can disagree, for instance on a
            // collection changed by another thread.
            if (!iterator.hasNext()) {
                return AppPrefs.EMPTY_ARRAY
            }
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                // Each pass stores one element. It then grows the array when full, trims and
                // returns when the iterator runs out early, or continues.
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Growth is (n*3+1)/2, using an unsigned shift: at 4 elements the new length
                    // is 6, and at 6 it is 9. If the multiplication overflows, the result is not
                    // larger than n, so the length is clamped to 2,147,483,645. An array already
                    // that long cannot grow, and OutOfMemoryError is thrown.
                    val newCapacity = (index * 3 + 1) ushr 1
                    val resizedCapacity = if (newCapacity <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        2147483645
                    } else {
                        newCapacity
                    }
                    result = Arrays.copyOf(result, resizedCapacity)
                    continue
                }
                if (!iterator.hasNext()) {
                    // When there are fewer elements than size, the array is trimmed: a collection
                    // reporting 4 that yields 2 returns an array of length 2.
                    return Arrays.copyOf(result, index)
                }
            }
        }

        /**
         * A null message becomes "null" through toString.
         */
        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * Works like Collection.toArray(T[]): target is filled when it is large enough; otherwise
         * a new array of target's component type is made. That array then grows or is trimmed as
         * in collectionToArray.
         */
        @JvmStatic
        fun collectionToTypedArray(source: Collection<*>, target: Array<Any?>): Array<Any?> {
            val size = source.size
            if (size == 0) {
                // For an empty collection, target itself is returned, with slot 0 set to null when
                // it has one, marking where the elements end.
                if (target.size > 0) {
                    target[0] = null
                }
                return target
            }
            val iterator = source.iterator()
            if (!iterator.hasNext()) {
                if (target.size > 0) {
                    target[0] = null
                }
                return target
            }
            // A target of equal or greater length is reused; otherwise, the new array is sized to
            // the reported size.
            var result: Array<Any?> = if (size <= target.size) {
                target
            } else {
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    val newCapacity = (index * 3 + 1) ushr 1
                    val resizedCapacity = if (newCapacity <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        2147483645
                    } else {
                        newCapacity
                    }
                    result = Arrays.copyOf(result, resizedCapacity)
                    continue
                }
                if (!iterator.hasNext()) {
                    // When target was reused and has room left, a null is written right after the
                    // last element. A 5-slot target given 3 elements ends up with slot 3 null and
                    // slot 4 untouched.
                    if (result === target) {
                        target[index] = null
                        return target
                    }
                    return Arrays.copyOf(result, index)
                }
            }
        }

        /**
         * Closes reader if it is non-null. Without a pending error, a failing close propagates.
         * With one, the close failure is attached to error as suppressed and swallowed, so the
         * original error stays the one the caller sees.
         */
        @JvmStatic
        fun closeQuietly(reader: Closeable?, error: Throwable?) {
            if (reader == null) {
                return
            }
            if (error == null) {
                reader.close()
                return
            }
            try {
                reader.close()
            } catch (closeFailure: Throwable) {
                error.addSuppressed(closeFailure)
            }
        }

        /**
         * Looks key up in ClassMappings.byKey and creates a mapping through ClassMappingFactory on
         * a miss. The created mapping is not stored here, so each miss calls create again.
         */
        @JvmStatic
        fun resolveMapping(key: ClassKey): ClassMapping {
            val mapping = ClassMappings.byKey.get(key) as ClassMapping?
            return mapping ?: ClassMappingFactory.create(key)
        }

        /**
         * Takes a shortcut for sources that can produce their value synchronously. When source is
         * a Callable, its value is mapped to a Publisher, the subscriber is connected directly,
         * and true is returned. False means source is not a Callable, and the caller must
         * subscribe normally. Every failure inside reaches the subscriber as onError, and a null
         * value reaches it as completion, rather than being thrown.
         */
        @JvmStatic
        fun tryScalarMap(source: Publisher<*>, subscriber: Subscriber<Any?>, mapper: Function<Any, Any>): Boolean {
            if (source is Callable<*>) {
                val value: Any?
                try {
                    value = source.call()
                } catch (e: Throwable) {
                    // throwIfFatal rethrows fatal errors such as virtual machine errors, so only
                    // recoverable failures are turned into an error signal.
                    Exceptions.throwIfFatal(e)
                    EmptySubscription.error(e, subscriber)
                    return true
                }
                if (value == null) {
                    EmptySubscription.complete(subscriber)
                    return true
                }
                val mapped: Publisher<*>
                try {
                    val result = mapper.apply(value)
                    // A null Publisher from mapper fails requireNonNull with this message and is
                    // delivered to the subscriber as an error.
                    Objects.requireNonNull(result, "The mapper returned a null Publisher")
                    mapped = result as Publisher<*>
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    EmptySubscription.error(e, subscriber)
                    return true
                }
                // When the mapped Publisher is itself a Callable, its single value is emitted
                // through a ScalarSubscription without subscribing to it; a null value completes
                // the subscriber with no items.
                if (mapped is Callable<*>) {
                    val mappedValue: Any?
                    try {
                        mappedValue = mapped.call()
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        EmptySubscription.error(e, subscriber)
                        return true
                    }
                    if (mappedValue == null) {
                        EmptySubscription.complete(subscriber)
                        return true
                    }
                    subscriber.onSubscribe(ScalarSubscription(subscriber, mappedValue))
                } else {
                    // Any other mapped Publisher receives the subscriber directly, and true is
                    // still returned.
                    mapped.subscribe(subscriber)
                }
                return true
            }
            return false
        }

        /**
         * Describes a VersionInfo component with kind 1 and no dependencies, whose factory
         * TaggedDispatcher(4, info) wraps the fixed name and version given here.
         */
        @JvmStatic
        fun versionComponent(name: String?, version: String?): ComponentSpec {
            val info = VersionInfo(name, version)
            val builder = ComponentSpec.builder(VersionInfo::class.java)
            builder.kind = 1
            builder.factory = TaggedDispatcher(4, info)
            return builder.build()
        }

        /**
         * Returns true when upper is lower with nullability marks added: when removing every "?"
         * from upper leaves lower, when upper is lower plus "?", or when upper is lower in
         * parentheses followed by "?". "Int" and "Int?" match, as do "(A) -> B" and "((A) -> B)?".
         */
        @JvmStatic
        fun isNullableVariant(lower: String, upper: String): Boolean {
            return lower == upper.replace("?", "") || upper.endsWith("?") && lower + "?" == upper ||
                "($lower)?" == upper
        }

        /**
         * Builds one scope over the member scopes of all the types. If ScopeLists.compact leaves
         * none, the result is EmptyScope, and a single scope is returned unwrapped. Two or more
         * are chained under message and wrapped in IntersectionScope.
         */
        @JvmStatic
        fun chainScopes(message: String, types: Collection<TypeRef>): Scope {
            val scopes = ArrayList<Scope>(types.size)
            for (type in types) {
                scopes.add(type.memberScope())
            }
            val compacted = ScopeLists.compact(scopes)
            val scope: Scope = when (compacted.count) {
                0 -> EmptyScope.INSTANCE
                1 -> compacted[0]
                else -> ChainedScope(message, compacted.toTypedArray())
            }
            // The count is taken after compaction, so the decision rests on what compact returns,
            // not on types.size.
            if (compacted.count <= 1) {
                return scope
            }
            return IntersectionScope(scope)
        }

        /**
         * Sets the user token in three steps, in this order: the in-memory App.userTokenStatus, a
         * reset of the corrupted-token marker to "", and then the stored token under
         * KEY_USER_TOKEN.
         */
        @JvmStatic
        fun setUserToken(context: Context?, value: String?) {
            App.userTokenStatus = value
            setUserTokenCorrupted(context, "")
            var editor: SharedPreferences.Editor? = null
            // The token is stored only with a non-null context; App.userTokenStatus has already
            // changed either way.
            if (context != null) {
                val preferences = PreferencesHelper.getPreferences(context, true)
                if (preferences != null) {
                    editor = preferences.edit()
                }
            }
            if (editor != null) {
                val secureEditor = editor
                secureEditor.putString("KEY_USER_TOKEN", value)
                secureEditor.apply()
            }
        }

        /**
         * Formats as "<label> value: <value>", so label "id" and value 7 give "id value: 7"; a
         * null label prints as "null".
         */
        @JvmStatic
        fun describeValue(value: Any, label: String?): String {
            return "$label value: $value"
        }

        /**
         * Writes the marker that setUserToken resets to ""; a null value removes the key.
         */
        @JvmStatic
        fun setUserTokenCorrupted(context: Context?, value: String?) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("KEY_USER_TOKEN_CORRUPTED", value)
                editor.apply()
            }
        }

        /**
         * Encodes the brand as JSON through its nullable serializer before storing it, so a null
         * brand is encoded too.
         */
        @JvmStatic
        fun setDefaultInsulinBrand(context: Context?, value: InsulinBrand?) {
            val json = JsonFormat.DEFAULT
            val encoded = json.encodeToString(InsulinBrand.serializer().nullable, value)
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("default_insulin_brand", encoded)
                editor.apply()
            }
        }

        /**
         * Collects the field names listed in every Vary header. Header names are matched ignoring
         * case, values are split at commas and trimmed, and the TreeSet keeps one entry per name
         * ignoring case. "Vary: Accept-Encoding, Origin" gives {Accept-Encoding, Origin}; with no
         * Vary header, the result is an empty set.
         */
        @JvmStatic
        fun parseVaryHeaders(headers: Headers): Set<String> {
            var result: MutableSet<String>?
            val count = headers.size
            result = null
            for (index in 0 until count) {
                if (!"Vary".equals(headers.name(index), ignoreCase = true)) {
                    continue
                }
                val fields = headers.value(index)
                if (result == null) {
                    // The set is created only at the first Vary header, so responses without one
                    // get emptySet instead.
                    result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                }
                // Every split token is added after trimming, so "a,,b" also adds an empty string.
                for (token in fields.split(",")) {
                    result.add(token.trim())
                }
            }
            return result ?: emptySet()
        }

        /**
         * Uses the same encoding as setDefaultInsulinBrand, with InsulinType's nullable
         * serializer.
         */
        @JvmStatic
        fun setDefaultInsulinType(context: Context?, value: InsulinType?) {
            val json = JsonFormat.DEFAULT
            val encoded = json.encodeToString(InsulinType.serializer().nullable, value)
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putString("default_insulin_type", encoded)
                editor.apply()
            }
        }

        /**
         * Returns true when actual equals expected, or is expected wrapped in one pair of outer
         * parentheses with optional spaces inside. "(Int)" and "( Int )" match "Int", but "(A)(B)"
         * is rejected because its first group closes before the end. "((Int))" is compared as
         * "(Int)" and does not match "Int".
         */
        @JvmStatic
        fun matchesWrappedValue(actual: String, expected: String?): Boolean {
            if (actual == expected) {
                return true
            }

            if (actual.isEmpty()) {
                return false
            }

            var depth = 0
            for ((index, symbol) in actual.withIndex()) {
                // Anything not starting with "(" can only have matched through the equality check
                // above.
                if (index == 0 && symbol != '(') {
                    return false
                }
                if (symbol == '(') {
                    depth++
                } else if (symbol == ')') {
                    // Depth returning to 0 before the last character means the outer parentheses
                    // do not enclose the whole string.
                    depth--
                    if (depth == 0 && index != actual.lastIndex) {
                        return false
                    }
                }
            }

            // Unbalanced input such as "(Int" ends with depth 1 and fails; only one layer of
            // parentheses is removed.
            return depth == 0 && actual.substring(1, actual.length - 1).trim() == expected
        }

        @JvmStatic
        fun setDidLastVersionHadAlarmsEnabled(context: Context?, value: Boolean) {
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putBoolean("did_last_version_had_alarms_enabled", value)
                editor.apply()
            }
        }

        /**
         * The stored int is what EnumIndex.ordinalOf returns for value, so it can differ from the
         * argument itself.
         */
        @JvmStatic
        fun setEditFlow(context: Context?, value: Int) {
            val stored = EnumIndex.ordinalOf(value)
            val editor = PreferencesHelper.getPreferences(context, false)?.edit()
            if (editor != null) {
                editor.putInt("edit_flow", stored)
                editor.apply()
            }
        }

        // Names the callers use for members declared above; each hands on to its twin.
        @JvmStatic
        fun aggregateErrors(message: String, types: Collection<TypeRef>): Scope = chainScopes(message, types)

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun computeUrlHash(url: HttpUrl): String = cacheKey(url)

        @JvmStatic
        @Throws(IOException::class)
        fun extractOdexFiles(source: File, outputDir: File): ArrayList<File> = extractDexFiles(source, outputDir)

        @JvmStatic
        fun checkStateText(message: String?, expression: Boolean) = checkState(message, expression)

        /** The sensor-terminated events went out; the same flag the home screen sets after sending them. */
        @JvmStatic
        fun setTerminationReported(context: Context?, value: Boolean) = AppInitializer.setExpiryLogged(context, value)

        @JvmStatic
        fun setErrorCondition(context: Context?, exceptionType: ErrorCondition, timestamp: Long) =
            setLastSasException(context, exceptionType, timestamp)

        @JvmStatic
        fun saveErrorCondition(context: Context?, exceptionType: ErrorCondition, timestamp: Long) =
            setLastSasException(context, exceptionType, timestamp)

        @JvmStatic
        fun setErrorConditionWithCode(context: Context?, exceptionType: ErrorCondition, timestamp: Long, conditionCode: Int, dqValue: Int) =
            setLastSasException(context, exceptionType, timestamp, conditionCode, dqValue)

        @JvmStatic
        fun setErrorConditionWithWait(
            context: Context?,
            exceptionType: ErrorCondition,
            timestamp: Long,
            timeToWait: Long,
            conditionCode: Int,
            dqValue: Int,
        ) = setLastSasException(context, exceptionType, timestamp, timeToWait, conditionCode, dqValue)

        @JvmStatic
        fun setSensorEndedFlag(context: Context?, value: Boolean) = setNeedSensorEndedNotification(context, value)

        @JvmStatic
        fun saveSelectedPen(context: Context?, penInfo: PenInfo?) = setSelectedPen(context, penInfo)

        @JvmStatic
        fun savePenInfo(context: Context?, penInfo: PenInfo?) = setSelectedPen(context, penInfo)

        @JvmStatic
        fun saveSetupStep(context: Context?, value: Int) = setEditFlow(context, value)

        /**
         * Shared by saveApplicationLocales and readApplicationLocales, so both name the same
         * app-private file.
         */
        private const val APP_LOCALES_META_FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

        /**
         * Returned by collectionToArray for every empty collection, so empty results share one
         * zero-length array.
         */
        @JvmField
        val EMPTY_ARRAY = emptyArray<Any?>()

        /**
         * Key under which getJsonNameIndex caches each descriptor's alternative-name map in
         * json.schemaCache.
         */
        @JvmField
        val NAMES_CACHE_KEY = SchemaCacheKey(5)

        @JvmField
        @Volatile
        var instance: RequestInfo? = null

        @JvmField
        @Volatile
        var vectorDrawablesEnabled = true
    }

    /**
     * Does nothing by default; subclasses override it when they consume values.
     */
    open fun accept(value: Any?) {}

    abstract fun test(value: Any?): Boolean

    abstract fun derive(name: String?, spec: ChildSpec?): AppPrefs

    abstract fun build(): Any?

    abstract fun read(): Any?
}
