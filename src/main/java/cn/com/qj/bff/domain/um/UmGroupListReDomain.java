package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmGroupListReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupCode;

    private String groupName;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
