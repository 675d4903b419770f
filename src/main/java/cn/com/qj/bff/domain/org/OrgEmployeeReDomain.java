/*
 * Reuses OrgEmployeeDomain's fields unchanged under a separate type name.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

public class OrgEmployeeReDomain extends OrgEmployeeDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
