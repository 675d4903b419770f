package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupListDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetReDomain;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdFaccountService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * UserserviceCon 用户信息接口控制器
 */
@Controller
@RequestMapping(value = "/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {

	private static String CODE = "um.userservice.con";

	@Autowired
	private UserService		userService;

	@Autowired
	private UmGroupService	umGroupService;

	@Autowired
	private VdFaccountService	vdFaccountService;

    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;

	/**
	 * 批量用户分组加入用户组列表
	 *
	 * @param request
	 * @param paramStr
	 * @return
	 */
	private HtmlJsonReBean saveBatchUserListGroup(HttpServletRequest request, String paramStr) {

		if (null == paramStr) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramStr is null");

		// 解析成对象
		List<UmUserinfoReDomain> umUserinfoDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, UmUserinfoReDomain.class);

		if (ListUtil.isEmpty(umUserinfoDomainList)) {
			logger.error(CODE + ".saveBatchUserGroupByAG", "umUserinfoDomainList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoDomainList is null");
		}

		// 获取当前登录用户信息
		UserSession session = getUserSession(request);

		Map<String, Object> param = new HashMap<>();

		for (UmUserinfoDomain umUserinfoDomain : umUserinfoDomainList) {

			if (StringUtils.isBlank(umUserinfoDomain.getGroupId())) {

				break;
			}

			// 验证是否存在所属分组
			UmGroupReDomain group = umGroupService.getGroup(Integer.valueOf(umUserinfoDomain.getGroupId()));

			if (null == group) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "所属分组 is null");
			}

			param.put("groupCode", group.getGroupCode());
			param.put("userinfoCode", umUserinfoDomain.getUserinfoCode());

			// 验证是否已存在
			SupQueryResult<UmGroupListReDomain> umGroupListReDomainSupQueryResult = umGroupService.queryGroupListPage(param);

			if (ListUtil.isNotEmpty(umGroupListReDomainSupQueryResult.getList())) {

				continue;
			}

			UmGroupListDomain umGroupListDomain = new UmGroupListDomain();

			umGroupListDomain.setUserCode(session.getUserCode());
			umGroupListDomain.setUserName(session.getUserName());

			umGroupListDomain.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
			umGroupListDomain.setUserinfoCompname(umUserinfoDomain.getUserinfoCompname());
			umGroupListDomain.setUserinfoPhone(umUserinfoDomain.getUserinfoPhone());
			umGroupListDomain.setUserinfoType(umUserinfoDomain.getUserinfoType());
			umGroupListDomain.setTenantCode(umUserinfoDomain.getTenantCode());

			umGroupListDomain.setGroupCode(group.getGroupCode());
			umGroupListDomain.setGroupName(group.getGroupName());
			umGroupListDomain.setGroupType(group.getGroupType());
			umGroupListDomain.setGroupSort(group.getGroupSort());

			try {

				umGroupService.saveGroupList(umGroupListDomain);

			} catch (Exception e) {

				logger.error(CODE + ".saveBatchUserGroupByAG" + e);
			}
		}

		return new HtmlJsonReBean("操作成功");
	}

	/**
	 * 当前登录者查询 查询资质信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "getQualityByMemberCode.json", name = "根据当前登录者查询资质信息")
	@ResponseBody
	public HtmlJsonReBean getQualityByMemberCode(HttpServletRequest request) {

		UserSession userSession = getUserSession(request);

		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

		String menberCode = userSession.getUserPcode();

		String tenantCode = getTenantCode(request);

		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(menberCode, tenantCode);

		if ("merchant".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(0);

		} else if ("plat".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busB2B".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busB2C".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busBBC".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);
		}

		return new HtmlJsonReBean(0);
	}

	/**
	 * 查询所有卖家信息
	 * 
	 * @param request
	 * @param userinfoCodeStr
	 * @return
	 */
	@RequestMapping(value = "queryUserinfoForAt.json", name = "查询所有卖家信息")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoForAt(HttpServletRequest request, String userinfoCodeStr) {

		List<String> userinfoCodes = new ArrayList<>();

		if (StringUtils.isNotBlank(userinfoCodeStr)) {
			userinfoCodes = JsonUtil.buildNormalBinder().getJsonToList(userinfoCodeStr, String.class);
		}
		Map<String, Object> param = assemMapParam(request);

		param.remove("userinfoCodeStr");

		param.put("order", true);

		param.put("fuzzy", true);

		param.put("userinfoQuality", "merchant");

		if (ListUtil.isNotEmpty(userinfoCodes)) {

			param.put("userinfoCodes", userinfoCodes);
		}
		return userService.queryUserinfoPage(param);
	}

    /**
     * 查询所有用户账户信息展示
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserinfoAndVd.json", name = "查询所有用户账户信息展示")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoAndVd(HttpServletRequest request) {
        return queryUserinfoVdCom(request, null);
    }

    /**
     * 查询所有用户积分账户信息展示
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserinfoJifenVd.json", name = "查询所有用户积分账户信息展示")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoJifenVd(HttpServletRequest request) {
        return queryUserinfoVdCom(request, "03");
    }

	/**
	 * 查询所有用户账户信息展示 - 整合
	 * 
	 * @param request
	 * @return
	 */
	private SupQueryResult<UmUserinfoReDomainBean> queryUserinfoVdCom(HttpServletRequest request, String ftype) {

		Map<String, Object> param = assemMapParam(request);

		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}

        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = null;

        String tenantCode = getTenantCode(request);
        boolean queryByVd = true;

        if (null == param.get("startSumVd") && null == param.get("endSumVd")
            && null == param.get("startFaccountAmount") && null == param.get("endFaccountAmount")) {

            queryByVd = false;
        }

        BigDecimal startSumVd = null;
        BigDecimal endSumVd = null;
        Map<String, Object> mapstr = new HashMap<>();
        mapstr.put("tenantCode", tenantCode);
        VdFaccountInfo faccountOuter = null;

        if (null != param.get("startSumVd")) {
            startSumVd = new BigDecimal(param.get("startSumVd").toString());
        }
        if (null != param.get("endSumVd")) {
            endSumVd = new BigDecimal(param.get("endSumVd").toString());
        }
        if (null != param.get("fundType") && queryByVd) {// 只有选中金额类别后数据才做筛选

            if (null == startSumVd && null == endSumVd) {// 如果未选中金额大小，则只做资金类型的查询
                mapstr.put("fundType", param.get("fundType").toString());
                if (null != param.get("startFaccountAmount")) {

                    mapstr.put("startFaccountAmount", param.get("startFaccountAmount").toString());
                }
                if (null != param.get("endFaccountAmount")) {
                    mapstr.put("endFaccountAmount", param.get("endFaccountAmount").toString());
                }
                SupQueryResult<VdFaccountOuterSubsetReDomain> vdFaccountOuterSubsetResult =
                    vdFaccountOuterService.queryFaccountOuterSubsetPage(mapstr);

                if (ListUtil.isEmpty(vdFaccountOuterSubsetResult.getList())) {
                    return null;
                }

                String memberCodeStr = "";

                for (VdFaccountOuterSubsetReDomain vdFaccountOuterSubset : vdFaccountOuterSubsetResult.getList()) {

                    mapstr.put("faccountOuterNo", vdFaccountOuterSubset.getFaccountOuterNo());
                    mapstr.put("tenantCode", tenantCode);
                    mapstr.remove("fundType");
                    SupQueryResult<VdFaccountInfo> vdFaccountInfoSupQueryResult =
                        vdFaccountOuterService.queryFaccountOuterPage(mapstr);

                    faccountOuter = vdFaccountInfoSupQueryResult.getList().get(0);

                    if (null == faccountOuter) {
                        continue;
                    }

                    if (StringUtils.isNotBlank(memberCodeStr)) {

                        memberCodeStr += ",";
                    }

                    memberCodeStr += faccountOuter.getMerchantCode();
                }
                param.put("userinfoCodeStr", memberCodeStr);
                umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(param);
            }

        } else {
            umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(param);
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                return null;
            }
        }

        return changeUserInfoBasicResultCom(umUserinfoReDomainBeanSupQueryResult, ftype);
    }

	private SupQueryResult<UmUserinfoReDomainBean> changeUserInfoBasicResultCom(SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult,
			String ftype) {

		if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
			return null;
		}

		String memberCode = null;
		String type = null;
		String basic = null;
		String frozen = null;
		String jifen = null;
		String tenantCode = null;
		Map<String, VdFaccountInfo> vd = null;
		List<VdFaccountOuterSubsetDomain> basics = null;
		List<VdFaccountOuterSubsetDomain> frozens = null;
		List<VdFaccountOuterSubsetDomain> jifens = null;

		for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeanSupQueryResult.getList()) {

			memberCode = umUserinfoReDomainBean.getUserinfoCode();

			type = memberCode.substring(0, 1);

			basic = "101";// 基本账户
			frozen = "102";// 保证金账户
			jifen = "103";// 积分账户

			if ("2".equals(type)) {
				basic = "201";
				frozen = "202";
				jifen = "203";
			}

			tenantCode = umUserinfoReDomainBean.getTenantCode();

			vd = getVd(memberCode, tenantCode, null);

			if (MapUtil.isNotEmpty(vd)) {
				if (StringUtils.isBlank(ftype)) {

					if (null == vd.get(basic) || null == vd.get(frozen)) {
						continue;
					}

					basics = vd.get(basic).getSubsetList();

					frozens = vd.get(frozen).getSubsetList();

					if (ListUtil.isEmpty(basics) || ListUtil.isEmpty(frozens)) {
						continue;
					}
					BigDecimal vdSum = new BigDecimal(0);
					BigDecimal frozenSum = new BigDecimal(0);
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {
						if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {
						if ("02".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								frozenSum = frozenSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					umUserinfoReDomainBean.setVdSum(vdSum);
					umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
					umUserinfoReDomainBean.setVdFrozenSum(frozenSum);
				} else {

					if (null == vd.get(jifen)) {
						continue;
					}

					jifens = vd.get(jifen).getSubsetList();

					if (ListUtil.isEmpty(jifens)) {
						continue;
					}
					BigDecimal vdSum = new BigDecimal(0);
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : jifens) {
						if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					umUserinfoReDomainBean.setVdjifenSum(vdSum);
					umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
				}
			}
		}

		return umUserinfoReDomainBeanSupQueryResult;
	}

	/**
	 * 功能描述:: 根据编号查询账户
	 */
	private Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {

		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);

		Map<String, VdFaccountInfo> account = new HashMap<>();

		if (null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account;
	}

    /**
     * 查询当前登录者账户基本、保证金
     * 
     * @param
     * @return
     */
    @RequestMapping(value = "getUserinfoAndVd.json", name = "查询当前登录者账户信息展示")
    @ResponseBody
    public UmUserinfoReDomainBean getUserinfoAndVd(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String userinfoCode = userSession.getUserPcode();
        String tenantCode = userSession.getTenantCode();

        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);

        return getVdByUser(umUserinfoReDomainBean);
    }

    /**
     * 查询其他账户信息
     * 
     * @param request
     * @param tenantCode
     * @param userinfoCode
     * @return
     */
    @RequestMapping(value = "getOtherUserinfoAndVd.json", name = "查询目标账户信息展示")
    @ResponseBody
    public UmUserinfoReDomainBean getOtherUserinfoAndVd(HttpServletRequest request, String userinfoCode,
        String tenantCode) {

        if (StringUtils.isEmpty(userinfoCode) || StringUtils.isEmpty(tenantCode)) {

            return null;
        }

        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);

        return getVdByUser(umUserinfoReDomainBean);
    }

    /**
     * 根据当前用户、目标用户账户信息
     * 
     * @param umUserinfoReDomainBean
     * @return
     */
    private UmUserinfoReDomainBean getVdByUser(UmUserinfoReDomainBean umUserinfoReDomainBean) {

        if (null == umUserinfoReDomainBean) {
            return null;
        }

		String memberCode = umUserinfoReDomainBean.getUserinfoCode();

        String type = memberCode.substring(0, 1);

		String basic = "101";// 基本账户

		String frozen = "102";// 保证金账户

		if ("2".equals(type)) {
			basic = "201";
			frozen = "202";
		}

		Map<String, VdFaccountInfo> vd = getVd(memberCode, umUserinfoReDomainBean.getTenantCode(), null);

		if (MapUtil.isNotEmpty(vd)) {

		if (null == vd.get(basic) || null == vd.get(frozen)) {
                return null;
            }

        List<VdFaccountOuterSubsetDomain> basics = vd.get(basic).getSubsetList();

        List<VdFaccountOuterSubsetDomain> frozens = vd.get(frozen).getSubsetList();
        BigDecimal vdbasicsSum = new BigDecimal(0);
        BigDecimal vdfrozensSum = new BigDecimal(0);

			if (ListUtil.isEmpty(basics) || ListUtil.isEmpty(frozens)) {
				return null;
			}
		for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {
			if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
				vdbasicsSum = vdbasicsSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
			}
		}
		for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {
			if ("02".equals(vdFaccountOuterSubsetDomain.getFundType())) {
				vdfrozensSum = vdfrozensSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
			}
		}
		umUserinfoReDomainBean.setVdBasicSum(vdbasicsSum);
            umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
        umUserinfoReDomainBean.setVdFrozenSum(vdfrozensSum);
		}
        return umUserinfoReDomainBean;
    }

    @RequestMapping(value = "queryAllUserinfoVd.json", name = "查询所有用户账户资金")
    @ResponseBody
    public UmUserinfoReDomainBean queryAllUserinfoVd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
        }

        BigDecimal vdBasicSum = new BigDecimal(0);

        BigDecimal vdFrozenSum = new BigDecimal(0);

        BigDecimal vdSum = new BigDecimal(0);
        param.put("fundType", "01");
        SupQueryResult<VdFaccountOuterSubsetReDomain> vdFaccountOuterSubsetResult =
            vdFaccountOuterService.queryFaccountOuterSubsetPage(param);

        if (ListUtil.isNotEmpty(vdFaccountOuterSubsetResult.getList())) {

            List<VdFaccountOuterSubsetReDomain> basics = vdFaccountOuterSubsetResult.getList();

            for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {

                vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());

                vdBasicSum = vdBasicSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
            }
        }
        param.put("fundType", "02");

        vdFaccountOuterSubsetResult = vdFaccountOuterService.queryFaccountOuterSubsetPage(param);

        if (ListUtil.isNotEmpty(vdFaccountOuterSubsetResult.getList())) {

            List<VdFaccountOuterSubsetReDomain> frozens = vdFaccountOuterSubsetResult.getList();

            for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {

                vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());

                vdFrozenSum = vdFrozenSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
            }
        }

        UmUserinfoReDomainBean umUserinfoReDomainBeanDt = new UmUserinfoReDomainBean();

        umUserinfoReDomainBeanDt.setVdBasicSum(vdBasicSum);

        umUserinfoReDomainBeanDt.setVdFrozenSum(vdFrozenSum);

        umUserinfoReDomainBeanDt.setVdSum(vdSum);

        return umUserinfoReDomainBeanDt;
    }

	/**
	 * @方法描述：竞价用户资质信息重新提交审核
	 */
	@RequestMapping(value = "updateStateToReApproveByCom.json", name = "竞价用户资质重新提交审核")
	@ResponseBody
	public HtmlJsonReBean updateStateToReApproveByCom(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {

		if (null == umUserDomainBean) {

			logger.error(CODE + ".updateStateToApprove", "umUserDomainBean is null");

			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBean is null");
		}

		return userService.updateStateToReApprove(umUserDomainBean);
	}
}
