/*
 * Defines a lite protobuf message class whose shared default instance is registered when the class
 * loads. parseFrom parses bytes against that default instance. dynamicMethod answers the runtime's
 * numbered requests, returning the default instance, a new instance, a builder or a lazily built
 * parser depending on the case.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
   private static volatile ProtoParser PARSER;
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

   static {
      GeneratedMessageLite.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   public static ProtoMessage parseFrom(ByteSequence data, Options extensionRegistry) throws ProtoParseException {
      return (ProtoMessage)MessageParser.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(StringUtils3.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         return new MessageInfo2(DEFAULT_INSTANCE, "\0\0", null);
      case 3:
         return new ProtoMessage();
      case 4:
         return new ProtoBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile PARSER creates the parser at most once, even
         // when several threads ask for it at the same time.
         ProtoParser parser = PARSER;
         if (parser == null) {
            synchronized(ProtoMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new MessageParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
