/*
 * Subclass of GtGiftUserrelDomain that adds nothing beyond its own serialVersionUID.
 */
package cn.com.qj.bff.domain.gt;

import java.io.Serializable;

public class GtGiftUserrelReDomain extends GtGiftUserrelDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
