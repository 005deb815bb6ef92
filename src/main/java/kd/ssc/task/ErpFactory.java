/*
 * Hands out task creators for external systems that save a task from a request map, stamping the
 * given system number into sourcesys.
 */
package kd.ssc.task;

import java.util.Map;

import kd.ssc.task.create.helper.CreateTaskHelper;

public class ErpFactory {

    public interface CreateTask4ExternalSystem {
        long createTask(Map param);
    }

    public static CreateTask4ExternalSystem getCreateTask4ExternalSystem(String sysNumber) {
        // The lambda captures sysNumber, so each returned creator keeps the number it was built
        // with.
        return param -> {
            Map<String, Object> fields = CreateTaskHelper.fieldsOf(param);
            fields.put("sourcesys", sysNumber);
            return CreateTaskHelper.saveTask(fields);
        };
    }
}
