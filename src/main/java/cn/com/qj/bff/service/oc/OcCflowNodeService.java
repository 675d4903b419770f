/*
 * Forwards flow-node requests (delete, fetch, paged query, save, update, state change, batch save)
 * and one paged query of channel clearing records to a backend, through the htmlIBaseService
 * inherited from SupperFacade. Each method builds a fresh PostParamMap named by a dotted route
 * string and adds its arguments under fixed keys. It then passes the map to one of three send
 * calls, picked by the result wanted: sendMesReBean for a status bean, senReObject for a single
 * object that is then cast, and sendReSupObject for a typed page. No method keeps state between
 * calls, so they need no particular order.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.CmChannelClearReDomain;
import cn.com.qj.bff.domain.oc.OcCflowNodeDomain;
import cn.com.qj.bff.domain.oc.OcCflowNodeReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean; nothing in it checks ids, codes or maps, so null values
 * reach the send call as they are.
 */
@Repository
public class OcCflowNodeService extends SupperFacade {
	/**
	 * 根据节点编号删除功能点
	 * 
	 * @param tenantCode
	 * @param cflowNodeCode
	 * @return
	 */
	public HtmlJsonReBean deleteCflowNodeByCode(String tenantCode,String cflowNodeCode){
		// The node is addressed by tenant and code together, the counterpart of deleteCflowNode,
		// which uses the numeric id alone; the returned bean is passed back without being
		// inspected here.
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.deleteCflowNodeByCode");

		postParamMap.putParam("tenantCode", tenantCode);
		postParamMap.putParam("cflowNodeCode", cflowNodeCode);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}
	/**
	 * 根据编号获得功能点
	 * 
	 * @param tenantCode
	 * @param cflowNodeCode
	 * @return
	 */
	public OcCflowNodeReDomain getCflowNodeByCode(String tenantCode,String cflowNodeCode){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.getCflowNodeByCode");

		postParamMap.putParam("tenantCode", tenantCode);
		postParamMap.putParam("cflowNodeCode", cflowNodeCode);
		// The cast narrows what senReObject returns to OcCflowNodeReDomain, so a reply of another
		// class would throw ClassCastException at run time.
		return (OcCflowNodeReDomain) htmlIBaseService.senReObject( postParamMap, OcCflowNodeReDomain.class);
	}
	/**
	 * 分页查询功能点
	 * 
	 * @param map
	 * @return
	 */
	public SupQueryResult<OcCflowNodeReDomain> queryCflowNodePage(Map<String, Object> map){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.queryCflowNodePage");

		// The whole filter map goes through putParamToJson under the single key map, so its
		// entries stay nested under that key rather than becoming top-level parameters like
		// tenantCode in getCflowNodeByCode.
		postParamMap.putParamToJson("map", map);
		// Passing the row class lets sendReSupObject return an already typed page, so no cast is
		// needed here.
		return htmlIBaseService.sendReSupObject( postParamMap, OcCflowNodeReDomain.class);
	}
	/**
	 * 通过功能点ID获得功能点域
	 * 
	 * @param cflowNodeId
	 * @return
	 */
	public OcCflowNodeReDomain getCflowNode(Integer cflowNodeId){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.getCflowNode");

		postParamMap.putParam("cflowNodeId", cflowNodeId);
		return (OcCflowNodeReDomain) htmlIBaseService.senReObject( postParamMap, OcCflowNodeReDomain.class);
	}
	/**
	 * 保存功能点信息
	 * 
	 * @param ocCflowNodeDomain
	 * @return
	 */
	public HtmlJsonReBean saveCflowNode(OcCflowNodeDomain ocCflowNodeDomain){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.saveCflowNode");

		// Save and update send the domain under the same key ocCflowNodeDomain and differ only in
		// the route, so the route alone selects create or modify.
		postParamMap.putParamToJson("ocCflowNodeDomain", ocCflowNodeDomain);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}

	/**
	 * 修改功能点信息
	 * 
	 * @param ocCflowNodeDomain
	 * @return
	 */
	public HtmlJsonReBean updateCflowNode(OcCflowNodeDomain ocCflowNodeDomain){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.updateCflowNode");

		postParamMap.putParamToJson("ocCflowNodeDomain", ocCflowNodeDomain);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}
	/**
	 * 
	 * 更新功能点状态
	 * 
	 * @param cflowNodeId
	 *            功能点ID
	 * @param dataState
	 *            更新后状态
	 * @param oldDataState
	 *            更新前状态，可为空，为空时不检查状态
	 * @param map
	 *            修改人，修改时间对象
	 * @return
	 */
	public HtmlJsonReBean updateCflowNodeState(Integer cflowNodeId, Integer dataState, Integer oldDataState,
			Map<String, Object> map){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.updateCflowNodeState");

		// Plain ids and states go through putParam while the map goes through putParamToJson, the
		// split every method in this class follows between scalars and objects.
		postParamMap.putParam("cflowNodeId", cflowNodeId);
		postParamMap.putParam("dataState", dataState);
		postParamMap.putParam("oldDataState", oldDataState);
		postParamMap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}
	/**
	 * 保存多条功能点信息
	 * 
	 * @param ocCflowNodeDomainList
	 * @return
	 */
	public HtmlJsonReBean saveCflowNodeBatch(List<OcCflowNodeDomain> ocCflowNodeDomainList){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.saveCflowNodeBatch");

		// The whole list goes in one parameter and one send call, so N nodes take a single request
		// instead of N saveCflowNode calls; an empty list is still sent.
		postParamMap.putParamToJson("ocCflowNodeDomainList", ocCflowNodeDomainList);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}
	/**
	 * 
	 * 根据功能点编码更新功能点状态
	 * 
	 * @param tenantCode
	 * 
	 * @param cflowNodeCode
	 *            功能点编码
	 * @param dataState
	 *            更新后状态
	 * @param oldDataState
	 *            更新前状态，可为空，为空时不检查状态
	 * @param map
	 *            修改人，修改时间对象
	 * @return
	 */
	public HtmlJsonReBean updateCflowNodeStateByCode(String tenantCode, String cflowNodeCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map){
		// Same payload as updateCflowNodeState except that tenantCode plus cflowNodeCode replace
		// cflowNodeId as the key of the node.
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.updateCflowNodeStateByCode");

		postParamMap.putParam("tenantCode", tenantCode);
		postParamMap.putParam("cflowNodeCode", cflowNodeCode);
		postParamMap.putParam("dataState", dataState);
		postParamMap.putParam("oldDataState", oldDataState);
		postParamMap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}

	/**
	 * 删除功能点节点
	 * 
	 * @param cflowNodeId
	 * @return
	 */
	public HtmlJsonReBean deleteCflowNode(Integer cflowNodeId){
		PostParamMap postParamMap = new PostParamMap("oc.CflowNode.deleteCflowNode");

		postParamMap.putParam("cflowNodeId", cflowNodeId);
		return htmlIBaseService.sendMesReBean(postParamMap);
	}
	/**
	 * 通道处理清分表分页查询
	 * 
	 * @param map
	 * @return
	 */
	public SupQueryResult<CmChannelClearReDomain> querychannelPage(Map<String, Object> map){
		// Unlike the other routes here, this one carries the cm.channelClear prefix and yields
		// CmChannelClearReDomain rows, so it queries a different entity while reusing the same
		// paged send path.
		PostParamMap postParamMap = new PostParamMap("cm.channelClear.querychannelClearPage");

		postParamMap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject( postParamMap, CmChannelClearReDomain.class);
	}
}
