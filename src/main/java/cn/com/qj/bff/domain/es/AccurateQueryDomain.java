/*
 * Names one field to match, and carries both a single value and a list of values for it. Both may
 * be set at once, and nothing here decides which one applies. SearchDomain holds a list of these.
 */
package cn.com.qj.bff.domain.es;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class AccurateQueryDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accurateField;

    private String accurateFieldValue;

    /**
     * The setter keeps the caller's list reference. A null list stays null; it is not replaced by
     * an empty one.
     */
    private List<String> accurateFieldValues;

    public String getAccurateField() {
        return accurateField;
    }

    public void setAccurateField(String accurateField) {
        this.accurateField = accurateField;
    }

    public String getAccurateFieldValue() {
        return accurateFieldValue;
    }

    public void setAccurateFieldValue(String accurateFieldValue) {
        this.accurateFieldValue = accurateFieldValue;
    }

    public List<String> getAccurateFieldValues() {
        return accurateFieldValues;
    }

    public void setAccurateFieldValues(List<String> accurateFieldValues) {
        this.accurateFieldValues = accurateFieldValues;
    }
}
