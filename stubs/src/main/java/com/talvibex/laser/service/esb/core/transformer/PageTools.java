/* Stand-in for the maker's laser library (com.talvibex.laser.service.esb.core.transformer.PageTools), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.esb.core.transformer;

import java.io.Serializable;

/** Paging figures of a page of results. */
public class PageTools implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Number of records matched by the query, across all pages. */
    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
