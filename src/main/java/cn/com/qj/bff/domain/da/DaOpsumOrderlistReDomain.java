/*
 * Reuses every DaOpsumOrderlistDomain field unchanged under a separate type name.
 */
package cn.com.qj.bff.domain.da;

import java.io.Serializable;

public class DaOpsumOrderlistReDomain extends DaOpsumOrderlistDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
