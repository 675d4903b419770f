/*
 * Holds one user-rights record. tenantCode, userrightsCode and userrightsId identify it,
 * userruleStart and userruleEnd bound it in time, and a list of UrUserrightsListReDomain rows
 * carries its entries. Accessors only store and return values; nothing here keeps the start before
 * the end or ties the rows' userrightsCode to this one.
 */
package cn.com.qj.bff.domain.ur;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.util.Date;
import java.util.List;
import java.io.Serializable;

public class UrUserrightsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantCode;

    /**
     * Date objects are mutable and passed by reference in both directions, so changing a returned
     * Date changes this record.
     */
    private Date userruleEnd;

    private Date userruleStart;

    /**
     * Stored by reference; the setter does not copy the list, and null is accepted.
     */
    private List<UrUserrightsListReDomain> urUserrightsListReDomainList;

    private String userrightsCode;

    private Integer userrightsId;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Date getUserruleEnd() {
        return userruleEnd;
    }

    public void setUserruleEnd(Date userruleEnd) {
        this.userruleEnd = userruleEnd;
    }

    public Date getUserruleStart() {
        return userruleStart;
    }

    public void setUserruleStart(Date userruleStart) {
        this.userruleStart = userruleStart;
    }

    public List<UrUserrightsListReDomain> getUrUserrightsListReDomainList() {
        return urUserrightsListReDomainList;
    }

    public void setUrUserrightsListReDomainList(List<UrUserrightsListReDomain> urUserrightsListReDomainList) {
        this.urUserrightsListReDomainList = urUserrightsListReDomainList;
    }

    public String getUserrightsCode() {
        return userrightsCode;
    }

    public void setUserrightsCode(String userrightsCode) {
        this.userrightsCode = userrightsCode;
    }

    public Integer getUserrightsId() {
        return userrightsId;
    }

    public void setUserrightsId(Integer userrightsId) {
        this.userrightsId = userrightsId;
    }
}
