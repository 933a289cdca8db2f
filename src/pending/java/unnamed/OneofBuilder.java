/*
 * Builder shared by four message types that each hold one item list; kind picks the type: 0
 * FirstOneofMessage, 1 SecondOneofMessage, 2 ClassListProto, any other FourthOneofMessage.
 * mergeFromStream and mergeFromBytes both end in the kind's merge method, which appends items to
 * the list field and concatenates unknown fields. The build methods freeze that list into a new
 * message, and both newBuilder and clone go through a build. The list field and bit 1 of bitField
 * together track whether this builder owns a private mutable copy. Because of this, neither
 * merged-in messages nor built messages see later appends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OneofBuilder extends AbstractMessage implements LiteBuilder {

    /**
     * Selects the message type in every switch below. clone keeps the kind, except that any value
     * above 2 becomes 3.
     */
    public final int kind;

    /**
     * Only bit 1 is used. It is set when list is a copy this builder made and may mutate. It is
     * cleared when the list is adopted from a message or frozen by a build.
     */
    public int bitField;
    /**
     * Starts null from the constructor, so it must be assigned before any merge or build reads it;
     * clone assigns an empty list, or LazyArrayList.EMPTY for the fourth kind. For the fourth kind
     * it must be a LazyList.
     */
    public List list;

    public OneofBuilder(int i) {
        this.kind = i;
    }

    @Override
    public final Message2 newBuilder() {
        switch (this.kind) {
            case 0:
                FirstOneofMessage buildFirst = buildFirst();
                if (buildFirst.isInitialized()) {
                    return buildFirst;
                }
                throw new UninitializedException(16, false);
            case 1:
                SecondOneofMessage buildSecond = buildSecond();
                if (buildSecond.isInitialized()) {
                    return buildSecond;
                }
                throw new UninitializedException(16, false);
            case 2:
                ClassListProto buildThird = buildThird();
                if (buildThird.isInitialized()) {
                    return buildThird;
                }
                throw new UninitializedException(16, false);
            default:
                FourthOneofMessage buildFourth = buildFourth();
                if (buildFourth.isInitialized()) {
                    return buildFourth;
                }
                throw new UninitializedException(16, false);
        }
    }

    @Override
    public final Object clone() {
        // The copy starts with an empty list and takes this builder's items by merging a freshly
        // built message. That build freezes this builder's list, and the copy adopts the same
        // read-only list when it is non-empty. Whichever builder appends next therefore copies
        // first.
        switch (this.kind) {
            case 0:
                OneofBuilder oneofBuilder = new OneofBuilder(0);
                oneofBuilder.list = Collections.emptyList();
                oneofBuilder.mergeFirst(buildFirst());
                return oneofBuilder;
            case 1:
                OneofBuilder oneofBuilder2 = new OneofBuilder(1);
                oneofBuilder2.list = Collections.emptyList();
                oneofBuilder2.mergeSecond(buildSecond());
                return oneofBuilder2;
            case 2:
                OneofBuilder oneofBuilder3 = new OneofBuilder(2);
                oneofBuilder3.list = Collections.emptyList();
                oneofBuilder3.mergeThird(buildThird());
                return oneofBuilder3;
            default:
                OneofBuilder oneofBuilder4 = new OneofBuilder(3);
                oneofBuilder4.list = LazyArrayList.EMPTY;
                oneofBuilder4.mergeFourth(buildFourth());
                return oneofBuilder4;
        }
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry registry) throws ProtocolParseException {
        FourthOneofMessage fourthOneofMessage;
        FirstOneofMessage firstOneofMessage;
        ClassListProto classListProto;
        SecondOneofMessage secondOneofMessage;
        // Parses a whole message of this kind from input and merges it; the fourth kind's parse
        // does not take the registry. If parsing throws ProtocolParseException, the finally block
        // merges the partial message the exception carries before the exception propagates, so
        // fields read before the failure stay in the builder.
        switch (this.kind) {
            case 0:
                FirstOneofMessage firstOneofMessage2 = null;
                try {
                    FirstOneofMessage.PARSER.getClass();
                    FirstOneofMessage firstOneofMessage3 = new FirstOneofMessage(input, registry);
                    mergeFirst(firstOneofMessage3);
                    return this;
                } catch (ProtocolParseException e) {
                    firstOneofMessage = (FirstOneofMessage) e.unfinishedMessage;
                    firstOneofMessage2 = firstOneofMessage;
                    throw e;
                } finally {
                    if (firstOneofMessage2 != null) {
                        mergeFirst(firstOneofMessage2);
                    }
                }
            case 1:
                SecondOneofMessage secondOneofMessage2 = null;
                try {
                    SecondOneofMessage.PARSER.getClass();
                    SecondOneofMessage secondOneofMessage3 = new SecondOneofMessage(input, registry);
                    mergeSecond(secondOneofMessage3);
                    return this;
                } catch (ProtocolParseException e2) {
                    secondOneofMessage = (SecondOneofMessage) e2.unfinishedMessage;
                    secondOneofMessage2 = secondOneofMessage;
                    throw e2;
                } finally {
                    if (secondOneofMessage2 != null) {
                        mergeSecond(secondOneofMessage2);
                    }
                }
            case 2:
                ClassListProto classListProto2 = null;
                try {
                    ClassListProto.PARSER.getClass();
                    ClassListProto classListProto3 = new ClassListProto(input, registry);
                    mergeThird(classListProto3);
                    return this;
                } catch (ProtocolParseException e3) {
                    classListProto = (ClassListProto) e3.unfinishedMessage;
                    classListProto2 = classListProto;
                    throw e3;
                } finally {
                    if (classListProto2 != null) {
                        mergeThird(classListProto2);
                    }
                }
            default:
                FourthOneofMessage fourthOneofMessage2 = null;
                try {
                    FourthOneofMessage.PARSER.getClass();
                    FourthOneofMessage fourthOneofMessage3 = new FourthOneofMessage(input);
                    mergeFourth(fourthOneofMessage3);
                    return this;
                } catch (ProtocolParseException e4) {
                    fourthOneofMessage = (FourthOneofMessage) e4.unfinishedMessage;
                    fourthOneofMessage2 = fourthOneofMessage;
                    throw e4;
                } finally {
                    if (fourthOneofMessage2 != null) {
                        mergeFourth(fourthOneofMessage2);
                    }
                }
        }
    }

    @Override
    public final AbstractMessage mergeFromBytes(RelationFactory message) {
        // Casts the argument to the kind's message type, so another message type throws
        // ClassCastException. It then merges the message and returns this builder.
        switch (this.kind) {
            case 0:
                mergeFirst((FirstOneofMessage) message);
                return this;
            case 1:
                mergeSecond((SecondOneofMessage) message);
                return this;
            case 2:
                mergeThird((ClassListProto) message);
                return this;
            default:
                mergeFourth((FourthOneofMessage) message);
                return this;
        }
    }

    public FirstOneofMessage buildFirst() {
        FirstOneofMessage firstOneofMessage = new FirstOneofMessage(this);
        // Only a list this builder owns is wrapped read-only, and bit 1 is then cleared. The new
        // message shares the list either way, so the next merge must copy before appending.
        if ((this.bitField & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            this.bitField &= -2;
        }
        firstOneofMessage.items = this.list;
        return firstOneofMessage;
    }

    public SecondOneofMessage buildSecond() {
        SecondOneofMessage secondOneofMessage = new SecondOneofMessage(this);
        if ((this.bitField & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            this.bitField &= -2;
        }
        secondOneofMessage.items = this.list;
        return secondOneofMessage;
    }

    public FourthOneofMessage buildFourth() {
        FourthOneofMessage fourthOneofMessage = new FourthOneofMessage(this);
        if ((this.bitField & 1) == 1) {
            // The fourth kind freezes through LazyList.unmodifiableView rather than
            // Collections.unmodifiableList, so the message still gets a LazyList.
            this.list = ((LazyList) this.list).unmodifiableView();
            this.bitField &= -2;
        }
        fourthOneofMessage.items = (LazyList) this.list;
        return fourthOneofMessage;
    }

    public ClassListProto buildThird() {
        ClassListProto classListProto = new ClassListProto(this);
        if ((this.bitField & 1) == 1) {
            this.list = Collections.unmodifiableList(this.list);
            this.bitField &= -2;
        }
        classListProto.items = this.list;
        return classListProto;
    }

    public void mergeFirst(FirstOneofMessage firstOneofMessage) {
        // The shared default instance is matched by identity and contributes nothing, not even
        // unknown fields.
        if (firstOneofMessage == FirstOneofMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!firstOneofMessage.items.isEmpty()) {
            // Worked case: an empty list merged with [a, b] adopts that message's list by
            // reference and clears bit 1. Merging [c] next copies it into a new ArrayList, sets
            // bit 1 and appends, giving [a, b, c], while the first message keeps [a, b].
            if (this.list.isEmpty()) {
                this.list = firstOneofMessage.items;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField |= 1;
                }
                this.list.addAll(firstOneofMessage.items);
            }
        }
        // Unknown fields are appended for every non-default message, even one with no items.
        this.unknownFields = this.unknownFields.concat(firstOneofMessage.unknownFields);
    }

    public void mergeSecond(SecondOneofMessage secondOneofMessage) {
        // Same identity check and adopt-or-copy rule as mergeFirst, applied to SecondOneofMessage.
        if (secondOneofMessage == SecondOneofMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!secondOneofMessage.items.isEmpty()) {
            if (this.list.isEmpty()) {
                this.list = secondOneofMessage.items;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField |= 1;
                }
                this.list.addAll(secondOneofMessage.items);
            }
        }
        this.unknownFields = this.unknownFields.concat(secondOneofMessage.unknownFields);
    }

    public void mergeFourth(FourthOneofMessage fourthOneofMessage) {
        if (fourthOneofMessage == FourthOneofMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!fourthOneofMessage.items.isEmpty()) {
            // Same adopt-or-copy rule as mergeFirst, but copies go into a LazyArrayList so the
            // list stays a LazyList.
            if (((LazyList) this.list).isEmpty()) {
                this.list = fourthOneofMessage.items;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list = new LazyArrayList((LazyList) this.list);
                    this.bitField |= 1;
                }
                ((LazyList) this.list).addAll(fourthOneofMessage.items);
            }
        }
        this.unknownFields = this.unknownFields.concat(fourthOneofMessage.unknownFields);
    }

    public void mergeThird(ClassListProto classListProto) {
        if (classListProto == ClassListProto.DEFAULT_INSTANCE) {
            return;
        }
        if (!classListProto.items.isEmpty()) {
            if (this.list.isEmpty()) {
                this.list = classListProto.items;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list = new ArrayList(this.list);
                    this.bitField |= 1;
                }
                this.list.addAll(classListProto.items);
            }
        }
        this.unknownFields = this.unknownFields.concat(classListProto.unknownFields);
    }
}
