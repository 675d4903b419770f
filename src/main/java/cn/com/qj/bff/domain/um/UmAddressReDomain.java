/*
 * Subclass of UmAddressDomain that adds no fields and behaves exactly like it.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmAddressReDomain extends UmAddressDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
