/*
 * Forwards order (contract) operations to a remote back end. Nearly every public method builds a
 * PostParamMap named after a remote route, fills it with the caller's arguments and passes it to
 * the inherited htmlIBaseService. Scalars go in through putParam, while domain objects, lists and
 * filter maps go through putParamToJson. The send method chosen sets the return shape:
 * sendMesReBean gives an HtmlJsonReBean status, sendReSupObject a paged SupQueryResult,
 * senReObject or senReList a single cast object or a list, and sendMesReJson a raw String. The
 * class keeps no per-call state, so its methods can be called in any order. Only downLoadContract
 * touches the local file system; it reads one file from a fixed directory into an HTTP download
 * response.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractGoodsBean;
import cn.com.qj.bff.domain.oc.GoodsSendNumBean;
import cn.com.qj.bff.domain.oc.OcCflowPprocessDomain;
import cn.com.qj.bff.domain.oc.OcConsumeBigData;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Repository;

/**
 * ContractDomain 服务
 *
 */
@Repository
public class OcContractService extends OcService {
	/**
	 * Injected by Spring and read only by queryEmployeePage, which hands its map straight to this
	 * service.
	 */
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	/**
	 * Injected by Spring and read only by queryUserinfoPage, which hands its map straight to this
	 * service.
	 */
	@Autowired
	private UserService userService;

	/**
	 * Contract-type codes kept as public static Strings; they are not final, so a reassignment
	 * anywhere changes the value for every caller at once.
	 */
	public static String contractType_Abulk = "24";
	public static String contractType_SpellGroup = "25";
	public static String contractType_SecKill = "26";

    /**
     * Data-state codes as boxed Integers, also public static and not final; the set is -1 to 6
     * plus 10, 20 and 30, and this class gives the numbers no meaning of its own.
     */
    public static Integer dataState_no = -1;
    public static Integer dataState_0 = 0;
    public static Integer dataState_1 = 1;
    public static Integer dataState_2 = 2;
    public static Integer dataState_3 = 3;
    public static Integer dataState_4 = 4;
    public static Integer dataState_5 = 5;
    public static Integer dataState_6 = 6;
    public static Integer dataState_30 = 30;
    public static Integer dataState_20 = 20;
    public static Integer dataState_10 = 10;

