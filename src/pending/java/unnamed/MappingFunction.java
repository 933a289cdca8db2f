package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.internal.StringOpsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MappingFunction extends Lambda implements Function1 {

    public static final MappingFunction CONVERT_BOOLEAN;

    public static final MappingFunction BASE_CONTEXT;

    public static final MappingFunction ENTRY_TO_STRING;

    public static final MappingFunction DESCRIPTOR_CHECK;

    public static final MappingFunction UO_CHECK;

    public static final MappingFunction CLASS_WRAPPER;

    public static final MappingFunction CLASS_WRAPPER_ALT;

    public static final MappingFunction INSTANCE_CHECK;

    public static final MappingFunction ANNOTATION_NULL_A;

    public static final MappingFunction ANNOTATION_NULL_B;

    public static final MappingFunction ANNOTATION_NULL_C;

    public static final MappingFunction SERIAL_DESCRIPTOR_MAP;

    public static final MappingFunction WRAPPER_TYPE;

    public static final MappingFunction ENTRY_VALUE;

    public static final MappingFunction MODULE_TYPE;

    public static final MappingFunction ELLIPSIS_TEXT;

    public static final MappingFunction BASE_LOOKUP;

    public static final MappingFunction KEY_NAME;

    public static final MappingFunction RETURN_TYPE_OF;

    public static final MappingFunction TYPE_OF_DESCRIPTOR;

    public static final MappingFunction TRUE_VALUE;

    public static final MappingFunction LITERAL_TEXT;

    public static final MappingFunction LITERAL_TEXT_ALT;

    public static final MappingFunction MODULE_ANNOTATION_TYPE;

    public static final MappingFunction JSON_ELEMENT_DESCRIPTOR;

    public static final MappingFunction JSON_ENTRY_FORMAT;

    public static final MappingFunction MODULE_TARGETS;

    public static final MappingFunction RETURN_TYPE_NAME;

    public static final MappingFunction CLASS_NAME_OF;

    public static final MappingFunction DESCRIPTOR_DESCRIBE;

    static {
        CONVERT_BOOLEAN = new MappingFunction(1, 0);
        BASE_CONTEXT = new MappingFunction(1, 1);
        ENTRY_TO_STRING = new MappingFunction(1, 2);
        DESCRIPTOR_CHECK = new MappingFunction(1, 3);
        UO_CHECK = new MappingFunction(1, 4);
        CLASS_WRAPPER = new MappingFunction(1, 5);
        CLASS_WRAPPER_ALT = new MappingFunction(1, 6);
        INSTANCE_CHECK = new MappingFunction(1, 7);
        ANNOTATION_NULL_A = new MappingFunction(1, 8);
        ANNOTATION_NULL_B = new MappingFunction(1, 9);
        ANNOTATION_NULL_C = new MappingFunction(1, 10);
        SERIAL_DESCRIPTOR_MAP = new MappingFunction(1, 11);
        WRAPPER_TYPE = new MappingFunction(1, 12);
        ENTRY_VALUE = new MappingFunction(1, 13);
        MODULE_TYPE = new MappingFunction(1, 14);
        ELLIPSIS_TEXT = new MappingFunction(1, 15);
        BASE_LOOKUP = new MappingFunction(1, 16);
        KEY_NAME = new MappingFunction(1, 17);
        RETURN_TYPE_OF = new MappingFunction(1, 18);
        TYPE_OF_DESCRIPTOR = new MappingFunction(1, 19);
        TRUE_VALUE = new MappingFunction(1, 20);
        LITERAL_TEXT = new MappingFunction(1, 21);
        LITERAL_TEXT_ALT = new MappingFunction(1, 22);
        MODULE_ANNOTATION_TYPE = new MappingFunction(1, 23);
        JSON_ELEMENT_DESCRIPTOR = new MappingFunction(1, 24);
        JSON_ENTRY_FORMAT = new MappingFunction(1, 25);
        MODULE_TARGETS = new MappingFunction(1, 26);
        RETURN_TYPE_NAME = new MappingFunction(1, 27);
        CLASS_NAME_OF = new MappingFunction(1, 28);
        DESCRIPTOR_DESCRIBE = new MappingFunction(1, 29);
    }

    public final int kind;

    public MappingFunction(int n, int k) {
        super(n);
        this.kind = k;
    }

    @Override
    public final Object invoke(Object o) {
        boolean contains;
        String canonical;
        Object module;
        String key;
        switch (this.kind) {
            case 0: {
                return new carbUnitObservable((Collection) CollectionBuilders.singletonListOf(ErrorValues.errorElement));
            }
            case 1: {
                Context context = (Context) o;
                Intrinsics.checkNotNullParameter(context, "");
                if (!(context instanceof ContextWrapper)) {
                    return null;
                }
                return ((ContextWrapper) context).getBaseContext();
            }
            case 2: {
                Map.Entry entry = (Map.Entry) o;
                Intrinsics.checkNotNullParameter(entry, "entry");
                key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof boolean[]) {
                    canonical = Arrays.toString((boolean[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof char[]) {
                    canonical = Arrays.toString((char[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof byte[]) {
                    canonical = Arrays.toString((byte[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof short[]) {
                    canonical = Arrays.toString((short[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof int[]) {
                    canonical = Arrays.toString((int[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof float[]) {
                    canonical = Arrays.toString((float[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof long[]) {
                    canonical = Arrays.toString((long[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof double[]) {
                    canonical = Arrays.toString((double[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else if (value instanceof Object[]) {
                    canonical = Arrays.toString((Object[]) value);
                    Intrinsics.checkNotNullExpressionValue(canonical, "toString(this)");
                }
                else {
                    canonical = value.toString();
                }
                return key + '=' + canonical;
            }
            case 3: {
                DeclarationDescriptor2 declarationDescriptor2 = (DeclarationDescriptor2) o;
                Intrinsics.checkNotNullParameter(declarationDescriptor2, "");
                final int default_VALUE = SpecialBuiltinUtilsKt.DEFAULT_VALUE;
                canonical = AppUtils.computeSignature(declarationDescriptor2);
                return CollectionUtils.contains(BuiltinSignatures.signatures, canonical);
            }
            case 4: {
                DeclarationDescriptor2 declarationDescriptor;
                declarationDescriptor = (DeclarationDescriptor2) o;
                Intrinsics.checkNotNullParameter(declarationDescriptor, "");
                contains = false;
                if (declarationDescriptor instanceof FunctionDescriptor) {
                    final int default_VALUE = SpecialBuiltinUtilsKt.DEFAULT_VALUE;
                    canonical = AppUtils.computeSignature(declarationDescriptor);
                    if (CollectionUtils.contains(BuiltinSignatures.signatures, canonical)) {
                        contains = true;
                    }
                }
                return contains;
            }
            case 5: {
                final Class clazz = (Class) o;
                Intrinsics.checkNotNullParameter(clazz, "");
                return new KClassImpl(clazz);
            }
            case 6: {
                final Class clazz = (Class) o;
                Intrinsics.checkNotNullParameter(clazz, "");
                return new ClassHandle(clazz);
            }
            case 7: {
                final FlexibleTypeBase flexibleTypeBase = (FlexibleTypeBase) o;
                Intrinsics.checkNotNullExpressionValue(flexibleTypeBase, "");
                return flexibleTypeBase.getReturnType() instanceof ReturnTypeMarker;
            }
            case 8: {
                final FunctionDescriptor functionDescriptor = (FunctionDescriptor) o;
                Intrinsics.checkNotNullParameter(functionDescriptor, "");
                return null;
            }
            case 9: {
                FunctionDescriptor functionDescriptor;
                functionDescriptor = (FunctionDescriptor) o;
                Intrinsics.checkNotNullParameter(functionDescriptor, "");
                return null;
            }
            case 10: {
                FunctionDescriptor functionDescriptor;
                functionDescriptor = (FunctionDescriptor) o;
                Intrinsics.checkNotNullParameter(functionDescriptor, "");
                return null;
            }
            case 11: {
                DeclarationDescriptor2 declarationDescriptor;
                declarationDescriptor = (DeclarationDescriptor2) o;
                Intrinsics.checkNotNullParameter(declarationDescriptor, "");
                return DescriptorChecks.isDeclaredInterface(declarationDescriptor);
            }
            case 12: {
                Annotations annotations;
                annotations = (Annotations) o;
                Intrinsics.checkNotNullParameter(annotations, "");
                return CollectionUtils.toList(annotations);
            }
            case 13: {
                ValueParameter valueParameter;
                valueParameter = (ValueParameter) o;
                return "";
            }
            case 14: {
                final AbstractCallableDescriptor abstractCallableDescriptor = (AbstractCallableDescriptor) o;
                Intrinsics.checkNotNullParameter(abstractCallableDescriptor, "");
                return abstractCallableDescriptor;
            }
            case 15: {
                ValueParameter valueParameter;
                valueParameter = (ValueParameter) o;
                Intrinsics.checkNotNullParameter(valueParameter, "");
                return "...";
            }
            case 16: {
                final AbstractCallableDescriptor abstractCallableDescriptor = (AbstractCallableDescriptor) o;
                Intrinsics.checkNotNullParameter(abstractCallableDescriptor, "");
                return abstractCallableDescriptor;
            }
            case 17: {
                DeclarationDescriptor declarationDescriptor;
                declarationDescriptor = (DeclarationDescriptor) o;
                Intrinsics.checkNotNullParameter(declarationDescriptor, "");
                return declarationDescriptor.getContainingDeclaration();
            }
            case 18: {
                return ((TypedValueParameter) (ValueParameter) o).getType();
            }
            case 19: {
                ClassName className;
                className = (ClassName) o;
                Intrinsics.checkNotNullParameter(className, "");
                return 0;
            }
            case 20: {
                return Boolean.TRUE;
            }
            case 21: {
                final AbstractCallableDescriptor abstractCallableDescriptor = (AbstractCallableDescriptor) o;
                Intrinsics.checkNotNullParameter(abstractCallableDescriptor, "");
                return abstractCallableDescriptor.toString();
            }
            case 22: {
                final AbstractCallableDescriptor abstractCallableDescriptor = (AbstractCallableDescriptor) o;
                Intrinsics.checkNotNullParameter(abstractCallableDescriptor, "");
                return abstractCallableDescriptor.toString();
            }
            case 23: {
                final ModuleDescriptor moduleDescriptor = (ModuleDescriptor) o;
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                final ValueParameter parameter = ViewUtilsBase.findParameter(ParameterNames.VALUE, moduleDescriptor.getBuiltIns().findClass(UnitTypeRef.target));
                if (parameter == null) {
                    module = null;
                }
                else {
                    module = ((TypedValueParameter) parameter).getType();
                }
                Object type = module;
                if (module == null) {
                    type = ErrorValues.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE);
                }
                return type;
            }
            case 24: {
                ClassSerialDescriptorBuilder builder;
                builder = (ClassSerialDescriptorBuilder) o;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                builder.element("JsonPrimitive", new LazyDescriptor(JsonElementDescriptors.PRIMITIVE), Collections.emptyList(), false);
                builder.element("JsonNull", new LazyDescriptor(JsonElementDescriptors.NULL), Collections.emptyList(), false);
                builder.element("JsonLiteral", new LazyDescriptor(JsonElementDescriptors.LITERAL), Collections.emptyList(), false);
                builder.element("JsonObject", new LazyDescriptor(JsonElementDescriptors.OBJECT), Collections.emptyList(), false);
                builder.element("JsonArray", new LazyDescriptor(JsonElementDescriptors.ARRAY), Collections.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 25: {
                Map.Entry entry;
                entry = (Map.Entry) o;
                Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                final String entryKey = (String) entry.getKey();
                final kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement) entry.getValue();
                final StringBuilder sb = new StringBuilder();
                StringOpsKt.printQuoted(sb, entryKey);
                sb.append(':');
                sb.append(element);
                module = sb.toString();
                Intrinsics.checkNotNullExpressionValue(module, "StringBuilder().apply(builderAction).toString()");
                return module;
            }
            case 26: {
                final ModuleDescriptor moduleDescriptor = (ModuleDescriptor) o;
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                final List list = (List) LazyValueDelegates.getValue(((BuiltInsHolder) moduleDescriptor.getCapability(ModuleCapabilities.BUILT_INS_HOLDER)).targetsDelegate, BuiltInsHolder.DELEGATED_PROPERTIES[0]);
                final ArrayList targets = new ArrayList<TargetEntry>();
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    module = iterator.next();
                    if (module instanceof TargetEntry) {
                        targets.add((TargetEntry) module);
                    }
                }
                return (TargetEntry) CollectionUtils.firstOrNull(targets);
            }
            case 27: {
                final Class returnType = ((Method) o).getReturnType();
                Intrinsics.checkNotNullExpressionValue(returnType, "it.returnType");
                return ClassLookup.resolve(returnType);
            }
            case 28: {
                final Class clazz = (Class) o;
                Intrinsics.checkNotNullExpressionValue(clazz, "");
                return ClassLookup.resolve(clazz);
            }
            default: {
                FunctionDescriptor descriptor = (FunctionDescriptor) o;
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                return DescriptorRenderer.e.render(descriptor) + " | " + SignatureMapper.mapSignature(descriptor).asString();
            }
        }
    }

}
