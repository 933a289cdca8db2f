/*
 * Defines an abstract callback type with two no-op hooks and five abstract callbacks, and a
 * companion object of static helpers that call each other in a few clusters. hkdfExpand uses
 * hashName and toFixedLengthBytes, and validateEcParams uses curveTypeId and checkHmacHash to
 * check Tink ECIES parameters. The JSON error builders use abbreviate to cut long input around the
 * failing offset. createController and attachSavedStateController both finish with
 * restorationRequired to wire AndroidX saved state into a lifecycle. buildNoteText uses formatDose
 * and formatInsulinTypeAndDose to turn a logbook note into joined markup, and the remaining
 * helpers cover argument checks, byte arrays, preferences and Kotlin reflection descriptors.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry


import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.insulinpens.InsulinPenUtils
import com.torvodor.app.types.CarbohydrateUnit
import com.torvodor.app.types.ExerciseType
import com.torvodor.app.types.FoodType

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

import com.google.crypto.tink.Registry
import com.google.crypto.tink.proto.EcPointFormat
import com.google.crypto.tink.proto.EciesAeadHkdfParams
import com.google.crypto.tink.proto.EllipticCurveType
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.subtle.EllipticCurves
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.Enums

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

import org.joda.time.Duration

/**
 * Subclasses must implement the five abstract callbacks; onButtonUpdated and onReset are optional
 * because their default bodies do nothing.
 */
abstract class ClientCallResult {
    /**
     * Empty by default, so subclasses with nothing to update for the button can skip overriding
     * it.
     */
    open fun onButtonUpdated(button: FloatingActionButton) {
    }

    open fun onReset() {
    }

    abstract fun onStop()

    abstract fun attach(sink: EventSink)

    abstract fun applyColorSpace(colorSpace: ImageColorSpace, metadata: ImageMetadata)

    abstract fun onFailure(message: String, cause: Throwable)

    abstract fun onDone()

    companion object {
        // @JvmField exposes the array as a plain static field for Java callers. compactDexVersion
        // compares only indices 0 to 3 and index 7 against it, because indices 4 to 6 of a header
        // hold the version digits.
        @JvmField
        val COMPACT_DEX_MAGIC = byteArrayOf(99, 100, 101, 120, 0, 0, 0, 0)

        @JvmField
        val SINGLE_ONE = intArrayOf(1)

        // Indexed by a 4-bit value, so HEX_DIGITS[11] is 'B'; the letters are upper case.
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val SHARED_FUNCTION = SharedFunction(3)

        @JvmField
        val SHARED_CALLBACK = SharedCallback(1)

        @JvmStatic
        fun lazySoft(initialValue: Any?, initializer: Provider?): SoftLazyValue {
            // Kotlin would already reject null for a non-null type, so the parameter is nullable
            // and this check throws IllegalArgumentException itself, with a @NotNull-style
            // message. Only the initializer is checked; a null initialValue is passed on as is.
            if (initializer == null) {
                val message = String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "initializer",
                    "kotlin/reflect/jvm/internal/ReflectProperties",
                    "lazySoft"
                )
                throw IllegalArgumentException(message)
            }
            return SoftLazyValue(initialValue, initializer)
        }

        // Unlike lazySoft there is no explicit null check here, because the non-null Provider type
        // already enforces it for Kotlin callers.
        @JvmStatic
        fun lazyValue(initializer: Provider): LazyValue3 {
            return LazyValue3(initializer)
        }

