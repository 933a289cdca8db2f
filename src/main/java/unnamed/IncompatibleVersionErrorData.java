/*
 * Immutable value record describing a version mismatch for one file: four version values, the file
 * path and a class id, with equals, hashCode and toString built over all six fields. Only filePath
 * is null-checked at construction; the version fields are nullable and treated as such by equals
 * and hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData {
        public final Object actualVersion;
        public final Object compilerVersion;
        public final Object languageVersion;
        public final Object expectedVersion;
        public final String filePath;
        public final ClassName classId;

        public IncompatibleVersionErrorData(Object actualVersion, Object compilerVersion, VersionRange languageVersion, VersionRange expectedVersion, String filePath, ClassName classId) {
                // Fails immediately on a null filePath; no other argument is checked.
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                this.actualVersion = actualVersion;
                this.compilerVersion = compilerVersion;
                this.languageVersion = languageVersion;
                this.expectedVersion = expectedVersion;
                this.filePath = filePath;
                this.classId = classId;
        }

        @Override
        public final boolean equals(Object obj) {
                if (this == obj) {
                        return true;
                }
                if (!(obj instanceof IncompatibleVersionErrorData)) {
                        return false;
                }
                IncompatibleVersionErrorData other = (IncompatibleVersionErrorData) obj;
                // areEqual treats two nulls as equal, so records whose version fields are both
                // null on each side still compare equal.
                return Intrinsics.areEqual(this.actualVersion, other.actualVersion) && Intrinsics.areEqual(this.compilerVersion, other.compilerVersion) && Intrinsics.areEqual(this.languageVersion, other.languageVersion) && Intrinsics.areEqual(this.expectedVersion, other.expectedVersion) && Intrinsics.areEqual(this.filePath, other.filePath) && Intrinsics.areEqual(this.classId, other.classId);
        }

        @Override
        public final int hashCode() {
                Object obj = this.actualVersion;
                int i = 0;
                // Each nullable field adds 0 when null before the running value is multiplied by
                // 31; with all four versions null the value handed on below is 0.
                int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
                Object obj2 = this.compilerVersion;
                int hashCode2 = (hashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
                Object obj3 = this.languageVersion;
                int hashCode3 = (hashCode2 + (obj3 == null ? 0 : obj3.hashCode())) * 31;
                Object obj4 = this.expectedVersion;
                if (obj4 != null) {
                        i = obj4.hashCode();
                }
                // filePath and classId are folded in last; any field added to or dropped from
                // equals has to be added to or dropped from here too, so equal records keep equal
                // hashes.
                return this.classId.hashCode() + HashCodes.addString((hashCode3 + i) * 31, 31, this.filePath);
        }

        @Override
        public final String toString() {
                return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ')';
        }
}
