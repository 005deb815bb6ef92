// Stand-in for the platform.
package kd.bos.config.client.util;

import java.io.IOException;

import kd.bos.dataentity.serialization.SerializationUtils;

public class JSONUtils {
    public static String toString(Object object) throws IOException {
        return SerializationUtils.toJsonString(object);
    }
}
