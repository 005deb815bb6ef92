/*
 * Helpers that let tests write and read entity rows through ORM.create(). row builds a
 * DynamicObject from alternating key and value arguments and saves it, while obj only builds one.
 * one, all and count query with a single equality filter. clear deletes every row of each listed
 * entity, so each test starts empty.
 */
package kd.ssc.task.service;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

/** Puts rows into the platform stand-in's store, reads them back and empties it between tests. */
final class Store {
    static void clear() {
        // An entity missing from this list keeps its rows from one test to the next, so any new
        // entity a test uses has to be added here.
        for (String entity : new String[]{"task_task", "task_taskhistory", "task_statechange", "task_billimagemap",
                "task_creditfiles", "bos_org", "bos_org_relation", "bos_user", "som_smartcs_staff", "som_smartcs_group",
                "som_smartcs_knowledge"}) {
            ORM.create().delete(entity, null);
        }
    }

    @SuppressWarnings("unchecked")
    static <K> Map<K, Object> map(Object... keyValues) {
        Map<K, Object> map = new HashMap<>();
        // Arguments alternate key then value. An odd count throws ArrayIndexOutOfBoundsException
        // at the last key. The unchecked cast lets callers choose the key type.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((K) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static DynamicObject obj(String entity, Object... keyValues) {
        DynamicObject object = new DynamicObject(entity);
        // Values go straight into the property map, so nested DynamicObject and collection values
        // are stored as given.
        object.getProperties().putAll(map(keyValues));
        return object;
    }

    static DynamicObject row(String entity, Object... keyValues) {
        DynamicObject row = obj(entity, keyValues);
        // Saving is what separates row from obj. Nested rows are therefore built by inner row
        // calls first, while child entries that are not rows of their own use obj.
        ORM.create().update(new DynamicObject[]{row});
        return row;
    }

    static DynamicObject one(String entity, String property, Object value) {
        // Tests use the null returned when nothing matches, as with assertNull after a delete.
        return ORM.create().queryOne(entity, "*", new QFilter[]{new QFilter(property, "=", value)});
    }

    static DynamicObject[] all(String entity, String property, Object value) {
        return ORM.create().query(entity, new QFilter[]{new QFilter(property, "=", value)}).toArray(new DynamicObject[0]);
    }

    static int count(String entity, String property, Object value) {
        return all(entity, property, value).length;
    }
}
