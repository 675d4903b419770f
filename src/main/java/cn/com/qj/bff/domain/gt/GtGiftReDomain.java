/*
 * Subclass of GtGiftDomain that adds no fields or methods and declares only its own
 * serialVersionUID.
 */
package cn.com.qj.bff.domain.gt;

import java.io.Serializable;

public class GtGiftReDomain extends GtGiftDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
