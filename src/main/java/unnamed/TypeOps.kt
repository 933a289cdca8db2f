/*
 * Answers type questions by casting and reading a node's own fields, keeping no state. Flexible
 * types defer to a bound: the upper one for nullability and simple views, the lower one for
 * arguments. Subtyping follows constructor supertypes depth-first with a seen set, and
 * commonSupertype adds a breadth-first search over the first type's supertypes, testing each
 * candidate with that same walk.
 */
package unnamed

/**
 * The type operations TypeCheckerContext answers the type system's questions with, read from the
 * types' own parts.
 */
object TypeOps {
    fun asSimpleType(type: TypeRef): SimpleTypeNode? = type as? SimpleTypeNode

    fun asFlexibleType(type: TypeRef): FlexibleTypeNode? = type as? FlexibleTypeNode

    fun lowerBound(type: FlexibleTypeNode): SimpleTypeNode = type.lowerBound

    fun upperBound(type: FlexibleTypeNode): SimpleTypeNode = type.upperBound

    /**
     * A flexible type gives its upper bound; anything else must be a SimpleTypeNode, or the cast
     * throws ClassCastException.
     */
    fun upperIfFlexible(type: TypeNode): SimpleTypeNode = asFlexibleType(type)?.upperBound ?: type as SimpleTypeNode

    /**
     * Returns the same instance when nullability already matches and it is a SimpleTypeNode;
     * otherwise it builds a BasicSimpleType with the same constructor, arguments and annotation.
     * For example, a non-null type asked for nullable=true comes back as a new copy marked
     * nullable.
     */
    fun withNullability(type: SimpleTypeRef, nullable: Boolean): SimpleTypeNode? =
        if (type.isMarkedNullable == nullable && type is SimpleTypeNode) type
        else BasicSimpleType(type.typeConstructor, type.arguments, nullable, type.annotation)

    /**
     * A flexible type becomes a new flexible type with both bounds made nullable; any other input
     * must be a SimpleTypeRef.
     */
    fun makeNullable(type: TypeRef): TypeNode {
        val flexible = asFlexibleType(type)
        if (flexible != null) {
            return FlexibleTypeBuilder.create(withNullability(flexible.lowerBound, true)!!, withNullability(flexible.upperBound, true)!!)
        }
        return withNullability(type as SimpleTypeRef, true)!!
    }

    /**
     * A flexible type goes by its upper bound, so a non-null lower bound with a nullable upper
     * bound reads as nullable.
     */
    fun isMarkedNullable(type: TypeRef): Boolean = when (type) {
        is SimpleTypeRef -> type.isMarkedNullable
        is FlexibleTypeNode -> type.upperBound.isMarkedNullable
        else -> false
    }

    fun isRaw(type: TypeRef): Boolean = asFlexibleType(type)?.isRaw == true

    fun typeConstructor(type: SimpleTypeRef): ConstructorNode = type.typeConstructor

    fun simpleTypeFor(type: SimpleTypeRef): SimpleTypeNode? = type as? SimpleTypeNode

    fun simpleTypeView(type: TypeRef): SimpleTypeView = SimpleTypeView(upperIfFlexible(type as TypeNode))

    fun refineType(context: TypeSystemModifiers, type: TypeRef): TypeRef = type

    /**
     * Flexible types count their lower bound's arguments; for example, a lower bound with two
     * arguments gives 2.
     */
    fun argumentsCount(type: TypeRef): Int = when (type) {
        is SimpleTypeRef -> type.arguments.size
        is FlexibleTypeNode -> type.lowerBound.arguments.size
        else -> 0
    }

    /**
     * index is not range-checked here, so an out-of-range index throws from the argument list.
     */
    fun getArgument(type: TypeRef, index: Int): TypeArgumentRef = when (type) {
        is SimpleTypeRef -> type.arguments[index]
        is FlexibleTypeNode -> type.lowerBound.arguments[index]
        else -> throw IllegalStateException("No arguments in $type")
    }

    /**
     * A SimpleTypeRef serves as its own argument list, so the type is returned as is.
     */
    fun argumentList(type: SimpleTypeRef): ArgumentListRef = type

    fun projectionType(argument: TypeArgumentRef): TypeNode = argument.type

    fun isStarProjection(argument: TypeArgumentRef): Boolean = argument.isStarProjection

    fun varianceOf(argument: TypeArgumentRef): Int = argument.variance

    fun typeArgumentOf(holder: ArgumentHolder): TypeArgumentRef = holder.argument

    fun getParameter(constructorRef: ConstructorRef, index: Int): TypeParameterRef = constructorRef.parameters[index]

    fun parameterCount(constructorRef: ConstructorRef): Int = constructorRef.parameters.size

    fun supertypes(constructorRef: ConstructorRef): Collection<Any> = constructorRef.supertypes

    fun isAnyType(constructorRef: ConstructorRef): Boolean = constructorRef.name == "kotlin.Any"

    fun isNothingConstructor(constructorRef: ConstructorRef): Boolean = constructorRef.name == "kotlin.Nothing"

    fun isUnitOrNothing(constructorRef: ConstructorRef): Boolean =
        constructorRef.name == "kotlin.Unit" || isNothingConstructor(constructorRef)

    fun isIntersectionType(constructorRef: ConstructorRef): Boolean = constructorRef.isIntersection

