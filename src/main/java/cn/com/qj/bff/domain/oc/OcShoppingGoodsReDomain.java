/*
 * A subclass that adds no fields, only its own serialVersionUID, so it carries exactly the
 * OcShoppingGoodsDomain properties.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcShoppingGoodsReDomain extends OcShoppingGoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
