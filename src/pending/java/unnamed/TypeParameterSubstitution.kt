package unnamed

class TypeParameterSubstitution(typeParameters: ArrayList<FilterKey>) : FilterBase() {
    private val typeParameters: List<FilterKey> = typeParameters

    /**
     * Only listed keys are substituted; any other key yields null.
     */
    override fun substitute(key: FilterKey): TypeWrapper? {
        return if (typeParameters.contains(key)) {
            InlineClassCheck.typeWrapperOf(key.descriptor() as TypeParameterDescriptor)
        } else {
            null
        }
    }
}
