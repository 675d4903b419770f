package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgEmployeeReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
