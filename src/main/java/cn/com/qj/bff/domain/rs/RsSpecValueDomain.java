/*
 * Holds a spec value together with its spec code, spec group code, name, tenant and several flag
 * and type fields on top of BaseDomain. Each is reached through a plain getter and setter, with no
 * validation or defaulting, so every field is null until set.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsSpecValueDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * specCode and specGroupCode are independent strings; nothing ties a spec to its group here.
     */
    private String specCode;

    private String specGroupCode;

    /**
     * The value itself, stored as text whatever kind of value it represents.
     */
    private String specValueValue;

    private String tenantCode;

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecGroupCode() {
        return specGroupCode;
    }

    public void setSpecGroupCode(String specGroupCode) {
        this.specGroupCode = specGroupCode;
    }

    public String getSpecValueValue() {
        return specValueValue;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Kept apart from specCode; changing the code leaves the name unchanged.
     */
    private String specName;

    private String specValueBillno;

    /**
     * A boxed Boolean with three states: TRUE, FALSE and null before it is set. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean specValueFlag;

    /**
     * Free text, so the set of types is not enforced here.
     */
    private String specValueType;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecValueBillno() {
        return specValueBillno;
    }

    public void setSpecValueBillno(String specValueBillno) {
        this.specValueBillno = specValueBillno;
    }

    public Boolean getSpecValueFlag() {
        return specValueFlag;
    }

    public void setSpecValueFlag(Boolean specValueFlag) {
        this.specValueFlag = specValueFlag;
    }

    public String getSpecValueType() {
        return specValueType;
    }

    public void setSpecValueType(String specValueType) {
        this.specValueType = specValueType;
    }
}
