/*
 * Gathers search inputs: tenantCode, bizType, a price range, exact-match conditions, a SortDomain,
 * and two free-form maps for bool conditions and paging. Every field is a plain nullable slot
 * filled by its setter. Nothing here checks that minPrice is not above maxPrice, and nothing fills
 * in paging defaults.
 */
package cn.com.qj.bff.domain.es;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each entry is one exact-match condition. The list is stored by reference and may be null.
     */
    private List<AccurateQueryDomain> accurateQueryList;

    private String bizType;

    /**
     * The price bounds are boxed Doubles, so null means no bound on that side. Unboxing a null
     * bound throws NullPointerException.
     */
    private Double maxPrice;

    private Double minPrice;

    private SortDomain sortDomain;

    private String tenantCode;

    public List<AccurateQueryDomain> getAccurateQueryList() {
        return accurateQueryList;
    }

    public void setAccurateQueryList(List<AccurateQueryDomain> accurateQueryList) {
        this.accurateQueryList = accurateQueryList;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public SortDomain getSortDomain() {
        return sortDomain;
    }

    public void setSortDomain(SortDomain sortDomain) {
        this.sortDomain = sortDomain;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Free-form map stored by reference; its keys and values are not checked here.
     */
    private Map<String, Object> boolMap;

    public Map<String, Object> getBoolMap() {
        return boolMap;
    }

    public void setBoolMap(Map<String, Object> boolMap) {
        this.boolMap = boolMap;
    }

    /**
     * Paging map, stored by reference and not filled with defaults here.
     */
    private Map<String, Object> pageMap;

    public Map<String, Object> getPageMap() {
        return pageMap;
    }

    public void setPageMap(Map<String, Object> pageMap) {
        this.pageMap = pageMap;
    }
}
