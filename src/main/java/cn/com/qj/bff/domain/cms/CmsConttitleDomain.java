/*
 * Holds one content title together with its entries, which can be kept in two separate lists. One
 * list is typed CmsContlistDomain and the other CmsContlistReDomain. Setting one list never fills
 * the other. All other fields are plain getter and setter pairs that start as null.
 */
package cn.com.qj.bff.domain.cms;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class CmsConttitleDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's own list, so later changes to that list show through this
     * bean. A null list stays null; it is not replaced by an empty one.
     */
    private List<CmsContlistDomain> cmsContlistDomainList;

    private String conttitleCode;

    private String conttitleType;

    private String tenantCode;

    private String tginfoMenuCode;

    private String userCode;

    public List<CmsContlistDomain> getCmsContlistDomainList() {
        return cmsContlistDomainList;
    }

    public void setCmsContlistDomainList(List<CmsContlistDomain> cmsContlistDomainList) {
        this.cmsContlistDomainList = cmsContlistDomainList;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Kept apart from cmsContlistDomainList even though CmsContlistReDomain is a subclass of
     * CmsContlistDomain. Code that reads the entries must use whichever list was filled.
     */
    private List<CmsContlistReDomain> cmsContlistReDomainList;

    /**
     * Boxed id, so it reads as null until it is set.
     */
    private Integer conttitleId;

    private String conttitleName;

    private Integer dataState;

    public List<CmsContlistReDomain> getCmsContlistReDomainList() {
        return cmsContlistReDomainList;
    }

    public void setCmsContlistReDomainList(List<CmsContlistReDomain> cmsContlistReDomainList) {
        this.cmsContlistReDomainList = cmsContlistReDomainList;
    }

    public Integer getConttitleId() {
        return conttitleId;
    }

    public void setConttitleId(Integer conttitleId) {
        this.conttitleId = conttitleId;
    }

    public String getConttitleName() {
        return conttitleName;
    }

    public void setConttitleName(String conttitleName) {
        this.conttitleName = conttitleName;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    /**
     * conttitleNameNow is stored apart from conttitleName, and neither is derived from the other
     * here.
     */
    private String conttitleNameNow;

    public String getConttitleNameNow() {
        return conttitleNameNow;
    }

    public void setConttitleNameNow(String conttitleNameNow) {
        this.conttitleNameNow = conttitleNameNow;
    }
}
