/*
 * Defines a message type with a single int field, tagSize_, on top of LiteMessageBase. dispatch
 * answers numbered requests from the base class with field metadata, a new or the default
 * instance, a RequestWrapper around the default instance, or a shared parser.
 */
package unnamed;

public final class TagSizeOptions extends LiteMessageBase {
  public static final int TAG_SIZE_FIELD_NUMBER = 1;
  private int tagSize_;

  public int getTagSize() {
    return tagSize_;
  }

  public static TagSizeOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile MessageParser PARSER;

  private static final TagSizeOptions DEFAULT_INSTANCE;
  static {
    // Registers the default instance with LiteMessageBase as soon as the class loads.
    TagSizeOptions defaultInstance = new TagSizeOptions();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessageBase.registerDefaultInstance(
            TagSizeOptions.class, defaultInstance);
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dispatch(int methodToInvoke) {
    switch (StringUtils3.methodCase(methodToInvoke)) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
          // The metadata refers to the field by its Java name as a string.
          Object[] objects = {
              "tagSize_",
          };
          String info =
              "";
          return new MessageInfo2(
              DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new TagSizeOptions();
      case 4: return new RequestWrapper(DEFAULT_INSTANCE);
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        // Double-checked locking: the volatile PARSER is read once outside the lock and again
        // inside it. At most one parser is created, and other threads see it fully built.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (TagSizeOptions.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new ParserImpl();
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
}