        // Builds a mask of the given length from digest(seed || counter) blocks.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun hkdfExpand(size: Int, hash: Enums.HashType, seed: ByteArray): ByteArray {
            val digest = EngineFactory.MESSAGE_DIGEST.getInstance(hashName(hash)) as MessageDigest
            val digestLength = digest.digestLength
            val res = ByteArray(size)
            var pos = 0
            // The number of blocks is ceil(size / digestLength). With SHA-256 (32-byte digest) and
            // size 40, counter runs 0..1, so two blocks are hashed. With size 0, (0 - 1) / 32
            // truncates to 0, so one block is hashed and none of it is copied.
            for (counter in 0..(size - 1) / digestLength) {
                digest.reset()
                digest.update(seed)
                // The counter is appended as exactly four big-endian bytes, for example counter 1
                // becomes 00 00 00 01, because toFixedLengthBytes left-pads BigInteger's minimal
                // encoding.
                digest.update(toFixedLengthBytes(BigInteger.valueOf(counter.toLong()), 4))
                val block = digest.digest()
                // Only the last block is cut short. In the size-40 example the second block adds
                // min(32, 40 - 32) = 8 bytes, and pos then runs past size, which only ends the
                // loop.
                System.arraycopy(block, 0, res, pos, Math.min(block.size, size - pos))
                pos += block.size
            }
            return res
        }

        @JvmStatic
        fun abbreviate(source: CharSequence, position: Int): CharSequence {
            // Inputs shorter than 200 characters are returned unchanged, whatever the position.
            if (source.length < 200) {
                return source
            }
            // Position -1 means no offset is known, so only the last 60 characters are kept,
            // prefixed with "....." (nonFiniteValueError uses this for the output written so far).
            if (position == -1) {
                val start = source.length - 60
                if (start <= 0) {
                    return source
                }
                return "....." + source.subSequence(start, source.length).toString()
            }
            // The result is a window of up to 30 characters on each side of the position, with
            // "....." added only on a side that was cut. For a 300-character input at position 10
            // the result is characters 0..39 plus a trailing "....."; at position 290 it is
            // "....." plus characters 260..299.
            val start = position - 30
            val end = position + 30
            val prefix = if (start <= 0) "" else "....."
            val postfix = if (end >= source.length) "" else "....."
            val startOfLeftSpace = if (start < 0) 0 else start
            val endOfRightSpace = if (end > source.length) source.length else end
            val sb = StringBuilder(prefix)
            return sb.append(source.subSequence(startOfLeftSpace, endOfRightSpace).toString()).append(postfix).toString()
        }

        @JvmStatic
        fun minDoseByErrorCode(penDoseList: ArrayList<PenDoseEntity>): PenDoseEntity? {
            // Each dose is keyed by its minErrorCode result, or PenDoseErrors.DEFAULT when it has
            // no errors. The dose with the smallest key under the natural ordering of
            // PenDoseErrors wins, not the smallest priority. An empty list gives null, and on a
            // tie the earliest dose wins.
            return penDoseList.minByOrNull { minErrorCode(it.getErrors()) ?: PenDoseErrors.DEFAULT }
        }

        @JvmStatic
        fun minErrorCode(errorCodes: List<PenDoseErrors>): PenDoseErrors? {
            // Returns the code with the smallest priority value; an empty list gives null, and on
            // a tie the first code in the list wins.
            return errorCodes.minByOrNull { it.priority }
        }

        @JvmStatic
        fun clearPreviousUserToken(context: Context?) {
            // Uses the same preferences that clearUserToken uses when fromSecureStorage is true. A
            // null context or a null preferences object leaves everything untouched.
            val editor = if (context != null) LifecycleScopes.getPrefs(context, true)?.edit() else null
            if (editor != null) {
                editor.remove("KEY_USER_TOKEN_PREVIOUS")
                editor.apply()
            }
        }

        // Picks the single agreed value from the set, taking the current one into account.
        @JvmStatic
        fun selectFromSet(
            set: Set<Any?>,
            variableValue: Any?,
            oldVariableValue: Any?,
            currentMapped: Any?,
            preferFirst: Boolean
        ): Any? {
            // In this mode the variable value is taken if it is in the set, else the old variable
            // value, else null. currentMapped, when non-null, overrides that choice.
            if (preferFirst) {
                val variable = when {
                    set.contains(variableValue) -> variableValue
                    set.contains(oldVariableValue) -> oldVariableValue
                    else -> null
                }
                // Null is returned when the new value is still allowed but the current mapping
                // equals the old value. Example: set {A, B}, variableValue A, oldVariableValue B,
                // currentMapped B gives null, while the same call with currentMapped null gives A.
                return if (variable == variableValue && currentMapped == oldVariableValue) {
                    null
                } else {
                    currentMapped ?: variable
                }
            }
            // Otherwise currentMapped is added to the set and a result exists only if exactly one
            // element remains. Set {A} with currentMapped A gives A, with currentMapped B gives
            // null, and an empty set with currentMapped null gives null.
            return (if (currentMapped != null) (set + currentMapped).toSet() else set).singleOrNull()
        }

        @JvmStatic
        fun throwNonFinite(reader: JsonTokenReader, value: Number): Nothing {
            // The Nothing return type lets callers use this in expression position. This compiles
            // only because reader.fail is itself declared to never return.
            reader.fail(
                "Unexpected special floating-point value " + value +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun curveTypeId(curve: EllipticCurveType): EllipticCurves.CurveType {
            // The mapping goes by ordinal position rather than by constant name, so ordinal 0 and
            // every ordinal above 3 throw. Reordering the enum would silently change which curve
            // is chosen.
            return when (curve.ordinal) {
                1 -> EllipticCurves.CurveType.NIST_P256
                2 -> EllipticCurves.CurveType.NIST_P384
                3 -> EllipticCurves.CurveType.NIST_P521
                else -> throw GeneralSecurityException("unknown curve type: " + curve)
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun hashName(hash: Enums.HashType): String {
            // Maps the Tink hash enum to the standard Java MessageDigest algorithm names; any
            // other constant throws, which hkdfExpand then propagates.
            return when (hash) {
                Enums.HashType.SHA1 -> "SHA-1"
                Enums.HashType.SHA256 -> "SHA-256"
                Enums.HashType.SHA384 -> "SHA-384"
                Enums.HashType.SHA512 -> "SHA-512"
                else -> throw GeneralSecurityException("Unsupported hash " + hash)
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun checkHmacHash(hash: HashType) {
            // Only ordinals 1, 3 and 4 pass; validateEcParams relies on this throwing for the KEM
            // HKDF hash.
            val ordinal = hash.ordinal
            if (ordinal != 1 && ordinal != 3 && ordinal != 4) {
                throw NoSuchAlgorithmException("hash unsupported for HMAC: " + hash)
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun checkPointFormat(format: EcPointFormat) {
            // Accepts only ordinals 1 to 3 and rejects every other point format ordinal.
            val ordinal = format.ordinal
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw GeneralSecurityException("unknown point format: " + format)
            }
        }

        @JvmStatic
        fun restorationRequired(lifecycle: Lifecycle, registry: SavedStateRegistry) {
            // Casting requires a LifecycleRegistry; any other Lifecycle implementation throws
            // ClassCastException here.
            val currentState = (lifecycle as androidx.lifecycle.LifecycleRegistry).currentState
            // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED. In
            // CREATED or DESTROYED an observer is added; in INITIALIZED, STARTED or RESUMED the
            // registry is asked to run SavedStateHandleController.OnRecreation on the next
            // recreation.
            if (currentState != Lifecycle.State.INITIALIZED && currentState.compareTo(Lifecycle.State.STARTED) < 0) {
                lifecycle.addObserver(SavedStateRecreator(lifecycle, registry))
            } else {
                registry.runOnNextRecreation(SavedStateHandleController.OnRecreation::class.java)
            }
        }

        /** Records that the account was reset and signed out (the agreement sheet's reset sets it just before the app exits). */
        @JvmStatic
        fun setFlag(context: Context?, accountReset: Boolean) {
            // Each step is a safe call, so a missing preferences object makes this a no-op.
            // apply() writes the value in the background rather than blocking.
            LifecycleScopes.getPrefs(context, false)?.edit()?.putBoolean("account_reset", accountReset)?.apply()
        }

        @JvmStatic
        fun clearUserToken(context: Context?, fromSecureStorage: Boolean) {
            // The corrupted marker is cleared before any token is removed, whichever storage is
            // chosen.
            AppPrefs.setUserTokenCorrupted(context, null)
            // With fromSecureStorage set, a null context skips the removal entirely. The other
            // branch hands the context to getPrefs as is.
            val userTokenPrefs = if (fromSecureStorage) {
                if (context != null) LifecycleScopes.getPrefs(context, true)?.edit() else null
            } else {
                LifecycleScopes.getPrefs(context, false)?.edit()
            }
            userTokenPrefs?.remove("KEY_USER_TOKEN")?.apply()
            // The cache goes after the stored token: a reader in between (another thread) would
            // otherwise cache the stored token again and keep the app signed in.
            App.userTokenStatus = null
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun validateEcParams(params: EciesAeadHkdfParams) {
            // The checks run in a fixed order: curve, then HKDF hash, then point format, then the
            // DEM template. The first problem found determines which exception the caller sees.
            EllipticCurves.getCurveSpec(curveTypeId(params.kemParams.curveType))
            checkHmacHash(params.kemParams.hkdfHashType)
            if (params.ecPointFormat == EcPointFormat.UNKNOWN_FORMAT) {
                throw GeneralSecurityException("unknown EC point format")
            }
            // The key data that is created is discarded. The call only serves to make Tink's
            // Registry throw when the DEM key template cannot be handled.
            Registry.newKeyData(params.demParams.aeadDem)
        }

        @JvmStatic
        fun xorInto(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // The combined check throws before any byte is read or written, so a failed call
            // leaves all three buffer positions unchanged.
            if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            for (i in 0 until length) {
                // Relative get and put advance all three buffers by length. Example: with length
                // 4, each buffer's position moves forward by 4.
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        @JvmStatic
        fun xorRange(
            x: ByteArray,
            xOff: Int,
            yOff: Int,
            y: ByteArray,
            len: Int
        ): ByteArray {
            // Writing the bounds as size - len < offset keeps offset + len from overflowing. For x
            // of size 10, len 4 and xOff 7 the check is 6 < 7, so the call throws. The arguments
            // come in the order x, xOff, yOff, y, len.
            if (len < 0 || x.size - len < xOff || y.size - len < yOff) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            val res = ByteArray(len)
            for (i in 0 until len) {
                res[i] = (x[i + xOff].toInt() xor y[i + yOff].toInt()).toByte()
            }
            return res
        }

        @JvmStatic
        fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
            // Both arrays are XORed from offset 0 over their full shared length, so the result has
            // the same size as the inputs.
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xorRange(x, 0, 0, y, x.size)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Each argument is replaced by its string form before any formatting, so a toString
            // that throws cannot abort the call.
            val values = args as Array<Any?>
            for (i in values.indices) {
                val arg = values[i]
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // A failing toString is reported as "<ClassName@hexIdentityHash threw
                        // ExceptionClass>", and the exception is logged at WARNING level instead
                        // of being rethrown.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var i = 0
            // Placeholders are matched only as literal "%s", in order. Template "a %s b %s" with
            // one argument gives "a 1 b %s", so unmatched placeholders stay in the text.
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            // Leftover arguments are appended in brackets, so template "x=%s" with arguments 1, 2,
            // 3 gives "x=1 [2, 3]".
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (j in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun nonFiniteValueError(output: String, value: Number): SerializationException {
            // The output is passed with position -1, so only its tail is shown once it reaches 200
            // characters.
            return SerializationException(
                "Unexpected special floating-point value " + value +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    abbreviate(output, -1)
            )
        }

        @JvmStatic
        fun unsupportedMapKeyError(keyDescriptor: SerialDescriptor): SerializationException {
            // The message names the key's serial name and kind, taken from the descriptor.
            return SerializationException(
                "Value of type '" + keyDescriptor.serialName +
                    "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
                    keyDescriptor.kind +
                    "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        @JvmStatic
        fun jsonUnexpectedToken(position: Int, message: String): SerializationException {
            // A negative position leaves the message without an offset prefix.
            return SerializationException(
                if (position >= 0) "Unexpected JSON token at offset $position: $message" else message
            )
        }

        @JvmStatic
        fun jsonErrorAt(input: CharSequence, position: Int, message: String): SerializationException {
            // The same position is used both in the "at offset" prefix and as the centre of the
            // abbreviated input excerpt.
            return jsonUnexpectedToken(position, message + "\nJSON input: " + abbreviate(input, position))
        }

        @JvmStatic
        fun attachSavedStateController(
            viewModel: TaggedViewModel,
            registry: SavedStateRegistry,
            lifecycle: Lifecycle
        ) {
            // The tag lookup holds the map's own lock, so it cannot run while another thread
            // holding that lock changes the map. A null tag map means nothing is attached.
            val tags = viewModel.tagMap
            val attached = (if (tags == null) {
                null
            } else {
                synchronized(tags) {
                    viewModel.tagMap.get("androidx.lifecycle.savedstate.vm.tag")
                }
            }) as SavedStateHandleController?
            if (attached != null && !attached.c) {
                // This runs only when a controller is stored under the saved-state tag and its c
                // flag is false. It then calls c(lifecycle, registry) followed by
                // restorationRequired, in the same order as createController.
                attached.c(lifecycle, registry)
                restorationRequired(lifecycle, registry)
            }
        }

        @JvmStatic
        fun requireArgument(msg: String?, expression: Boolean) {
            // A null msg turns into the text "null" through Kotlin's nullable toString.
            if (!expression) {
                throw IllegalArgumentException(msg.toString())
            }
        }

        @JvmStatic
        fun checkCalledOnThread(handler: Handler) {
            // The looper is compared by identity, and a thread with no looper gets "null current
            // looper" in the message.
            val current = Looper.myLooper()
            if (current !== handler.looper) {
                val msg = if (current != null) current.thread.name else "null current looper"
                throw IllegalStateException(
                    "Must be called on " + handler.looper.thread.name + " thread, but got " + msg + "."
                )
            }
        }

        @JvmStatic
        fun requireNonEmptyString(s: String?) {
            // TextUtils.isEmpty is true for null or a zero-length string, so a string of only
            // spaces passes.
            if (TextUtils.isEmpty(s)) {
                throw IllegalArgumentException("Given String is empty or null")
            }
        }

        @JvmStatic
        fun requireNonEmptyWith(s: String?, msg: String?) {
            if (TextUtils.isEmpty(s)) {
                throw IllegalArgumentException(msg)
            }
        }

        @JvmStatic
        fun requireNonNullRef(reference: Any?) {
            // Unlike requireArgument, these null checks throw NullPointerException rather than
            // IllegalArgumentException.
            if (reference == null) {
                throw NullPointerException("null reference")
            }
        }

        @JvmStatic
        fun requireNonNullWith(reference: Any?, msg: String?) {
            if (reference == null) {
                throw NullPointerException(msg)
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatArrays(vararg arrays: ByteArray): ByteArray {
            // The overflow test runs before each addition. With length already at Int.MAX_VALUE -
            // 3, a 4-byte array throws instead of wrapping to a negative size. With no arrays the
            // result is empty.
            var length = 0
            for (array in arrays) {
                if (length > Int.MAX_VALUE - array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                length += array.size
            }
            val res = ByteArray(length)
            var pos = 0
            for (array in arrays) {
                System.arraycopy(array, 0, res, pos, array.size)
                pos += array.size
            }
            return res
        }

        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: ArrayList<KotlinType>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor
        ): ArrayList<ValueParameterDescriptor> {
            // zip stops at the shorter list, so surplus types or old parameters are dropped
            // without any error.
            val pairs = newValueParameterTypes.zip(oldValueParameters)
            val valueParameters = ArrayList<ValueParameterDescriptor>(pairs.size)
            for ((newType, oldParameter) in pairs) {
                // A vararg element type is kept only for parameters that were varargs. It is
                // recomputed as the array element type of the new type, so it stays consistent
                // with the replaced parameter type.
                val varargElementType = if (oldParameter.varargElementType != null) {
                    DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(newType)
                } else {
                    null
                }
                // Index, annotations, name, default-value flag, crossinline and noinline flags and
                // source are copied from the old parameter; only the owner and the types change.
                // The null second argument means no original descriptor is linked.
                valueParameters.add(
                    ValueParameterDescriptorImpl(
                        newOwner,
                        null,
                        oldParameter.index,
                        oldParameter.annotations,
                        oldParameter.name,
                        newType,
                        oldParameter.declaresDefaultValue(),
                        oldParameter.isCrossinline,
                        oldParameter.isNoinline,
                        varargElementType,
                        oldParameter.source
                    )
                )
            }
            return valueParameters
        }

        @JvmStatic
        fun createController(
            registry: SavedStateRegistry,
            lifecycle: Lifecycle,
            key: String,
            defaultArgs: Bundle?
        ): SavedStateHandleController {
            // Consuming removes the restored state from the registry, so a second controller for
            // the same key starts from defaultArgs only.
            val restoredState = registry.consumeRestoredStateForKey(key)
            val handle = SavedStateHandleController.createHandle(restoredState, defaultArgs)
            val controller = SavedStateHandleController(key, handle)
            // The controller is attached through c before restorationRequired runs, the same order
            // attachSavedStateController uses.
            controller.c(lifecycle, registry)
            restorationRequired(lifecycle, registry)
            return controller
        }

        // Fails on duplicate providers and on dependency cycles among the components.
        @JvmStatic
        fun detectCycles(components: ArrayList<ComponentSpec>) {
            // Providers are grouped by type and by whether the component is a set contribution
            // (component.type != 0). A plain provider and a set contribution of the same type
            // therefore never clash.
            val nodesByKey = HashMap<ProvidedKey, MutableSet<ComponentNode>>(components.size)
            for (component in components) {
                val node = ComponentNode(component)
                for (providedType in component.providedTypes) {
                    val isSet = component.type != 0
                    val key = ProvidedKey(providedType, isSet)
                    if (!nodesByKey.containsKey(key)) {
                        nodesByKey[key] = HashSet()
                    }
                    val nodes = nodesByKey[key]!!
                    // The second non-set provider for a key throws at once, while set
                    // contributions may share a key.
                    if (nodes.isNotEmpty() && !isSet) {
                        throw IllegalArgumentException("Multiple components provide " + providedType + ".")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in nodesByKey.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        // Only dependencies with injection 0 become graph edges. A dependency on a
                        // type nobody provides is skipped here rather than reported.
                        if (dependency.injection == 0) {
                            val providers = nodesByKey[ProvidedKey(dependency.target, dependency.cardinality == 2)]
                                ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<ComponentNode>()
            for (nodes in nodesByKey.values) {
                allNodes.addAll(nodes)
            }
            // Nodes that nothing depends on are the starting points for the peeling below.
            val roots = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            var processed = 0
            // Each pass removes one node and frees every dependency whose last dependent it was.
            // Nodes in a cycle never lose all their dependents. Example: if A depends on B and B
            // on A, neither is ever a root, so processed stays 0 and the check below fails.
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // The count is compared with the number of input components, so every component has to
            // be peeled off for the call to return normally.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<ComponentSpec>()
            for (node in allNodes) {
                // The error lists the nodes left with both dependents and dependencies, the ones
                // still tied up in the blocked part of the graph.
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw DependencyException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
        }

        @JvmStatic
        fun constantTimeEquals(x: ByteArray?, y: ByteArray?): Boolean {
            // Null on either side, including both sides null, counts as unequal.
            if (x == null || y == null) {
                return false
            }
            if (x.size != y.size) {
                return false
            }
            var diff = 0
            // Differences are OR-ed together with no early exit, so for inputs of equal length the
            // running time does not depend on where the first differing byte is.
            for (i in x.indices) {
                diff = diff or (x[i].toInt() xor y[i].toInt())
            }
            return diff == 0
        }

        @JvmStatic
        fun formatDose(dose: Float): String =
            DecimalFormat().apply {
                // The output has at most one fractional digit, and whole values drop the fraction.
                // 2.0 formats as "2" and 2.34 as "2.3". Grouping and the decimal separator follow
                // the default locale.
                maximumFractionDigits = 1
                minimumFractionDigits = 0
            }.format(dose.toDouble())

        @JvmStatic
        fun formatInsulinTypeAndDose(context: Context, insulinType: Int, dose: Double): String {
            // insulinType is a string resource id, so the plain label is returned unchanged when
            // there is no positive dose.
            var string = context.getString(insulinType)
            // The negated test lets NaN through as well as positive doses.
            if (!(dose <= 0.0)) {
                val resources = context.resources
                // The plural form is chosen from a whole number, rounded up from 1 upward and down
                // below 1. A dose of 1.5 selects the form for 2, and 0.5 selects the form for 0.
                // The text itself comes from ViewBindings.formatDose, not the local formatDose.
                val quantity = if (dose >= 1.0) Math.ceil(dose) else Math.floor(dose)
                string = context.getString(
                    R.string.logbookDetailInsulinFormatTypeAndDose,
                    string,
                    resources.getQuantityString(
                        R.plurals.insulinUnits,
                        quantity.toInt(),
                        ViewBindings.formatDose(dose)
                    )
                )
            }
            return string
        }

        @JvmStatic
        fun buildNoteText(
            context: Context,
            noteEntity: NoteEntity,
            notePiecesSeparator: Int,
            multiline: Boolean
        ): String {
            // A prime injection replaces the dose text with a prime label and also suppresses the
            // rapid and slow insulin parts further down.
            val isPrime = noteEntity.hasPenDose() && noteEntity.penDoseEntity?.prime == true
            // Parts are collected in a fixed order: pen dose, food, rapid insulin, slow insulin,
            // exercise, comment. They are joined with the separator at the end.
            val noteParts = ArrayList<String>()
            if (noteEntity.hasPenDose()) {
                val penDose = noteEntity.penDoseEntity
                if (penDose != null) {
                    if (isPrime) {
                        val insulinType = context.getString(penDose.getInsulinTypeResId()) + " "
                        val primeLabel = context.getString(R.string.novo_injection_prime)
                        val brandName = InsulinPenUtils.resolveBrandName(
                            context,
                            noteEntity.penDoseEntity?.insulinBrand
                        )
                        val brandSpan = if (brandName == null) null else "<span style=\"color: #808080\">" + brandName
                        // In multiline mode the brand goes on its own line inside the grey span;
                        // otherwise it follows on the same line.
                        val primeNote = if (multiline) {
                            insulinType + " <i>(<b>" + primeLabel + "</b>)</i> <br>" + brandSpan + "</span></br>"
                        } else {
                            insulinType + " <i>(<b>" + primeLabel + "</b>)</i> " + brandSpan + "</span>"
                        }
                        Logger2.debug("primeNote: %s", primeNote)
                        noteParts.add(primeNote)
                    } else {
                        val insulinTypeResId = penDose.getInsulinTypeResId()
                        val dose = penDose.value
                        val reversed = LocaleUtils.isReversedLayout()
                        val insulinType = context.getString(insulinTypeResId) + " "
                        val brandName = InsulinPenUtils.resolveBrandName(
                            context,
                            noteEntity.penDoseEntity?.insulinBrand
                        )
                        val brandSpan = if (brandName == null) null else "<span style=\"color: #808080\">" + brandName
                        val currentPenDose = noteEntity.penDoseEntity
                        // When hasNoFaultErrors() is false, the dose number is replaced by the
                        // dose-error text followed by the units label.
                        val doseText = if (currentPenDose != null && !currentPenDose.hasNoFaultErrors()) {
                            "(" + SpannableString(
                                context.getString(R.string.novo_dose_error) + " " + context.getString(R.string.units_novo)
                            ) + ")"
                        } else {
                            val reversedUnits = LocaleUtils.isReversedLayout()
                            var unitLabel = context.getString(R.string.unit)
                            // The plural unit label is used only above 1, so a dose of exactly 1
                            // keeps the singular label and 1.5 takes the plural.
                            if (dose > 1.0f) {
                                unitLabel = context.getString(R.string.units_novo)
                            }
                            "(" + (if (reversedUnits) {
                                unitLabel + " " + formatDose(dose)
                            } else {
                                formatDose(dose) + " " + unitLabel
                            }) + ")"
                        }
                        // Without a brand only the type and dose are shown, ordered by layout
                        // direction. With a brand, multiline mode takes precedence over layout
                        // direction. In a reversed layout the brand comes first and the insulin
                        // type last.
                        val doseNote = if (brandSpan == null) {
                            if (reversed) {
                                "<i><b>" + doseText + "</b></i> " + insulinType
                            } else {
                                insulinType + " <i><b>" + doseText + "</b></i>"
                            }
                        } else if (multiline) {
                            insulinType + " <i><b>" + doseText + "</b></i> <br>" + brandSpan + "</span></br>"
                        } else if (reversed) {
                            brandSpan + "</span><b> <i><b>" + doseText + "</b></i> " + insulinType
                        } else {
                            insulinType + " <i><b>" + doseText + "</b></i> " + brandSpan + "</span>"
                        }
                        Logger2.debug("penDoseNote: %s", doseNote)
                        noteParts.add(doseNote)
                    }
                }
            }
            if (noteEntity.hasFood()) {
                val builder = StringBuilder()
                val foodType = noteEntity.foodType
                // FoodType.NONE falls back to the generic food label; any other type uses its own
                // title.
                builder.append(
                    if (foodType == FoodType.NONE) {
                        context.getString(R.string.food)
                    } else {
                        context.getString(FoodTypes.titleResId(foodType))
                    }
                )
                val foodCarbs = noteEntity.foodCarbs
                if (foodCarbs != null) {
                    val carbs = ViewBindings.formatCarbs(noteEntity.carbUnit, foodCarbs)
                    // A null carb unit is treated as servings when choosing the unit symbol.
                    val unitSymbolResId = when (noteEntity.carbUnit ?: CarbohydrateUnit.SERVINGS) {
                        CarbohydrateUnit.SERVINGS -> R.string.servingsSymbol
                        else -> R.string.gramsSymbol
                    }
                    builder.append(
                        context.getString(
                            R.string.logbookDetailCarbFormatDoseAndUnit,
                            carbs,
                            context.getString(unitSymbolResId)
                        )
                    )
                }
                noteParts.add(builder.toString())
            }
            // The separate rapid and slow insulin entries are added only for non-prime notes.
            if (!isPrime) {
                if (noteEntity.hasRapidInsulin()) {
                    val fastInsulinDose: Number = noteEntity.fastInsulinDose
                    noteParts.add(formatInsulinTypeAndDose(context, R.string.rapidActingInsulin, fastInsulinDose.toDouble()))
                }
                if (noteEntity.hasSlowInsulin()) {
                    val slowInsulinDose: Number = noteEntity.slowInsulinDose
                    noteParts.add(formatInsulinTypeAndDose(context, R.string.longActingInsulin, slowInsulinDose.toDouble()))
                }
            }
            if (noteEntity.hasExercise()) {
                val builder = StringBuilder()
                val exerciseIntensity = noteEntity.exerciseIntensity
                // ExerciseType.NONE gives the generic exercise label, and in that case no duration
                // is added even when minutes are recorded.
                val hasIntensity = exerciseIntensity != ExerciseType.NONE
                builder.append(
                    if (hasIntensity) {
                        context.getString(
                            R.string.logbookDetailExerciseFormatType,
                            context.getString(exerciseIntensity.stringResId)
                        )
                    } else {
                        context.getString(R.string.logbookDetailExerciseType)
                    }
                )
                if (hasIntensity) {
                    val exerciseMinutes = noteEntity.exerciseMinutes
                    // The duration is appended only for a positive number of minutes, formatted
                    // through Joda-Time's Duration.
                    if (exerciseMinutes > 0) {
                        val duration = Duration.standardMinutes(exerciseMinutes.toLong())
                        builder.append(
                            context.getString(
                                R.string.logbookDetailExerciseFormatDuration,
                                DurationFormatter.format(context, duration)
                            )
                        )
                    }
                }
                noteParts.add(builder.toString())
            }
            val comment = noteEntity.comment
            // A comment made only of whitespace is left out, while a kept comment is added
            // unchanged.
            if (comment != null && comment.any { !Character.isWhitespace(it) }) {
                noteParts.add(comment)
            }

            val separator = context.getString(notePiecesSeparator)
            val iterator = noteParts.iterator()
            // No parts gives an empty string and a single part is returned without any separator;
            // only two or more parts go through the builder.
            if (!iterator.hasNext()) {
                return ""
            }
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return first
            }
            val builder = StringBuilder(256)
            builder.append(first)
            while (iterator.hasNext()) {
                builder.append(separator)
                builder.append(iterator.next())
            }
            return builder.toString()
        }

        @JvmStatic
        fun findClassDescriptor(descriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            var superClass: ClassDescriptor? = null
            // The first supertype that is a class or enum class, other than Any, counts as the
            // superclass; interfaces are skipped.
            for (supertype in descriptor.defaultType.constructor.supertypes) {
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val classifier = supertype.constructor.declarationDescriptor
                if (DescriptorUtils.isClassOrEnumClass(classifier)) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            // If the superclass's static scope is not a LazyJavaStaticClassScope, the search
            // continues up the hierarchy. It returns null once a class has no class supertype
            // left.
            val scope = superClass.staticScope as? LazyJavaStaticClassScope
            return scope ?: findClassDescriptor(superClass)
        }

        // Returns the three-digit version of a compact dex header at the offset, or -1.
        @JvmStatic
        fun compactDexVersion(offset: Int, bytes: ByteArray): Int {
            // Fewer than 8 bytes after the offset returns -1 before any byte is indexed.
            if (bytes.size - offset < 8) {
                return -1
            }
            for (i in 0 until 4) {
                if (bytes[offset + i] != COMPACT_DEX_MAGIC[i]) {
                    return -1
                }
            }
            // Bytes 4 to 6 must each fall in 48..57. Subtracting 48 gives each digit's value.
            for (i in 4 until 7) {
                val digit = bytes[offset + i]
                if (digit < 48 || digit > 57) {
                    return -1
                }
            }
            if (bytes[offset + 7] != COMPACT_DEX_MAGIC[7]) {
                return -1
            }
            // The three digits combine as hundreds, tens and units, so the bytes 48, 51, 57 give 0
            // * 100 + 3 * 10 + 9 = 39.
            return (bytes[offset + 4] - 48) * 100 + (bytes[offset + 5] - 48) * 10 + (bytes[offset + 6] - 48)
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun toFixedLengthBytes(integer: BigInteger, size: Int): ByteArray {
            // BigInteger.toByteArray gives the minimal big-endian two's-complement form, which can
            // carry an extra leading sign byte.
            val bs = integer.toByteArray()
            if (bs.size == size) {
                return bs
            } else if (bs.size > size + 1) {
                throw GeneralSecurityException("integer too large")
            } else if (bs.size == size + 1) {
                if (bs[0] != 0.toByte()) {
                    throw GeneralSecurityException("integer too large")
                }
                return Arrays.copyOfRange(bs, 1, bs.size)
            } else {
                // Shorter encodings are left-padded with zero bytes, so 5 with size 4 becomes 00
                // 00 00 05.
                val res = ByteArray(size)
                System.arraycopy(bs, 0, res, size - bs.size, bs.size)
                return res
            }
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            if (uri == null) {
                return false
            }
            // The test needs both the content scheme and an authority equal to "media"; a null uri
            // returns false.
            if ("content" != uri.scheme) {
                return false
            }
            return "media" == uri.authority
        }
    }
}
