/*
 * Either a bit set over a serial descriptor's elements or a table of code and section readers
 * parsed from a mapped file; the untyped fields hold different types depending on which
 * constructor ran. In the descriptor form, bit positions past the element count start set, so only
 * real elements start clear. trailingMask covers the first 64 positions and the words array covers
 * the rest.
 */
package unnamed;

import java.io.File;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialBitSet {
	public static final long[] EMPTY_LONGS;
	public final Object descriptor;
	public final Object elements;
	public final Object words;
	public long trailingMask;

	public SerialBitSet(SerialDescriptor descriptor, FunctionReferenceAdapter elements) {
		super();
		NullChecks.checkParameter(descriptor, "descriptor");
		this.descriptor = descriptor;
		this.elements = elements;
		int count = descriptor.getElementsCount();
		if (count <= 64) {
			// For example, with 3 elements -1L << 3 sets every bit except the low three, and with
			// exactly 64 elements nothing is preset.
			this.trailingMask = count != 64 ? -1L << count : 0L;
			this.words = EMPTY_LONGS;
		} else {
			this.trailingMask = 0L;
			// One long is needed per 64 elements beyond the first 64; for example, 100 elements
			// give (99 >>> 6) - 1 = 0, so there is one word.
			int lastIndex = (count - 1 >>> 6) - 1;
			long[] words = new long[lastIndex + 1];
			if ((count & 0x3f) != 0) {
				// A long shift uses only the low six bits of count, so 100 shifts by 36 and
				// presets bits 36 to 63, past element 99.
				words[lastIndex] = -1L << count;
			}

			this.words = words;
		}
	}

	public SerialBitSet(MappedFileReader buffer) {
		super();
		// The base position from which same-file section offsets are measured.
		this.trailingMask = buffer.buffer.position();
		this.descriptor = new X86BranchConverter(buffer, 3);
		// The header's position value gives the number of entries to read.
		int count = ((X86BranchConverter) this.descriptor).position;
		this.elements = new CodeReader[count];
		this.words = new SectionReader[count];

		for (int i = 0; i < ((CodeReader[]) this.elements).length; i++) {
			CodeReader codeReader = new CodeReader(buffer, ((X86BranchConverter) this.descriptor).prevMask);
			((CodeReader[]) this.elements)[i] = codeReader;
			MappedByteBuffer mapped = buffer.buffer;
			long start = mapped.position();
			File file = (File) codeReader.file;
			int offset = codeReader.offset;
			SectionReader section;
			if (file != null) {
				MappedFileReader fileReader = new MappedFileReader(file);
				// Readers opened on separate files are recorded on the outer reader, in a list
				// created on first need.
				if (buffer.openFiles == null) {
					buffer.openFiles = new ArrayList();
				}
				buffer.openFiles.add(fileReader);
				fileReader.seek(offset);
				section = new SectionReader(fileReader);
			} else {
				// A section in the same file sits at the base position plus its offset.
				buffer.seek(this.trailingMask + offset);
				section = new SectionReader(buffer);
			}

			((SectionReader[]) this.words)[i] = section;
			// Below 79, reading continues past the section's four-byte entries, and a trailing int
			// above 255 is skipped.
			if (((X86BranchConverter) this.descriptor).prevMask < 79) {
				buffer.seek(start + section.header.count * 4);
				((Buffer) mapped).mark();
				int value = mapped.getInt();
				((Buffer) mapped).reset();
				if (value > 255) {
					buffer.skipInt();
				}
			} else {
				// Otherwise the position returns to just after this code reader, ready for the
				// next entry.
				buffer.seek(start);
			}
		}
	}

	static {
		EMPTY_LONGS = new long[0];
	}
}
