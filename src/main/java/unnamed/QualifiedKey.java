package unnamed;

import java.util.Objects;

/** A service type, optionally told apart by a qualifier annotation (e.g. which executor). */
public final class QualifiedKey<T> {
    public final Class<?> qualifier;
    public final Class<T> type;

    public QualifiedKey(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> QualifiedKey<T> of(Class<T> type) {
        return new QualifiedKey<>(null, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QualifiedKey)) {
            return false;
        }
        QualifiedKey<?> other = (QualifiedKey<?>) obj;
        return type.equals(other.type) && Objects.equals(qualifier, other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + Objects.hashCode(qualifier);
    }

    @Override
    public String toString() {
        return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
