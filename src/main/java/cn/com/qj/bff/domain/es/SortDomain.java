/*
 * Names the field to sort on and the sort order as two free strings. There is no default and no
 * check on the order value, so both stay null until set.
 */
package cn.com.qj.bff.domain.es;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class SortDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String order;

    private String sortField;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
