/*
 * Serializable BaseDomain subclass that declares no fields of its own, only a serialVersionUID.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmUserCouponsendReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
