package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GtGiftUserReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataState;

    private String giftChange;

    private BigDecimal giftCnum;

    private String giftCode;

    private BigDecimal giftUserCamt;

    private BigDecimal giftUserCnum;

    private Date giftUserEnd;

    private BigDecimal giftUserNum;

    private Date giftUserStart;

    private Integer validState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getGiftChange() {
        return giftChange;
    }

    public void setGiftChange(String giftChange) {
        this.giftChange = giftChange;
    }

    public BigDecimal getGiftCnum() {
        return giftCnum;
    }

    public void setGiftCnum(BigDecimal giftCnum) {
        this.giftCnum = giftCnum;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public BigDecimal getGiftUserCamt() {
        return giftUserCamt;
    }

    public void setGiftUserCamt(BigDecimal giftUserCamt) {
        this.giftUserCamt = giftUserCamt;
    }

    public BigDecimal getGiftUserCnum() {
        return giftUserCnum;
    }

    public void setGiftUserCnum(BigDecimal giftUserCnum) {
        this.giftUserCnum = giftUserCnum;
    }

    public Date getGiftUserEnd() {
        return giftUserEnd;
    }

    public void setGiftUserEnd(Date giftUserEnd) {
        this.giftUserEnd = giftUserEnd;
    }

    public BigDecimal getGiftUserNum() {
        return giftUserNum;
    }

    public void setGiftUserNum(BigDecimal giftUserNum) {
        this.giftUserNum = giftUserNum;
    }

    public Date getGiftUserStart() {
        return giftUserStart;
    }

    public void setGiftUserStart(Date giftUserStart) {
        this.giftUserStart = giftUserStart;
    }

    public Integer getValidState() {
        return validState;
    }

    public void setValidState(Integer validState) {
        this.validState = validState;
    }
}
