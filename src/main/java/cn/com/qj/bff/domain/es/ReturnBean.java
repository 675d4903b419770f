/*
 * Holds a count beside a list of result rows, each row a map from field name to value. count is
 * set separately and is not computed from sourcelist, so it need not equal sourcelist.size().
 */
package cn.com.qj.bff.domain.es;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ReturnBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer count;

    private List<Map<String, Object>> sourcelist;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Map<String, Object>> getSourcelist() {
        return sourcelist;
    }

    public void setSourcelist(List<Map<String, Object>> sourcelist) {
        this.sourcelist = sourcelist;
    }
}
