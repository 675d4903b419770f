package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class OrgDepartService extends SupperFacade {
}
