// Stand-in for the platform.
package kd.bos.orm.query;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;

/** A condition on one property: cp "=" or "in"; values compare by their string form. */
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public boolean test(DynamicObject object) {
        // Any cp other than "in", even ">" or "like", is tested as equality here, while the
        // platform's QFilter supports those operators.
        Collection<?> wanted = "in".equals(cp)
                ? (value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value)
                : Collections.singleton(value);
        return matches(object, property, wanted);
    }

    /** A dotted property walks nested objects; over an entry collection, any row may match. */
    private static boolean matches(Object current, String path, Collection<?> wanted) {
        if (current instanceof Collection) {
            return ((Collection<?>) current).stream().anyMatch(row -> matches(row, path, wanted));
        }
        if (path == null) {
            return wanted.stream().anyMatch(w -> text(current).equals(text(w)));
        }
        if (!(current instanceof DynamicObject)) {
            return false;
        }
        int dot = path.indexOf('.');
        Object next = ((DynamicObject) current).getProperties().get(dot < 0 ? path : path.substring(0, dot));
        return matches(next, dot < 0 ? null : path.substring(dot + 1), wanted);
    }

    private static String text(Object value) {
        if (value instanceof DynamicObject) {
            return text(((DynamicObject) value).getPkValue());
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
