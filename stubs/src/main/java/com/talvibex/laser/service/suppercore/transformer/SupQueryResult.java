/* Stand-in for the maker's laser library (com.talvibex.laser.service.suppercore.transformer.SupQueryResult), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.suppercore.transformer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.talvibex.laser.service.esb.core.transformer.PageTools;

import java.io.Serializable;
import java.util.List;

/** A page of results, in JSON {@code {"total":n,"list":[...]}}. */
public class SupQueryResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> list;
    private long total;
    /** Callers set either a SupPageTools or an esb PageTools. */
    private PageTools pageTools;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public PageTools getPageTools() {
        return pageTools;
    }

    public void setPageTools(PageTools pageTools) {
        this.pageTools = pageTools;
    }

    /** The same records as {@link #getList()}. */
    @JsonIgnore
    public List<T> getRows() {
        return list;
    }

    /** Sets the records, as {@link #setList(List)}. */
    @JsonIgnore
    public void setRows(List<T> rows) {
        this.list = rows;
    }
}
