/*
 * Records one send of a gift with an id, codes, a batch string, a name, a company short name, an
 * employee count, two states and create and modified timestamps. Each is a bean property that is
 * null until set. GtGiftDomain keeps a list of these under gtGiftSendDomainList. The giftCode here
 * matches the field of the same name there by name only, and nothing in this class links the two.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GtGiftSendReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed id that stays null until assigned. giftSendCode is a separate String that is never
     * derived from it.
     */
    private Integer giftSendId;

    private String companyShortname;

    private Integer dataState;

    /**
     * A BigDecimal count, so it may carry a scale: 3 and 3.0 are unequal under equals but equal
     * under compareTo.
     */
    private BigDecimal employeeNum;

    private String giftCode;

    private String giftSendBatch;

    private String giftSendName;

    /**
     * java.util.Date is mutable, and the getter returns the stored instance. Calling setTime on a
     * returned date therefore changes this object's value as well. The same applies to
     * gmtModified.
     */
    private Date gmtCreate;

    private Date gmtModified;

    private String tenantCode;

    /**
     * A boxed Integer kept apart from dataState. Either may be null, and unboxing an unset one
     * throws NullPointerException.
     */
    private Integer verifyState;

    private String giftSendCode;

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public BigDecimal getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(BigDecimal employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftSendBatch() {
        return giftSendBatch;
    }

    public void setGiftSendBatch(String giftSendBatch) {
        this.giftSendBatch = giftSendBatch;
    }

    public String getGiftSendName() {
        return giftSendName;
    }

    public void setGiftSendName(String giftSendName) {
        this.giftSendName = giftSendName;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(Integer verifyState) {
        this.verifyState = verifyState;
    }

    public Integer getGiftSendId() {
        return giftSendId;
    }

    public void setGiftSendId(Integer giftSendId) {
        this.giftSendId = giftSendId;
    }

    public String getGiftSendCode() {
        return giftSendCode;
    }

    public void setGiftSendCode(String giftSendCode) {
        this.giftSendCode = giftSendCode;
    }
}