    fun isInlineType(constructorRef: ConstructorRef): Boolean = constructorRef.isInline

    /**
     * Requires no type parameters as well, so a generic inline constructor is an inline type but
     * not an inline class here.
     */
    fun isInlineClass(constructorRef: ConstructorRef): Boolean = constructorRef.isInline && constructorRef.parameters.isEmpty()

    fun isDynamic(constructorRef: ConstructorRef): Boolean = constructorRef.name == "dynamic"

    fun areEqualTypeConstructors(first: ConstructorRef, second: ConstructorRef): Boolean = first == second

    /** Through the constructor's supertypes; a nullable type is no subtype of a non-null one. */
    fun isSubtype(first: SimpleTypeRef, second: SimpleTypeRef): Boolean {
        if (first.isMarkedNullable && !second.isMarkedNullable) {
            return false
        }
        // Nothing passes for any target; otherwise reaches must find second's constructor among
        // first's transitive supertypes, and only constructors are compared, not arguments.
        return isNothingConstructor(first.typeConstructor) || reaches(first.typeConstructor, second.typeConstructor, HashSet())
    }

    /**
     * True when any upper bound of the parameter reaches type; a parameter with no bounds never
     * does.
     */
    fun isSubtypeOfClass(argument: TypeParameterRef, type: ConstructorRef): Boolean =
        argument.upperBounds.any { reaches(upperIfFlexible(it).typeConstructor, type, HashSet()) }

    /**
     * Depth-first: equal constructors end the search, and seen.add fails for a constructor already
     * visited, which stops cycles and repeated paths. Flexible supertypes are followed through
     * their upper bound.
     */
    private fun reaches(from: ConstructorRef, to: ConstructorRef, seen: MutableSet<ConstructorRef>): Boolean =
        from == to || (seen.add(from) && from.supertypes.any { reaches(upperIfFlexible(it).typeConstructor, to, seen) })

    /** One of the two when it is a supertype of the other, else the first supertype of first that second reaches. */
    fun commonSupertype(context: TypeSystemModifiers, first: SimpleTypeRef, second: SimpleTypeRef): TypeNode {
        // The result is nullable if either input is; for example, a nullable first and a non-null
        // second give a nullable result.
        val nullable = first.isMarkedNullable || second.isMarkedNullable
        if (isSubtype(first, second)) return withNullability(second, nullable)!!
        if (isSubtype(second, first)) return withNullability(first, nullable)!!
        // Breadth-first from first's direct supertypes, so the nearest candidate that second also
        // reaches wins; seen skips constructors already met.
        val queue = ArrayDeque<TypeNode>(first.typeConstructor.supertypes)
        val seen = HashSet<ConstructorRef>()
        while (queue.isNotEmpty()) {
            val candidate = upperIfFlexible(queue.removeFirst())
            if (!seen.add(candidate.typeConstructor)) continue
            if (reaches(second.typeConstructor, candidate.typeConstructor, HashSet())) {
                return withNullability(candidate, nullable)!!
            }
            queue.addAll(candidate.typeConstructor.supertypes)
        }
        // When no shared supertype is found, an error type is returned instead of an exception.
        return ErrorTypeBuilder.create(ErrorTypeCategory.INTERSECTION_OF_ERROR_TYPES, "no common supertype of $first and $second")
    }

    fun typeCheckResult(context: TypeSystemModifiers, type: SimpleTypeRef): TypeCheckResult = TypeCheckResult(type)

    /** The type and, in turn, the types of all its arguments. */
    fun nestedTypes(context: TypeSystemCaptures, type: SimpleTypeRef): Set<Any> {
        // Insertion order is kept, and found.add stops repeats, so a type reached twice is
        // expanded once.
        val found = LinkedHashSet<Any>()
        val pending = ArrayDeque<TypeNode>(listOf(type))
        while (pending.isNotEmpty()) {
            val next = pending.removeFirst()
            // Only SimpleTypeRef nodes contribute arguments, and star projections are skipped;
            // other node kinds end the descent there.
            if (found.add(next)) {
                (next as? SimpleTypeRef)?.arguments?.filter { !it.isStarProjection }?.forEach { pending.add(it.type) }
            }
        }
        return found
    }

    fun annotationOwner(context: TypeSystemModifiers, type: SimpleTypeRef): TypeAnnotation? = type.annotation

    fun annotationArgumentCount(annotation: TypeAnnotation): Int = annotation.arguments.size

    fun createTypeFromAnnotation(annotation: TypeAnnotation): TypeNode = annotation.type

    fun annotationToType(annotation: TypeAnnotation): AnnotationKind = annotation.kind

    fun isNotNullAnnotation(annotation: TypeAnnotation): Boolean = annotation.isNotNull

    /**
     * True only when the type has an annotation with at least one star-projected argument; a
     * missing annotation gives false.
     */
    fun isCapturedStarProjection(type: SimpleTypeRef): Boolean =
        type.annotation?.arguments?.any { it.isStarProjection } == true

    /**
     * Null unless the type is itself a DelegateType.
     */
    fun findDelegateType(type: SimpleTypeRef): DelegateType? = type as? DelegateType

    fun originalType(type: DelegateType): SimpleTypeNode = type.original

    fun recordInvariant(type: SimpleTypeRef) {
    }

    fun processBoundary(type: SimpleTypeRef) {
    }
}
