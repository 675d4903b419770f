/*
 * Extends ScShopdeDomain with a list of RsResourceGoodsReDomain entries and its own boxed
 * dataState, both reached through plain accessors.
 */
package cn.com.qj.bff.domain.sc;

import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

import java.io.Serializable;
import java.util.List;

public class ScShopdeReDomain extends ScShopdeDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list reference, so the field is null rather than empty until
     * set.
     */
    private List<RsResourceGoodsReDomain> goodsList;

    /**
     * Independent of the dataState on each RsResourceGoodsReDomain in goodsList; the two values
     * are not synchronised.
     */
    private Integer dataState;

    public List<RsResourceGoodsReDomain> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RsResourceGoodsReDomain> goodsList) {
        this.goodsList = goodsList;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
