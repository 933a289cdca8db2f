/*
 * Protobuf-lite message with a single int field, value_, numbered 1; dynamicMethod answers the
 * runtime's requests for field info, a new instance, a builder, the default instance and the
 * parser.
 */
package unnamed;

public final class Settings extends GeneratedMessageLite {
   private static volatile ProtoParser PARSER;
   public static final int VALUE_FIELD_NUMBER = 1;
   private static final Settings DEFAULT_INSTANCE = new Settings();
   private int value_;

   static {
      GeneratedMessageLite.registerDefault(Settings.class, DEFAULT_INSTANCE);
   }

   public static Settings getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Case 0 returns 1, reporting the message as initialized; any request not listed here throws
      // UnsupportedOperationException.
      switch (StringUtils3.ordinalOf(method)) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] fieldNames = new Object[]{"value_"};
            return new MessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
         }
         case 3: {
            return new Settings();
         }
         case 4: {
            return new SettingsBuilder(DEFAULT_INSTANCE);
         }
         case 5: {
            return DEFAULT_INSTANCE;
         }
         case 6: {
            // The parser is created at most once, under a double-checked lock, and PARSER is
            // volatile so other threads see the finished object.
            ProtoParser parser = PARSER;
            if (parser == null) {
               synchronized(Settings.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new MessageParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final int getValue() {
      return value_;
   }
}
