/*
 * Extends RsResourceGoodsReDomain, so it also carries dataState. It adds a list of
 * RsGoodsRtagReDomain entries and a separate rtag string, both set and read through plain
 * accessors.
 */
package cn.com.qj.bff.domain.rs;

import java.io.Serializable;
import java.util.List;

public class RsResourceGoodsRtagReDomain extends RsResourceGoodsReDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through the getter. The field is null, not empty, until set.
     */
    private List<RsGoodsRtagReDomain> rsGoodsRtagReDomains;

    /**
     * Independent of the list above; setting it neither adds to nor replaces the entries.
     */
    private String rtag;

    public List<RsGoodsRtagReDomain> getRsGoodsRtagReDomains() {
        return rsGoodsRtagReDomains;
    }

    public void setRsGoodsRtagReDomains(List<RsGoodsRtagReDomain> rsGoodsRtagReDomains) {
        this.rsGoodsRtagReDomains = rsGoodsRtagReDomains;
    }

    public String getRtag() {
        return rtag;
    }

    public void setRtag(String rtag) {
        this.rtag = rtag;
    }
}