    //买方直接签署(存证云)
    public HtmlJsonReBean CaFollowupoperation(String contractBillcode,String userCode,String CallbackURL,String tenantCode){
        // Routed to omns.ucc.sign, outside the oc.contract prefix most methods here use.
        PostParamMap<String, Object>pmap = new PostParamMap<>("omns.ucc.sign");
        pmap.putParam("contractBillcode",contractBillcode);
        pmap.putParam("userCode", userCode);
        // The callback address goes out under the key return_url, not under its parameter name.
        pmap.putParam("return_url", CallbackURL);
        pmap.putParam("tenantCode", tenantCode);
        // No argument is checked here; whatever the remote side decides comes back unchanged in
        // the HtmlJsonReBean.
        return  htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据内部订单编号获取当前父订单
     *
     * @param auctionCode 内部订单编号
     * @param tenantCode  租户编号
     * @return
     */
    public SupQueryResult<OcContractReDomain> queryOcContractByContractNbillCode(String auctionCode, String tenantCode) {


        // The only method in this class that fills its map with put instead of putParam; the
        // internal order number travels under the key auctionCode.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryOcContractByContractNbillCode");
        pmap.put("auctionCode", auctionCode);
        pmap.put("tenantCode", tenantCode);


        // sendReSupObject yields a paged result typed by the class given, so the caller gets a
        // SupQueryResult of OcContractReDomain, not a single parent order, and must pick the row
        // it needs.
        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }
	public OcPackageReDomain getPackage(Integer packageId) {

		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getPackage");
		pmap.putParam("packageId", packageId);


		// senReObject returns Object, so this cast assumes the reply was built as
		// OcPackageReDomain; another type fails here with ClassCastException, while a null reply
		// casts to null.
		return (OcPackageReDomain) htmlIBaseService.senReObject(pmap, OcPackageReDomain.class);
	}

	// 根据合同id更改合同状态
	public HtmlJsonReBean updateContractState(Integer contractId, Integer dataState, Integer oldDataState) {

		// Sends the new state together with the state the caller last saw; any comparison between
		// the two is left to the remote route, so passing a stale oldDataState affects only what
		// that route decides.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractState");
		pmap.putParam("contractId", contractId);
		pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

    /**
     * Same state pair as updateContractState, but the order is found by bill code within a tenant
     * instead of by numeric id, and the updateContractInvstate route is used.
     */
    public HtmlJsonReBean updateContractInvstate(String contractBillcode, String tenantCode, Integer dataState, Integer oldDataState) {

        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractInvstate");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateContractStateExtend(Integer contractId, Integer dataState, Integer oldDataState) {

        // Same three parameters as updateContractState but a separate route, so the two calls are
        // interchangeable in signature only.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractStateExtend");
        pmap.putParam("contractId", contractId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateContract(OcContractDomain ocContractDomain) {
        // The whole domain object is sent through putParamToJson under ocContractDomain; which of
        // its fields the remote update applies is decided there, not here.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContract");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 删除合同
    public HtmlJsonReBean deleteContract(Integer contractId) {

        // Deletes by numeric id alone; no tenant code is sent.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.deleteContract");
        pmap.putParam("contractId", contractId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 分页查询ContractDomain
    public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
        // Filter and paging keys are whatever the caller puts in map; the map is sent whole under
        // the key map, the convention shared by most map-based methods in this class.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContractPage");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

	 // 分页查询ContractDomain
    public SupQueryResult<OcContractReDomain> queryContractPageReDomain(Map<String, Object> map) {
        // Same argument shape as queryContractPage but routed to queryContractPageReDomain.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContractPageReDomain");
        pmap.putParamToJson("map", map);
        

        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }


	 // 分页查询ContractDomain订单列表
    public SupQueryResult<OcContractReDomain> queryContractReDomain(Map<String, Object> map) {
        // Despite the method name, the route is oc.contract.queryContract.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContract");

        pmap.putParamToJson("map", map);

        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    // 根据编号分页查询ContractDomain
    public SupQueryResult<OcContractReDomain> queryContractNewPageReDomain(Map<String, Object> map) {
        // Routed to queryContractReDomainModelNewPage, again with the caller's map as the only
        // input.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContractReDomainModelNewPage");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }


    public SupQueryResult<OcContractReDomain> queryContractPageBySearchParam(Map<String, Object> map) {
        // Search variant of the paged query; the map holds whatever search parameters the remote
        // route expects.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContractPageBySearchParam");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    // 根据传入编号查询ContractDomain
    public OcContractReDomain getContractByCode(Map<String, Object> map) {
        // Returns one contract rather than a page; the cast assumes the remote side resolved the
        // codes in map to a single OcContractReDomain.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractByCode");
        pmap.putParamToJson("map", map);


        return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
    }
/**
 * getContractTimeByCode:(根据合同Code获取合同审批时间). <br/>
 *
 * @param map
 * @return
 */
	public OcCflowPprocessDomain getContractTimeByCode(Map<String, Object> map) {
		// The reply is read as an OcCflowPprocessDomain, a different type from the contract
		// queries around it.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractTimeByCode");
		pmap.putParamToJson("map", map);

		return (OcCflowPprocessDomain) htmlIBaseService.senReObject(pmap, OcCflowPprocessDomain.class);
	}

    // 根据传入编号查询ContractDomain
    public OcContractReDomain getContractOneByCode(Map<String, Object> map) {
        // Same argument and return types as getContractByCode but routed to getContractOneByCode.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractOneByCode");
        pmap.putParamToJson("map", map);


        return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
    }



    // 根据传入编号删除ContractDomain
    public HtmlJsonReBean delContractByCode(Map<String, Object> map) {
        // Deletion is selected by whatever codes the map carries; an empty map is still sent, and
        // the remote route decides what it matches.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.delContractByCode");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 保存OcContractGoodsDomain
    public HtmlJsonReBean saveContractGoods(OcContractGoodsDomain ocContractGoodsDomain) {

        // The child row goes out as one JSON parameter under ocContractGoodsDomain.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.saveContractGoods");
        pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    // 保存OcContractSettlDomain
    public HtmlJsonReBean saveContractSettl(OcContractSettlDomain ocContractSettlDomain) {

        // Settlement records are saved through their own route, separate from contract and goods
        // saves.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.saveContractSettl");
        pmap.putParamToJson("ocContractSettlDomain", ocContractSettlDomain);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 根据合同子表id更改合同子表状态
    public HtmlJsonReBean updateContractGoodsState(Integer contractGoodsId, Integer dataState, Integer oldDataState) {

        // Same new/old state pair as the contract-level update, applied to a single child row by
        // its id.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractGoodsState");
        pmap.putParam("contractGoodsId", contractGoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 更新合同子表
    public HtmlJsonReBean updateContractGoods(OcContractGoodsDomain ocContractGoodsDomain) {

        // Full-object update of a child row; as with updateContract, the remote route decides
        // which fields apply.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractGoods");
        pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomain);


        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 根据合同子表id查询合同子表
    public OcContractGoodsReDomain getContractGoods(Integer contractGoodsId) {

        // Single child row by id, cast to OcContractGoodsReDomain.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractGoods");
        pmap.putParam("contractGoodsId", contractGoodsId);

        return (OcContractGoodsReDomain) htmlIBaseService.senReObject(pmap, OcContractGoodsReDomain.class);
    }

    // 删除合同子表
    public HtmlJsonReBean deleteContractGoods(Integer contractGoodsId) {

        // Deletes one child row by id.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.deleteContractGoods");
        pmap.putParam("contractGoodsId", contractGoodsId);


        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 分页查询合同子表ContractGoodsReDomain
    public SupQueryResult<OcContractGoodsReDomain> queryContractGoodsPage(Map<String, Object> map) {

        // Paged child rows; the map is sent whole as with the contract page queries.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryContractGoodsPage");

        pmap.putParamToJson("map", map);

        return htmlIBaseService.sendReSupObject(pmap, OcContractGoodsReDomain.class);
    }

    // 根据传入编号查询合同子表
    public OcContractGoodsReDomain getContractGoodsByCode(Map<String, Object> map) {

        // Single child row looked up by the codes in map.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractGoodsByCode");
        pmap.putParamToJson("map", map);


        return (OcContractGoodsReDomain) htmlIBaseService.senReObject(pmap, OcContractGoodsReDomain.class);
    }

    // 根据传入编号删除合同子表
    public HtmlJsonReBean delContractGoodsByCode(Map<String, Object> map) {

        // Deletes child rows matched by the codes in map.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.delContractGoodsByCode");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 根据合同包id更改合同包状态
    public HtmlJsonReBean updatePackageState(Integer packageId, Integer dataState, Integer oldDataState) {

        // Package-level counterpart of the contract state change, keyed by packageId.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updatePackageState");
        pmap.putParam("packageId", packageId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);



        return htmlIBaseService.sendMesReBean(pmap);
    }


    // 分页查询合同包PackageReDomain
    public SupQueryResult<OcPackageReDomain> queryPackagePage(Map<String, Object> map) {
        // Paged packages typed as OcPackageReDomain.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryPackagePage");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendReSupObject(pmap, OcPackageReDomain.class);
    }

    // 根据传入编号查询合同包
    public OcPackageReDomain getPackageByCode(Map<String, Object> map) {

        // Single package looked up by the codes in map.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getPackageByCode");
        pmap.putParamToJson("map", map);


        return (OcPackageReDomain) htmlIBaseService.senReObject(pmap, OcPackageReDomain.class);
    }

    // 根据传入编号删除合同包
    public HtmlJsonReBean delPackageByCode(Map<String, Object> map) {

        // Deletes packages matched by the codes in map.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.delPackageByCode");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendMesReBean(pmap);
    }

    // 根据传入编号更该合同数据状态
    public HtmlJsonReBean updateContractStateByCode(Map<String, Object> map) {
        // State change driven entirely by the keys in map, unlike the typed state methods that
        // take explicit ids and states.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractStateByCode");
        pmap.putParamToJson("map", map);


        return htmlIBaseService.sendMesReBean(pmap);
    }

	public HtmlJsonReBean updateContractShowstate(String contractBillcode, String tenantCode,Integer dataState, Integer oldDataState) {
		// The order is located by bill code and tenant, and the state pair is applied through the
		// updateContractShowstate route.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractShowstate");
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 订单同步
	 *
	 * @param tenantCode
	 * @param contractBillcode
	 * @return
	 */
	public HtmlJsonReBean sendContractMsg(String tenantCode, String contractBillcode) {
		// Order sync for one order, identified by tenant and bill code.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.sendContractMsg");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractBillcode", contractBillcode);


		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 订单同步
	 *
	 * @return
	 */
	public HtmlJsonReBean loadContractMsg() {
		// Sends no parameters at all; the map carries only the route name.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.loadContractMsg");

		return htmlIBaseService.sendMesReBean(pmap);
	}


	// 根据商品编号查询包含此商品的订单
    public SupQueryResult<OcContractReDomain> getOcContractByGoods(Map<String, Object> map) {
        // Paged contracts that contain the goods named in map.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getOcContractByGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    public HtmlJsonReBean updateCashSettl(String tenantCode, String contractBillcode) {

        // Uses the same route name as updateContractAndRefund below, but sends tenant code and
        // bill code instead of a contract id and returns a status bean instead of a String.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractAndRefund");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    public String updateContractAndRefund(Integer contractId) {

        // Shares its route with updateCashSettl; only the contractId is sent here.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateContractAndRefund");
        pmap.putParam("contractId", contractId);

        // The reply is cast to String, so a non-String reply fails here with ClassCastException.
        return  (String) htmlIBaseService.senReObject(pmap, String.class);
    }

    public HtmlJsonReBean updateRefundPass(String refundCode, String tenantCode) {

        // Refund approval keyed by refund code within a tenant.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updateRefundPass");
        pmap.putParam("refundCode", refundCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateContractSubMoney(Integer contractId, String modifyMoney,String remark) {

        // Routed to the oc.contractEngine namespace; the amount is a String and is not parsed
        // here, so its format and precision are whatever the caller supplies.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contractEngine.updateContractSubMoney");
        pmap.putParam("contractId", contractId);
        pmap.putParam("modifyMoney", modifyMoney);
        pmap.putParam("remark",remark);

        return htmlIBaseService.sendMesReBean(pmap);
    }

	/**
	 * 订单审核通过触发订单状态变更
	 * @return
	 */
	public HtmlJsonReBean updateContractMoneyPass(Integer contractId) {
		// Only the contract id is sent; the state change itself is decided remotely.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractMoneyPass");
		pmap.putParam("contractId", contractId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

/**
 * 保存订单发货信息
 * @return
 */
	public HtmlJsonReBean saveContractSendGoods(Map<String, Object> map) {
		// The shipping details travel as one JSON map whose keys the caller must match to the
		// remote route.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.saveContractSendGoods");
		pmap.putParamToJson("map",map);

		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 *	拼团（秒杀）订单，满人修改订单数据
	 *
	 * @param contractNbillcode
	 * @param tenantCode
	 * @param type 1拼团（秒杀）满人； 0失败
	 * @return
	 */
	public HtmlJsonReBean updateContractStateForGroupbuy(String contractNbillcode, String tenantCode, String type) {
		// type is forwarded as the caller gives it; per the Javadoc "1" means the group filled and
		// "0" failure, and nothing here rejects other values.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractStateForGroupbuy");
		pmap.putParam("contractNbillcode", contractNbillcode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("type", type);

		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 *	更新扩展订单包状态
	 *
	 * @param tenantCode
	 * @param contractBillcode
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
    public HtmlJsonReBean updateExtContractPackage(String tenantCode,String contractBillcode, Integer dataState, Integer oldDataState) {
        // Package state pair applied to the order found by tenant and bill code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateExtContractPackage");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * This overload shares the name of the one above but posts to updateContractBlance; the
     * argument list picks the route, so (t, c, "10.00") hits updateContractBlance while (t, c, 2,
     * 1) hits updateExtContractPackage.
     */
    public HtmlJsonReBean updateExtContractPackage(String tenantCode,String contractBillcode, String contractBlance) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractBlance");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("contractBlance", contractBlance);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	/**
	 * 将订单状态改为成功
	 *
	 * @param contractBillcode
	 * @param tenantCode
	 * @return
	 */
    public HtmlJsonReBean updateContractStateToSuccess(String contractBillcode,String tenantCode) {
		// Moves the order to success with no state pair; the target state is fixed by the route.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractStateToSuccess");
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("tenantCode", tenantCode);

		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 更改包中套餐已使用份数
	 *
	 * @param ocPackageDomain 套餐实体
	 * @return
	 */
    public HtmlJsonReBean updatePackageUse(OcPackageDomain ocPackageDomain) {

        // Sends the whole package object; the Javadoc says the used-share count is what changes.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.updatePackageUse");
        pmap.putParamToJson("ocPackageDomain", ocPackageDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据包含相关订单商品编号
     *
     * @param map
     * @return
     */
    public SupQueryResult<String> getBuyerMemberCodes(Map<String, Object> map) {
        // Paged buyer member codes returned as Strings rather than domain objects.
        PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getBuyerMemberCodes");

        pmap.putParamToJson("map", map);

        return htmlIBaseService.sendReSupObject(pmap, String.class);
    }

	public HtmlJsonReBean updateCancellationOrder(String tenantCode, String contractBillcode, Integer dataState, Integer oldDataState) {
		// The raw PostParamMap constructor gives an unchecked assignment; the route is
		// oc.contractEngine.updateOrderStatus and accepts any state pair, not only a cancellation.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contractEngine.updateOrderStatus");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveContract(OcContractDomain ocContractDomain) {
		// Direct save of one contract; compare sendsaveContract, which goes through a
		// send-prefixed route.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.saveContract");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveBatchContract(List<OcContractDomain> ocContractDomainList) {
		// Batch form of saveContract; the whole list is one JSON parameter.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.saveBatchContract");
		pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 发送消息保存主订单
	 *
	 * @param ocContractDomain
	 * @return
	 */
	public HtmlJsonReBean sendsaveContract(OcContractDomain ocContractDomain) {
		// Same payload as saveContract but posted to the sendsaveContract route.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.sendsaveContract");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendBatchSaveContract(List<OcContractDomain> ocContractDomainList) {
		// Batch form of sendsaveContract.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.sendBatchSaveContract");
		pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	public OcContractReDomain getContract(Integer contractId) {
		// Single contract by numeric id.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.getContract");
		pmap.putParam("contractId", contractId);
		return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public HtmlJsonReBean savePackage(OcPackageDomain ocPackageDomain) {
		// Creates a package from the full domain object.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.savePackage");
		pmap.putParamToJson("ocPackageDomain", ocPackageDomain);

		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePackage(OcPackageDomain ocPackageDomain) {
		// Updates a package from the full domain object.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updatePackage");
		pmap.putParamToJson("ocPackageDomain", ocPackageDomain);

		return htmlIBaseService.sendMesReBean(pmap);
	};

	public HtmlJsonReBean deletePackage(Integer packageId) {
		// Deletes a package by id.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.deletePackage");
		pmap.putParam("packageId", packageId);

		return htmlIBaseService.sendMesReBean(pmap);

	};
	/**
	 * updateContractPtradeSeqno:(根据订单code跟流水号为订单设置流水号). <br/>
	 *
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateContractPtradeSeqno(Map<String,String> map) {
		// The map is typed String to String, so every value must already be text before it is
		// sent.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateContractPtradeSeqno");
		pmap.putParamToJson("map",map);

		return htmlIBaseService.sendMesReBean(pmap);
	};
	/**
	 * saveContractSettlBatch:(第三方订单结算转化). <br/>
	 *
	 * @param ocContractSettlDomainList
	 * @return
	 */
	public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		// Saves a batch of settlement records in one call.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.saveContractSettlBatch");
		pmap.putParamToJson("ocContractSettlDomainList",ocContractSettlDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * queryContractSettlByContractCode:(根据订单号查询结算信息). <br/>
	 *
	 * @param tenantCode
	 * @param contractBillcode
	 * @return
	 */
	public List<OcContractSettlDomain> queryContractSettlByContractCode(String tenantCode,String contractBillcode) {
		// senReList's result is cast without a check on the elements, so a wrong element type only
		// fails when a caller reads an entry.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.queryContractSettlByContractCode");
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParam("contractBillcode",contractBillcode);
		return (List<OcContractSettlDomain>) htmlIBaseService.senReList(pmap, OcContractSettlDomain.class);
	}

	public OcContractReDomain getContractModelByCodes(Map<String, Object> map) {
		// Single contract resolved from the codes in map via getContractModelByCodes.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractModelByCodes");
		pmap.putParamToJson("map", map);
		return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public OcContractSettlDomain getContractSettlByCode(Map<String, Object> map) {
		// Single settlement record resolved from the codes in map.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getContractSettlByCode");
		pmap.putParamToJson("map", map);

		return (OcContractSettlDomain) htmlIBaseService.senReObject(pmap, OcContractSettlDomain.class);
	}
	/**
	 * getByNbCode:(根据内部单号查询订单). <br/>
	 *
	 * @param contractNbillcode
	 * @param channelCode
	 * @param tenantCode
	 * @return
	 */
	public OcContractReDomain getByNbCode(String contractNbillcode, String channelCode,String tenantCode) {
		// Lookup by internal bill code narrowed by channel and tenant.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getByNbCode");
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParam("contractNbillcode", contractNbillcode);
		pmap.putParam("channelCode",channelCode);
		return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public String getOrderFreight(String tenantCode, String sku,String area) {
		// Freight for one sku and area, returned as a raw String for the caller to parse.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.JDgetOrderFreight");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("sku", sku);
		pmap.putParam("area", area);
		return (String) htmlIBaseService.senReObject(pmap,String.class);
	}

	public String getBalance(String payType) {
		// Balance for a pay type, returned as a raw String.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.getBalance");
		pmap.putParam("payType", payType);
		return (String) htmlIBaseService.senReObject(pmap,String.class);
	}

	public SupQueryResult<Map> getBalanceDetail(Map<String, Object> map) {
		// The rows come back as raw Map objects, so callers read fields by key with no type
		// checking.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.getBalanceDetail");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, Map.class);
	}

	public Map<String, Map<String, Object>> queryOrderErpFlag(String nostr) {
		// Routed to the fuji.ztOrder namespace; nostr goes out as orderBillList, and the nested
		// map cast is unchecked, so inner values are only checked when read.
		PostParamMap<String, Object> pmap = new PostParamMap<>("fuji.ztOrder.queryOrderIsFlag");
		pmap.putParam("orderBillList",nostr);
		return  (Map<String, Map<String, Object>>)  htmlIBaseService.senReObject(pmap, Map.class);
	}


	public SupQueryResult<OcConsumeBigData> queryAllUserOcConsumeBigDataPage(Map<String, Object> map) {
		// Paged consumption statistics for all users.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryAllUserOcConsumeBigDataPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcConsumeBigData.class);
	}

	public List<OcConsumeBigData> queryAllOcConsumeBigDataByDay(Map<String, Object> map) {
		// Per-day consumption statistics as a plain list; the cast is unchecked as in
		// queryContractSettlByContractCode.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryAllOcConsumeBigDataByDay");
		pmap.putParamToJson("map", map);
		return  (List<OcConsumeBigData>) htmlIBaseService.senReList(pmap, OcConsumeBigData.class);
	}

	public SupQueryResult<OcConsumeBigData> queryAllOcConsumeBigDataForSellerPage(Map<String, Object> map) {
		// Seller-side paged consumption statistics.
		PostParamMap<String, Object>pmap = new PostParamMap<>("oc.contract.queryAllOcConsumeBigDataForSellerPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcConsumeBigData.class);
	}
	public void exportOrderExcel(HttpServletRequest request, Map<String, Object> map, Map<String, Object> infoMap, String apiRouter) {

		// No remote call of its own; the inherited excelService does the export, and apiRouter
		// picks the data route it reads from.
		excelService.exportComExcel(request,map,infoMap, apiRouter);
	}

	/**
	 * 保存多个OcContractGoodsDomain并更改订单主表ContractBalance
	 *
	 * @param ocContractGoodsDomainList
	 * @return
	 */
	public HtmlJsonReBean saveExContractGoods(List<OcContractGoodsDomain> ocContractGoodsDomainList) {
		// The Javadoc says the remote route saves the child rows and also adjusts the parent order
		// balance in one call.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.saveExContractGoods");
		pmap.putParamToJson("ocContractGoodsDomainList", ocContractGoodsDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * 批量更新商品发货数量
	 * @param goodsSendNumBeanList
	 * @return
	 */
	public String updateTopNum(List<GoodsSendNumBean> goodsSendNumBeanList) {
		// Routed to updateSendNum; sendMesReJson returns the raw reply text rather than a parsed
		// bean.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateSendNum");
		pmap.putParamToJson("goodsSendNumBeanList", goodsSendNumBeanList);
		return htmlIBaseService.sendMesReJson(pmap);
	}
	/**
	 * 批量更新子订单信息
	 * @param mapList
	 * @return
	 */
	public String updateBatchGoodsInfo(List<Map<String, Object>> mapList ) {
		// Each map in the list describes one child row update.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateBatchGoodsInfo");
		pmap.putParamToJson("mapList", mapList);
		return htmlIBaseService.sendMesReJson(pmap);
	}
	/**
	 * 发送批量更新子订单信息
	 * @param mapList
	 * @return
	 */
	public String sendUpdateBatchGoodsInfo(List<ContractGoodsBean> mapList) {
		// Takes ContractGoodsBean objects even though the parameter and JSON key are named
		// mapList.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.sendUpdateBatchGoodsInfo");
		pmap.putParamToJson("mapList", mapList);
		return htmlIBaseService.sendMesReJson(pmap);
	}
	/**
	 * 批量更新主订单
	 * @param mapList
	 * @return
	 */
	public String updateContractBatch(List<Map<String, Object>> mapList) {
		// Batch update of main orders, one map per order.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateContractBatch");
		pmap.putParamToJson("mapList", mapList);
		return htmlIBaseService.sendMesReJson(pmap);
	}
	/**
	 * 分页查询OcContractSettlDomain
	 *
	 * @param map
	 * @return
	 */
	public SupQueryResult<OcContractSettlDomain> queryContractSettlPage(Map<String, Object> map) {
		// Paged settlement records.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.queryContractSettlPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractSettlDomain.class);
	}

	/**
	 * 根据结算编号更新更新OcContractSettlDomain
	 * @param ocContractSettlDomain
	 * @return
	 */
	public HtmlJsonReBean updateContractSettl(OcContractSettlDomain ocContractSettlDomain) {
		// Per the Javadoc, the settlement is matched by its settlement code inside the domain
		// object.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateContractSettl");
		pmap.putParamToJson("ocContractSettlDomain", ocContractSettlDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 更新子订单取消状态
	 * @param contractGoodsIdList
	 * @return
	 */
	public HtmlJsonReBean updateContractGoodsCancelState(List<Integer> contractGoodsIdList){
		// Only the ids are sent; the cancel state applied is fixed by the route.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.updateContractGoodsCancelState");
		pmap.putParamToJson("contractGoodsIdList", contractGoodsIdList);
		return htmlIBaseService.sendMesReBean(pmap);
	};
	/**
	 * 发送更新订单金额
	 *
	 * @param contractBillcode
	 * @param fundType
	 * @param feeName
	 * @param tenantCode
	 * @param map
	 * @return
	 */
	public String sendUpdateContracbal(String contractBillcode, String fundType,String feeName, String tenantCode,Map<String,Object> map) {
		// Unlike the other map arguments in this class, map is added with putParam rather than
		// putParamToJson.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contractEngine.sendUpdateContracbal");
		pmap.putParam("contractBillcode",contractBillcode);
		pmap.putParam("fundType",fundType);
		pmap.putParam("tenantCode",tenantCode);
		pmap.putParam("feeName",feeName);
		pmap.putParam("map",map);
		return (String)htmlIBaseService.senReObject(pmap,String.class);
	}

	public String queryOrderIsMsg(String nostr) {
		// Routed to the fuji.ztOrder namespace; nostr goes out as contractBillcode.
		PostParamMap<String, Object> pmap = new PostParamMap<>("fuji.ztOrder.queryOrderIsMsg");
		pmap.putParam("contractBillcode",nostr);
		return  htmlIBaseService.sendMesReJson(pmap);
	}
	public String sendUpdateTopNum(List<GoodsSendNumBean> goodsSendNumBeanList) {
		// Routed to oc.sendUpdateTopNum.updateTopNum; compare updateTopNum, which posts the same
		// list to oc.contract.updateSendNum.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.sendUpdateTopNum.updateTopNum");
		pmap.putParamToJson("goodsSendNumBeanList", goodsSendNumBeanList);
		return htmlIBaseService.sendMesReJson(pmap);
	}

	/**
	 * Package-private instance field holding the one directory downLoadContract may read from.
	 */
	String path = "D:\\contractfiles";
	/**
	 * Returns null instead of throwing in every failure case: a name that resolves outside the
	 * directory, a missing file, or any read error. Everything after the log line runs inside a
	 * try that catches Exception, so callers must treat null as the failure signal.
	 */
	public ResponseEntity<byte[]> downLoadContract(String fileName) throws IOException {
		logger.info("进入downLoadContract");
		try {
			// mkdir creates only the last level and its result is ignored; if creation fails,
			// opening the file below throws and the method returns null.
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			// fileName is appended unchecked and may hold separators or "..", which the canonical
			// check next resolves.
			File target = new File(file + File.separator + fileName);
			// 只允许读取下载目录内的文件
			if (!target.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
				return null;
			}
			// Opened outside the try-with-resources header, but closing the BufferedInputStream
			// closes it too; a missing file throws FileNotFoundException here, which is caught
			// below.
			FileInputStream fileInputStream = new FileInputStream(target);
			try (BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// read returns -1 at end of stream and may fill less than the buffer, so only len
				// bytes are written each time; a 2500-byte file arrives in chunks totalling 2500,
				// such as 1024, 1024 and 452.
				byte[] buffer = new byte[1024];
				int len;
				while ((len = bufferedInputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				// The whole file is held in memory before the response is built.
				byte[] bytes = outputStream.toByteArray();
				HttpHeaders headers = new HttpHeaders();
				// fileName goes into the header as given, without quoting or encoding.
				headers.set("Content-Disposition", "attachment;filename="+ fileName);
				ResponseEntity<byte[]> entity = new ResponseEntity<byte[]>(bytes, headers, HttpStatus.OK);
				return entity;
			}
		}catch (Exception e){

		}
		// Reached only after an exception was caught above, since every successful path returns
		// inside the try.
		return  null;
	}


    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
		// Plain delegation to OrgEmployeeService; nothing is added or checked here.
		return orgEmployeeService.queryEmployeePage(map);
    }

	/**
	 * 统计所有订单
	 * @param map
	 * @return
	 */
	public OcConsumeBigData queryOcContractTotal(Map<String, Object> map) {
		// Order totals for the filters in map, returned as one OcConsumeBigData.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.queryOcContractTotal");
		pmap.putParamToJson("map", map);
		return (OcConsumeBigData) htmlIBaseService.senReObject(pmap, OcConsumeBigData.class);
	}

	public HtmlJsonReBean queryContractGoodsSum(Map<String, Object> map) {
		// Goods totals come back inside a status bean rather than a typed object.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.queryContractGoodsSum");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 查询所有订单（有效无效）
	 * @param map
	 * @return
	 */
	public OcConsumeBigData queryOcContractToCensus(Map<String, Object> map) {
		// Per the Javadoc, counts both valid and invalid orders.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.queryOcContractToCensus");
		pmap.putParamToJson("map", map);
		return (OcConsumeBigData) htmlIBaseService.senReObject(pmap, OcConsumeBigData.class);
	}

	/**
	 * 根据状态统计交易额
	 * @param map
	 * @return
	 */
	public OcConsumeBigData getAllOcConSumMoneyByDataState(Map<String, Object> map) {
		// Per the Javadoc, trade amounts are grouped by data state.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.getAllOcConSumMoneyByDataState");
		pmap.putParamToJson("map", map);
		return (OcConsumeBigData) htmlIBaseService.senReObject(pmap, OcConsumeBigData.class);
	}

	/**
	 * 分页查询热销商品
	 * @param map
	 * @return
	 */
	public SupQueryResult<OcContractGoodsReDomain> queryContractGoodsSumPage(Map<String, Object> map) {
		// Per the Javadoc, a paged list of best-selling goods, typed as child-row domains.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.queryContractGoodsSumPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractGoodsReDomain.class);
	}

	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
		// Plain delegation to UserService.
		return  userService.queryUserinfoPage(map);
	}

	public SupQueryResult<OcContractReDomain> queryOcDataTotal(Map<String, Object> map) {
		// Routed to ocDataTotal but returned as a paged contract result.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.ocDataTotal");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
	}

	public Map<String, Object> queryAuthCode(Map<String, Object> map, String tenantCode) {
		// Routed to the pay.balance namespace; the tenant code is sent beside the JSON map, not
		// inside it.
		PostParamMap<String, Object> pmap = new PostParamMap<>("pay.balance.queryAuthCode");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		return (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class);
	}
	public Map<String, Object> queryReceipt(Map<String, Object> map, String tenantCode) {
		// Same shape as queryAuthCode, routed to pay.balance.queryReceipt.
		PostParamMap<String, Object> pmap = new PostParamMap<>("pay.balance.queryReceipt");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		return (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class );
	}

	/**
	 * Same shape again, but the reply is cast to String.
	 */
	public String queryPinganBank(Map<String, Object> map, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("pay.balance.queryPinganBank");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		return (String) htmlIBaseService.senReObject(pmap, String.class);
	}

	public HtmlJsonReBean queryOcMoneyTotal(Map<String, Object> map) {
		// Money totals come back inside a status bean.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.ocMoneyTotal");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryOcGoodsMoneyTotal(Map<String, Object> map) {
		// Per-goods money totals, returned like queryOcMoneyTotal.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.contract.contractGoodsMoneyTotal");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 发送扣减现金券、余额
	 *
	 * @return
	 */
	public HtmlJsonReBean sendEcidedMoney(OcContractDomain ocContractDomain) {
		// Routed to oc.sendEcidedMoney; the whole contract object is the only input.
		PostParamMap<String,Object> pmap = new PostParamMap("oc.sendEcidedMoney");
		pmap.putParamToJson("ocContractDomain",ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 用户余额、现金券情况统计
	 * @param map
	 * @return
	 */
	public Map<String,Object>   getCountMoneyNew(Map<String, Object> map) {
		// Per the Javadoc, balance and cash-coupon statistics, returned as an untyped map.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.getCountMoneyNew");
		pmap.putParamToJson("map", map);
		return (Map<String,Object> ) htmlIBaseService.senReObject(pmap, Map.class);
}

	/**
	 * Overrides a same-signature method from OcService or above, and posts to
	 * cmc.disOrder.getNewStockById.
	 */
	@Override
	public HtmlJsonReBean  getNewStockByIdToVop(List<WhGoodsBean> whGoodsBeans, String areaStr, String memberCode, String tenantCode, String channelCode) {
		// The goods list goes out as JSON, while area, member, tenant and channel go out as plain
		// parameters.
		PostParamMap<String, Object> pmap = new PostParamMap<>("cmc.disOrder.getNewStockById");
		pmap.putParamToJson("whGoodsBeanList", whGoodsBeans);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean  sendCheckSaleGoods(String skuIds, String memberCode, String tenantCode) {
		// skuIds is one String, so any joining of several ids is up to the caller.
		PostParamMap<String, Object> pmap = new PostParamMap<>("cmc.disGoods.sendCheckSaleGoods");
		pmap.putParam("skuIds", skuIds);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);

		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean getVopFreight(String contractBillcode,String contractNbillcode, String memberCode, String tenantCode, String channelCode) {
		// Despite the method name, the route is cmc.disOrder.sendQuerySendgoodsLog, sent both bill
		// codes.
		PostParamMap<String, Object> pmap = new PostParamMap<>("cmc.disOrder.sendQuerySendgoodsLog");
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("contractNbillcode", contractNbillcode);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean getSimilarSkuList(String skuId, String memberCode, String tenantCode, String channelCode) {
		// Looks up similar skus for one skuId under the given member, tenant and channel.
		PostParamMap<String, Object> pmap = new PostParamMap<>("cmc.disOrder.getSimilarSkuList");
		pmap.putParam("skuId", skuId);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean getVopCarriage(List<WhGoodsBean> whGoodsBeans, String areaStr,String memberCode,String tenantCode,String channelCode) {
		// Same arguments as getNewStockByIdToVop but routed to cmc.disOrder.getFreight.
		PostParamMap<String, Object> pmap = new PostParamMap<>("cmc.disOrder.getFreight");
		pmap.putParamToJson("whGoodsBeanList",whGoodsBeans);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 更新结算单
	 * @return
	 */
	public HtmlJsonReBean updateContractSettlRmoney(Map<String, Object> map) {
		// The settlement fields to change are whatever the caller puts in map.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.updateContractSettlRmoney");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 查询每个商品的成交总量
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean queryGoodsSumBySkuCode(Map<String, Object> map) {
		// Per the Javadoc, total traded quantity per goods item, returned in a status bean.
		PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.queryGoodsSumBySkuCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

}
