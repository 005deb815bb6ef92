// Stand-in for the platform.
package kd.bos.servicehelper;

import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static boolean exists(String entityName, QFilter[] filters) {
        return !ORM.create().query(entityName, filters).isEmpty();
    }
}
