// Stand-in for the platform.
package kd.bos.servicehelper;

import kd.bos.entity.MainEntityType;

public class MetadataServiceHelper {
    public static MainEntityType getDataEntityType(String entityName) {
        // Builds a type from the name alone, while the platform reads the entity's metadata.
        return new MainEntityType(entityName);
    }
}
