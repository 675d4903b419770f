/*
 * Describes one node of a category tree: its own code, name and parent references, and a list of
 * child nodes of the same type. Because children have the same type, a whole tree can nest inside
 * one object.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class RsClasstreeReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Children are stored by reference. Nothing checks that a child's classtreeParentcode equals
     * this node's classtreeCode, or that a node is not its own descendant, and a node that is its
     * own descendant would make a recursive walk loop forever.
     */
    private List<RsClasstreeReDomain> childList;

    private String classtreeCode;

    private String classtreeName;

    private String classtreeParentcode;

    private String pntreeCode;

    public List<RsClasstreeReDomain> getChildList() {
        return childList;
    }

    public void setChildList(List<RsClasstreeReDomain> childList) {
        this.childList = childList;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeParentcode() {
        return classtreeParentcode;
    }

    public void setClasstreeParentcode(String classtreeParentcode) {
        this.classtreeParentcode = classtreeParentcode;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }
}
