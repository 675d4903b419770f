/*
 * Holds one goods entry tied to a user-rights code. tenantCode and userrightsCode name the record
 * it belongs to, while userrightsGoodsId, userrightsGoodsOpcode and userrightsGoodsType describe
 * the entry. All accessors store and return values as given.
 */
package cn.com.qj.bff.domain.ur;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UrUserrightsGoodsDomain extends BaseDomain implements Serializable {

    /**
     * Version 1L; changing it stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String tenantCode;

    private String userrightsCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserrightsCode() {
        return userrightsCode;
    }

    public void setUserrightsCode(String userrightsCode) {
        this.userrightsCode = userrightsCode;
    }

    /**
     * Boxed id, so null is possible, and unboxing a null value throws NullPointerException.
     */
    private Integer userrightsGoodsId;

    private String userrightsGoodsOpcode;

    /**
     * The type is kept as free text; this class defines no allowed values.
     */
    private String userrightsGoodsType;

    public Integer getUserrightsGoodsId() {
        return userrightsGoodsId;
    }

    public void setUserrightsGoodsId(Integer userrightsGoodsId) {
        this.userrightsGoodsId = userrightsGoodsId;
    }

    public String getUserrightsGoodsOpcode() {
        return userrightsGoodsOpcode;
    }

    public void setUserrightsGoodsOpcode(String userrightsGoodsOpcode) {
        this.userrightsGoodsOpcode = userrightsGoodsOpcode;
    }

    public String getUserrightsGoodsType() {
        return userrightsGoodsType;
    }

    public void setUserrightsGoodsType(String userrightsGoodsType) {
        this.userrightsGoodsType = userrightsGoodsType;
    }
}
