/*
 * Each operation builds or picks a type from its inputs; commonSupertype, refineType and
 * getTypeCheckResult correspond to TypeOps functions that take this interface as their context
 * parameter.
 */
package unnamed

/**
 * The type system's operations that make one type from others.
 */
interface TypeSystemModifiers {
    fun intersectTypes(list: ArrayList<TypeNode>): TypeNode
    fun refineType(type: TypeRef): TypeRef
    fun commonSupertype(first: SimpleTypeRef, second: SimpleTypeRef): TypeNode
    fun makeNullable(type: TypeRef): TypeNode
    fun getLowerBoundOrNull(type: SimpleTypeRef, copyNullabilityFrom: Boolean): SimpleTypeNode?
    fun getSimpleTypeOf(type: TypeRef): SimpleTypeView
    fun getSimpleTypeFor(type: SimpleTypeRef): SimpleTypeNode?
    fun originalType(type: DelegateType): SimpleTypeNode
    fun originalIfDefinitelyNotNull(type: SimpleTypeRef): SimpleTypeRef
    fun findDelegateType(type: SimpleTypeRef): DelegateType?
    fun getTypeCheckResult(type: SimpleTypeRef): TypeCheckResult
}
