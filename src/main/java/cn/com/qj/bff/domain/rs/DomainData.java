package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DomainData extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
