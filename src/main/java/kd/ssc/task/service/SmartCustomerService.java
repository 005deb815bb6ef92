/*
 * Contract over JSON strings: list customer-service groups for an organisation, and call one
 * group.
 */
package kd.ssc.task.service;

public interface SmartCustomerService {
    String getGroups(String jsonString);

    String callCustomerService(String jsonString);
}
