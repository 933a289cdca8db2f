/*
 * Questions mostly come as a count paired with an indexed read, for arguments of a type, of an
 * argument list and of a captured annotation, and for a constructor's parameters.
 * getTypeArgumentOrNull is the nullable form of an indexed read, and variances come back as Int
 * codes.
 */
package unnamed

/**
 * The type system's questions about type arguments, parameters and captured types.
 */
interface TypeSystemCaptures {
    fun getArgumentCount(annotation: TypeAnnotation): Int
    fun getTypeArgumentCount(type: TypeRef): Int
    fun getArgumentAt(arguments: ArgumentListRef, index: Int): TypeArgumentRef
    fun getArgumentCountOf(arguments: ArgumentListRef): Int
    fun getTypeArgumentOrNull(type: SimpleTypeRef, index: Int): TypeArgumentRef?
    fun getTypeArgument(constructorRef: ConstructorRef, index: Int): TypeParameterRef
    fun getTypeOfProjection(argument: TypeArgumentRef): TypeNode
    fun getParameterCount(constructorRef: ConstructorRef): Int
    fun getTypeArgumentAtIndex(type: TypeRef, index: Int): TypeArgumentRef
    fun getVarianceOf(argument: TypeArgumentRef): Int
    /**
     * Returns an Int code, while TypeParameterRef gives a TypeVariance, so an implementation
     * reading it must convert.
     */
    fun getVarianceKind(typeParameter: TypeParameterRef): Int
    fun typeArgumentOf(holder: ArgumentHolder): TypeArgumentRef
    fun getArgumentList(type: SimpleTypeRef): ArgumentListRef
    fun getSupertypesOf(constructorRef: ConstructorRef): Collection<Any>
    fun getNestedTypes(type: SimpleTypeRef): Set<Any>
    /**
     * Nullable: a type need not carry an annotation.
     */
    fun getAnnotationOwner(type: SimpleTypeRef): TypeAnnotation?
    fun createTypeFromAnnotation(annotation: TypeAnnotation): TypeNode
    fun annotationToType(annotation: TypeAnnotation): AnnotationKind
}
