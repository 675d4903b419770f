/*
 * Adds nothing to UmGroupListDomain; it exists as its own serializable type.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmGroupListReDomain extends UmGroupListDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
