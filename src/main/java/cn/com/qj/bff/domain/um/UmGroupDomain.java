/*
 * Holds one group row as a mutable bean: a numeric id, code, name, sort and type, plus the tenant
 * and member codes that scope it. Accessors pass values straight through without checks, and every
 * field reads null until set.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmGroupDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupType;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    private String groupCode;

    /**
     * Boxed Integer id, null until set; unboxing a null throws NullPointerException.
     */
    private Integer groupId;

    private String groupName;

    /**
     * groupSort is a String, so ordering by its natural String order is textual: "10" sorts before
     * "9".
     */
    private String groupSort;

    private String tenantCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(String groupSort) {
        this.groupSort = groupSort;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
