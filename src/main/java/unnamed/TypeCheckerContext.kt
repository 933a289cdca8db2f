/*
 * Gathers one class's worth of unrelated helpers behind a single implementation of many
 * interfaces. The companion object holds a fixed set of numbered instances and static helpers for
 * JVM type descriptors, HTTP responses and headers, package signature matching, insulin brand name
 * translation, dose tasks and a consent check. Most instance methods forward type-system questions
 * to TypeOps, sometimes passing this class as the context. variantId is the only per-instance
 * state, and it changes behaviour only in createModelLoader and transform. The other instances are
 * interchangeable.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.util.JsonReader
import android.util.JsonToken
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.insulinpens.models.InsulinBrandStrings
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import java.util.Arrays
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import okhttp3.Response
import com.airbnb.lottie.value.ScaleXY
import com.torvodor.app.insulinpens.InsulinPenUtils
import com.torvodor.app.insulinpens.isUserAMinor

/**
 * Each instance carries only variantId, which is fixed at construction; createModelLoader and
 * transform switch on it, and every other member behaves the same for all instances.
 */
class TypeCheckerContext(val variantId: Int) : EntityQuery, Key, tN0,
    Transformer2, TypeSystemTypeChecks, TypeSystemCaptures, RequestFilter, JsonValueReader2,
    TypeSystemModifiers, TypeSystemPlatform, TypeSystemHooks {

    companion object {
        /**
         * Public mutable static field that starts as null, so readers must handle null and may see
         * whatever instance another caller last stored.
         */
        @JvmField
        var sharedInstance: TypeCheckerContext? = null

        @JvmField
        val VARIANT_1 = TypeCheckerContext(1)

        @JvmField
        val VARIANT_2 = TypeCheckerContext(2)

        @JvmField
        val VARIANT_3 = TypeCheckerContext(3)

        @JvmField
        val VARIANT_4 = TypeCheckerContext(4)

        @JvmField
        val VARIANT_5 = TypeCheckerContext(5)

        @JvmField
        val VARIANT_6 = TypeCheckerContext(6)

        @JvmField
        val VARIANT_7 = TypeCheckerContext(7)

        @JvmField
        val VARIANT_8 = TypeCheckerContext(8)

        @JvmField
        val VARIANT_9 = TypeCheckerContext(9)

        @JvmField
        val VARIANT_10 = TypeCheckerContext(10)

        @JvmField
        val VARIANT_11 = TypeCheckerContext(11)

        @JvmField
        val APPLICATION_KEY = TypeCheckerContext(12)

        @JvmField
        val VARIANT_13 = TypeCheckerContext(13)

        @JvmField
        val VARIANT_14 = TypeCheckerContext(14)

        @JvmField
        val VARIANT_15 = TypeCheckerContext(15)

        @JvmField
        val VARIANT_16 = TypeCheckerContext(16)

        @JvmField
        val VARIANT_17 = TypeCheckerContext(17)

        @JvmField
        val VARIANT_18 = TypeCheckerContext(18)

        @JvmField
        val VARIANT_19 = TypeCheckerContext(19)

        @JvmField
        val VARIANT_20 = TypeCheckerContext(20)

        @JvmField
        val VARIANT_21 = TypeCheckerContext(21)

        @JvmField
        val VARIANT_22 = TypeCheckerContext(22)

        /**
         * A null response or one without a body is returned as the same object; otherwise a copy
         * is rebuilt through newBuilder with the body set to null, so the caller gets a new
         * Response and the original is left unchanged.
         */
        @JvmStatic
        fun stripBody(response: Response?): Response? {
            var result = response
            if (result?.body != null) {
                result = result.newBuilder().body(null).build()
            }
            return result
        }

        /**
         * Parses a JVM field descriptor recursively and is the inverse of toDescriptor. For
         * example "[Ljava/lang/String;" takes the '[' branch, then the object branch strips the
         * first and last characters, giving ArrayJvmTypeRef(ObjectJvmTypeRef("java/lang/String")).
         * An empty string throws on representation[0].
         */
        @JvmStatic
        fun createFromString(representation: String): JvmTypeRef {
            val firstChar = representation[0]
            // Primitive kinds are matched first by the first character of each JvmPrimitiveType
            // descriptor, so "I" becomes an int reference before the when below is reached.
            val primitive = JvmPrimitiveType.values().firstOrNull { it.desc[0] == firstChar }
            if (primitive != null) {
                return PrimitiveJvmTypeRef(primitive)
            }
            return when (firstChar) {
                'V' -> PrimitiveJvmTypeRef(null)
                '[' -> ArrayJvmTypeRef(createFromString(representation.substring(1)))
                else -> {
                    // The trailing ';' is checked but not enforced
                    if (firstChar == 'L' && representation.isNotEmpty()) {
                        representation[representation.lastIndex].equals(';', ignoreCase = false)
                    }
                    // The object branch assumes an 'L…;' shape: it drops exactly one character at
                    // each end without checking what they are.
                    ObjectJvmTypeRef(representation.substring(1, representation.length - 1))
                }
            }
        }

        @JvmStatic
        fun createObjectType(internalName: String): ObjectJvmTypeRef = ObjectJvmTypeRef(internalName)

        /**
         * The dose is force-unwrapped, so a null dose throws NullPointerException before
         * InsulinPenUtils.editDose is called.
         */
        @JvmStatic
        fun launchPenDoseTask(
            scope: LifecycleCoroutineScope,
            serial: String,
            dose: PenDose?,
            firstText: String?,
            secondText: String?
        ) {
            InsulinPenUtils.editDose(scope, serial, dose!!, firstText, secondText)
        }

        /**
         * Converts between the localized "not listed" brand text and its base form in both
         * directions. A brand equal to the localized string returns the base string. Any brand
         * other than the base string is returned unchanged. The base string is turned back into
         * localized text through InsulinBrandStrings.getStringId. With a null context, a non-null
         * brand comes back unchanged and a null brand gives null.
         */
        @JvmStatic
        fun translateBrandName(context: Context?, brandName: String?): String? {
            if (brandName == context?.getString(R.string.novo_insulinPenList_insulinBrand_not_listed)) {
                if (context != null) {
                    return InsulinBrandStrings.getBaseString(
                        context,
                        R.string.novo_insulinPenList_insulinBrand_not_listed
                    )
                }
            } else {
                // When context is null the right side is null, so any non-null brandName takes
                // this early return unchanged.
                if (brandName != context?.let {
                        InsulinBrandStrings.getBaseString(it, R.string.novo_insulinPenList_insulinBrand_not_listed)
                    }
                ) {
                    return brandName
                }
                if (context != null) {
                    return context.getString(InsulinBrandStrings.getStringId(context, brandName))
                }
            }
            return null
        }

        @JvmStatic
        fun launchDoseUpload(scope: LifecycleCoroutineScope, serial: String, dose: PenDose?, insulinType: String?, insulinBrand: String?) =
            launchPenDoseTask(scope, serial, dose, insulinType, insulinBrand)

        @JvmStatic
        fun resolveInsulinBrandName(context: Context?, brandName: String?): String? = translateBrandName(context, brandName)

        // Hop-by-hop headers are not end-to-end
        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean =
            !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true)
                && !"Proxy-Authenticate".equals(name, ignoreCase = true)
                && !"Proxy-Authorization".equals(name, ignoreCase = true)
                && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true)
                && !"Transfer-Encoding".equals(name, ignoreCase = true)
                && !"Upgrade".equals(name, ignoreCase = true)

        /**
         * Builds the descriptor string from a reference tree. For example
         * ArrayJvmTypeRef(ObjectJvmTypeRef("a/B")) gives "[La/B;". Any JvmTypeRef subtype other
         * than the three handled here throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toDescriptor(type: JvmTypeRef): String = when (type) {
            is ArrayJvmTypeRef -> "[" + toDescriptor(type.elementType)
            is PrimitiveJvmTypeRef -> type.kind?.desc ?: "V"
            is ObjectJvmTypeRef -> "L" + type.internalName + ';'
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Returns the first candidate in argument order whose equals accepts the package's
         * certificate. It returns null when signatures is null, when there are zero or several
         * signatures, or when nothing matches.
         */
        @JvmStatic
        fun findMatchingCertificate(info: PackageInfo, vararg candidates: CertificateRef): CertificateRef? {
            val signatures = info.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    return null
                }
                // Only signatures[0] is compared, which the size check above makes the only
                // signature.
                val certificate = ByteCertificate(signatures[0].toByteArray())
                for (candidate in candidates) {
                    if (candidate.equals(certificate)) {
                        return candidate
                    }
                }
            }
            return null
        }

        /**
         * A null PackageInfo or null signatures gives false. For the two package names listed, the
         * full candidate list is used only when applicationInfo.flags has a bit of mask 0x81 set;
         * otherwise only the first entry of KnownCertificates.ALL can match. Every other package
         * is checked against the full list.
         */
        @JvmStatic
        fun isGoogleSigned(info: PackageInfo?): Boolean {
            val useAllCertificates: Boolean
            if (info != null && ("com.android.vending" == info.packageName || "com.google.android.gms" == info.packageName)) {
                val applicationInfo = info.applicationInfo
                useAllCertificates = applicationInfo != null && (applicationInfo.flags and 0x81) != 0
            } else {
                useAllCertificates = true
            }
            return info != null && info.signatures != null &&
                (if (useAllCertificates) {
                    findMatchingCertificate(info, *KnownCertificates.ALL)
                } else {
                    findMatchingCertificate(info, KnownCertificates.ALL[0])
                }) != null
        }
    }

    /**
     * Returns the simple form of type with withNullability(…, true) applied, falling back to the
     * untouched type when it is not simple or withNullability yields null.
     */
    fun toNonCapturedType(type: TypeRef): TypeRef {
        val simpleType = TypeOps.asSimpleType(type)

        return if (simpleType != null) {
            TypeOps.withNullability(simpleType, true) ?: type
        } else {
            type
        }
    }

    override fun getArgumentCount(annotation: TypeAnnotation): Int = TypeOps.annotationArgumentCount(annotation)

    /**
     * An empty list throws, and a single element is returned as is. Otherwise each element is
     * reduced to a simple type, with flexible types contributing their lower bound. The result is
     * an error type when any element is an error type, a plain intersection when none was
     * flexible, or a flexible type whose bounds are the intersections of the lower and upper
     * bounds.
     */
    override fun intersectTypes(list: ArrayList<TypeNode>): TypeNode = when {
        list.size == 0 -> throw IllegalStateException("Expected some types")
        list.size == 1 -> list.single()
        else -> {
            var hasErrorTypes = false
            var hasUnknownFlexibleType = false

            val simpleTypes = list.map {
                // The error check runs before the kind check, so a node that is neither simple nor
                // flexible still throws in the else branch below.
                hasErrorTypes = hasErrorTypes || TypeChecks.isError(it)
                if (it is SimpleTypeNode) it
                else if (it is FlexibleTypeNode) {
                    hasUnknownFlexibleType = true
                    it.lowerBound
                } else throw NoWhenBranchMatchedException()
            }

            if (hasErrorTypes) {
                // The error type's text is list.toString(), so it names all the input types.
                ErrorTypeBuilder.create(ErrorTypeCategory.INTERSECTION_OF_ERROR_TYPES, list.toString())
            } else if (!hasUnknownFlexibleType) {
                IntersectionBuilder.intersect(simpleTypes)
            } else {
                FlexibleTypeBuilder.create(
                    IntersectionBuilder.intersect(simpleTypes),
                    IntersectionBuilder.intersect(list.map { TypeOps.upperIfFlexible(it) })
                )
            }
        }
    }

    override fun refineType(type: TypeRef): TypeRef = TypeOps.refineType(this, type)

    override fun isAnyType(constructorRef: ConstructorRef): Boolean = TypeOps.isAnyType(constructorRef)

    override fun getVarianceKind(typeParameter: TypeParameterRef): Int {
        val variance = typeParameter.getVariance()

        return Variances.convert(variance)
    }

    /**
     * Accepts every declaration except one carrying the FILTER_MARKER annotation; classDescriptor
     * does not affect the result.
     */
    override fun matches(
        classDescriptor: ClassDescriptor3,
        declaration: MatchContext
    ): Boolean = !declaration.getAnnotations().hasAnnotation(DeclarationFilters.FILTER_MARKER)

    override fun getTypeArgumentCount(type: TypeRef): Int = TypeOps.argumentsCount(type)

    /**
     * Variant 21 returns the shared ObjectModelLoader.ANY_INSTANCE. Every other id except 26
     * builds a new ObjectModelLoader(1) on each call.
     */
    override fun createModelLoader(registry: LoaderRegistry): ModelLoader {
        return when (variantId) {
            26 -> SinkFactory(0, StringAdapter(26))
            21 -> ObjectModelLoader.ANY_INSTANCE
            else -> ObjectModelLoader(1)
        }
    }

    override fun commonSupertype(first: SimpleTypeRef, second: SimpleTypeRef): TypeNode =
        TypeOps.commonSupertype(this, first, second)

    override fun logMessage(tag: String) {
    }

    override fun isStarProjection(argument: TypeArgumentRef): Boolean = TypeOps.isStarProjection(argument)

    /**
     * True exactly when annotationOwner finds an owner for the simple form of the type, the same
     * lookup getAnnotationOwner exposes.
     */
    override fun isTypeVariable(type: SimpleTypeRef): Boolean =
        TypeOps.asSimpleType(type)?.let { TypeOps.annotationOwner(this, it) } != null

    override fun flush() {
    }

    override fun isIntersectionType(constructorRef: ConstructorRef): Boolean =
        TypeOps.isIntersectionType(constructorRef)

    override fun isSubtype(first: SimpleTypeRef, second: SimpleTypeRef): Boolean = TypeOps.isSubtype(first, second)

    override fun onEvent(event: EventPayload) {
    }

    override fun request() {
    }

    override fun lock() {
    }

    override fun recordNullability(record: NullabilityRecord) {
    }

    override fun recordSubtype(type: SimpleTypeRef, constructorRef: ConstructorRef) {
    }

    override fun getAnnotationOwner(type: SimpleTypeRef): TypeAnnotation? = TypeOps.annotationOwner(this, type)

    /**
     * Decides whether the consent sheet must be shown. Setup counts as complete when onboarding
     * with an already accepted agreement, when isUserAMinor says to bypass, or when the context
     * tracker reports no account. In that case only the progress dialog is dismissed. Otherwise
     * AgreementBottomSheetActivity is started and the dialog is handed to it instead of being
     * dismissed here.
     */
    suspend fun checkNovoConsent(
        activity: Activity,
        progressDialog: ProgressDialog?,
        isOnboarding: Boolean
    ) {
        // An AppError with reason NS_INVALID_TOKEN counts as bypass. Any other AppError counts as
        // no bypass, and other exceptions propagate out of this suspend function.
        val bypassServer = try {
            isUserAMinor(activity)
        } catch (e: AppError) {
            e.reason == AppError.Reason.NS_INVALID_TOKEN
        }

        val agreementMaybe = App.agreementStore
            .findAgreement(ConsentType.NOVO)
        val isAccountless = App.contextTracker.isAccountless()

        isAccountless.logValue("isAccountless")
        bypassServer.logValue("isUserAMinor")
        Logger2.debug("status=${agreementMaybe?.status}")
        Logger2.debug("shouldBypass=$bypassServer")
        Logger2.debug("isAccountless=$isAccountless")

        if ((isOnboarding && agreementMaybe?.status == ConsentState.ACCEPTED)
            || bypassServer
            || isAccountless
        ) {
            progressDialog?.dismiss()
            Logger2.info("Novo consent not required - setup complete")
        } else {
            Logger2.info("Novo consent required - going to novo consent")

            // The agreement is looked up a second time; if the store has none, the activity
            // receives an empty list. The sheet is launched with isOnboarding = true whatever the
            // parameter was.
            ArrayList<AgreementModel>().apply {
                App.agreementStore.findAgreement(ConsentType.NOVO)?.also(::add)
            }.also {
                activity.startActivity(
                    AgreementBottomSheetActivity.newIntent(
                        fragmentActivity = activity,
                        isOnboarding = true,
                        agreementModels = it,
                        progressDialog = progressDialog
                    )
                )
            }
        }
    }

    /**
     * A simple type is read through TypeOps, while an ArgumentList is indexed directly and its
     * element cast. Any other implementation throws IllegalStateException naming its class;
     * getArgumentCountOf below makes the same split.
     */
    override fun getArgumentAt(arguments: ArgumentListRef, index: Int): TypeArgumentRef =
        if (arguments is SimpleTypeRef) {
            TypeOps.getArgument(arguments, index)
        } else if (arguments is ArgumentList) {
            arguments[index] as TypeArgumentRef
        } else {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }

    override fun isUnitOrNothing(constructorRef: ConstructorRef): Boolean = TypeOps.isUnitOrNothing(constructorRef)

    override fun getArgumentCountOf(arguments: ArgumentListRef): Int =
        if (arguments is SimpleTypeRef) {
            TypeOps.argumentsCount(arguments as TypeRef)
        } else if (arguments is ArgumentList) {
            arguments.size
        } else {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }

    override fun recordDefinition(record: DefinitionRecord) {
    }

    override fun recordInvariant(type: SimpleTypeRef) {
        TypeOps.recordInvariant(type)
    }

    /**
     * Returns null instead of throwing for an index outside 0 until the argument count. For
     * example, with two arguments index 2 or -1 gives null and index 1 gives the second argument.
     */
    override fun getTypeArgumentOrNull(
        type: SimpleTypeRef,
        index: Int
    ): TypeArgumentRef? = index.takeIf {
        it >= 0 && it < TypeOps.argumentsCount(type)
    }?.let {
        TypeOps.getArgument(type, it)
    }

    override fun getSupertypesOf(constructorRef: ConstructorRef): Collection<Any> = TypeOps.supertypes(constructorRef)

    override fun addNoopMarker(collector: TagCollector) {
        collector.tags.add("noop")
    }

    override fun getTypeArgument(
        constructorRef: ConstructorRef,
        index: Int
    ): TypeParameterRef = TypeOps.getParameter(constructorRef, index)

    /**
     * Uses the simple form when there is one and otherwise falls back to upperBoundIfFlexible,
     * which throws NullPointerException if the type is neither simple nor flexible.
     */
    override fun getTypeConstructor(type: TypeRef): ConstructorNode =
        TypeOps.typeConstructor(TypeOps.asSimpleType(type) ?: upperBoundIfFlexible(type))

    override fun getTypeOfProjection(argument: TypeArgumentRef): TypeNode = TypeOps.projectionType(argument)

    override fun getTypeCheckResult(type: SimpleTypeRef): TypeCheckResult = TypeOps.typeCheckResult(this, type)

    override fun getParameterCount(constructorRef: ConstructorRef): Int = TypeOps.parameterCount(constructorRef)

    override fun getSimpleTypeFor(type: SimpleTypeRef): SimpleTypeNode? = TypeOps.simpleTypeFor(type)

    override fun isInlineType(constructorRef: ConstructorRef): Boolean = TypeOps.isInlineType(constructorRef)

    fun isSingleClassType(type: TypeRef): Boolean =
        type is SimpleTypeRef && TypeOps.isMarkedNullable(type)

    override fun findDelegateType(type: SimpleTypeRef): DelegateType? = TypeOps.findDelegateType(type)

    override fun createTypeFromAnnotation(annotation: TypeAnnotation): TypeNode =
        TypeOps.createTypeFromAnnotation(annotation)

    override fun isSubtypeOfClass(
        argument: TypeParameterRef,
        type: ConstructorRef
    ): Boolean = TypeOps.isSubtypeOfClass(argument, type)

    override fun processBoundary(type: SimpleTypeRef) {
        TypeOps.processBoundary(type)
    }

    override fun onBind(target: BindingTarget) {
    }

    override fun queryAll(classDescriptor: ClassDescriptor3): Collection<Any> =
        emptyList()

    override fun isRawType(type: TypeRef): Boolean =
        TypeOps.isInlineType(getTypeConstructor(type)) && !TypeOps.isRaw(type)

    override fun getSimpleTypeOf(type: TypeRef): SimpleTypeView = TypeOps.simpleTypeView(type)

    override fun setMode(i: Int) {
    }

    override fun isErrorType(): Boolean = false

    override fun setDepth(i: Int) {
    }

    override fun isInlineClass(constructorRef: ConstructorRef): Boolean = TypeOps.isInlineClass(constructorRef)

    override fun setFlag(newFlag: Boolean) {
    }

    override fun reportNothing(update: StatusUpdate) {
    }

    /**
     * Only instances of NotNullTypeNode count; no nullability lookup through TypeOps is done.
     */
    override fun isDefinitelyNotNull(type: TypeRef): Boolean = type is NotNullTypeNode

    override fun unlock() {
    }

    override fun lowerBoundIfFlexible(flexibleType: FlexibleTypeNode): SimpleTypeNode = TypeOps.upperBound(flexibleType)

    override fun asFlexibleType(type: TypeRef): FlexibleTypeNode? = TypeOps.asFlexibleType(type)

    override fun typeConstructor(type: SimpleTypeRef): ConstructorNode = TypeOps.typeConstructor(type)

    /**
     * Copies length bytes starting at offset. For example offset 2 and length 3 copy indices 2, 3
     * and 4. An offset past the array end throws, and a range running past the end is padded with
     * zero bytes by Arrays.copyOfRange.
     */
    override fun copyBytes(offset: Int, length: Int, array: ByteArray): ByteArray =
        Arrays.copyOfRange(array, offset, length + offset)

    override fun isCapturedStarProjection(type: SimpleTypeRef): Boolean = TypeOps.isCapturedStarProjection(type)

    override fun isDynamic(constructorRef: ConstructorRef): Boolean = TypeOps.isDynamic(constructorRef)

    /**
     * Adds the "[ADC Transition]" prefix so these messages can be filtered in the debug log.
     */
    fun logAdcTransition(message: String) {
        Logger2.debug("[ADC Transition] $message")
    }

    override fun queryFiltered(
        name: BuiltInClassId,
        classDescriptor: ClassDescriptor3
    ): Collection<Any> =
        emptyList()

    override fun isCapturedType(type: SimpleTypeRef): Boolean = TypeOps.isMarkedNullable(type)

    /**
     * Takes the flexible type's upper bound, or else the type itself as a simple type. A type that
     * is neither throws NullPointerException from the !!.
     */
    override fun upperBound(type: TypeRef): SimpleTypeNode =
        TypeOps.asFlexibleType(type)
            ?.let(TypeOps::upperBound)
            ?: TypeOps.asSimpleType(type)!!

    override fun yieldInProgress() {
    }

    /**
     * defaultValue must be a Float; a null or any other type makes the cast throw before the
     * preference is read. setPref below has the same requirement for value.
     */
    override fun getFloatPref(key: String, preferences: SharedPreferences, defaultValue: Any?): Any =
        preferences.getFloat(key, defaultValue as Float)

    /**
     * True only for a simple type for which TypeOps finds a delegate type; non-simple types give
     * false.
     */
    override fun hasDescriptor(type: TypeRef): Boolean =
        TypeOps.asSimpleType(type)?.let { TypeOps.findDelegateType(it) } != null

    override fun queryPending(classDescriptor: ClassDescriptor3): Collection<Any> =
        emptyList()

    override fun getTypeArgumentAtIndex(type: TypeRef, index: Int): TypeArgumentRef = TypeOps.getArgument(type, index)

    override fun isNothingType(type: SimpleTypeRef): Boolean =
        TypeOps.isNothingConstructor(TypeOps.typeConstructor(type))

    override fun asSimpleTypeOrNull(type: TypeRef): SimpleTypeNode? = TypeOps.asSimpleType(type)

    override fun setPref(key: String, value: Any?, editor: SharedPreferences.Editor) {
        editor.putFloat(key, value as Float)
    }

    override fun makeNullable(type: TypeRef): TypeNode = TypeOps.makeNullable(type)

    override fun lowerBound(flexibleType: FlexibleTypeNode): SimpleTypeNode = TypeOps.lowerBound(flexibleType)

    override fun onExit() {
    }

    override fun getNestedTypes(type: SimpleTypeRef): Set<Any> = TypeOps.nestedTypes(this, type)

    override fun areEqualTypeConstructors(
        first: ConstructorRef,
        second: ConstructorRef
    ): Boolean = TypeOps.areEqualTypeConstructors(first, second)

    override fun getVarianceOf(argument: TypeArgumentRef): Int = TypeOps.varianceOf(argument)

    override fun isPlaceholderType(annotation: TypeAnnotation): Boolean = annotation is PlaceholderAnnotation

    /**
     * copyNullabilityFrom is passed straight to withNullability as the requested nullability flag.
     */
    override fun getLowerBoundOrNull(
        type: SimpleTypeRef,
        copyNullabilityFrom: Boolean
    ): SimpleTypeNode? = TypeOps.withNullability(type, copyNullabilityFrom)

    override fun typeArgumentOf(holder: ArgumentHolder): TypeArgumentRef = TypeOps.typeArgumentOf(holder)

    override fun queryByOwner(classDescriptor: ClassDescriptor3): Collection<Any> =
        emptyList()

    override fun emit(record: EmissionRecord) {
    }

    override fun isInlineClassType(type: SimpleTypeRef): Boolean = TypeOps.isInlineClass(TypeOps.typeConstructor(type))

    /**
     * Flexible types pass through TypeOps::lowerBound here. A type that is neither flexible nor
     * simple throws NullPointerException from the !!.
     */
    override fun upperBoundIfFlexible(type: TypeRef): SimpleTypeNode =
        TypeOps.asFlexibleType(type)?.let(TypeOps::lowerBound)
            ?: TypeOps.asSimpleType(type)!!

    override fun annotationToType(annotation: TypeAnnotation): AnnotationKind = TypeOps.annotationToType(annotation)

    /**
     * Reads a scale pair given either as an array or as bare numbers and keeps only the first two.
     * Both are treated as percentages and multiplied by f. For example [50, 200] with f = 2 gives
     * ScaleXY(1.0, 4.0), since 50 / 100 * 2 = 1 and 200 / 100 * 2 = 4.
     */
    override fun readValue(reader: JsonReader, f: Float): Any {
        val usedArrayFormat = reader.peek() == JsonToken.BEGIN_ARRAY

        if (usedArrayFormat) {
            reader.beginArray()
        }

        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()

        // Without the array wrapper this loop skips the remaining values of whatever container the
        // reader is currently in.
        while (reader.hasNext()) {
            // Skip any values after the first two
            reader.skipValue()
        }

        if (usedArrayFormat) {
            reader.endArray()
        }

        return ScaleXY(x / 100f * f, y / 100f * f)
    }

    override fun getArgumentList(type: SimpleTypeRef): ArgumentListRef = TypeOps.argumentList(type)

    /**
     * Compares the nullability markers of the results of upperBoundIfFlexible and upperBound; it
     * is true only when those two disagree.
     */
    override fun hasFlexibleNullability(type: TypeNode): Boolean =
        TypeOps.isMarkedNullable(upperBoundIfFlexible(type)) != TypeOps.isMarkedNullable(upperBound(type))

    override fun isNothingConstructor(constructorRef: ConstructorRef): Boolean =
        TypeOps.isNothingConstructor(constructorRef)

    /**
     * Looks up an Executor in the container under a qualified key and wraps it as a coroutine
     * dispatcher. Variant 6 uses the BackgroundExecutorKey qualifier and every other variant uses
     * DefaultExecutorKey. A missing or non-Executor entry makes the cast throw.
     */
    override fun transform(container: Container): Any {
        return when (variantId) {
            6 -> {
                val executor = container.get(QualifiedKey(BackgroundExecutorKey::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(QualifiedKey(DefaultExecutorKey::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    override fun originalType(type: DelegateType): SimpleTypeNode = TypeOps.originalType(type)

    override fun isNotNullAnnotation(annotation: TypeAnnotation): Boolean = TypeOps.isNotNullAnnotation(annotation)

    override fun resolveFlexibleType(type: TypeRef) {
        TypeOps.asFlexibleType(type)
    }

    /**
     * Unwraps a type that has a delegate to its original type through TypeOps.originalType; any
     * other type is returned as it was passed in.
     */
    override fun originalIfDefinitelyNotNull(type: SimpleTypeRef): SimpleTypeRef =
        TypeOps.findDelegateType(type)?.let { TypeOps.originalType(it) } ?: type
}
