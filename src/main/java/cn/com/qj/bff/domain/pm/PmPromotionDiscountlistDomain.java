/*
 * Serializable entry under a discount tier that names one goods and SKU pair by code, number and
 * shown number, with an Integer discount amount and three ppdl text fields passed through
 * untouched.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmPromotionDiscountlistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * discountAmount is an Integer, unlike the BigDecimal amounts on the tier and range classes,
     * so it holds no fraction and throws NullPointerException if unboxed while null.
     */
    private Integer discountAmount;

    private String ppdlOpname;

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPpdlOpname() {
        return ppdlOpname;
    }

    public void setPpdlOpname(String ppdlOpname) {
        this.ppdlOpname = ppdlOpname;
    }

    /**
     * goodsCode is independent of the SKU fields below; setting one does not fill the others.
     */
    private String goodsCode;

    private String ppdlOpurl;

    private String ppdlOpurl3;

    /**
     * skuNo and skuShowno are separate fields; nothing here derives one from the other.
     */
    private String skuNo;

    private String skuShowno;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPpdlOpurl() {
        return ppdlOpurl;
    }

    public void setPpdlOpurl(String ppdlOpurl) {
        this.ppdlOpurl = ppdlOpurl;
    }

    public String getPpdlOpurl3() {
        return ppdlOpurl3;
    }

    public void setPpdlOpurl3(String ppdlOpurl3) {
        this.ppdlOpurl3 = ppdlOpurl3;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }
}
