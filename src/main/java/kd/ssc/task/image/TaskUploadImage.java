/*
 * Records the image number for each bill and moves the bill's live tasks into the upload-image
 * pool.
 */
package kd.ssc.task.image;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.image.pojo.ImageInfo;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.enums.TaskPoolTypeEnum;

public class TaskUploadImage {
    public void updateTaskInfo(Map<String, ImageInfo> billImageMap) {
        ORM orm = ORM.create();
        for (Map.Entry<String, ImageInfo> bill : billImageMap.entrySet()) {
            DynamicObjectCollection rows = orm.query("task_task", new QFilter[]{new QFilter("billid", "=", bill.getKey())});
            // Every live task of the bill is switched to TO_UPLOAD_IMAGE, whatever pool it was in
            // before.
            rows.forEach(task -> task.set("pooltype", TaskPoolTypeEnum.TO_UPLOAD_IMAGE.getValue()));
            // A mapping row is written for each bill, even when the bill has no live task.
            DynamicObject imageMap = orm.newDynamicObject("task_billimagemap");
            imageMap.set("billid", bill.getKey());
            imageMap.set("imagenumber", bill.getValue().getImageNo());
            imageMap.set("billtype", bill.getValue().getBillType());
            // The new mapping row is added to the task collection, so a single update saves the
            // changed tasks and the mapping together.
            rows.add(imageMap);
            orm.update(rows.toArray(new DynamicObject[0]));
        }
    }
}
