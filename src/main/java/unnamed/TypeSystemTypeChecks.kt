/*
 * Declares boolean checks over the type model's references: constructors, simple and general
 * types, type arguments and parameters, nodes and annotations. An implementation answers each
 * check on its own. The interface holds no state and needs no order of calls, so callers can
 * combine the answers freely.
 */
package unnamed

/**
 * The yes/no questions the type system asks about types and constructors.
 */
interface TypeSystemTypeChecks {
    fun isAnyType(constructorRef: ConstructorRef): Boolean
    fun isStarProjection(argument: TypeArgumentRef): Boolean
    fun isTypeVariable(type: SimpleTypeRef): Boolean
    fun isIntersectionType(constructorRef: ConstructorRef): Boolean
    /**
     * One of three checks that relate two references, with isSubtypeOfClass and
     * areEqualTypeConstructors; every other check classifies a single reference.
     */
    fun isSubtype(first: SimpleTypeRef, second: SimpleTypeRef): Boolean
    fun isUnitOrNothing(constructorRef: ConstructorRef): Boolean
    fun isInlineType(constructorRef: ConstructorRef): Boolean
    fun isSubtypeOfClass(argument: TypeParameterRef, type: ConstructorRef): Boolean
    fun isRawType(type: TypeRef): Boolean
    fun isInlineClass(constructorRef: ConstructorRef): Boolean
    fun isDefinitelyNotNull(type: TypeRef): Boolean
    fun isCapturedStarProjection(type: SimpleTypeRef): Boolean
    fun isDynamic(constructorRef: ConstructorRef): Boolean
    fun isCapturedType(type: SimpleTypeRef): Boolean
    fun hasDescriptor(type: TypeRef): Boolean
    fun isNothingType(type: SimpleTypeRef): Boolean
    fun isPlaceholderType(annotation: TypeAnnotation): Boolean
    fun isInlineClassType(type: SimpleTypeRef): Boolean
    fun hasFlexibleNullability(type: TypeNode): Boolean
    fun isNothingConstructor(constructorRef: ConstructorRef): Boolean
    fun isNotNullAnnotation(annotation: TypeAnnotation): Boolean
    fun areEqualTypeConstructors(first: ConstructorRef, second: ConstructorRef): Boolean
}
