/*
 * One call per argument, chosen by its kind: a plain value, a class literal, or an enum class with
 * its entry; nested annotations get their own handler from getCodec.
 */
package unnamed;

/** Visits the arguments of one annotation read from class metadata. */
public interface AnnotationArgumentHandler {
    void onSend(BuiltInClassId name, Object value);

    void onEvent(BuiltInClassId name, ArrayTypeKey classLiteral);

    void onChange(BuiltInClassId name, ClassRef enumClass, BuiltInClassId enumEntry);

    AnnotationArgumentHandler getCodec(ClassRef annotationClass, BuiltInClassId name);

    Session2 findFactory(BuiltInClassId name);

    void release();
}
