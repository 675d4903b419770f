/*
 * Spring MVC controller that places payment orders for contracts, confirms a payment against an
 * existing payment trade, and serves a mock payment page with a notification relay. The three
 * order endpoints share one guard sequence: bill code, OAuth environment code, then user session.
 * Each then builds a client environment map with getEnvMap, asks PayService for a PayInfo and
 * attaches the PAY channels the user may choose. paymentCommit parses the submitted channel
 * amounts, checks that they belong to the session user's trade, verifies the pay password unless a
 * bank line waives it, and checks the total. It then updates the contract invoice state, queues
 * settlement records on a shared thread pool and hands the participants to the trade service.
 * mockQj renders a page whose buttons post a trade status to the notify URL, and mockQjNotify
 * forwards such a status only when the notify URL's host matches the gateway's.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayCommit;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeParticipantDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.pte.PtradeBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pay.PayService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.WebUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

@Controller
@RequestMapping(value = "/web/pte/pay",name = "用户支付服务")
public class PayCon extends SpringmvcController {
    /**
     * Prefix for every log key and every error code returned in HtmlJsonReBean, e.g.
     * "pte.pay.con.paymentCommit.paywd".
     */
    private static String CODE = "pte.pay.con";

    /**
     * Gateway base URL from configuration; mockQjNotify compares only its host with the host of
     * the notify URL it is asked to post to.
     */
    @Value("${laser.gateway.url}")
    private String gatewayUrl;

    @Autowired
    private PtePtradeService ptePtradeService;

    @Autowired
    OcContractService ocContractService;

    @Autowired
    PayService payService;

    @Autowired
    UserService userService;

    /**
     * Context name reported to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "pay";
    }

    /**
     * 分次支付
     * @param request
     * @param contractBillcode
     * @param contractSubCode
     * @return
     */
    @RequestMapping(value = "saveOrderSubToPay.json", name = "分次支付下单")
    @ResponseBody
    public PayInfo saveOrderSubToPay(HttpServletRequest request, String contractBillcode, String contractSubCode){
        // Both codes are required; every failed guard returns null instead of an error bean, so
        // the caller gets no PayInfo at all.
        if (StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractSubCode)){
            logger.error(CODE + ".saveOrderSubToPay.contractBillcode", "contractBillcode contractSubCode is null");
            return null;
        }
        String oauthEnvCode = getOauthEnvCode(request);
        if (StringUtils.isBlank(oauthEnvCode)){
            logger.error(CODE + ".saveOrderSubToPay.oauthEnvCode", "oauthEnvCode is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE + ".saveOrderSubToPay.userSession", "userSession is null");
            return null;
        }

        // The environment map is built before the service call because saveSubPay forwards it to
        // the payment channels as client details.
        Map<String, Object> envmap = getEnvMap(request);
        // The order is placed for the session's Pcode within the request's tenant; a null result
        // ends the request without a log entry, unlike saveOrderToPay.
        PayInfo payInfo = payService.saveSubPay(envmap, userSession.getUserPcode(), contractBillcode, contractSubCode, oauthEnvCode, getTenantCode(request));
        if (null == payInfo){
            return null;
        }
        // Channels are looked up with type "PAY" plus the request's tginfo, current channel and
        // proapp codes, so the list matches the client placing the order.
        List<PayChannel> payChannelList = payService.getPayChannel(userSession, oauthEnvCode, getTenantCode(request), "PAY", getTginfoCode(request), getNowChannel(request), getProappCode(request), userSession.getUserOcode());
        payInfo.setPayChannelList(payChannelList);
        return payInfo;
    }

    /**
     * 支付下单
     * @param request
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "saveOrderToPay.json", name = "支付下单")
    @ResponseBody
    public PayInfo saveOrderToPay(HttpServletRequest request, String contractBillcode){
        // Same flow as saveOrderSubToPay, but for a whole contract bill with no sub-contract code.
        if (StringUtils.isBlank(contractBillcode)){
            logger.error(CODE + ".saveOrderToPay.contractBillcode", "contractBillcode is null");
            return null;
        }
        String oauthEnvCode = getOauthEnvCode(request);
        if (StringUtils.isBlank(oauthEnvCode)){
            logger.error(CODE + ".saveOrderToPay.oauthEnvCode", "oauthEnvCode is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE + ".saveOrderToPay.userSession", "userSession is null");
            return null;
        }

        Map<String, Object> envmap = getEnvMap(request);
        PayInfo payInfo = payService.savePay(envmap, userSession.getUserPcode(), contractBillcode, oauthEnvCode, getTenantCode(request));
        if (null == payInfo){
            logger.error(CODE + ".saveOrderToPay.payInfo", "payInfo is null");
            return null;
        }
        // Channel list is attached after the order succeeds, so a failed order never returns
        // channels.
        List<PayChannel> payChannelList = payService.getPayChannel(userSession, oauthEnvCode, getTenantCode(request), "PAY", getTginfoCode(request), getNowChannel(request), getProappCode(request),userSession.getUserOcode());
        payInfo.setPayChannelList(payChannelList);
        return payInfo;
    }

    /**
     * 获取上送各渠道的信息
     * @param request
     * @return
     */
    private Map<String, Object> getEnvMap(HttpServletRequest request){
        // Collects client_ip, wap_type, wap_name, wap_url, return_url, userOcode and openId for
        // the channel request; later steps may overwrite earlier keys.
        Map<String, Object> envmap = new HashMap<String, Object>();
        String proappCode = getProappCode(request);
        String oauthEnvCode = getOauthEnvCode(request);

        // The generic "app" environment is narrowed by User-Agent: a header containing "qj-ios"
        // gives wap_type "ios", one containing "qj-android" gives "android", and anything else
        // stays "app".
        if ("app".equals(oauthEnvCode)){
            String userAgent = request.getHeader("User-Agent");
            if (StringUtils.isNotBlank(userAgent)){
                if (userAgent.contains("qj-ios")){
                    oauthEnvCode = "ios";
                }else if (userAgent.contains("qj-android")){
                    oauthEnvCode = "android";
                }
            }
        }

        envmap.put("client_ip", getClientIp(request));
        envmap.put("wap_type", oauthEnvCode);
        envmap.put("wap_name", proappCode);
        //使用缓存中的ProAPPENV
        TmProappEnv tmProappEnv = (TmProappEnv)SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode",getTenantCode(request)+"-"+proappCode,TmProappEnv.class);
        if (null != tmProappEnv){
            envmap.put("wap_url", tmProappEnv.getProappEnvDomain());
            if (StringUtils.isNotBlank(tmProappEnv.getProappEnvDes())){
                envmap.put("wap_name", tmProappEnv.getProappEnvDes());
            }
        }
        //使用缓存中的 cmstginfo
        CmsTginfo cmsTginfo = (CmsTginfo)SupDisUtil.getMapJson("cms_tginfo_cache",getTginfoCode(request)+"-"+ getTenantCode(request),CmsTginfo.class);
        if(null != cmsTginfo){
            //返回链接
            envmap.put("return_url", cmsTginfo.getTginfoCompanyurl());
            //用于显示的链接
            envmap.put("wap_url", cmsTginfo.getTginfoCompanyurl());
        }

        // A missing session is allowed here; the map then carries no user keys.
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            envmap.put("userOcode", userSession.getUserOcode());
            envmap.put("openId", userSession.getOpenId());
            // Re-reads the environment code because the local variable may already hold "ios" or
            // "android".
            String oauthEncCode = getOauthEnvCode(request);
            if ("wechat".equals(oauthEncCode)){
                // WeChat payment needs an openId; when the session lacks one, the stored user
                // record's openid is used, and the key stays null if no user is found.
                if (StringUtils.isBlank(userSession.getOpenId())){
                    UmUserReDomainBean umUserReDomainBean = this.userService.getUserByUserCode(userSession.getUserCode(), userSession.getTenantCode());
                    if (null != umUserReDomainBean){
                        envmap.put("openId", umUserReDomainBean.getUserOpenid());
                    }
                }
            }
        }
        return envmap;
    }

    /**
     * 批量支付下单
     * @param request
     * @param contractBbillcode
     * @return
     */
    @RequestMapping(value = "saveOrderToBatchPay.json", name = "批量支付下单")
    @ResponseBody
    public PayInfo saveOrderToBatchPay(HttpServletRequest request, String contractBbillcode){
        // Same flow as saveOrderToPay, but the code is passed to saveBatchPay as a batch bill
        // code.
        if (StringUtils.isBlank(contractBbillcode)){
            logger.error(CODE + ".saveOrderToBatchPay.contractBbillcode", "contractBbillcode is null");
            return null;
        }
        String oauthEnvCode = getOauthEnvCode(request);
        if (StringUtils.isBlank(oauthEnvCode)){
            logger.error(CODE + ".saveOrderToBatchPay.oauthEnvCode", "oauthEnvCode is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE + ".saveOrderToBatchPay.userSession", "userSession is null");
            return null;
        }

        Map<String, Object> envmap = getEnvMap(request);
        PayInfo payInfo = payService.saveBatchPay(envmap, userSession.getUserPcode(), contractBbillcode, oauthEnvCode, getTenantCode(request));
        if (null == payInfo){
            return null;
        }
        List<PayChannel> payChannelList = payService.getPayChannel(userSession, oauthEnvCode, getTenantCode(request), "PAY", getTginfoCode(request), getNowChannel(request), getProappCode(request),userSession.getUserOcode());
        payInfo.setPayChannelList(payChannelList);
        return payInfo;
    }

    public static void main(String[] args) {
        String str = "http://wewer/00000025/";
        String strs = str.substring(str.length() - 9, str.length() - 1);
        System.out.println(strs);

    }

    /**
     * Renders a stand-alone payment page from the query parameters; the page posts the chosen
     * status to notify_url and then navigates to return_url.
     */
    @RequestMapping(value = "mockQj.json", name = "支付mock（星河支付）")
    public void mockQj(HttpServletRequest request, HttpServletResponse response){
        // out_trade_no, notify_url and return_url must all be present, because toString is called
        // on each when the script is built.
        Map<String, Object> map = getQueryMapParams(request);
        Object out_trade_no = map.get("out_trade_no");
        Object tenantCode = map.get("tenantCode");
        Object notify_url = map.get("notify_url");
        Object return_url = map.get("return_url");

        // When notify_url is given, the tenant code is taken from the eight characters before its
        // last character, overriding any tenantCode parameter; a URL ending "/00000025/" yields
        // "00000025", and a URL shorter than nine characters throws.
        if (null != notify_url){
            String notify_urlStr = String.valueOf(notify_url);
            tenantCode = notify_urlStr.substring(notify_urlStr.length() - 9, notify_urlStr.length() - 1);
        }

        // Read-only fields shown on the page; being a HashMap, their display order is not the
        // insertion order.
        Map<String, Object> mapRead = new HashMap<String, Object>();
        mapRead.put("商户账户", map.get("seller_account_name"));
        mapRead.put("费用", map.get("total_fee"));
        mapRead.put("描述", map.get("subject"));
        mapRead.put("商户ID", map.get("seller_id"));
        mapRead.put("合作ID", map.get("partner"));
        mapRead.put("E-mail", map.get("seller_email"));
        mapRead.put("流水号", out_trade_no);

        StringBuffer html = new StringBuffer();
        html.append("<!DOCTYPE html>\n");
        html.append("<html>");
        html.append("<head>\n");
        html.append("<meta charset=\"utf-8\">\n");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">\n");
        html.append("<title>星河支付</title>\n");
        html.append("</head>\n");
        html.append("<style type=\"text/css\">                \n");
        html.append("*{                                       \n");
        html.append("\tpadding:0;                             \n");
        html.append("\tmargin:0;                              \n");
        html.append("\tfont-family: '微软雅黑';               \n");
        html.append("\tfont-size:13px;                        \n");
        html.append("}\t                                       \n");
        html.append("ul li{                                   \n");
        html.append("\tlist-style: none;                      \n");
        html.append("}                                        \n");
        html.append(".t-box{                                  \n");
        html.append("      display: -moz-box;                 \n");
        html.append("      display:-webkit-box;               \n");
        html.append("      display: box;                      \n");
        html.append("  }                                      \n");
        html.append("  .t-box-flex1{                          \n");
        html.append("      -moz-box-flex:1;                   \n");
        html.append("      -webkit-box-flex:1;                \n");
        html.append("      box-flex:1;                        \n");
        html.append("      width:0%                           \n");
        html.append("   }                                     \n");
        html.append(".auto{                                   \n");
        html.append("\twidth:90%;                             \n");
        html.append("\tmargin:0 5%;                           \n");
        html.append("}                                        \n");
        html.append(".pay-ul {                                \n");
        html.append("\tmargin-top:30px;                       \n");
        html.append("}                                        \n");
        html.append(".pay-ul li{                              \n");
        html.append("\tmargin:12px 0;                         \n");
        html.append("}                                        \n");
        html.append(".pay-ul label{                           \n");
        html.append("\twidth:6rem;                            \n");
        html.append("\tdisplay:block;                         \n");
        html.append("\tline-height:35px;                      \n");
        html.append("\ttext-align: right;                     \n");
        html.append("}                                        \n");
        html.append(".pay-ul input{                           \n");
        html.append("\tpadding:8px 3px;                       \n");
        html.append("\twidth:100%;                            \n");
        html.append("\tborder:1px solid #e0e0e0;              \n");
        html.append("\tborder-radius:2px;                     \n");
        html.append("}                                        \n");
        html.append(".pay-ul .pay-btn {                       \n");
        html.append("\tmargin-top:20px;                       \n");
        html.append("}                                        \n");
        html.append(".pay-btn input{                          \n");
        html.append("\twidth:80%;                             \n");
        html.append("\tcursor: pointer;                       \n");
        html.append("\tborder:0;                              \n");
        html.append("\tborder-radius:3px;                     \n");
        html.append("\toutline: none                          \n");
        html.append("}                                        \n");
        html.append(".pay-btn input[type=\"submit\"]{         \n");
        html.append("\tcolor:#fff;                            \n");
        html.append("\tbackground:#e52222;                    \n");
        html.append("\tmargin:0 5% 0 15%;                     \n");
        html.append("}                                        \n");
        html.append(".pay-btn input[type=\"button\"]{         \n");
        html.append("\tcolor:#fff;                            \n");
        html.append("\tbackground:#999;                       \n");
        html.append("\tmargin:0 15% 0 5%;                     \n");
        html.append("}                                        \n");
        html.append("</style>                                 \n");
        html.append("<body>\n");
        html.append("<ul class=\"auto pay-ul\">\n");
        String htmlStr = null;
        // Each value is HTML-escaped before being placed in the input's value attribute.
        for (Map.Entry<String, Object> entry : mapRead.entrySet()){
            htmlStr =  "<li class=\"t-box\">";
            htmlStr +=  "<label>"+entry.getKey()+"：</label><div class=\"t-box-flex1\"><input type=\"text\" value=\""+HtmlUtils.htmlEscape(entry.getValue().toString())+"\" readonly=\"true\"/></div><br/>\n";
            htmlStr +=  "</li>";
            html.append(htmlStr);
        }

        // The fund serial number starts as the current time in milliseconds and is the only
        // editable field; its id trade_no is what the script reads on submit.
        Map<String, Object> mapModify = new HashMap<String, Object>();
        mapModify.put("资金流水号", System.currentTimeMillis());
        for (Map.Entry<String, Object> entry : mapModify.entrySet()){
            htmlStr =  "<li class=\"t-box\">";
            htmlStr +=  "<label>"+entry.getKey()+"：</label><div class=\"t-box-flex1\"><input id=\"trade_no\" type=\"text\" value=\""+entry.getValue().toString()+"\"/></div><br/>\n";
            htmlStr +=  "</li>";
            html.append(htmlStr);
        }

        // The two buttons call ajax with "TRADE_SUCCESS" or "TRADE_FAULURE", and that string is
        // sent as trade_status.
        html.append("<li class=\"t-box pay-btn\" >\n");
        html.append("<div class=\"t-box-flex1\"><input type=\"submit\" value=\"成功\" onclick=\"ajax('TRADE_SUCCESS');\"></div>\n");
        html.append("<div class=\"t-box-flex1\"><input type=\"button\" value=\"失败\" onclick=\"ajax('TRADE_FAULURE');\"></div>\n");
        html.append("</li>\n");
        html.append("</ul>\n");
        html.append("</body>\n");
        html.append("<script>\n");
        // One XHR and one FormData are shared by both buttons; fixed fields are appended once at
        // page load, and each value is JavaScript-escaped before it is placed inside a quoted
        // literal.
        html.append("var xhr = new XMLHttpRequest();\n");
        html.append("var formData = new FormData();\n");
        html.append("formData.append('out_trade_no', '#{out_trade_no}');\n".replace("#{out_trade_no}",JavaScriptUtils.javaScriptEscape(out_trade_no.toString())));
        html.append("formData.append('notify_url', '#{notify_url}');\n".replace("#{notify_url}",JavaScriptUtils.javaScriptEscape(notify_url.toString())));
        html.append("formData.append('tenantCode', '#{tenantCode}');\n".replace("#{tenantCode}",JavaScriptUtils.javaScriptEscape(tenantCode.toString())));
        html.append("formData.append('exterface', 'trade_status_sync');\n");
        html.append("xhr.withCredentials = true;\n");
        html.append("function ajax(trade_status) {\n");
        html.append("formData.append('trade_status', trade_status);\n");
        html.append("formData.append('trade_no', document.getElementById('trade_no').value);\n");
        // The form is posted to notify_url itself; only a 200 response moves the browser to
        // return_url, and any other state is just logged to the console.
        html.append("xhr.open('POST', '#{commitUrl}');\n".replace("#{commitUrl}", JavaScriptUtils.javaScriptEscape(notify_url.toString())));
        html.append("xhr.send(formData);\n");
        html.append("xhr.onreadystatechange = function () {\n");
        html.append("if (xhr.readyState==4 && xhr.status==200) {\n");
        html.append("location.href = '#{return_url}';\n".replace("#{return_url}", JavaScriptUtils.javaScriptEscape(return_url.toString())));
        html.append("} else {console.log(xhr.readyState + '--' + xhr.status); }\n");
        html.append("}\n");
        html.append("}\n");
        html.append("</script>\n");
        html.append("</html>");

        // A write failure is only logged; the handler returns normally either way.
        try {
            response.getWriter().print(html.toString());
        } catch (IOException e) {
            logger.error(CODE + ".mockQj.print.ex", e);
        }
    }

    /**
     * 支付确认
     * @param request
     * @param ptradeSeqno
     * @return
     */
    @RequestMapping(value = "paymentCommit.json", name = "支付确认")
    @ResponseBody
    public HtmlJsonReBean paymentCommit(HttpServletRequest request, String payCommitStr, String ptradeSeqno, String paywd, String contractBlance){
        // ptradeSeqno and the JSON list of channel amounts are required; most failures return an
        // error bean, but an empty list or an empty channel map return null.
        if (StringUtils.isBlank(ptradeSeqno) || StringUtils.isBlank(payCommitStr)){
            logger.error(CODE + ".paymentCommit.param", "param is null");
            return new HtmlJsonReBean(CODE + ".paymentCommit.null", "数据为空");
        }

        String oauthEnvCode = getOauthEnvCode(request);
        if (StringUtils.isBlank(oauthEnvCode)){
            logger.error(CODE + ".paymentCommit.oauthEnvCode", "oauthEnvCode is null");
            return new HtmlJsonReBean(CODE + ".paymentCommit.oauthEnvCode", "数据为空");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE + ".paymentCommit.userSession", "userSession is null");
            return new HtmlJsonReBean(CODE + ".paymentCommit.userSession", "数据为空");
        }

        // payCommitStr is a JSON array of PayCommit objects, one per channel, each carrying at
        // least a channel code and an order amount.
        List<PayCommit> payCommitList = JsonUtil.buildNormalBinder().getJsonToList(payCommitStr, PayCommit.class);
        String tenantCode = getTenantCode(request);
        if (null == payCommitList || payCommitList.isEmpty()){
            return null;
        }

        Map<String, Object> ptemap = new HashMap<String, Object>();
        ptemap.put("ptradeSeqno", ptradeSeqno);
        ptemap.put("tenantCode", tenantCode);
        // The trade is fetched by serial number within the tenant and must belong to the session
        // user: its opuserCode has to equal the user's Pcode.
        PtePtradeReDomain ptePtradeReDomain = this.ptePtradeService.getPtradeByCode(ptemap);
        if (null == ptePtradeReDomain){
            logger.error(CODE + ".paymentCommit.ptePtradeReDomain", ptemap.toString());
            return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "支付流水一次");
        }

        String userPcode = userSession.getUserPcode();
        if (!userPcode.equals(ptePtradeReDomain.getOpuserCode())){
            logger.error(CODE + ".paymentCommit.ptePtradeReDomain.userPcode", ptemap.toString());
            return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "不是当前登录用户");
        }
        // The channel map is keyed by channel code; each submitted line must name a code present
        // here.
        Map<String, PtePtfchannelReDomain> channelMap = payService.queryChannel(oauthEnvCode, tenantCode, "PAY", userSession, getTginfoCode(request), getNowChannel(request), getProappCode(request));
        if (null == channelMap || channelMap.isEmpty()){
            return null;
        }

        // Loop state: fchannelMode and invstate end up holding the values from the last non-zero
        // line, flag stays true (password required) unless a bank line clears it, and orderMount
        // sums the line amounts.
        List<PtePtradeParticipantDomain> ptradeParticipantList = new ArrayList<PtePtradeParticipantDomain>();
        String fchannelMode = "0";
        boolean flag = true;
        Integer invstate = null;
        
        //构建的订单总金额
        BigDecimal orderMount = BigDecimal.ZERO;
        //组装合同结算清单
        List<OcContractSettlDomain> settllist = new ArrayList<OcContractSettlDomain>();
        String contractBillcode = ptePtradeReDomain.getBusinessOrder();
        if (StringUtils.isBlank(contractBillcode)){
            contractBillcode = ptePtradeReDomain.getBusinessOrder();
        }
        // A null amount is treated as zero, and zero lines are skipped entirely, so they add
        // nothing to the total, the participants or the settlement list.
        for (PayCommit payCommit : payCommitList){
            if (null == payCommit.getOrderAmount()){
                payCommit.setOrderAmount(BigDecimal.ZERO);
            }
            if (BigDecimal.ZERO.compareTo(payCommit.getOrderAmount()) == 0){
                continue;
            }
            orderMount = orderMount.add(payCommit.getOrderAmount());
            // An unknown channel code aborts the whole commit before any password check or update.
            PtePtfchannelReDomain ptePtfchannelReDomain = channelMap.get(payCommit.getFchannelCode());
            if (null == ptePtfchannelReDomain){
                return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtfchannelReDomain", "数据为空");
            }
            PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
            try {
                // The participant is filled from the channel record and then from the submitted
                // line, and is always typed "0" with the channel type as its classify code.
                BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, ptePtfchannelReDomain);
                BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payCommit);
                ptePtradeParticipantDomain.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
                ptePtradeParticipantDomain.setPtePtradeType("0");
                fchannelMode = ptePtfchannelReDomain.getFchannelModel();

                String balance;
                // Lines on a BUY_B channel need an account id; they carry the user as operator,
                // settle under balance "VD" and set invoice state 3, while all other lines settle
                // under "CAS" with state 0.
                if ("BUY_B".equals(ptePtfchannelReDomain.getDicActorCode())){
                    if (StringUtils.isBlank(payCommit.getFaccountId())){
                        return new HtmlJsonReBean(CODE + ".paymentCommit.getFaccountId", "账户信息为空");
                    }
                    if (StringUtils.isNotBlank(ptePtfchannelReDomain.getFundIntype())){
                        ptePtradeParticipantDomain.setFundType(ptePtfchannelReDomain.getFundIntype());
                    }
                    ptePtradeParticipantDomain.setOpuserCode(userSession.getUserPcode());
                    balance = "VD";
                    invstate = 3;
                }else {
                    balance = "CAS";
                    invstate = 0;
                }

                // One settlement line per non-zero amount, keyed by the same trade serial number;
                // these are saved later by saveSettlList.
                settllist.add(make(payCommit, balance, ptradeSeqno));
            } catch (Exception e) {
                logger.error(CODE + ".paymentCommit.e", e);
                return new HtmlJsonReBean(CODE + ".paymentCommit.e", "数据为空");
            }

            // A blank channel amount is normalized to "0" so the bank test below can compare it as
            // a string.
            if (StringUtils.isBlank(ptePtfchannelReDomain.getPtfchannelAmt())){
                ptePtfchannelReDomain.setPtfchannelAmt("0");
            }
            // A BANK line with a positive amount on a channel whose amount is "0" clears flag;
            // e.g. a 50.00 bank line on such a channel waives the password for the whole commit,
            // even if other lines use balances.
            if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())){
                if (BigDecimal.ZERO.compareTo(payCommit.getOrderAmount()) == -1 &&
                        "0".equals(ptePtfchannelReDomain.getPtfchannelAmt())){
                    //银行渠道付款金额大于0且渠道金额为0时，不验证支付密码
                    flag = false;
                }
            }

            ptradeParticipantList.add(ptePtradeParticipantDomain);
        }
        // Reached empty only when every submitted line had a zero or null amount.
        if (ListUtil.isEmpty(ptradeParticipantList)){
            return new HtmlJsonReBean(CODE + ".paymentCommit.ptradeParticipantList", "数据为空");
        }

        if (flag){
            if (StringUtils.isBlank(paywd)){
                return new HtmlJsonReBean(CODE + ".paymentCommit.paywd", "密码为空");
            }
            // The password check returns a map whose "flag" must be Boolean true; on failure its
            // "message" is shown, or a fixed text when the map is null.
            Map<String, Object> map = userService.queryCheckPaywd(userSession.getUserCode(), tenantCode, paywd, getProappCode(request));
            if (null == map || !((Boolean)map.get("flag"))){
                String msg = null == map ? "密码不正确" : (String)map.get("message");
                return new HtmlJsonReBean(CODE + ".paymentCommit.paywd", msg);
            }
        }

        // The submitted total must equal the trade amount under compareTo, so scale is ignored:
        // lines of 30 and 20.00 match a trade of 50.00; a trade with no amount skips this check.
        if (null != ptePtradeReDomain && null != ptePtradeReDomain.getOrderOamount()){
            if (ptePtradeReDomain.getOrderOamount().compareTo(orderMount) != 0){
                return new HtmlJsonReBean(CODE + ".paymentCommit.mount", "金额不一致");
            }
        }
        // invstate was set by the loop, and the last processed line decides it; a failure here
        // stops the commit before settlement or trade submission.
        if (null != invstate){
            try {
                ocContractService.updateContractInvstate(contractBillcode, tenantCode, invstate, null);
            } catch (Exception e) {
                logger.error(CODE + ".paymentCommit.e", e);
                return new HtmlJsonReBean(CODE + ".paymentCommit.e", "数据为空");
            }
        }
        //组装合同支付清单
        saveSettlList(settllist, ptePtradeReDomain.getBusinessOrderno(), tenantCode, ptePtradeReDomain, contractBlance);

        // The participants go to the trade service with the last line's channel model; a returned
        // bank form is tagged with the business order so the client can continue, and a null form
        // is wrapped as is.
        PtradeBean ptradeBean = new PtradeBean();
        ptradeBean.setPtradeSeqno(ptradeSeqno);
        ptradeBean.setPartList(ptradeParticipantList);
        ptradeBean.setTenantCode(tenantCode);
        ptradeBean.setFchannelMode(fchannelMode);
        BankHtmlForm bankHtmlForm = ptePtradeService.sendParticipantByPtrade(ptradeBean);
        if (null != bankHtmlForm){
            bankHtmlForm.setBusinessOrder(ptePtradeReDomain.getBusinessOrder());
        }
        return new HtmlJsonReBean(bankHtmlForm);
    }
    /**
     * 异步执行合同结算
     */
    private final static ExecutorService pool = Executors.newFixedThreadPool(100);
    /**
     * Runs on a static pool of 100 fixed threads shared by all requests; contractBlance chooses
     * between writing sub-contract sublist rows ("2" or "3") and writing contract settlement rows
     * (any other value, including null).
     */
    private void saveSettlList(final List<OcContractSettlDomain> settllist, final String contractBillcode, final String tenantCode, final PtePtradeReDomain ptePtradeReDomain, final String contractBlance){
        pool.execute(new Runnable() {
            @Override
            public void run() {
                if ("2".equals(contractBlance) || "3".equals(contractBlance)){
                    List<OcContractSublistDomain> ocContractSublistDomainList = new ArrayList<OcContractSublistDomain>();
                    // Without a matching sub-contract for the tenant and bill code, the task ends
                    // quietly and nothing is saved.
                    OcContractSubReDomain ocContractSubReDomain = payService.getContractSub(tenantCode,contractBillcode);
                    if (null == ocContractSubReDomain){
                        return;
                    }
                    // Each settlement line becomes one sublist row carrying its money, memo and
                    // operation number, plus the member, app and sub-contract codes of the fetched
                    // sub-contract.
                    for (OcContractSettlDomain ocContractSettlDomain : settllist){
                        OcContractSublistDomain ocContractSublistDomain = new OcContractSublistDomain();
                        ocContractSublistDomain.setContractSublistGmoney(ocContractSettlDomain.getContractSettlGmoney());
                        ocContractSublistDomain.setContractSublistPmoney(ocContractSettlDomain.getContractSettlPmoney());
                        ocContractSublistDomain.setContractSublistOpemo(ocContractSettlDomain.getContractSettlOpemo());
                        ocContractSublistDomain.setContractSublistOpno(ocContractSettlDomain.getContractSettlOpno());
                        ocContractSublistDomain.setTenantCode(tenantCode);
                        ocContractSublistDomain.setContractBillcode(contractBillcode);
                        ocContractSublistDomain.setMemberName(ocContractSubReDomain.getMemberName());
                        ocContractSublistDomain.setMemberCode(ocContractSubReDomain.getMemberCode());
                        ocContractSublistDomain.setAppmanageIcode(ocContractSubReDomain.getAppmanageIcode());
                        ocContractSublistDomain.setContractSubCode(ocContractSubReDomain.getContractSubCode());
                        ocContractSublistDomainList.add(ocContractSublistDomain);
                    }
                    payService.saveContractSublistBatch(ocContractSublistDomainList);
                }else {
                    // Works on a copy of the list; existing settlements are looked up in a map
                    // keyed by settlement balance ("VD" or "CAS").
                    List<OcContractSettlDomain> newSettllist = new ArrayList<OcContractSettlDomain>();
                    if (ListUtil.isNotEmpty(settllist)){
                        newSettllist.addAll(settllist);
                    }
                    Map<String, OcContractSettlDomain> settlmap = payService.queryContractSettl(contractBillcode, tenantCode);
                    for (OcContractSettlDomain ocContractSettlDomain : newSettllist){
                        // Buyer fields come from the trade's operator and the seller code from its
                        // merchant, and they are set on every line before the lookup, so lines
                        // without a match still carry them.
                        ocContractSettlDomain.setTenantCode(tenantCode);
                        ocContractSettlDomain.setContractBillcode(contractBillcode);
                        ocContractSettlDomain.setMemberBcode(ptePtradeReDomain.getOpuserCode());
                        ocContractSettlDomain.setMemberBname(ptePtradeReDomain.getOpuserName());
                        ocContractSettlDomain.setMemberCode(ptePtradeReDomain.getMerchantCode());
                        if (null == settlmap || settlmap.isEmpty()){
                            continue;
                        }
                        // A matching existing settlement lends its id, app code and settlement
                        // bill code to the new line before the batch save.
                        OcContractSettlDomain oldOcContractSettlDomain = settlmap.get(ocContractSettlDomain.getContractSettlBlance());
                        if (null == oldOcContractSettlDomain){
                            continue;
                        }
                        ocContractSettlDomain.setContractSettlId(oldOcContractSettlDomain.getContractSettlId());
                        ocContractSettlDomain.setAppmanageIcode(oldOcContractSettlDomain.getAppmanageIcode());
                        ocContractSettlDomain.setContractSettlBillcode(oldOcContractSettlDomain.getContractSettlBillcode());
                    }
                    payService.saveContractSettlBatch(newSettllist);
                }
            }
        });

    }

    /**
     * 创建合同结算清单
     * @param payCommit
     * @param balance
     * @param ptradeSeqno
     * @return
     */
    private OcContractSettlDomain make(PayCommit payCommit, String balance, String ptradeSeqno){
        // A null line yields null, which paymentCommit would add to the settlement list as is.
        if (null == payCommit){
            return null;
        }
        OcContractSettlDomain ocContractSettlDomain = new OcContractSettlDomain();
        // Both the goods and paid money equal the line amount, and the type and pay mode are fixed
        // at "0".
        ocContractSettlDomain.setContractSettlBlance(balance);
        ocContractSettlDomain.setContractSettlType("0");
        ocContractSettlDomain.setContractPmode("0");
        ocContractSettlDomain.setContractSettlGmoney(payCommit.getOrderAmount());
        ocContractSettlDomain.setContractSettlPmoney(payCommit.getOrderAmount());
        ocContractSettlDomain.setContractSettlOpno(ptradeSeqno);
        // The memo is the channel code with its name in brackets when one exists, e.g. code "C01"
        // and name "Wallet" give "C01(Wallet)", and a blank name gives just "C01".
        ocContractSettlDomain.setContractSettlOpemo(payCommit.getFchannelCode()+(StringUtils.isNotBlank(payCommit.getFchannelName()) ? "("+ payCommit.getFchannelName() +")" : ""));
        return ocContractSettlDomain;
    }

    @ResponseBody
    @RequestMapping(value = "mockQjNotify.json", name = "支付mock（星河支付）异步通知支付结果")
    public String mockQjNotify(HttpServletRequest request){
        // trade_status, trade_no, out_trade_no and tenantCode must all be present, because
        // toString is called on each; exterface is always fixed to "trade_status_sync".
        Map<String, Object> map = getQueryMapParams(request);
        Map<String, String> params = new HashMap<String, String>();
        params.put("trade_status", map.get("trade_status").toString());
        params.put("trade_no", map.get("trade_no").toString());
        params.put("out_trade_no", map.get("out_trade_no").toString());
        params.put("tenantCode", map.get("tenantCode").toString());
        params.put("exterface", "trade_status_sync");
        String notifyUrl = (String)map.get("notify_url");
        String result = null;
        try {
            // 只通知平台服务网关所在主机
            if (!URI.create(gatewayUrl).getHost().equalsIgnoreCase(URI.create(String.valueOf(notifyUrl)).getHost())) {
                logger.error(CODE + ".mockQjNotify.notifyUrl", notifyUrl);
                return "发送失败";
            }
            // Posts the parameters as a form with both timeouts set to 100000.
            result = WebUtils.doPost(notifyUrl, params, 100000, 100000);
        } catch (IOException | IllegalArgumentException e) {
            logger.error(CODE + ".mockQjNotify.ex", e);
            return "发送失败";
        }
        // A response body equal to the text "null" is treated as success and reported as "ok"; any
        // other body is logged and returned to the caller unchanged.
        if ("null".equals(result)){
            return "ok";
        }

        logger.info(CODE + ".mockQjNotify.post.failure", result);
        return result;
    }
}
