/*
 * Holds one send-list entry with an Integer id, its own code, a gift code, a tenant code and a
 * data state. Every field is a plain property that stays null until set. GtGiftDomain carries a
 * list of these under gtGiftSendlistDomainList.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class GtGiftSendlistReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null marks an id not yet assigned, and unboxing it then throws
     * NullPointerException.
     */
    private Integer giftSendlistId;

    private String giftSendlistCode;

    private String giftCode;

    private String tenantCode;

    private Integer dataState;

    public Integer getGiftSendlistId() {
        return giftSendlistId;
    }

    public void setGiftSendlistId(Integer giftSendlistId) {
        this.giftSendlistId = giftSendlistId;
    }

    public String getGiftSendlistCode() {
        return giftSendlistCode;
    }

    public void setGiftSendlistCode(String giftSendlistCode) {
        this.giftSendlistCode = giftSendlistCode;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
