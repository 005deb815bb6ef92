/*
 * Holds a customer-service name and a set of staff ids, which SmartCustomerServiceValidator parses
 * from request JSON; both fields are set once, in the constructor.
 */
package kd.ssc.mircoservice.pojo;

import java.util.Set;

public class SmartcsCustomerServiceVO {
    private final String name;
    private final Set<Long> staffIds;

    public SmartcsCustomerServiceVO(String name, Set<Long> staffIds) {
        this.name = name;
        this.staffIds = staffIds;
    }

    public String getName() {
        return name;
    }

    public Set<Long> getStaffIds() {
        return staffIds;
    }
}
