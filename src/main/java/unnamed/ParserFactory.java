/*
 * Turns protocol-buffer style input into message objects. create picks a concrete message class
 * from the numeric type fixed at construction. parseDelimitedFrom reads a varint length prefix
 * from a byte stream and bounds reading to that many bytes. It then builds the message through
 * create and checks that the parse ended cleanly and the message is initialized. Validation
 * failures leave as ParseFailure carrying the partly built message.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ParserFactory implements ParserSource
{
  /**
   * Selects which message class create builds, for the whole life of the factory.
   */
  public final int type;

  // makes sure the registry class is initialised first
  static { int generation = ExtensionRegistry.DEFAULT_VALUE; }
  
  public ParserFactory(int type)
  {
    this.type = type;
  }
  
  @Override
  public final Object create(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseFailure
  {
	  // Any type without its own case, including 28 and numbers above 30, falls to the default and
	  // builds a ClassListProto. Types 0, 1, 4, 19, 20 and 27 get only the input, without the
	  // extension registry.
	  switch(this.type)
      {
      	default:
      		return(new ClassListProto(input, extensionRegistry));
      	case 2:
      		return(new ProtoSubMessageDescriptor(input, extensionRegistry));
      	case 3:
      		return(new ProtoContainer(input, extensionRegistry));
      	case 5:
      		return(new ProtoListDescriptor(input, extensionRegistry));
      	case 6:
      		return(new ProtoRecord(input, extensionRegistry));
      	case 7:
      		return(new ProtoField(input, extensionRegistry));
      	case 8:
      		return(new ProtoSessionDescriptor(input, extensionRegistry));
      	case 9:
      		return(new ProtoFileDescriptor(input, extensionRegistry));
      	case 10:
      		return(new ProtoProperty(input, extensionRegistry));
      	case 11:
      		return(new CallSettings(input, extensionRegistry));
      	case 12:
      		return(new ProtoConstructor(input, extensionRegistry));
      	case 13:
      		return(new PolicyMessage(input, extensionRegistry));
      	case 14:
      		return(new ProtoMessageOptions(input, extensionRegistry));
      	case 15:
      		return(new ProtoAlarmDescriptor(input, extensionRegistry));
      	case 16:
      		return(new ProtoParameter(input, extensionRegistry));
      	case 0:
      		return(new ProtoEntry(input));
      	case 23:
      		return(new ProtoMessage2(input, extensionRegistry));
      	case 1:
      		return(new ProtoMessageDescriptor(input));
      	case 17:
      		return(new FunctionProto(input, extensionRegistry));
      	case 18:
      		return(new ProtoAlias(input, extensionRegistry));
      	case 19:
      		return(new ProtoValue(input));
      	case 4:
      		return(new ProtoItem(input));
      	case 20:
      		return(new ProtoElement(input));
      	case 21:
      		return(new ContextHandle(input, extensionRegistry));
      	case 22:
      		return(new ProtoEnumValue(input, extensionRegistry));
      	case 24:
      		return(new ProtoTypeParameter(input, extensionRegistry));
      	case 25:
      		return(new ProtoRequirement(input, extensionRegistry));
      	case 26:
      		return(new TypeTableProto(input, extensionRegistry));
      	case 27:
      		return(new ProtoTable(input));
      	case 29:
      		return(new RecordDetails(input, extensionRegistry));
      	case 30:
      		return(new ContainerRecord(input, extensionRegistry));
      }
  }

  public final Message2 parseDelimitedFrom(ByteArrayInputStream inputStream, ExtensionRegistry extensionRegistry)
  {
    try
    {
      int size;
      try
      {
        // A -1 on the very first byte means the stream ended before any message began, which is
        // reported as null rather than as an error.
        size = inputStream.read();
        if(size == -1) 
          return(null);
        // the message length is a varint prefix
        if((size & 128) != 0)
        {
          // Example: prefix bytes 0x96 0x01 leave 0x16 here, then 0x16 | (0x01 << 7) = 150, so the
          // next 150 bytes form the message.
          size &= 127;
          int shift = 7;
          readVarint:
          while(true)
          {
            // The shift runs 7, 14, 21, 28, then 35; at 35 up to five more continuation bytes are
            // consumed without changing size, ten prefix bytes at most, after which the varint
            // counts as malformed.
            if(shift >= 32)
            {
              // bytes beyond 32 bits are read and dropped
              for(; shift < 64; shift += 7)
              {
                int next = inputStream.read();
                if(next == -1) 
                {
                  throw ParseFailure.truncated();
                }
                if((next & 128) == 0) 
                {
                  break readVarint;
                }
              }
              throw new ParseFailure("CodedInputStream encountered a malformed varint.");
            }
            int next = inputStream.read();
            if(next == -1) 
            {
              throw ParseFailure.truncated();
            }
            size |= (next & 127) << shift;
            if((next & 128) == 0) 
            {
              break;
            }
            shift += 7;
          }
        }
      }
      catch(IOException e)
      {
        // Only I/O errors raised while reading the prefix are converted here; a truncated prefix
        // already raises ParseFailure directly.
        throw new ParseFailure(e.getMessage());
      }
      // Bounding the stream keeps the parser from reading past this message into whatever follows
      // it.
      LengthLimitedInputStream limitedStream = new LengthLimitedInputStream(inputStream, size);
      CodedInput codedInput = new CodedInput(limitedStream);
      Message2 message = (Message2)create(codedInput, extensionRegistry);
      try
      {
        // Expects the parse to have finished with last tag 0; if not, the partly parsed message
        // rides along on the failure.
        codedInput.checkLastTag(0);
      }
      catch(ParseFailure failure)
      {
        failure.unfinishedMessage = message;
        throw(failure);
      }
      if(message != null && !message.isInitialized()) 
      {
        // A message missing required content still reaches the caller, but only through
        // unfinishedMessage on the thrown failure.
        UninitializedException uninitialized = new UninitializedException(16, false);
        ParseFailure failure = new ParseFailure(uninitialized.getMessage());
        failure.unfinishedMessage = message;
        throw(failure);
      }
      else 
    	  return(message);
    }
    catch(Throwable thrown) 
    {
    	throw ParserFactory.rethrow(thrown);
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to T is erased at runtime, so any throwable, checked ones included, passes through
    // unchanged without the caller declaring it.
    throw (T) thrown;
  }
}
