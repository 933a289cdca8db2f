/*
 * Builder for a function protobuf message that records which fields are set in a bit mask and
 * produces a FunctionProto. Values arrive through mergeFromProto, either called directly, through
 * mergeFromBytes, or from a stream in mergeFromStream. buildPartial copies the values into a new
 * message and remaps builder bits to message bits, and both newBuilder and clone go through
 * buildPartial. The builder bits also track whether each list is a private mutable copy or a
 * possibly shared list that must be copied before appending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FunctionProtoBuilder extends AbstractMapMerger {
	/**
	 * Builder bits are 1 flags, 2 name, 4 returnTypeId, 8 returnType, 16 receiverTypeId, 32
	 * valueParameters is a mutable copy, 64 receiverType, 128 versionRequirementId, 256 and 512
	 * typeParameters and contracts are mutable copies, 1024 typeTable, 2048 sinceVersion, 4096
	 * coroutineDepth, and 8192 annotations is a mutable copy.
	 */
	public int bits;
	public int flags;
	public int name;
	public int returnTypeId;
	public ProtoMessageDefault returnType;
	public int receiverTypeId;
	public List valueParameters;
	public ProtoMessageDefault receiverType;
	public int versionRequirementId;
	public List typeParameters;
	public List contracts;
	public TypeTableProto typeTable;
	public int sinceVersion;
	public int coroutineDepth;
	public List annotations;

	public static FunctionProtoBuilder create() {
		FunctionProtoBuilder b = new FunctionProtoBuilder();
		// These starting values for flags and name are copied into the built message even when
		// their presence bits are clear.
		b.flags = 518;
		b.name = 2054;
		ProtoMessageDefault defaultType = ProtoMessageDefault.DEFAULT_INSTANCE;
		b.returnType = defaultType;
		// Every list starts as the shared immutable empty list, and the first merge adopts the
		// incoming list instead of copying it.
		b.valueParameters = Collections.emptyList();
		b.receiverType = defaultType;
		b.typeParameters = Collections.emptyList();
		b.contracts = Collections.emptyList();
		TypeTableProto defaultTable = TypeTableProto.DEFAULT_INSTANCE;
		b.typeTable = defaultTable;
		b.annotations = Collections.emptyList();
		return b;
	}

	@Override
	public final Message2 newBuilder() {
		// Returns the built message itself, and throws UninitializedException when isInitialized
		// reports it incomplete.
		FunctionProto result = this.buildPartial();
		if(!result.isInitialized()) {
			throw new UninitializedException(16, false);
		}
		return result;
	}

	@Override
	public final Object clone() {
		// The clone receives the same values through a fresh builder. It shares the built lists
		// and copies a list only when it later appends to it.
		FunctionProtoBuilder b = create();
		FunctionProto p = this.buildPartial();
		b.mergeFromProto(p);
		return b;
	}

	@Override
	public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseFailure {
		FunctionProto partial = null;
		try {
			try {
				FunctionProto.PARSER.getClass();
				FunctionProto parsed = new FunctionProto(input, extensionRegistry);
				this.mergeFromProto(parsed);
			} catch(ParseFailure failure) {
				// The partially parsed message travels on the exception; the finally block merges
				// it, and the same failure then propagates to the caller.
				partial = (FunctionProto)failure.unfinishedMessage;
				throw failure;
			}
		} finally {
			// keep what was read before the failure
			if(partial != null) {
				this.mergeFromProto(partial);
			}
		}

		return this;
	}

	public final FunctionProto buildPartial() {
		FunctionProto proto = new FunctionProto(this);
		int builderBits = this.bits;
		// Builder bits are remapped to message bits. Builder bits 1 to 16 keep their values, the
		// list-copy bits 32, 256, 512 and 8192 have no message bit, and later fields shift down:
		// for example, builder 64 (receiverType) becomes message 32 and builder 4096
		// (coroutineDepth) becomes message 512. Every field value is copied whatever its bit says.
		int protoBits = 1;
		if((builderBits & 1) != 1) {
			protoBits = 0;
		}

		proto.flags = this.flags;
		if((builderBits & 2) == 2) {
			protoBits |= 2;
		}

		proto.name = this.name;
		if((builderBits & 4) == 4) {
			protoBits |= 4;
		}

		proto.returnTypeId = this.returnTypeId;
		if((builderBits & 8) == 8) {
			protoBits |= 8;
		}

		proto.returnType = this.returnType;
		if((builderBits & 16) == 16) {
			protoBits |= 16;
		}

		proto.receiverTypeId = this.receiverTypeId;
		if((builderBits & 32) == 32) {
			// The message gets an unmodifiable view, and clearing bit 32 forces any later merge
			// into this builder to copy the list before appending, so the built message's list is
			// never changed.
			this.valueParameters = Collections.unmodifiableList(this.valueParameters);
			this.bits &= -33;
		}

		proto.valueParameters = this.valueParameters;
		if((builderBits & 64) == 64) {
			protoBits |= 32;
		}

		proto.receiverType = this.receiverType;
		if((builderBits & 128) == 128) {
			protoBits |= 64;
		}

		proto.versionRequirementId = this.versionRequirementId;
		if((this.bits & 256) == 256) {
			this.typeParameters = Collections.unmodifiableList(this.typeParameters);
			this.bits &= -257;
		}

		proto.typeParameters = this.typeParameters;
		if((this.bits & 512) == 512) {
			this.contracts = Collections.unmodifiableList(this.contracts);
			this.bits &= -513;
		}

		proto.contracts = this.contracts;
		if((builderBits & 1024) == 1024) {
			protoBits |= 128;
		}

		proto.typeTable = this.typeTable;
		if((builderBits & 2048) == 2048) {
			protoBits |= 256;
		}

		proto.sinceVersion = this.sinceVersion;
		if((builderBits & 4096) == 4096) {
			protoBits |= 512;
		}

		proto.coroutineDepth = this.coroutineDepth;
		if((this.bits & 8192) == 8192) {
			this.annotations = Collections.unmodifiableList(this.annotations);
			this.bits &= -8193;
		}

		proto.annotations = this.annotations;
		// Presence bits are assigned once, after every field has been copied.
		proto.bits = protoBits;
		return proto;
	}

	public final void mergeFromProto(FunctionProto f) {
		// Merging the default instance changes nothing, not even the unknown fields.
		if(f == FunctionProto.DEFAULT_INSTANCE) {
			return;
		}
		if((f.bits & 1) == 1) {
			int value = f.flags;
			this.bits |= 1;
			this.flags = value;
		}

		if((f.bits & 2) == 2) {
			int value = f.name;
			this.bits |= 2;
			this.name = value;
		}

		if((f.bits & 4) == 4) {
			int value = f.returnTypeId;
			this.bits |= 4;
			this.returnTypeId = value;
		}

		if((f.bits & 8) == 8) {
			ProtoMessageDefault otherReturnType = f.returnType;
			ProtoMessageDefault currentReturnType;
			// An incoming return type is merged field by field only when this builder already
			// holds a non-default one. Otherwise it simply replaces the current value;
			// receiverType and typeTable follow the same rule.
			if((this.bits & 8) == 8 && (currentReturnType = this.returnType) != ProtoMessageDefault.DEFAULT_INSTANCE) {
				ProtoValueBuilder typeBuilder = ProtoMessageDefault.toBuilder(currentReturnType);
				typeBuilder.mergeFrom(otherReturnType);
				this.returnType = typeBuilder.buildPartial();
			} else {
				this.returnType = otherReturnType;
			}
			this.bits |= 8;
		}

		if((f.bits & 16) == 16) {
			int value = f.receiverTypeId;
			this.bits |= 16;
			this.receiverTypeId = value;
		}

		if(!f.valueParameters.isEmpty()) {
			// An empty builder list adopts the incoming list and clears bit 32, because that list
			// may be shared. A non-empty list is copied into an ArrayList once, which sets the
			// bit, and then appended to. For example, merging [a] and then [b] adopts [a], then
			// copies it and appends to give [a, b].
			if(this.valueParameters.isEmpty()) {
				this.valueParameters = f.valueParameters;
				this.bits &= -33;
			} else {
				if((this.bits & 32) != 32) {
					this.valueParameters = new ArrayList(this.valueParameters);
					this.bits |= 32;
				}

				this.valueParameters.addAll(f.valueParameters);
			}
		}

		// Receiver type presence is checked through hasReceiverType rather than a bit test, and it
		// is recorded under builder bit 64.
		if(f.hasReceiverType()) {
			ProtoMessageDefault otherReceiverType = f.receiverType;
			ProtoMessageDefault currentReceiverType;
			if((this.bits & 64) == 64 && (currentReceiverType = this.receiverType) != ProtoMessageDefault.DEFAULT_INSTANCE) {
				ProtoValueBuilder typeBuilder = ProtoMessageDefault.toBuilder(currentReceiverType);
				typeBuilder.mergeFrom(otherReceiverType);
				this.receiverType = typeBuilder.buildPartial();
			} else {
				this.receiverType = otherReceiverType;
			}
			this.bits |= 64;
		}

		// Message bit 64 holds versionRequirementId, which is stored under builder bit 128.
		if((f.bits & 64) == 64) {
			int value = f.versionRequirementId;
			this.bits |= 128;
			this.versionRequirementId = value;
		}

		if(!f.typeParameters.isEmpty()) {
			if(this.typeParameters.isEmpty()) {
				this.typeParameters = f.typeParameters;
				this.bits &= -257;
			} else {
				if((this.bits & 256) != 256) {
					this.typeParameters = new ArrayList(this.typeParameters);
					this.bits |= 256;
				}

				this.typeParameters.addAll(f.typeParameters);
			}
		}

		if(!f.contracts.isEmpty()) {
			if(this.contracts.isEmpty()) {
				this.contracts = f.contracts;
				this.bits &= -513;
			} else {
				if((this.bits & 512) != 512) {
					this.contracts = new ArrayList(this.contracts);
					this.bits |= 512;
				}

				this.contracts.addAll(f.contracts);
			}
		}

		if((f.bits & 128) == 128) {
			TypeTableProto otherTable = f.typeTable;
			TypeTableProto currentTable;
			if((this.bits & 1024) == 1024 && (currentTable = this.typeTable) != TypeTableProto.DEFAULT_INSTANCE) {
				MessageBuilder tableBuilder = new MessageBuilder();
				// The temporary table builder sets both of its type fields to the default, merges
				// the current table and then the incoming one, so incoming values are layered on
				// top.
				tableBuilder.secondType = tableBuilder.firstType = ProtoMessageDefault.DEFAULT_INSTANCE;
				tableBuilder.mergeFromMessage(currentTable);
				tableBuilder.mergeFromMessage(otherTable);
				this.typeTable = tableBuilder.buildPartial();
			} else {
				this.typeTable = otherTable;
			}
			this.bits |= 1024;
		}

		if((f.bits & 256) == 256) {
			int value = f.sinceVersion;
			this.bits |= 2048;
			this.sinceVersion = value;
		}

		if((f.bits & 512) == 512) {
			int value = f.coroutineDepth;
			this.bits |= 4096;
			this.coroutineDepth = value;
		}

		if(!f.annotations.isEmpty()) {
			if(this.annotations.isEmpty()) {
				this.annotations = f.annotations;
				this.bits &= -8193;
			} else {
				if((this.bits & 8192) != 8192) {
					this.annotations = new ArrayList(this.annotations);
					this.bits |= 8192;
				}

				this.annotations.addAll(f.annotations);
			}
		}

		// After the typed fields, the superclass merges whatever it tracks, and unknown fields are
		// concatenated with the current ones first.
		this._mergeFrom(f);
		this.unknownFields = this.unknownFields.concat(f.unknownFields);
	}

	@Override
	public final AbstractMessage mergeFromBytes(RelationFactory f) {
		// Any message that is not a FunctionProto fails this cast with ClassCastException.
		this.mergeFromProto((FunctionProto)f);
		return this;
	}
}
