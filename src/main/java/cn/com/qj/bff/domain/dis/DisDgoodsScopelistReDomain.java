/*
 * Pairs a dgoods scope-list type with a value, both as strings. The setters accept any strings, so
 * a type and a value that do not belong together are stored as given. Both fields are null until
 * set.
 */
package cn.com.qj.bff.domain.dis;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DisDgoodsScopelistReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dgoodsScopelistType;

    private String dgoodsScopelistValue;

    public String getDgoodsScopelistType() {
        return dgoodsScopelistType;
    }

    public void setDgoodsScopelistType(String dgoodsScopelistType) {
        this.dgoodsScopelistType = dgoodsScopelistType;
    }

    public String getDgoodsScopelistValue() {
        return dgoodsScopelistValue;
    }

    public void setDgoodsScopelistValue(String dgoodsScopelistValue) {
        this.dgoodsScopelistValue = dgoodsScopelistValue;
    }
}
