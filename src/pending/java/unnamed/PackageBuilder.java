/*
 * Builder for a ScopeRecord with three optional fields, version, depth and kind, whose presence is
 * tracked by bits 1, 2 and 4 of bitField. newBuilder sets the defaults -1 and PACKAGE. mergeFrom
 * copies only the fields whose bit is set in the source. buildPartial copies all three values but
 * carries over only the set bits, and buildMessage rejects a record that reports itself
 * incomplete.
 */
package unnamed;

public final class PackageBuilder extends MessageBuilder implements MessageAccessor {
	public int bitField;
	public int version;
	public int depth;
	public ScopeKind kind;

	public static PackageBuilder newBuilder() {
		PackageBuilder builder = new PackageBuilder();
		builder.version = -1;
		builder.kind = ScopeKind.PACKAGE;
		return builder;
	}

	@Override
	public final Object clone() {
		PackageBuilder builder = newBuilder();
		builder.mergeFrom(this.buildPartial());
		return builder;
	}

	@Override
	public final MessageBuilder mergeFromStream(CodedInput input, ExtensionLookup extensions) throws ParseFailure {
		// If parsing fails, the partly parsed record taken from the exception is merged before
		// rethrowing, so fields read before the error are kept.
		ScopeRecord partial = null;
		ScopeRecord parsed;

		try {
			try {
				// getClass here only forces a null check on PARSER.
				ScopeRecord.PARSER.getClass();
				parsed = new ScopeRecord(input);
			} catch (ParseFailure e) {
				partial = (ScopeRecord) e.unfinishedMessage;
				throw e;
			}
		} catch (Throwable e) {
			if (partial != null) {
				this.mergeFrom(partial);
			}
			throw e;
		}

		this.mergeFrom(parsed);
		return this;
	}

	@Override
	public final MessageBuilder mergeFromBytes(RelationFactory other) {
		this.mergeFrom((ScopeRecord) other);
		return this;
	}

	@Override
	public final Message2 buildMessage() {
		ScopeRecord result = this.buildPartial();
		if (result.isComplete()) {
			return result;
		} else {
			throw new UninitializedException(16, false);
		}
	}

	public final ScopeRecord buildPartial() {
		// Values are copied even when unset, and the bits alone decide presence; for example,
		// bitField 5 yields toBits 5 with depth still copied.
		ScopeRecord result = new ScopeRecord(this);
		int fromBits = this.bitField;
		int toBits = 0;
		if ((fromBits & 1) == 1) {
			toBits = 1;
		}

		result.version = this.version;
		if ((fromBits & 2) == 2) {
			toBits |= 2;
		}

		result.depth = this.depth;
		if ((fromBits & 4) == 4) {
			toBits |= 4;
		}

		result.kind = this.kind;
		result.bitField = toBits;
		return result;
	}

	public final void mergeFrom(ScopeRecord other) {
		// Merging the default instance changes nothing, not even the unknown fields.
		if (other != ScopeRecord.DEFAULT_INSTANCE) {
			int fromBits = other.bitField;
			if ((fromBits & 1) == 1) {
				int version = other.version;
				this.bitField |= 1;
				this.version = version;
			}

			if ((fromBits & 2) == 2) {
				int depth = other.depth;
				this.bitField |= 2;
				this.depth = depth;
			}

			if ((fromBits & 4) == 4) {
				ScopeKind kind = other.kind;
				// A null kind throws here, before this field's bit or value changes.
				kind.getClass();
				this.bitField |= 4;
				this.kind = kind;
			}

			// Unknown fields accumulate, with this builder's bytes first and the merged record's
			// bytes after.
			this.unknownFields = this.unknownFields.concat(other.unknownFields);
		}
	}
}
