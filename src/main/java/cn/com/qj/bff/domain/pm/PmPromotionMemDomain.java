/*
 * Serializable member entry for a promotion, holding a member code and name plus ppmemMemcode, all
 * plain Strings stored exactly as passed.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmPromotionMemDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberCode;

    private String memberName;

    /**
     * ppmemMemcode is kept apart from memberCode; this class neither copies nor compares one to
     * the other.
     */
    private String ppmemMemcode;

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

    public String getPpmemMemcode() {
        return ppmemMemcode;
    }

    public void setPpmemMemcode(String ppmemMemcode) {
        this.ppmemMemcode = ppmemMemcode;
    }
}
