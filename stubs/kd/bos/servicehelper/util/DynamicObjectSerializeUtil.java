// Stand-in for the platform.
package kd.bos.servicehelper.util;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.MainEntityType;

public class DynamicObjectSerializeUtil {
    public static String serialize(DynamicObject[] objects, MainEntityType type) {
        // The type is ignored and the rows are written as a plain JSON list, while the platform
        // serializes by the type.
        return SerializationUtils.toJsonString(Arrays.asList(objects));
    }
}
