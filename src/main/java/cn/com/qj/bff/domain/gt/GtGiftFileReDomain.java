/*
 * Describes one file attached to a gift with seven String fields, each null until set and passed
 * through unchanged by its getter and setter. GtGiftDomain carries a list of these under its
 * gtGiftFileDomainList property.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class GtGiftFileReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String giftFileFileUrl;

    private String giftFileFilename;

    /**
     * Held as a String, so ordering by it compares text: "10" sorts before "9" unless callers
     * parse it into a number first.
     */
    private String giftFileSort;

    private String giftFileType;

    /**
     * Kept separately from giftFileSort, and nothing here keeps the two consistent.
     */
    private String giftFilesortName;

    private String tenantCode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getGiftFileFileUrl() {
        return giftFileFileUrl;
    }

    public void setGiftFileFileUrl(String giftFileFileUrl) {
        this.giftFileFileUrl = giftFileFileUrl;
    }

    public String getGiftFileFilename() {
        return giftFileFilename;
    }

    public void setGiftFileFilename(String giftFileFilename) {
        this.giftFileFilename = giftFileFilename;
    }

    public String getGiftFileSort() {
        return giftFileSort;
    }

    public void setGiftFileSort(String giftFileSort) {
        this.giftFileSort = giftFileSort;
    }

    public String getGiftFileType() {
        return giftFileType;
    }

    public void setGiftFileType(String giftFileType) {
        this.giftFileType = giftFileType;
    }

    public String getGiftFilesortName() {
        return giftFilesortName;
    }

    public void setGiftFilesortName(String giftFilesortName) {
        this.giftFilesortName = giftFilesortName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
