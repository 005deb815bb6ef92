/*
 * Handles the two JSON requests for human customer service. getGroups maps an administrative org
 * to its accounting org and then to the shared service centers it reaches. It picks one of those
 * centers at random and lists that center's enabled subgroup "A" groups. callCustomerService takes
 * one group from such a list and returns the open id of a random staff member in it. Both methods
 * validate the JSON through a validator, turn any exception into a ServiceResult through
 * BizExceptionUtils.handle, and log and return the result as JSON.
 */
package kd.ssc.task.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.ssc.mircoservice.exception.BizExceptionUtils;
import kd.ssc.mircoservice.exception.FISSCBizException;
import kd.ssc.mircoservice.pojo.SmartcsCustomerServiceVO;
import kd.ssc.mircoservice.pojo.SmartcsGetGroupsVO;
import kd.ssc.mircoservice.result.ServiceResult;
import kd.ssc.mircoservice.validator.SmartCustomerServiceValidator;
import kd.ssc.mircoservice.validator.SmartGetGroupValidator;
import kd.ssc.task.util.RandomUtil;

public class SmartCustomerServiceImpl implements SmartCustomerService {
    private static final Log logger = LogFactory.getLog(SmartCustomerServiceImpl.class);

    @Override
    public String getGroups(String jsonString) {
        logger.info(String.format("getGroups accept a request, params:%s", jsonString));
        ServiceResult<List<SmartcsCustomerServiceVO>> res = new ServiceResult<>();
        try {
            SmartcsGetGroupsVO input = SmartGetGroupValidator.validateAndTransferCallDTO(jsonString);
            Long orgId = input.getCosmicOrg();
            // The org id was unboxed from the validated input, so a null cosmic org fails here and
            // is caught below.
            List<SmartcsCustomerServiceVO> data = doGetGroups(orgId);
            res.setData(data);
        } catch (Exception e) {
            BizExceptionUtils.handle(e, res);
        }
        String jsonResult = res.toJSONString();
        logger.info("queryQuestionTypes service result:" + jsonResult);
        return jsonResult;
    }

    @Override
    public String callCustomerService(String jsonString) {
        logger.info(String.format("callCustomerService accept a request, params:%s", jsonString));
        ServiceResult<String> res = new ServiceResult<>();
        try {
            SmartcsCustomerServiceVO dto = SmartCustomerServiceValidator.validateAndTransferCallDTO(jsonString);
            String data = doCallCustomerService(dto);
            res.setData(data);
        } catch (Exception e) {
            BizExceptionUtils.handle(e, res);
        }
        String jsonResult = res.toJSONString();
        logger.info("callCustomerService service result:" + jsonResult);
        return jsonResult;
    }

