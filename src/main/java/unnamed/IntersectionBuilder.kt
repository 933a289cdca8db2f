/*
 * Builds the intersection of a list of types. It first reduces the list to its most specific
 * members, then makes a composite type.
 */
package unnamed

object IntersectionBuilder {
    /**
     * Types that are supertypes of another member are dropped; one type left is returned as it
     * is, more make an intersection type, nullable only when every member is.
     */
    fun intersect(types: List<SimpleTypeNode>): SimpleTypeNode {
        val distinct = types.distinct()
        // For example, with [String, Any], Any is dropped because String is its subtype, which
        // leaves String alone. If every member is dropped, ifEmpty restores the whole distinct
        // list.
        val kept = distinct.filter { candidate ->
            distinct.none { other -> other != candidate && TypeOps.isSubtype(other, candidate) }
        }.ifEmpty { distinct }
        if (kept.size == 1) {
            return kept[0]
        }
        val constructor = BasicTypeConstructor(
            kept.joinToString(" & "),
            supertypes = kept,
            isIntersection = true,
            memberScope = ChainedScope("intersection", kept.map { it.memberScope() }.toTypedArray())
        )
        return BasicSimpleType(constructor, emptyList(), kept.all { it.isMarkedNullable })
    }
}
