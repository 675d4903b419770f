/*
 * Extends OcShoppingDomain with one untyped Map<String, Object>, upmMap. The map is stored and
 * returned by reference, so callers cast its values and see each other's changes.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;
import java.util.Map;

public class OcShoppingReDomain extends OcShoppingDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> upmMap;

    public Map<String, Object> getUpmMap() {
        return upmMap;
    }

    public void setUpmMap(Map<String, Object> upmMap) {
        this.upmMap = upmMap;
    }
}
