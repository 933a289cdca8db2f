/*
 * Singleton member lookup that contributes nothing. Every name set is EmptySets.EMPTY, classifier
 * and type alias lookups return null, and function lookups return CallOrigin.EMPTY. Each lookup
 * still passes its name through checkNotNullParameter before answering.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements MemberLookup {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public Set getClassifierNames() {
        return EmptySets.EMPTY;
    }

    @Override
    public Set getVariableNames() {
        return EmptySets.EMPTY;
    }

    @Override
    public Set getFunctionNames() {
        return EmptySets.EMPTY;
    }

    @Override
    public ClassifierEntry getContributedClassifier(BuiltInClassId name) {
        CommonUtils.checkNotNullParameter(name, "name");
        return null;
    }

    @Override
    public Collection getContributedFunctions(BuiltInClassId name) {
        CommonUtils.checkNotNullParameter(name, "name");
        return CallOrigin.EMPTY;
    }

    @Override
    public TypeAliasEntry getContributedTypeAlias(BuiltInClassId name) {
        CommonUtils.checkNotNullParameter(name, "name");
        return null;
    }
}
