/*
 * Service contract returning credit board data as a string.
 */
package kd.ssc.task.service;

import java.util.Map;

public interface ICreditService {
    String getCreditBoardData(Map<String, Object> params);
}
