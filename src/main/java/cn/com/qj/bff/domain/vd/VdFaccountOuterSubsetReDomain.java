/*
 * Same properties as VdFaccountOuterSubsetDomain, with no additions.
 */
package cn.com.qj.bff.domain.vd;

import java.io.Serializable;

public class VdFaccountOuterSubsetReDomain extends VdFaccountOuterSubsetDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
