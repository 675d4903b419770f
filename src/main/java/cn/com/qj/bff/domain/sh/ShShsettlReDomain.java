/*
 * Carries one shsettl record as a mutable bean: a code, name, sort and type string, plus the
 * owning memberCode and memberName. Each value is set and read through plain accessors with no
 * checks. Every field starts null and stays null until its setter runs, so callers reading a
 * partly filled instance must handle nulls.
 */
package cn.com.qj.bff.domain.sh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ShShsettlReDomain extends BaseDomain implements Serializable {

    /**
     * Fixed at 1L; changing it makes Java deserialization reject streams written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String shsettlCode;

    public String getShsettlCode() {
        return shsettlCode;
    }

    public void setShsettlCode(String shsettlCode) {
        this.shsettlCode = shsettlCode;
    }

    private String memberCode;

    private String memberName;

    private String shsettlName;

    private String shsettlSort;

    private String shsettlType;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getShsettlName() {
        return shsettlName;
    }

    public void setShsettlName(String shsettlName) {
        this.shsettlName = shsettlName;
    }

    public String getShsettlSort() {
        return shsettlSort;
    }

    public void setShsettlSort(String shsettlSort) {
        this.shsettlSort = shsettlSort;
    }

    public String getShsettlType() {
        return shsettlType;
    }

    public void setShsettlType(String shsettlType) {
        this.shsettlType = shsettlType;
    }
}
