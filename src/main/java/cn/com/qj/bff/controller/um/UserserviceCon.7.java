package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.service.um.UserService;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {

    private static String CODE = "um.userservice.con";

    @Autowired
    private UserService userService;

    private UmUserinfoapplyDomain makeumUserinfoapplyDomain(HttpServletRequest request, UmUserinfoReDomainBean umUserinfoReDomainBean, UmUserDomainBean umUserDomainBean, UserSession usersession) {
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        try {
            BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserinfoReDomainBean);
        } catch (Exception e) {

        }
        umUserinfoapplyDomain.setUserinfoapplyType(0);
        umUserinfoapplyDomain.setUserinfoType(umUserDomainBean.getUserinfoType());
        umUserinfoapplyDomain.setUserCode(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUser(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUname(usersession.getUserName());
        umUserinfoapplyDomain.setQualityCode(MemQua.MERCHANT.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.MERCHANT.getName());
        umUserinfoapplyDomain.setUserNickname(usersession.getUserNickname());
        umUserinfoapplyDomain.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
        List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<>();

        String proappCode = this.getProappCode(request);
        String tenantCode = this.getTenantCode(request);
        String userinfoCode = usersession.getUserPcode();
        String userinfoCompname = umUserinfoReDomainBean.getUserinfoCompname();

        //构造shopdeName
        if (StringUtils.isNotBlank(umUserDomainBean.getShopdeName())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoQua_shopdeName");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getShopdeName());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCorp
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCorp())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人名
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCorp");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCorp());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCoid
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCoid())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人证件号
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCoid");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCoid());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造用户联系人
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCon())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //用户联系人
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCon");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCon());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造用户电话
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoConPhone())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //用户联系人手机号
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoConPhone");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoConPhone());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造公司网址
        if (StringUtils.isNotBlank(umUserDomainBean.getWebSiteUrl())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //公司网址
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_webSiteUrl");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getWebSiteUrl());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造公司联系地址
        if (StringUtils.isNotBlank(umUserDomainBean.getCompanyAddress())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //公司联系地址
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_companyAddress");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getCompanyAddress());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCertUrl
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCertUrl())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人证件照片路径
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCertUrl");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertUrl());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);
        return umUserinfoapplyDomain;
    }


    private UmUserinfoapplyDomain makeUpdateStateToReApprove(HttpServletRequest request, UmUserinfoReDomainBean umUserinfoReDomainBean, UmUserDomainBean umUserDomainBean, UserSession usersession) {
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        try {
            BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserinfoReDomainBean);
        } catch (Exception e) {

        }
        if (2 == umUserinfoReDomainBean.getDataState().intValue()) {
            umUserinfoapplyDomain.setUserinfoapplyType(0);
        } else {
            umUserinfoapplyDomain.setUserinfoapplyType(2);
        }
        umUserinfoapplyDomain.setUserinfoType(umUserDomainBean.getUserinfoType());
        umUserinfoapplyDomain.setUserCode(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUser(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUname(usersession.getUserName());
        umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
        umUserinfoapplyDomain.setUserNickname(usersession.getUserNickname());
        List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<>();
        umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);

        //1、法人身份证
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain1 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain1);
        umUserinfoapplyQuaDomain1.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain1.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain1.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain1.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaKey("userinfo_userinfoCertUrl");
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertUrl());

        //2、法人身份证反面
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain2 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain2);
        umUserinfoapplyQuaDomain2.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain2.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain2.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain2.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaKey("userinfo_userinfoCert1Url");
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert1Url());

        //3、userinfoCert2Url
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain3 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain3);
        umUserinfoapplyQuaDomain3.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain3.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain3.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain3.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaKey("userinfo_userinfoCert2Url");
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert2Url());

        //4、userinfoCertNo
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain4 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain4);
        umUserinfoapplyQuaDomain4.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain4.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain4.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain4.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain4.setUserinfoapplyQuaKey("userinfo_userinfoCertNo");
        umUserinfoapplyQuaDomain4.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertNo());

        //5、userinfoTaun
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain5 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain5);
        umUserinfoapplyQuaDomain5.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain5.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain5.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain5.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain5.setUserinfoapplyQuaKey("userinfo_userinfoTaun");
        umUserinfoapplyQuaDomain5.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoTaun());

        //6、公司地址
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain6 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain6);
        umUserinfoapplyQuaDomain6.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain6.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain6.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain6.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain6.setUserinfoapplyQuaKey("userinfo_companyAddress");
        umUserinfoapplyQuaDomain6.setUserinfoapplyQuaVaule(umUserDomainBean.getCompanyAddress());

        //7、法人
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain7 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain7);
        umUserinfoapplyQuaDomain7.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain7.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain7.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain7.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain7.setUserinfoapplyQuaKey("userinfo_userinfoCorp");
        umUserinfoapplyQuaDomain7.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCorp());

        //8、userinfoCoid
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain8 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain8);
        umUserinfoapplyQuaDomain8.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain8.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain8.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain8.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain8.setUserinfoapplyQuaKey("userinfo_userinfoCoid");
        umUserinfoapplyQuaDomain8.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCoid());

        //9、userinfoCert3Url（可选）
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCert3Url())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain9 = new UmUserinfoapplyQuaDomain();
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain9);
            umUserinfoapplyQuaDomain9.setAppmanageIcode(this.getProappCode(request));
            umUserinfoapplyQuaDomain9.setTenantCode(this.getTenantCode(request));
            umUserinfoapplyQuaDomain9.setUserinfoCode(usersession.getUserPcode());
            umUserinfoapplyQuaDomain9.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaKey("userinfo_userinfoCert3Url");
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaVaule1("1");
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert3Url());
        }
        return umUserinfoapplyDomain;
    }


    @RequestMapping(value = "updateUserinfoApplyToReApprove.json", name = "经销商用户资质重新提交审核（不更改userinfo状态）")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoApplyToReApprove(
            HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".updateStateToApprove",
                    "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,
                    "umUserDomainBean is null");
        }

        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        umUserDomainBean.setUserCode(userSession.getUserCode());
        umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
        umUserDomainBean.setTenantCode(this.getTenantCode(request));
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), umUserDomainBean.getTenantCode());
        if (null == umUserinfoReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null);
        }
        //构建经销商入驻申请单
        UmUserinfoapplyDomain umUserinfoapplyDomain = makeUpdateStateToReApprove(request, umUserinfoReDomainBean, umUserDomainBean, userSession);
        //提交用户资质申请单
        return userService.saveUserinfoapplyNotUpdateUserinfo(umUserinfoapplyDomain);
    }

}
