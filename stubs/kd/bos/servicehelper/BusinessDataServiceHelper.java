// Stand-in for the platform.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static DynamicObject[] load(String entityName, String fields, QFilter[] filters) {
        // Every property is loaded because ORM.query ignores fields, unlike the platform, which
        // loads only the named ones.
        return ORM.create().query(entityName, fields, filters, null).toArray(new DynamicObject[0]);
    }
}
