/*
 * Declares an empty Spring repository bean with only SupperFacade's inherited members.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class RsGoodsShopService extends SupperFacade {
}
