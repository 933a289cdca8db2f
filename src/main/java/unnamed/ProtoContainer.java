/*
 * Protocol-buffer message holding a repeated nested-record field 1 and a repeated int32 field 5,
 * plus preserved unknown fields. The parsing constructor reads tags until end of input, accepts
 * field 5 both unpacked and packed, and freezes the lists afterward. getSerializedSize memoizes
 * the total and the packed data size, and writeTo calls it first because it writes field 5 packed
 * using that data size.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoContainer extends ProtoExtensionFactory {
	public static final ProtoContainer DEFAULT_INSTANCE;
	/**
	 * Parser factory built with 3; the class does not read it any further.
	 */
	public static final ParserFactory DEFAULT_PARSER = new ParserFactory(3);
	public int memoizedSize;
	public byte memoizedIsInitialized;
	public int memoizedDataSize;
	public List items;
	public List values;
	public final ByteSequence unknownFields;

	static {
		DEFAULT_INSTANCE = new ProtoContainer();
		DEFAULT_INSTANCE.items = Collections.emptyList();
		DEFAULT_INSTANCE.values = Collections.emptyList();
	}

	public ProtoContainer() {
		// -1 marks each memoized value as not yet computed.
		this.memoizedSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedDataSize = -1;
		this.unknownFields = ByteSequence.EMPTY;
	}

	public ProtoContainer(CodedInput input, ExtensionRegistry extensions) {
		this.memoizedSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedDataSize = -1;
		try {
			this.items = Collections.emptyList();
			this.values = Collections.emptyList();
			ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
			CodedOutput unknownFieldsWriter = CodedOutput.newInstance(unknownFieldsOutput, 1);
			boolean done = false;
			// Bit 1 records that items was replaced by a mutable list and bit 2 does the same for
			// values, so each list is allocated once and frozen in finally only if it was
			// replaced.
			int mutableBits = 0;
			try {
				while (!done) {
					try {
						int tag = input.readTag();
						// Tag 0 marks end of input; it, and any field skipField declines, fall
						// through to done.
						if (tag != 0) {
							// Tag 10 is field 1 with the length-delimited wire type, and each
							// occurrence adds one nested record.
							if (tag == 10) {
								if ((mutableBits & 1) != 1) {
									this.items = new ArrayList();
									mutableBits |= 1;
								}
								this.items.add(input.readMessage(ContainerRecord.PARSER, extensions));
								continue;
							}
							// Tag 40 is field 5 as a single varint.
							if (tag == 40) {
								if ((mutableBits & 2) != 2) {
									this.values = new ArrayList();
									mutableBits |= 2;
								}
								this.values.add(Integer.valueOf(input.readInt32()));
								continue;
							}
							// Tag 42 is field 5 packed: a byte length, then varints until that
							// many bytes are used.
							if (tag == 42) {
								// The pushed limit confines reads to the packed bytes, and
								// popLimit restores the outer limit.
								int oldLimit = input.pushLimit(input.readInt32());
								// An empty packed run allocates no list.
								if ((mutableBits & 2) != 2 && input.bytesUntilLimit() > 0) {
									this.values = new ArrayList();
									mutableBits |= 2;
								}
								while (input.bytesUntilLimit() > 0) {
									this.values.add(Integer.valueOf(input.readInt32()));
								}
								input.popLimit(oldLimit);
								continue;
							}
							// Unrecognized fields are copied to the unknown-field buffer so they
							// survive re-serialization.
							if (input.skipField(tag, unknownFieldsWriter)) {
								continue;
							}
						}
						done = true;
					} catch (ParseFailure e) {
						// The partly filled message travels with the exception so callers can
						// merge what was read.
						e.unfinishedMessage = this;
						throw e;
					} catch (IOException e) {
						ParseFailure failure = new ParseFailure(e.getMessage());
						failure.unfinishedMessage = this;
						throw failure;
					}
				}
			} finally {
				// Runs on failure as well as success, so even a partial message ends with
				// read-only lists and its captured unknown bytes.
				if ((mutableBits & 1) == 1) {
					this.items = Collections.unmodifiableList(this.items);
				}
				if ((mutableBits & 2) == 2) {
					this.values = Collections.unmodifiableList(this.values);
				}
				try {
					unknownFieldsWriter.flush();
				} catch (IOException e) {
				} finally {
					this.unknownFields = unknownFieldsOutput.toByteSequence();
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public ProtoContainer(AbstractMessage builder) {
		this.memoizedSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedDataSize = -1;
		this.unknownFields = builder.unknownFields;
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		} else if (isInitialized == 0) {
			return false;
		} else {
			// No field needs checking, so the first call memoizes true.
			this.memoizedIsInitialized = 1;
			return true;
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = this.memoizedSize;
		if (size != -1) {
			return size;
		}
		int itemsSize = 0;
		for (int i = 0; i < this.items.size(); ++i) {
			// Each item costs its tag, its length prefix and its body.
			itemsSize += CodedOutput.computeMessageSize(1, (Message2) this.items.get(i));
		}

		int dataSize = 0;
		for (int i = 0; i < this.values.size(); ++i) {
			dataSize += CodedOutput.computeInt32SizeNoTag((Integer) this.values.get(i));
		}

		int total = itemsSize + dataSize;
		// Packed cost is one tag byte plus the varint size of the data length; for example, values
		// [1, 300] give data size 1+2=3, so the total is 3+1+1=5 bytes.
		if (!this.values.isEmpty()) {
			total++;
			total += CodedOutput.computeInt32SizeNoTag(dataSize);
		}

		// writeTo uses this as the packed length prefix.
		this.memoizedDataSize = dataSize;
		this.memoizedSize = this.unknownFields.size() + total;
		return this.memoizedSize;
	}

	@Override
	public final AbstractMessage newBuilderForType() {
		return ListBuilder.create();
	}

	@Override
	public final AbstractMessage toBuilder() {
		ListBuilder builder = ListBuilder.create();
		builder.mergeMessage(this);
		return builder;
	}

	@Override
	public final void writeTo(CodedOutput output) {
		// Called for its side effect of setting memoizedDataSize, which the packed length prefix
		// below needs.
		this.getSerializedSize();

		for (int i = 0; i < this.items.size(); ++i) {
			output.writeMessage(1, (Message2) this.items.get(i));
		}

		if (this.values.size() > 0) {
			// Tag 42 and the byte length are written once, and the values follow without tags.
			output.writeUInt32NoTag(42);
			output.writeUInt32NoTag(this.memoizedDataSize);
		}

		for (int i = 0; i < this.values.size(); ++i) {
			output.writeInt32NoTag((Integer) this.values.get(i));
		}

		// Unknown fields go last, byte for byte as they were read.
		output.writeRawBytes(this.unknownFields);
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
