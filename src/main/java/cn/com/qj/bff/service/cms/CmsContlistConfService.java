/*
 * Spring repository bean that adds nothing to SupperFacade and exposes only inherited members.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class CmsContlistConfService extends SupperFacade {
}
