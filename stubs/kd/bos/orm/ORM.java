// Stand-in for the platform.
// One in-memory store for the whole process stands in for the database.
package kd.bos.orm;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class ORM {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100000L);

    public static ORM create() {
        return new ORM();
    }

    public DynamicObject newDynamicObject(String entityName) {
        DynamicObject object = new DynamicObject(entityName);
        object.set("id", IDS.incrementAndGet());
        return object;
    }

    public DynamicObjectCollection query(String entityName, QFilter[] filters) {
        return query(entityName, null, filters, null);
    }

    /** The fields are not used: every property of the rows comes back, as copies. */
    public DynamicObjectCollection query(String entityName, String fields, QFilter[] filters, String orderBy) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        table(entityName).values().stream().filter(row -> accepts(row, filters)).map(ORM::copy).forEach(result::add);
        if (orderBy != null) {
            // Only the first word of orderBy is used as the sort field, with an optional "desc"
            // after it. The platform takes a comma-separated list of fields; here a list such as
            // "a,b desc" is not split, and ties always fall back to the id.
            String[] order = orderBy.trim().split("\\s+");
            Comparator<DynamicObject> byField = Comparator.comparing(
                    (DynamicObject o) -> (Comparable<Object>) o.get(order[0]), Comparator.nullsFirst(Comparator.naturalOrder()));
            byField = byField.thenComparing(o -> (Long) o.getPkValue());
            result.sort(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? byField.reversed() : byField);
        }
        return result;
    }

    public DynamicObject queryOne(String entityName, String fields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entityName, fields, filters, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void update(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            table(object.getEntityName()).put(String.valueOf(object.getPkValue()), copy(object));
        }
    }

    /** No filters delete all rows. */
    public int delete(String entityName, QFilter[] filters) {
        Map<Object, DynamicObject> table = table(entityName);
        int size = table.size();
        table.values().removeIf(row -> accepts(row, filters));
        return size - table.size();
    }

    private static DynamicObject copy(DynamicObject object) {
        DynamicObject copy = new DynamicObject(object.getEntityName());
        copy.getProperties().putAll(object.getProperties());
        return copy;
    }

    private static Map<Object, DynamicObject> table(String entityName) {
        return STORE.computeIfAbsent(entityName, name -> new LinkedHashMap<>());
    }

    private static boolean accepts(DynamicObject row, QFilter[] filters) {
        return filters == null || Arrays.stream(filters).allMatch(filter -> filter.test(row));
    }
}
