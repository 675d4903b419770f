package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.SupperFacade;

/**
 * 订单引擎服务：订单服务的基类
 */
public class OcContractEngineService extends SupperFacade {
}
