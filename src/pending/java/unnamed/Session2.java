package unnamed;

/**
 * Session callbacks; prepare returns an AnnotationVisitor for the given class.
 */
public interface Session2 {
   void cancel();

   void start(ClassName classId, BuiltInClassId name);

   AnnotationVisitor prepare(ClassName classId);

   void emit(Object value);

   void handleEvent(ArrayTypeKey key);

}
