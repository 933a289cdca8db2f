package unnamed

/**
 * A serialized metadata protocol: the extension registry its messages are parsed with.
 */
class SerializationProtocol(@JvmField val extensionRegistry: ExtensionRegistry)
