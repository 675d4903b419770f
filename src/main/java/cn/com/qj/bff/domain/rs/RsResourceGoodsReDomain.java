/*
 * Extends RsResourceGoodsDomain with one extra boxed integer, dataState.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so it is null until set, and unboxing it without a null check
     * throws.
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
