/*
 * Declares no properties of its own. Every field it carries comes from BaseDomain, and it fixes
 * its serialization version id at 1.
 */
package cn.com.qj.bff.domain.sg;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class SgOccontractGoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
