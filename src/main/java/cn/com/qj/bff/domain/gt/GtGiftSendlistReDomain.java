package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class GtGiftSendlistReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
