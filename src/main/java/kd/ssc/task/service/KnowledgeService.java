/*
 * Contract for deleting one knowledge entry by its id, answering with a string.
 */
package kd.ssc.task.service;

public interface KnowledgeService {
    String deleteById(Long knowledgeId);
}
