/*
 * Gathers static helpers with little in common: choosing and loading typefaces, Kotlin reflection
 * descriptor work, serialization descriptor names, alarm sound copying and resource URIs, process
 * name lookup, Disposable handling, CardView lookup, 16-byte block doubling and a wait on a
 * delayed node queue. AppUtils itself is abstract: subclasses supply typeface creation from family
 * XML and font families plus the error, message and metadata callbacks, while the companion
 * helpers need no instance. Several helpers feed each other: jvmSignature builds on jvmDescriptor,
 * and wrapSubstitution runs each argument through withNullableType. copyAlarmSounds calls
 * copyAlarmSound, which picks a URI builder and hands the URI to copySoundInBackground. The
 * companion fields processName and pid are shared caches that currentProcessName fills.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import kotlin.reflect.jvm.jvmErasure
import androidx.lifecycle.viewModelScope
import androidx.room.migration.Migration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import com.torvodor.app.util.SoundFileUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    /**
     * Picks the font whose weight and italic flag are closest to the requested style
     * (bit 0: bold, bit 1: italic).
     */
    fun findBestFont(
        i: Int,
        eMs: Array<FontInfo?>
    ): FontInfo? {
        // A clear bit 0 requests weight 400 and a set bit 0 requests 700. For example, i = 3 asks
        // for a bold italic font, so the weight is 700 and italic is true.
        val weight = if ((i and 1) == 0) 400 else 700
        val italic = (i and 2) != 0
        var closest: FontInfo? = null
        var minDifference = Int.MAX_VALUE
        for (font in eMs) {
            // Weight distance counts double and an italic mismatch adds only one, so weight
            // decides first. For a request of i = 3, an upright 700 font scores 0*2+1 = 1 and an
            // italic 400 font scores 300*2+0 = 600, so the upright 700 font wins. Every entry must
            // be non-null, because the !! throws on a null one.
            val difference = Math.abs(font!!.weight - weight) * 2 + if (font.isItalic == italic) 0 else 1
            // The strict comparison keeps the earliest font when two fonts tie. An empty array
            // leaves closest unset, so the method returns null.
            if (closest == null || minDifference > difference) {
                closest = font
                minDifference = difference
            }
        }
        return closest
    }

    /**
     * Copies resource i into a temporary file and loads the typeface from that file's path. The
     * result is null when no temp file can be had, when the copy reports failure, or when a
     * RuntimeException is thrown.
     */
    open fun createFromFontInfo(context: Context, resources: Resources?, i: Int, s: String, i1: Int): Typeface? {
        var typeFace: Typeface? = null
        // When no temp file is available the method returns before the try block, so there is no
        // file to delete.
        val tmpFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, i)) {
                typeFace = Typeface.createFromFile(tmpFile.path)
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on success, on a failed copy and on the early return from the catch, so no temp
            // file is left behind in any of these cases.
            tmpFile.delete()
        }
        return typeFace
    }

    abstract fun createFromFamilyXml(context: Context, entry: FontFamilyFilesResourceEntry, resources: Resources?, i: Int): Typeface

    abstract fun createFromFontFamily(context: Context?, eMs: Array<FontInfo?>?, i: Int): Typeface?

    abstract fun onError(e: Throwable)

    abstract fun onMessage(message: String)

    abstract fun onResult(result: MetadataRepo)

    companion object {
        // Cache for currentProcessName. Once it is non-null, later calls return it without reading
        // anything again.
        @JvmField
        var processName: String? = null

        // Zero means the pid has not been read yet. Before API 28, currentProcessName fills it
        // from Process.myPid() and reuses it on later calls.
        @JvmField
        var pid = 0

        // Created once when the companion is initialised and then shared by every caller.
        @JvmField
        val SHARED_HANDLER = SharedHandler(0)

        // toDescriptorArray returns this one zero-length array for null or empty input, so that
        // case allocates no new array.
        @JvmField
        val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()

        // The library's migration objects are exposed as static fields. Each field holds a
        // reference to the same object, not a copy.
        @JvmField
        val MIGRATION_1_2: Migration = Migration_1_2

        @JvmField
        val MIGRATION_3_4: Migration = Migration_3_4

        @JvmField
        val MIGRATION_4_5: Migration = Migration_4_5

        @JvmField
        val MIGRATION_6_7: Migration = Migration_6_7

        @JvmField
        val MIGRATION_7_8: Migration = Migration_7_8

        @JvmField
        val MIGRATION_8_9: Migration = Migration_8_9

        @JvmField
        val MIGRATION_11_12: Migration = Migration_11_12

        /**
         * Returns the scope stored in the model's tags, creating and storing a new one if none is there yet.
         */
        @JvmStatic
        fun viewModelScope(model: ViewModel): CoroutineScope {
            // The scope lives in the model's tags: created on first use with a SupervisorJob on
            // Dispatchers.Main.immediate, and cancelled when the model is cleared.
            return model.viewModelScope
        }

        // Reads the whole reader in chunks of 8192 chars until it is exhausted. The reader is not
        // closed here, so the caller still owns it. An empty stream gives a zero-length result.
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(reader: BufferedReader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            // read returns -1 at end of stream. Any non-negative count, including zero, is written
            // out and the loop reads again.
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Keeps the most specific member of each group of members that override each other,
         * together with the members that conflict with it.
         */
        @JvmStatic
        fun selectMostSpecificInEachGroup(collection: Collection<*>, selector: DescriptorSelector): Collection<*> {
            // Zero or one member needs no grouping, so the same collection object is returned as
            // it came in.
            if (collection.size <= 1) {
                return collection
            }
            // The selector is used as a plain function that maps each element to its
            // CallableDescriptor, which is the form OverridingUtil expects.
            @Suppress("UNCHECKED_CAST")
            val select = selector as (Any?) -> CallableDescriptor
            // The queue is a working copy. Each pass relies on extractMembersOverridableInBothWays
            // taking its group, including next, out of the queue; otherwise the loop would never
            // advance.
            val queue = LinkedList<Any?>(collection)
            val result = SmartSet.create<Any?>()
            while (!queue.isEmpty()) {
                val next = queue.first()!!
                val conflicted = SmartSet.create<Any?>()
                // The callback collects members that override next in only one direction. Those
                // members are kept in the result alongside the group's winner.
                val group = OverridingUtil.extractMembersOverridableInBothWays(next, queue, select) { conflicted.add(it) }
                // A member that overrides nothing in both directions and has no conflicts goes
                // straight into the result.
                if (group.size == 1 && conflicted.isEmpty()) {
                    result.add(group.single())
                    continue
                }
                // Example: in group {A, B}, suppose B's descriptor is more specific than A's. Then
                // B is chosen, and A is dropped because isMoreSpecific(B, A) holds. If neither is
                // more specific than the other, the loser lands in conflicted and both are kept.
                val mostSpecific = OverridingUtil.selectMostSpecificMember(group, select)
                val mostSpecificDescriptor = select(mostSpecific)
                for (item in group) {
                    if (!OverridingUtil.isMoreSpecific(mostSpecificDescriptor, select(item))) {
                        conflicted.add(item)
                    }
                }
                if (!conflicted.isEmpty()) {
                    result.addAll(conflicted)
                }
                // result is a set, so adding mostSpecific does not duplicate it if the loop above
                // also put it in conflicted.
                result.add(mostSpecific)
            }
            return result
        }

        @JvmStatic
        fun nullIfMinValue(value: Int): Int? {
            // Int.MIN_VALUE serves as the absent marker. For example, MIN_VALUE gives null and 0
            // gives 0.
            return if (value == Int.MIN_VALUE) null else value
        }

        @JvmStatic
        fun wrapSubstitution(substitution: TypeSubstitution): TypeSubstitution {
            val result: TypeSubstitution
            // An indexed substitution is rebuilt with each argument adjusted against its own
            // parameter. Any other substitution is wrapped whole in WrappedSubstitution.
            if (substitution is IndexedParametersSubstitution) {
                val arguments = substitution.arguments
                val parameters = substitution.parameters
                // Arguments and parameters are paired only up to the shorter list. For example, 3
                // arguments and 2 parameters keep 2 pairs, so the third argument is left out of
                // the rebuilt substitution, while the full parameter list is still passed.
                val min = Math.min(arguments.size, parameters.size)
                val pairs = ArrayList<Pair<TypeProjection, TypeParameterDescriptor>>(min)
                for (index in 0 until min) {
                    pairs.add(Pair(arguments[index], parameters[index]))
                }
                val wrapped = ArrayList<TypeProjection>(pairs.size)
                for (pair in pairs) {
                    wrapped.add(withNullableType(pair.first, pair.second))
                }
                result = IndexedParametersSubstitution(parameters, wrapped.toTypedArray(), true)
            } else {
                result = WrappedSubstitution(substitution, true)
            }
            return result
        }

        @JvmStatic
        fun <T : Any> combineLatestAll(vararg observables: Observable<*>): Observable<T> {
            // Emits nothing until every source has emitted once. After that, each new item from
            // any source emits the latest values of all sources through IndexedCombiner. The cast
            // to Observable<T> is unchecked, so T must match what the combiner yields.
            return Observable.combineLatest(Arrays.asList(*observables), IndexedCombiner(11)) as Observable<T>
        }

        /**
         * Waits for the next timed-out node; returns null when none is due yet.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): DelayedQueueNode? {
            val head = DelayedQueueNode.head!!
            val next = head.next
            // Empty queue: waits up to IDLE_MILLIS. If the queue is still empty and at least
            // IDLE_NANOS have passed, the head node itself is returned instead of a queued node;
            // otherwise the result is null and the caller must call again.
            if (next == null) {
                val start = System.nanoTime()
                DelayedQueueNode.condition.await(DelayedQueueNode.IDLE_MILLIS, TimeUnit.MILLISECONDS)
                val currentHead = DelayedQueueNode.head!!
                return if (currentHead.next == null && System.nanoTime() - start >= DelayedQueueNode.IDLE_NANOS) DelayedQueueNode.head else null
            }
            val now = System.nanoTime()
            val remaining = next.timeoutAt - now
            // The first node is not due yet, so the method waits up to the remaining time and
            // returns null. For example, a timeoutAt 5 ms ahead waits up to 5,000,000 ns. The
            // caller then calls again, because the queue may have changed during the wait.
            if (remaining > 0L) {
                DelayedQueueNode.condition.await(remaining, TimeUnit.NANOSECONDS)
                return null
            }
            // The head is read again after the checks, and the due node is unlinked right behind
            // it. Clearing next.next detaches the node from the rest of the chain before it is
            // returned.
            val currentHead = DelayedQueueNode.head!!
            currentHead.next = next.next
            next.next = null
            return next
        }

        @JvmStatic
        fun elementNames(descriptor: SerialDescriptor): Set<String> {
            // Descriptors that implement CachedNames hand back their own set, so the element loop
            // is skipped.
            if (descriptor is CachedNames) {
                return descriptor.serialNames()
            }
            // The set is sized to the element count. Duplicate element names collapse into a
            // single entry.
            val names = HashSet<String>(descriptor.elementsCount)
            val count = descriptor.elementsCount
            for (index in 0 until count) {
                names.add(descriptor.getElementName(index))
            }
            return names
        }

        @JvmStatic
        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            var source = list
            // Null and empty input both end up returning the shared EMPTY_DESCRIPTORS. Any other
            // list is copied into a new array.
            if (source == null || source.isEmpty()) {
                source = null
            }
            if (source != null) {
                return source.toTypedArray()
            }
            return EMPTY_DESCRIPTORS
        }

        /**
         * Builds the JVM descriptor of a function (bit 0: with return type, bit 1: with name).
         */
        @JvmStatic
        fun jvmDescriptor(function: FunctionDescriptor, flags: Int): String {
            // flags = 3 sets both bits, and jvmSignature passes 3. For example, foo(x: Int):
            // String gives foo(I)Ljava/lang/String; with flags 3, and only (I) with flags 0.
            val withReturnType = (flags and 1) != 0
            val withName = (flags and 2) != 0
            val builder = StringBuilder()
            if (withName) {
                // A constructor takes the JVM name <init> instead of its declared name.
                val name: String = if (function is ConstructorDescriptor) {
                    "<init>"
                } else {
                    function.name.asString()
                }
                builder.append(name)
            }
            builder.append("(")
            // An extension receiver becomes the first JVM parameter, placed ahead of the value
            // parameters.
            val receiver = function.extensionReceiverParameter
            if (receiver != null) {
                val type = receiver.type
                builder.append(MethodSignatureMappingKt.mapToJvmType(type))
            }
            for (parameter in function.valueParameters) {
                val type = parameter.type
                builder.append(MethodSignatureMappingKt.mapToJvmType(type))
            }
            builder.append(")")
            if (withReturnType) {
                // A constructor always returns V. Unit returns V only when it is non-null and the
                // function is not a property accessor. A nullable Unit, or Unit returned by an
                // accessor, goes through mapToJvmType like any other return type.
                if (function !is ConstructorDescriptor) {
                    val returnType = function.returnType!!
                    if (KotlinBuiltIns.isUnit(returnType)) {
                        val unitType = function.returnType!!
                        if (!TypeUtils.isNullableType(unitType) && function !is PropertyAccessorDescriptor) {
                            builder.append("V")
                        } else {
                            val mappedType = function.returnType!!
                            builder.append(MethodSignatureMappingKt.mapToJvmType(mappedType))
                        }
                    } else {
                        val mappedType = function.returnType!!
                        builder.append(MethodSignatureMappingKt.mapToJvmType(mappedType))
                    }
                } else {
                    builder.append("V")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun jvmSignature(member: CallableDescriptor): String? {
            // Returns null for a local member, for a member of a non-class container, for a class
            // with a special name, and for a member whose original is not a simple function, such
            // as a constructor.
            if (DescriptorUtils.isLocal(member)) {
                return null
            }
            val container = member.containingDeclaration
            val owner = container as? ClassDescriptor ?: return null
            if (owner.name.isSpecial) {
                return null
            }
            val function = member.original as? SimpleFunctionDescriptor ?: return null
            // Joins the owner's internal name with the full descriptor, including both the name
            // and the return type.
            return SignatureBuildingComponents.INSTANCE.signature(MethodSignatureMappingKt.getInternalName(owner), jvmDescriptor(function, 3))
        }

        @JvmStatic
        fun copySoundInBackground(context: Context, nameRes: Int, uri: Uri) {
            // The copy runs in a GlobalScope coroutine, tied to no lifecycle, so it keeps running
            // after the caller is gone.
            SoundFileUtils.copyAlarmFile(context, nameRes, uri)
        }

        @JvmStatic
        fun copyAlarmSounds(context: Context) {
            // Only the read-write state "mounted" passes. "mounted_ro" satisfies the set test but
            // fails the second test.
            if (setOf("mounted", "mounted_ro").contains(Environment.getExternalStorageState())
                && Environment.getExternalStorageState() == "mounted"
            ) {
                copyAlarmSound(context, 3)
                copyAlarmSound(context, 2)
                copyAlarmSound(context, 5)
                // This type is copied only when that notification channel exists, so a null
                // manager or a missing channel skips it. getNotificationChannel requires API 26.
                val manager = ServiceLocator.getService(context, NotificationManager::class.java)
                if (manager?.getNotificationChannel("fixedLowGlucoseAlarmChannelId") != null) {
                    copyAlarmSound(context, 4)
                }
                AppLog.info("Sounds have been copied to the appropriate directory.")
            } else {
                AppLog.error("External Storage is neither readable nor writeable, or both. Not writing sounds.")
            }
        }

        @JvmStatic
        fun copyAlarmSound(context: Context, alarmType: Int) {
            // Creates the first external media directory if it does not exist yet, before any copy
            // starts.
            val directory: File = context.externalMediaDirs[0]
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val packageName = context.packageName
            // The alarm type is mapped through StringUtils3.ordinalOf. Ordinal 0 only logs, and
            // ordinals 1 to 4 each start a copy with their own name resource and URI. Any other
            // value does nothing.
            when (StringUtils3.ordinalOf(alarmType)) {
                0 -> AppLog.info("Copying Sound File with Alarm Type  \"None\".")
                1 -> {
                    AppLog.info("Copying Sound File with Alarm Type  \"High\".")
                    copySoundInBackground(context, R.string.alarm_high_glucose, highSoundUri(packageName))
                }
                2 -> {
                    AppLog.info("Copying Sound File with Alarm Type  \"Low\".")
                    copySoundInBackground(context, R.string.alarm_low_glucose, lowSoundUri(packageName))
                }
                3 -> {
                    AppLog.info("Copying Sound File with Alarm Type  \"Serious Low\".")
                    copySoundInBackground(context, R.string.alarm_serious_low_glucose, fixedLowSoundUri(packageName))
                }
                4 -> {
                    AppLog.info("Copying Sound File with Alarm Type  \"Signal Loss\".")
                    copySoundInBackground(context, R.string.alarm_signal_loss, signalLossSoundUri(packageName))
                }
            }
        }

        /**
         * Makes a projection nullable-aware for the given parameter; star projections become lazy types.
         */
        @JvmStatic
        fun withNullableType(projection: TypeProjection, parameter: TypeParameterDescriptor?): TypeProjection {
            // With no parameter, or with an invariant projection, the projection is returned
            // unchanged.
            if ((parameter == null) || (projection.projectionKind == Variance.INVARIANT)) {
                return projection
            }

            // When the projection's variance matches the parameter's, a star projection gets a
            // LazyWrappedType, which computes its type on first access without locking, and any
            // other projection is rebuilt around its type. When the variances differ, the
            // projection is turned into a captured type.
            return if (parameter.variance == projection.projectionKind) {
                if (projection.isStarProjection) {
                    TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { projection.type })
                } else {
                    TypeProjectionImpl(projection.type)
                }
            } else {
                TypeProjectionImpl(CapturedTypeConstructorKt.createCapturedType(projection))
            }
        }

        @JvmStatic
        fun <VM : ViewModel> createViewModelLazy(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            firstProducer: () -> ViewModelStore,
            secondProducer: (() -> Any?)?,
            thirdProducer: () -> ViewModelProvider.Factory
        ): Lazy<VM> {
            // The store comes from the first producer and the factory from the third; this
            // lifecycle version takes no creation extras, so the second producer is not read.
            return ViewModelLazy(viewModelClass, firstProducer, thirdProducer)
        }

        /**
         * Shifts a 16-byte block left by one bit and folds 0x87 into the last byte when the top bit was set.
         */
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            // Any length other than 16 throws IllegalArgumentException.
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            for (index in 0 until 16) {
                // Shifts each byte left by one place and masks the result to 8 bits.
                val shifted = (value[index].toInt() shl 1 and 0xfe).toByte()
                result[index] = shifted
                if (index < 15) {
                    // Carries the top bit of the following byte into bit 0. For example, value[1]
                    // = 0x80 sets bit 0 of result[0].
                    result[index] = ((value[index + 1].toInt() shr 7 and 1) or shifted.toInt()).toByte()
                }
            }
            val last = result[15]
            // toInt() sign-extends, so shr 7 yields -1 when value[0]'s top bit is set and 0 when
            // it is clear. Masking turns that into 0x87 or 0. For example, value[0] = 0x80 with
            // every other byte zero gives result[15] = 0x87 and result[0] = 0.
            result[15] = ((value[0].toInt() shr 7 and 0x87) xor last.toInt()).toByte()
            return result
        }

        /** The same as [disposeSafely], under the name most screens call. */
        @JvmStatic
        fun disposeQuietly(disposable: Disposable?) = disposeSafely(disposable)

        @JvmStatic
        fun disposeSafely(disposable: Disposable?) {
            // Null and already disposed values are skipped, so calling this twice on the same
            // disposable does nothing the second time.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }

        @JvmStatic
        fun cardAt(index: Int, view: View): CardView? {
            // For a RecyclerView, returns the child at index if that child is a CardView and null
            // otherwise. A view that is itself a CardView is returned as is. Any other view gives
            // null. A RecyclerView index with no child throws IndexOutOfBoundsException, with a
            // message naming the index and the child count.
            val isRecycler = view is RecyclerView
            var card: CardView? = null
            if (isRecycler) {
                val group: ViewGroup? = if (isRecycler) view as RecyclerView else null
                val child: View?
                if (group != null) {
                    child = group.getChildAt(index)
                    if (child == null) {
                        throw IndexOutOfBoundsException(
                            StringUtils3.builder("Index: ", index, ", Size: ").append(group.childCount).toString()
                        )
                    }
                } else {
                    child = null
                }
                if (child is CardView) {
                    card = child
                }
            } else if (view is CardView) {
                card = view
            }
            return card
        }

        @JvmStatic
        fun errorSoundUri(packageName: String): Uri {
            val uri = Uri.parse(String.format("android.resource://%s/%s", packageName, "raw/error"))
            AppLog.info(StringUtils3.concat("Error Sound URI: ", uri))
            return uri
        }

        @JvmStatic
        fun fixedLowSoundUri(packageName: String): Uri {
            // Same scheme as errorSoundUri, pointing at raw/low_alarm_custom_tone. copyAlarmSound
            // uses it for ordinal 3.
            val uri = Uri.parse(String.format("android.resource://%s/%s", packageName, "raw/low_alarm_custom_tone"))
            AppLog.info(StringUtils3.concat("Fixed Low Glucose Sound URI: ", uri))
            return uri
        }

        @JvmStatic
        fun highSoundUri(packageName: String): Uri {
            // Same scheme, pointing at raw/high_alarm_custom_tone. copyAlarmSound uses it for
            // ordinal 1.
            val uri = Uri.parse(String.format("android.resource://%s/%s", packageName, "raw/high_alarm_custom_tone"))
            AppLog.info(StringUtils3.concat("High Glucose Sound URI: ", uri))
            return uri
        }

        /**
         * Erases a classifier to a class; a type parameter erases to its first class-like upper bound.
         */
        @JvmStatic
        fun classifierErasure(classifier: KClassifier): KClass<*> {
            // A class is its own erasure. A type parameter erases to its first upper bound that is
            // a class other than an interface or annotation, else to its first bound, else to Any;
            // any other classifier throws.
            return classifier.starProjectedType.jvmErasure
        }

        @JvmStatic
        fun typeErasure(type: KType): KClass<*> {
            // A type parameter bounded by another type parameter goes on through its bounds until
            // a class is reached.
            return type.jvmErasure
        }

        @JvmStatic
        fun lowSoundUri(packageName: String): Uri {
            // Same scheme, pointing at raw/low_alarm_custom_tone. copyAlarmSound uses it for
            // ordinal 2.
            val uri = Uri.parse(String.format("android.resource://%s/%s", packageName, "raw/low_alarm_custom_tone"))
            AppLog.info(StringUtils3.concat("Low Glucose Sound URI: ", uri))
            return uri
        }

        /**
         * Returns the name of the current process, read from /proc before API 28.
         */
        @JvmStatic
        fun currentProcessName(): String? {
            // The name is computed only while processName is null. A failed read leaves it null,
            // so the next call tries again.
            if (processName == null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName()
                } else {
                    // The pid is read once and cached in the companion field.
                    var id = pid
                    if (id == 0) {
                        id = android.os.Process.myPid()
                        pid = id
                    }
                    var name: String? = null
                    // A non-positive pid skips the /proc read, and the name stays null.
                    if (id > 0) {
                        var reader: BufferedReader? = null
                        try {
                            val path = "/proc/$id/cmdline"
                            // StrictMode allows disk reads only while the file is being opened.
                            // The previous policy is restored in finally even if the open throws.
                            val policy = StrictMode.allowThreadDiskReads()
                            val opened = try {
                                BufferedReader(FileReader(path))
                            } finally {
                                StrictMode.setThreadPolicy(policy)
                            }
                            reader = opened
                            // Strips like String.trim() in Java, including the NUL separators of cmdline
                            name = opened.readLine()!!.trim { it <= ' ' }
                        } catch (e: IOException) {
                            // The name stays null
                        } finally {
                            // Errors on close are ignored, so they cannot replace a name that was
                            // already read.
                            if (reader != null) {
                                try {
                                    reader.close()
                                } catch (e: IOException) {
                                }
                            }
                        }
                    }
                    processName = name
                }
            }
            return processName
        }

        @JvmStatic
        fun signalLossSoundUri(packageName: String): Uri {
            // Same scheme, pointing at raw/signal_loss_alarm_custom_tone. copyAlarmSound uses it
            // for ordinal 4.
            val uri = Uri.parse(String.format("android.resource://%s/%s", packageName, "raw/signal_loss_alarm_custom_tone"))
            AppLog.error(StringUtils3.concat("Signal Loss Sound URI: ", uri))
            return uri
        }
    }
}
