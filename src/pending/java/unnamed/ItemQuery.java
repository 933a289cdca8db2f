/*
 * Interface of list-returning lookups over proto-based inputs; most methods take a ProtoOwner plus
 * a message or proto, and three return ArrayList rather than List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemQuery
{

    /**
     * listEntries and listGroups take identical parameter types, so only the method name tells
     * callers which result they get.
     */
    List listEntries(ProtoOwner owner, FunctionProto proto);

    ArrayList listAssets(ContextHandle contextHandle, ProtoResolver resolver);

    ArrayList listSections(ProtoMessageBuilder protoMessageBuilder, ProtoResolver resolver);

    List listRecords(ProtoOwner owner, RecordProto recordProto);

    List listPage(ProtoOwner owner, Message2 message2, int i);

    List listGroups(ProtoOwner owner, FunctionProto proto);

    ArrayList listTokens(TokenProto tokenProto);

    List listRange(ProtoOwner owner, Message2 message2, int i, int j, TypeTableProto typeTableProto);

    List listWindow(ProtoOwner owner, Message2 message2, int i);
}
