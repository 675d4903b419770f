/*
 * Looks up one address from a caller-supplied map rather than from a bare code, and returns a
 * single UmAddressReDomain.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmAddressReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 收货地址服务
 */
@Repository
public class UmAddressService extends SupperFacade {

    /**
     * 按地址代码查询收货地址
     */
    public UmAddressReDomain getAddressByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.address.getAddressByCode");
        // The map goes through putParamToJson under the key map, so whichever lookup fields it
        // holds are sent as given.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, UmAddressReDomain.class);
    }
}
