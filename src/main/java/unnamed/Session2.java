/*
 * Declares a session contract keyed by class references, with lifecycle and value-emitting
 * operations.
 */
package unnamed;

public interface Session2 {
   void cancel();

   void start(ClassRef classId, BuiltInClassId name);

   AnnotationArgumentHandler prepare(ClassRef classId);

   void emit(Object value);

   void handleEvent(ArrayTypeKey key);

}
