/*
 * Holds one specification entry of a gift: a spec code, a group code, a name, and a value
 * described by a flag, a type string and a value string. All are plain properties that are null
 * until set. GtGiftDomain keeps a list of these under gtGiftSpecDomainList.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class GtGiftSpecDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String specCode;

    private String specGroupCode;

    private String specName;

    /**
     * A boxed Boolean has three states, and null means never set. A test like if
     * (getSpecValueFlag()) throws NullPointerException when it is unset, while
     * Boolean.TRUE.equals(getSpecValueFlag()) treats null as false.
     */
    private Boolean specValueFlag;

    private String specValueType;

    /**
     * The value is held as text whatever specValueType says, and nothing here converts it or
     * checks it against that type.
     */
    private String specValueValue;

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

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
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

    public String getSpecValueValue() {
        return specValueValue;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }
}
