/*
 * Declares an empty Spring repository bean whose behaviour is wholly inherited from SupperFacade.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class PmPromotionCouponService extends SupperFacade {
}
