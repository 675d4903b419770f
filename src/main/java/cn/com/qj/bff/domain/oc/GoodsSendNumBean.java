/*
 * A serializable subtype of BaseDomain that declares no fields or methods of its own beyond its
 * serialVersionUID.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class GoodsSendNumBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
