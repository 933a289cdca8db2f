/*
 * Lists the three value encodings an extension field may use.
 */
package unnamed;

/**
 * Encoding of an extension field's values.
 */
public enum ProtoTypeEnum {
    INT32,
    BOOL,
    MESSAGE
}
