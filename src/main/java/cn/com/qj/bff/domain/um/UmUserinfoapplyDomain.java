package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 用户申请：UM_USERINFOAPPLY
 */
public class UmUserinfoapplyDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = 8132459728372957914L;
}
