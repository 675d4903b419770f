/*
 * Reuses every SgSendgoodsGoodsDomain property unchanged and adds only its own serialization
 * version id.
 */
package cn.com.qj.bff.domain.sg;

import java.io.Serializable;

public class SgSendgoodsGoodsReDomain extends SgSendgoodsGoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
