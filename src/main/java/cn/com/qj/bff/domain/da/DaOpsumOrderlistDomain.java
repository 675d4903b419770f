/*
 * Holds groups of opset data fields plus a tenantCode, all plain strings that start as null. Each
 * group is a code, name, type and value. The numbered suffixes are uneven: names and types go up
 * to suffix 2, while codes and values stop at suffix 1. The group with suffix 2 therefore has no
 * code or value field. The setters store what they are given with no checks.
 */
package cn.com.qj.bff.domain.da;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DaOpsumOrderlistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared apart from the other opset fields but set and read the same way, with no check.
     */
    private String opsetDataname;

    public String getOpsetDataname() {
        return opsetDataname;
    }

    public void setOpsetDataname(String opsetDataname) {
        this.opsetDataname = opsetDataname;
    }

    private String opsetDatacode;

    private String opsetDatacode1;

    private String opsetDataname1;

    private String opsetDataname2;

    /**
     * The types are strings, so any test against them is a string comparison. The three type
     * fields are independent of one another.
     */
    private String opsetDatatype;

    private String opsetDatatype1;

    private String opsetDatatype2;

    /**
     * The values are held as strings even when they look numeric, so a caller that needs a number
     * has to parse them.
     */
    private String opsetDatavalue;

    private String opsetDatavalue1;

    /**
     * tenantCode is stored as given; nothing here fills it in from context.
     */
    private String tenantCode;

    public String getOpsetDatacode() {
        return opsetDatacode;
    }

    public void setOpsetDatacode(String opsetDatacode) {
        this.opsetDatacode = opsetDatacode;
    }

    public String getOpsetDatacode1() {
        return opsetDatacode1;
    }

    public void setOpsetDatacode1(String opsetDatacode1) {
        this.opsetDatacode1 = opsetDatacode1;
    }

    public String getOpsetDataname1() {
        return opsetDataname1;
    }

    public void setOpsetDataname1(String opsetDataname1) {
        this.opsetDataname1 = opsetDataname1;
    }

    public String getOpsetDataname2() {
        return opsetDataname2;
    }

    public void setOpsetDataname2(String opsetDataname2) {
        this.opsetDataname2 = opsetDataname2;
    }

    public String getOpsetDatatype() {
        return opsetDatatype;
    }

    public void setOpsetDatatype(String opsetDatatype) {
        this.opsetDatatype = opsetDatatype;
    }

    public String getOpsetDatatype1() {
        return opsetDatatype1;
    }

    public void setOpsetDatatype1(String opsetDatatype1) {
        this.opsetDatatype1 = opsetDatatype1;
    }

    public String getOpsetDatatype2() {
        return opsetDatatype2;
    }

    public void setOpsetDatatype2(String opsetDatatype2) {
        this.opsetDatatype2 = opsetDatatype2;
    }

    public String getOpsetDatavalue() {
        return opsetDatavalue;
    }

    public void setOpsetDatavalue(String opsetDatavalue) {
        this.opsetDatavalue = opsetDatavalue;
    }

    public String getOpsetDatavalue1() {
        return opsetDatavalue1;
    }

    public void setOpsetDatavalue1(String opsetDatavalue1) {
        this.opsetDatavalue1 = opsetDatavalue1;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
