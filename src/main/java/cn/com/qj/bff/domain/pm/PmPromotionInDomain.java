package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;

public class PmPromotionInDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer couponOnceNumd;

    private Integer couponOnceNums;

    private String pbCode;

    private Date promotionBegintime;

    private String promotionCode;

    private Date promotionEndtime;

    private Integer promotionFrequency;

    public Integer getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public void setCouponOnceNumd(Integer couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    public Integer getCouponOnceNums() {
        return couponOnceNums;
    }

    public void setCouponOnceNums(Integer couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public Date getPromotionBegintime() {
        return promotionBegintime;
    }

    public void setPromotionBegintime(Date promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public Date getPromotionEndtime() {
        return promotionEndtime;
    }

    public void setPromotionEndtime(Date promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public Integer getPromotionFrequency() {
        return promotionFrequency;
    }

    public void setPromotionFrequency(Integer promotionFrequency) {
        this.promotionFrequency = promotionFrequency;
    }
}
