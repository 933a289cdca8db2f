/*
 * Enumerates the data policy kinds, each carrying a fixed string identifier in its value field,
 * with one shared companion object.
 */
package unnamed;

public enum DataPolicyType {
   TERMS_OF_USE("terms_of_use"),
   PRIVACY_NOTICE("privacy_notice"),
   HIPAA("hipaa"),
   RWE("rwe"),
   NOVO_RESEARCH("novo-data-privacy");

   public static final DataPolicyTypeCompanion Companion = new DataPolicyTypeCompanion();
   public final String value;

   private DataPolicyType(String value) {
      this.value = value;
   }
}