    /**
     * 选择组织选择共享中心，逻辑如下：
     * A、获取【组织】的[行政组织]所在的[核算主体].如果获取不到，提示不支持；
     * B、通过核算主体，取【共享中心】；如果获取不到，提示不支持；
     * C、【共享中心】中过滤子分组为A的客服
     * D、随机选取一个设置了客服的共享中心，返回其客服分组
     */
    private List<SmartcsCustomerServiceVO> doGetGroups(long orgId) {
        Map<String, Object> accountOrgInfo = OrgUnitServiceHelper.getCompanyByAdminOrg(orgId);
        // The "id" entry of the returned map is taken as the accounting org; a null or 0 id stops
        // the lookup with error 400004.
        Long accountOrgId = (Long) accountOrgInfo.get("id");
        long currUserId = RequestContext.get().getCurrUserId();
        logger.info(String.format("OrgUnitServiceHelper.getCompanyByAdminOrg(orgId)： 当前用户id=%s, 行政组织id=%s, 核算组织（随机）=%s", currUserId, orgId, accountOrgInfo));
        if (accountOrgId == null || accountOrgId == 0) {
            // 未找到核算组织
            throw new FISSCBizException(
                    new ErrorCode("400004",
                            ResManager.loadKDString("您所在的组织暂不支持人工客服咨询服务。", "SmartcsServiceErrorHint_4", "ssc-task-mservice"))
            );
        }
        // The ids returned here are treated as the shared service centers linked to the accounting
        // org; an empty list ends the call with error 400004.
        List<Long> sscIds = OrgUnitServiceHelper.getAllToOrg("10", "12", accountOrgId, true);
        if (sscIds.isEmpty()) {
            logger.error(String.format("doGetGroups--行政组织：%s关联的核算主体：%s没有委托共享中心", orgId, accountOrgId));
            // 组织未委托共享中心
            throw new FISSCBizException(
                    new ErrorCode("400004",
                            ResManager.loadKDString("您所在的组织未委托财务共享中心，暂不支持人工客服咨询服务。", "SmartcsServiceErrorHint_1", "ssc-task-mservice"))
            );
        }
        QFilter ssc = new QFilter("createorg", "in", sscIds);
        QFilter enable = new QFilter("entryentity.isenable", "=", "1");
        // Loads staff records created by one of those centers that have an enabled entry; each
        // entry's isenable flag is still checked again in the loop below.
        DynamicObject[] staffs = BusinessDataServiceHelper.load(
                "som_smartcs_staff",
                "createorg,entryentity.groupid,entryentity.isenable",
                new QFilter[]{ssc, enable});
        // Maps center id to group name to a set (named staffIds) of group primary keys. Two groups
        // named "Tax" with keys 11 and 12 in one center merge into {"Tax": {11, 12}}.
        Map<Long, Map<String, Set<Long>>> sscMapGroup = new HashMap<>();
        for (DynamicObject staff : staffs) {
            Long sscPK = (Long) staff.getDynamicObject("createorg").getPkValue();
            DynamicObjectCollection entryentity = staff.getDynamicObjectCollection("entryentity");
            // Records with no center id, a zero center id or no entry collection are skipped, so
            // such a center never gets a key in the map.
            if (sscPK == null || sscPK == 0 || entryentity == null) {
                continue;
            }
            for (DynamicObject entry : entryentity) {
                DynamicObject group = entry.getDynamicObject("groupid");
                String subgroup = group.getString("subgroup");
                boolean isEnable = entry.getBoolean("isenable");
                if ("A".equals(subgroup) && isEnable) {
                    String groupName = group.getString("name");
                    long groupPk = (Long) group.getPkValue();
                    // Groups with a blank name or a zero key are ignored, so only usable groups
                    // can make a center eligible.
                    if (groupName == null || "".equals(groupName.trim()) || groupPk == 0) {
                        continue;
                    }
                    Map<String, Set<Long>> groupMap = sscMapGroup.computeIfAbsent(sscPK, key -> new HashMap<>());
                    Set<Long> staffIds = groupMap.computeIfAbsent(groupName, key -> new HashSet<>(4));
                    staffIds.add(groupPk);
                }
            }
        }
        // Only centers that kept at least one valid group are keys; if none did, error 400003 is
        // raised.
        Set<Long> sscWithGroups = sscMapGroup.keySet();
        if (sscWithGroups.isEmpty()) {
            logger.error(String.format("doGetGroups--行政组织：%s关联的核算主体：%s委托的共享中心都没有设置客服", orgId, accountOrgId));
            // 委托的共享中心均未设置客服
            throw new FISSCBizException(
                    new ErrorCode("400003",
                            ResManager.loadKDString("您所在组织委托的财务共享中心，暂不支持人工客服咨询服务。", "SmartcsServiceErrorHint_0", "ssc-task-mservice"))
            );
        }

        // Walks the key set to the random position. With three centers and randIndex 1, the loop
        // decrements once, skips the first key and takes the second. The order follows HashMap
        // iteration.
        int randIndex = RandomUtil.nextInt(sscWithGroups.size());
        Iterator<Long> iterator = sscWithGroups.iterator();
        Long randSscPK = 0L;
        while (iterator.hasNext()) {
            if (randIndex == 0) {
                randSscPK = iterator.next();
                break;
            }
            randIndex--;
            iterator.next();
        }
        logger.info(String.format("doGetGroups--共享中心：%s, 配置了以下分组:%s", randSscPK, sscMapGroup.get(randSscPK)));
        // Each name in the chosen center becomes one VO holding the name and its set of group
        // keys; callCustomerService later reads these keys as the group id.
        return sscMapGroup.get(randSscPK).entrySet().stream()
                .map(e -> new SmartcsCustomerServiceVO(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * 通过所选的服务分组，随机选择一个已同步云之家账号的客服
     */
    private String doCallCustomerService(SmartcsCustomerServiceVO dto) throws FISSCBizException {

        // The set becomes a list so its first element can be read; an empty set makes get(0)
        // throw, and callCustomerService's catch turns that into an error result.
        List<Long> staffIds = new ArrayList<>(dto.getStaffIds());
        //每次只能选择一个分组
        long groupId = staffIds.get(0);
        QFilter enable = new QFilter("entryentity.isenable", "=", "1");
        // Selects staff records whose enabled entries point to the chosen group.
        QFilter groups = new QFilter("entryentity.groupid", "=", groupId);
        DynamicObject[] staffs = BusinessDataServiceHelper.load(
                "som_smartcs_staff",
                "userid", new QFilter[]{groups, enable});
        QFilter fGroup = new QFilter("id", "=", groupId);
        QFilter fSubGroup = new QFilter("subgroup", "=", "A");
        // Rechecks that the group still exists with subgroup "A", since it may have changed after
        // getGroups returned it; either no staff or a failed check gives error 400005.
        boolean isCustomGroup = QueryServiceHelper.exists("som_smartcs_group", new QFilter[]{fGroup, fSubGroup});
        if (staffs.length == 0 || !isCustomGroup) {
            logger.error(String.format("doCallCustomerService--分组:%s-%s没有可用客服，可能是在咨询期间被删除或者禁用或者分组被改为不是客服组。", groupId, isCustomGroup));
            // 分组下没有可用客服或已不是客服组
            throw new FISSCBizException(
                    new ErrorCode("400005",
                            ResManager.loadKDString("财务共享中心暂不支持此类问题人工咨询。", "SmartcsServiceErrorHint_2", "ssc-task-mservice"))
            );
        }
        // Takes the primary key of each staff record's user reference.
        List<Long> userIds = Arrays.stream(staffs)
                .map(staff -> (Long) ((DynamicObject) staff.get("userid")).getPkValue())
                .collect(Collectors.toList());

        // Reads each user's useropenid and keeps only non-blank values, so users without a synced
        // account drop out; if none remain, error 400006 is raised.
        List<Object> userOpenIdList = UserServiceHelper.get(userIds, new String[]{"useropenid"}, null).stream()
                .filter(m -> StringUtils.isNotBlank(m.get("useropenid")))
                .map(m -> m.get("useropenid")).collect(Collectors.toList());

        if (userOpenIdList.isEmpty()) {
            logger.error(String.format("doCallCustomerService--分组:%s里的客服:%s均没有同步云之家账号。", groupId, userIds));
            // 该分组未同步云之家账号
            throw new FISSCBizException(
                    new ErrorCode("400006",
                            ResManager.loadKDString("该客服组未同步云之家账号，请联系管理员。", "SmartcsServiceErrorHint_3", "ssc-task-mservice"))
            );
        }
        // Picks one open id at random; with two candidates and a random value of 1, the second id
        // is returned.
        String userOpenId = (String) userOpenIdList.get(RandomUtil.nextInt(userOpenIdList.size()));

        logger.info(String.format("doCallCustomerService--可用客服：%s,云之家id:%s,与客户交流的客服云之家id:%s", userIds, userOpenIdList, userOpenId));
        return userOpenId;
    }

}
