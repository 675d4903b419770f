/*
 * Holds three nullable values on top of BaseDomain. Each is read and written through a plain
 * getter and setter pair that does no checking or conversion.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsGoodsFilesortReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so it stays null until set; unboxing it into an int before a null check
     * throws NullPointerException.
     */
    private Integer goodsFileMinnum;

    /**
     * Stored as text rather than a number, and the setter accepts any string, including null or
     * empty.
     */
    private String goodsFileSort;

    /**
     * A separate name string; setting goodsFileSort never fills this in.
     */
    private String goodsFilesortName;

    public Integer getGoodsFileMinnum() {
        return goodsFileMinnum;
    }

    public void setGoodsFileMinnum(Integer goodsFileMinnum) {
        this.goodsFileMinnum = goodsFileMinnum;
    }

    public String getGoodsFileSort() {
        return goodsFileSort;
    }

    public void setGoodsFileSort(String goodsFileSort) {
        this.goodsFileSort = goodsFileSort;
    }

    public String getGoodsFilesortName() {
        return goodsFilesortName;
    }

    public void setGoodsFilesortName(String goodsFilesortName) {
        this.goodsFilesortName = goodsFilesortName;
    }
}
