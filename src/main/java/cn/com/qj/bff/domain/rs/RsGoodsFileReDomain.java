/*
 * Reuses every RsGoodsFileDomain property unchanged and adds only its own serialization version
 * id.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsGoodsFileReDomain extends RsGoodsFileDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
