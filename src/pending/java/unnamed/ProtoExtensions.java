/*
 * Static table of extension descriptors, built once when the class is first used and never changed
 * afterwards. Each field ties a default instance, used as the first argument, to a default value
 * or message type, a field number from 100 to 104, a ProtoTypeEnum value and a Java class. Entries
 * are built with RelationFactory.ofList, or with ofEmptyList for message entries that take no
 * separate default value.
 */
package unnamed;

public abstract class ProtoExtensions {
    public static final ExtensionInfo alarmCountExtension;
    public static final ExtensionInfo alarmFlagExtension;
    public static final ExtensionInfo alarmIntegerExtension;
    public static final ExtensionInfo alarmItemExtension;
    public static final ExtensionInfo alarmListExtension;
    public static final ExtensionInfo alarmMessageExtension;
    public static final ExtensionInfo alarmRepeatedExtension;
    public static final ExtensionInfo alarmSettingExtension;
    public static final ExtensionInfo alarmTimeExtension;
    public static final ExtensionInfo glucoseIntegerExtension;
    public static final ExtensionInfo glucoseReadingExtension;
    public static final ExtensionInfo sessionExtension;
    public static final ExtensionInfo sessionIntegerExtension;
    public static final ExtensionInfo sessionSecretExtension;

    static {
        // These default instances are reused as locals, so each one serves as the first or second
        // argument of several entries.
        ProtoFileDescriptor protoFileDescriptor = ProtoFileDescriptor.DEFAULT_INSTANCE;
        ProtoMessageDescriptor protoMessageDescriptor = ProtoMessageDescriptor.DEFAULT_INSTANCE;
        // Numbers 100 and 101 repeat across groups, but no number repeats among entries that share
        // the same first argument.
        sessionExtension = RelationFactory.ofList(protoFileDescriptor, protoMessageDescriptor, protoMessageDescriptor, 100, ProtoTypeEnum.MESSAGE, ProtoMessageDescriptor.class);
        ProtoMessageOptions protoMessageOptions = ProtoMessageOptions.DEFAULT_INSTANCE;
        // Message entries built with ofList pass the same default instance as both their second
        // and third arguments.
        sessionSecretExtension = RelationFactory.ofList(protoMessageOptions, protoMessageDescriptor, protoMessageDescriptor, 100, ProtoTypeEnum.MESSAGE, ProtoMessageDescriptor.class);
        // Every INT32 entry uses 0 as its default value and null as its third argument; the single
        // BOOL entry uses Boolean.FALSE.
        Integer valueOf = 0;
        sessionIntegerExtension = RelationFactory.ofList(protoMessageOptions, valueOf, null, 101, ProtoTypeEnum.INT32, Integer.class);
        FunctionProto functionProto = FunctionProto.DEFAULT_INSTANCE;
        ProtoSubMessageDescriptor protoSubMessageDescriptor = ProtoSubMessageDescriptor.DEFAULT_INSTANCE;
        glucoseReadingExtension = RelationFactory.ofList(functionProto, protoSubMessageDescriptor, protoSubMessageDescriptor, 100, ProtoTypeEnum.MESSAGE, ProtoSubMessageDescriptor.class);
        glucoseIntegerExtension = RelationFactory.ofList(functionProto, 0, null, 101, ProtoTypeEnum.INT32, Integer.class);
        ContextHandle contextHandle = ContextHandle.DEFAULT_INSTANCE;
        ProtoListDescriptor protoListDescriptor = ProtoListDescriptor.DEFAULT_INSTANCE;
        // ofEmptyList is used for exactly four entries, all MESSAGE-typed, and takes the message
        // default instance in place of a default value.
        alarmListExtension = RelationFactory.ofEmptyList(contextHandle, protoListDescriptor, 100, ProtoTypeEnum.MESSAGE, ProtoListDescriptor.class);
        alarmFlagExtension = RelationFactory.ofList(contextHandle, Boolean.FALSE, null, 101, ProtoTypeEnum.BOOL, Boolean.class);
        alarmRepeatedExtension = RelationFactory.ofEmptyList(ProtoMessageBuilder.DEFAULT_INSTANCE, protoListDescriptor, 100, ProtoTypeEnum.MESSAGE, ProtoListDescriptor.class);
        ProtoSessionDescriptor protoSessionDescriptor = ProtoSessionDescriptor.DEFAULT_INSTANCE;
        alarmIntegerExtension = RelationFactory.ofList(protoSessionDescriptor, 0, null, 101, ProtoTypeEnum.INT32, Integer.class);
        // The session-descriptor group takes four consecutive numbers, 101 to 104, with the
        // message entry at 102 between INT32 entries.
        alarmMessageExtension = RelationFactory.ofEmptyList(protoSessionDescriptor, functionProto, 102, ProtoTypeEnum.MESSAGE, FunctionProto.class);
        alarmSettingExtension = RelationFactory.ofList(protoSessionDescriptor, 0, null, 103, ProtoTypeEnum.INT32, Integer.class);
        alarmTimeExtension = RelationFactory.ofList(protoSessionDescriptor, 0, null, 104, ProtoTypeEnum.INT32, Integer.class);
        ProtoAlarmDescriptor protoAlarmDescriptor = ProtoAlarmDescriptor.DEFAULT_INSTANCE;
        alarmCountExtension = RelationFactory.ofList(protoAlarmDescriptor, 0, null, 101, ProtoTypeEnum.INT32, Integer.class);
        // The alarm-descriptor group mirrors part of the session group: an INT32 entry at 101 and
        // a FunctionProto message entry at 102.
        alarmItemExtension = RelationFactory.ofEmptyList(protoAlarmDescriptor, functionProto, 102, ProtoTypeEnum.MESSAGE, FunctionProto.class);
    }
}
