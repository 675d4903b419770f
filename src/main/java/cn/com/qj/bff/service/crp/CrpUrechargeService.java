package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class CrpUrechargeService extends SupperFacade {
}
