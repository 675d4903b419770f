/* Stand-in for the maker's laser library (com.talvibex.laser.service.suppercore.transformer.SupPageTools), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.suppercore.transformer;

import com.talvibex.laser.service.esb.core.transformer.PageTools;

/** Paging figures with the page asked for. */
public class SupPageTools extends PageTools {

    private static final long serialVersionUID = 1L;

    private int pageSize;
    private int pageNo;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
