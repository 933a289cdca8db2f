/*
 * Packs twenty-one small one-argument functions into one Function1 class, where the id given at
 * construction picks which branch of invoke runs. The branches cover Kotlin reflection descriptors
 * and types: type and property projections, yes/no tests, identity passes, a JVM descriptor
 * wrapper for class names, and a builder step that declares a Spliterator return. An instance
 * keeps no state besides its id, so each constant can be shared wherever a one-argument function
 * is expected. Callers must pass the argument type that the chosen branch casts to, or invoke
 * throws ClassCastException.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.RawType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DescriptorSelector extends Lambda implements Function1 {
    /**
     * Each constant's id matches the invoke case with the same number. The constants use ids 0 to
     * 20, so the default branch is reached only by an instance made with the public constructor
     * and a larger id.
     */
    public static final DescriptorSelector SEQUENCE_ITERATOR = new DescriptorSelector(1, 0);
    public static final DescriptorSelector IDENTITY = new DescriptorSelector(1, 1);
    public static final DescriptorSelector IS_NULL = new DescriptorSelector(1, 2);
    public static final DescriptorSelector RECEIVER_NO_OP = new DescriptorSelector(1, 3);
    public static final DescriptorSelector TO_TYPE_DESCRIPTOR = new DescriptorSelector(1, 4);
    public static final DescriptorSelector IS_KNOWN_CLASSIFIER = new DescriptorSelector(1, 5);
    public static final DescriptorSelector EXTENSION_RECEIVER_TYPE = new DescriptorSelector(1, 6);
    public static final DescriptorSelector RETURN_TYPE = new DescriptorSelector(1, 7);
    public static final DescriptorSelector IS_SPECIAL_TYPE = new DescriptorSelector(1, 8);
    public static final DescriptorSelector FUNCTION_MAPPING = new DescriptorSelector(1, 9);
    public static final DescriptorSelector HAS_BUILTIN_OVERRIDE = new DescriptorSelector(1, 10);
    public static final DescriptorSelector HAS_SPECIAL_SIGNATURE = new DescriptorSelector(1, 11);
    public static final DescriptorSelector ENTRY_COUNT = new DescriptorSelector(1, 12);
    public static final DescriptorSelector CALLABLE_SELF = new DescriptorSelector(1, 13);
    public static final DescriptorSelector FUNCTION_SELF = new DescriptorSelector(1, 14);
    public static final DescriptorSelector MEMBER_SELF = new DescriptorSelector(1, 15);
    public static final DescriptorSelector IS_CALLABLE = new DescriptorSelector(1, 16);
    public static final DescriptorSelector NOT_EXCLUDED = new DescriptorSelector(1, 17);
    public static final DescriptorSelector TYPE_PARAMETERS = new DescriptorSelector(1, 18);
    public static final DescriptorSelector IS_CLASS_TYPE_PARAMETER = new DescriptorSelector(1, 19);
    public static final DescriptorSelector IS_CLASS_OR_TYPE_PARAMETER = new DescriptorSelector(1, 20);
    /**
     * Fixed at construction; it is the only value that decides which function an instance
     * performs.
     */
    public final int id;

    /**
     * Every constant passes arity 1 to Lambda, matching the single argument that invoke takes.
     */
    public DescriptorSelector(int arity, int id) {
        super(arity);
        this.id = id;
    }

    // Each instance runs the function selected by its id.
    @Override
    public final Object invoke(Object o) {
        // Returned by the branches that act only on their argument (case 3 and the default) and
        // have no value to give back.
        Unit unit = Unit.INSTANCE;
        // Fallback answer for the boolean branches; case 11 is the only one that sets it to true.
        boolean result = false;
        switch (this.id) {
            case 0: {
                kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) o;
                Intrinsics.checkNotNullParameter(sequence, "it");
                return sequence.iterator();
            }
            // Identity: o leaves the switch unchanged and is returned at the end.
            case 1:
                break;
            case 2:
                // Replaces o with a Boolean: true for a null argument, false otherwise. The break
                // then returns it.
                o = o == null ? true : result;
                break;
            case 3:
                // Only checks that the renderer options receiver is non-null; it changes no
                // option.
                Intrinsics.checkNotNullParameter((DescriptorRendererOptions) o, "$this$null");
                return unit;
            case 4: {
                String name = (String) o;
                Intrinsics.checkNotNullParameter(name, "it");
                // "java/lang/String" (length 16) becomes "Ljava/lang/String;". A one-character
                // string such as "I" is returned unchanged.
                return name.length() > 1 ? "L" + name + ';' : name;
            }
            case 5: {
                // A type constructor with no declaration gives a null classifier, and the answer
                // is then false.
                DeclarationDescriptor classifier = ((UnwrappedType) o).getConstructor().getDeclarationDescriptor();
                Boolean matches;
                if (classifier == null) {
                    matches = Boolean.FALSE;
                } else {
                    Name name = classifier.getName();
                    FqName fqName = JavaToKotlinClassMap.INSTANCE.getFUNCTION_N_FQ_NAME();
                    // Both must hold: the short name equals the last part of FunctionN's name, and
                    // the full name equals it.
                    matches = Intrinsics.areEqual(name, fqName.shortName()) && Intrinsics.areEqual(DescriptorUtilsKt.getFqNameSafe(classifier), fqName) ? true : result;
                }
                return matches;
            }
            case 6: {
                // A callable without an extension receiver fails the checkNotNull below with a
                // NullPointerException.
                CallableDescriptor callable = (CallableMemberDescriptor) o;
                Intrinsics.checkNotNullParameter(callable, "it");
                ReceiverParameterDescriptor receiver = callable.getExtensionReceiverParameter();
                Intrinsics.checkNotNull(receiver);
                KotlinType type = receiver.getType();
                Intrinsics.checkNotNullExpressionValue(type, "it.extensionReceiverParameter!!.type");
                return type;
            }
            case 7: {
                CallableDescriptor callable = (CallableMemberDescriptor) o;
                Intrinsics.checkNotNullParameter(callable, "it");
                // checkNotNull throws NullPointerException when the callable reports no return
                // type.
                KotlinType returnType = callable.getReturnType();
                Intrinsics.checkNotNull(returnType);
                return returnType;
            }
            case 8: {
                UnwrappedType type = (UnwrappedType) o;
                Intrinsics.checkNotNullParameter(type, "it");
                // True only for RawType instances; any other unwrapped type gives false.
                return type instanceof RawType;
            }
            case 9: {
                CallableMemberDescriptor function = (CallableMemberDescriptor) o;
                Intrinsics.checkNotNullParameter(function, "it");
                // Computes the member's JVM signature string and asks whether it is a key of the
                // signature-to-JVM-name map.
                return SpecialGenericSignatures.Companion.getSIGNATURE_TO_JVM_REPRESENTATION_NAME().containsKey(MethodSignatureMappingKt.computeJvmSignature(function));
            }
            case 10: {
                CallableMemberDescriptor function = (CallableMemberDescriptor) o;
                Intrinsics.checkNotNullParameter(function, "it");
                BuiltinMethodsWithDifferentJvmName flag = BuiltinMethodsWithDifferentJvmName.INSTANCE;
                // Properties and other non-simple-function members throw ClassCastException here.
                SimpleFunctionDescriptor simpleFunction = (SimpleFunctionDescriptor) function;
                return flag.isBuiltinFunctionWithDifferentNameInJvm(simpleFunction) ? true : result;
            }
            case 11: {
                CallableMemberDescriptor function = (CallableMemberDescriptor) o;
                Intrinsics.checkNotNullParameter(function, "it");
                // Four steps must all pass to give true: the member is built in, its name is in
                // the erased-parameter names, an overridden built-in with erased Java parameters
                // exists, and that function's JVM signature is non-null. Any failed step leaves
                // the answer false.
                if (KotlinBuiltIns.isBuiltIn(function)) {
                    SpecialGenericSignatures.Companion flag = SpecialGenericSignatures.Companion;
                    Name name = function.getName();
                    if (flag.getERASED_VALUE_PARAMETERS_SHORT_NAMES().contains(name)) {
                        CallableMemberDescriptor overridden = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava((FunctionDescriptor) function);
                        if (overridden != null) {
                            String signature = MethodSignatureMappingKt.computeJvmSignature(overridden);
                            if (signature != null) {
                                if (!flag.getERASED_COLLECTION_PARAMETER_SIGNATURES().contains(signature)) {
                                    // MapsKt.getValue throws NoSuchElementException when the
                                    // signature is not a key of the default-values map. Such a
                                    // signature therefore ends in an exception, not a false
                                    // answer.
                                    SpecialGenericSignatures.TypeSafeBarrierDescription special = MapsKt.getValue(flag.getSIGNATURE_TO_DEFAULT_VALUES_MAP(), signature);
                                }
                                result = true;
                            }
                        }
                    }
                }
                return result;
            }
            case 12: {
                // The argument must be a ProtoBuf.Type message.
                ProtoBuf.Type entry = (ProtoBuf.Type) o;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Yields the number of the type's arguments.
                return entry.getArgumentCount();
            }
            case 13: {
                CallableDescriptor callable = (CallableDescriptor) o;
                // Cases 13 to 15 return their argument unchanged. They differ only in the cast, so
                // an argument of the wrong descriptor kind throws ClassCastException.
                Intrinsics.checkNotNullParameter(callable, "$this$selectMostSpecificInEachOverridableGroup");
                return callable;
            }
            case 14: {
                SimpleFunctionDescriptor function = (SimpleFunctionDescriptor) o;
                Intrinsics.checkNotNullParameter(function, "$this$selectMostSpecificInEachOverridableGroup");
                return function;
            }
            case 15: {
                PropertyDescriptor member = (PropertyDescriptor) o;
                Intrinsics.checkNotNullParameter(member, "$this$selectMostSpecificInEachOverridableGroup");
                return member;
            }
            case 16: {
                DeclarationDescriptor descriptor = (DeclarationDescriptor) o;
                Intrinsics.checkNotNullParameter(descriptor, "it");
                // Keeps functions, properties and other callables; classes and packages give
                // false.
                return descriptor instanceof CallableDescriptor;
            }
            case 17: {
                DeclarationDescriptor descriptor = (DeclarationDescriptor) o;
                Intrinsics.checkNotNullParameter(descriptor, "it");
                // Gives false only for constructors, so every other descriptor passes.
                return !(descriptor instanceof ConstructorDescriptor);
            }
            case 18: {
                DeclarationDescriptor descriptor = (DeclarationDescriptor) o;
                Intrinsics.checkNotNullParameter(descriptor, "it");
                // The cast assumes a callable descriptor. The type parameter list is returned as a
                // lazy sequence, which is empty when there are none.
                List typeParameters = ((CallableDescriptor) descriptor).getTypeParameters();
                Intrinsics.checkNotNullExpressionValue(typeParameters, "it as CallableDescriptor).typeParameters");
                return CollectionsKt.asSequence((Iterable) typeParameters);
            }
            case 19: {
                KotlinType type = (UnwrappedType) o;
                Intrinsics.checkNotNullParameter(type, "it");
                ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
                // For class Box<T>, the type T gives true. A type parameter declared by a
                // function, or a class type, gives false.
                return classifier != null && classifier instanceof TypeParameterDescriptor && ((TypeParameterDescriptor) classifier).getContainingDeclaration() instanceof ClassDescriptor ? true : result;
            }
            case 20: {
                KotlinType type = (UnwrappedType) o;
                Intrinsics.checkNotNullParameter(type, "it");
                ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
                // True when the type names a class or a type parameter. It is false for a null
                // classifier and for any other classifier kind.
                return classifier != null && (classifier instanceof ClassDescriptor || classifier instanceof TypeParameterDescriptor) ? true : result;
            }
            // Every id above 20 lands here; the builder is given java/util/Spliterator with two
            // arguments, both NOT_PLATFORM.
            default: {
                FunctionEnhancementBuilder builder = (FunctionEnhancementBuilder) o;
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                String className = "java/util/".concat("Spliterator");
                JavaTypeQualifiers[] arguments = new JavaTypeQualifiers[2];
                // Both argument slots refer to the same NOT_PLATFORM qualifiers object.
                arguments[1] = arguments[0] = FunctionEnhancementBuilder.NOT_PLATFORM;
                builder.returns(className, arguments);
                return unit;
            }
        }
        // Reached only by cases 1 and 2: o is either the untouched argument or the Boolean set by
        // case 2.
        return o;
    }
}
