/*
 * Adds nothing to OcContractDomain except its own serialVersionUID of 1L.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcContractReDomain extends OcContractDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
