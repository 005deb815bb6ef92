package kd.ssc.eventSend.core;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.ssc.eventSend.entity.DataChangeTypeEnum;

/** No message queue is part of this module: the changes are logged. */
public class SscEventDistributor {
    private static final Log log = LogFactory.getLog(SscEventDistributor.class);

    /**
     * Only writes the change to the info log; nothing is sent, so callers get no delivery result
     * or failure back.
     */
    public static void taskSyncData(String entityName, DataChangeTypeEnum type, Long sscId, List<Long> ids) {
        log.info(String.format("taskSyncData: entity=%s, type=%s, sscId=%s, ids=%s", entityName, type, sscId, ids));
    }
}
