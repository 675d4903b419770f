package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoDataReDomin extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
