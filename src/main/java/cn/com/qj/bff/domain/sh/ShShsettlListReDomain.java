/*
 * Declares no properties of its own. Everything it carries comes from BaseDomain, and it fixes its
 * serialization version id at 1.
 */
package cn.com.qj.bff.domain.sh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ShShsettlListReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
