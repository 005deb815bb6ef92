// Stand-in for the platform.
package kd.bos.dataentity.serialization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class SerializationUtils {
    public static String toJsonString(Object object) {
        return JSON.toJSONString(object, SerializerFeature.WriteNonStringKeyAsString);
    }
}
