/*
 * Extends OcPackageDomain without adding fields or behaviour, so it carries exactly the same
 * properties.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcPackageReDomain extends OcPackageDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
