package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 用户资质：UM_USERINFO_QUA
 */
public class UmUserinfoQuaDomain extends BaseDomain implements Serializable {

	private static final long serialVersionUID = -6207446379418211735L;
}
