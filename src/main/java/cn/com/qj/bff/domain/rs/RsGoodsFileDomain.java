/*
 * Describes one file attached to goods: its name, URL, type, sort value and sort name, an
 * appmanageIcode and the tenant. All seven are strings set independently, and nothing in this
 * class links the file to a goods record.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsGoodsFileDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String goodsFileName;

    /**
     * The sort value is a String, so ordering by it is textual: "10" sorts before "9" unless it is
     * parsed to a number first.
     */
    private String goodsFileSort;

    private String goodsFileType;

    /**
     * The URL is stored as given; no format or reachability check is made.
     */
    private String goodsFileUrl;

    private String goodsFilesortName;

    private String tenantCode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getGoodsFileName() {
        return goodsFileName;
    }

    public void setGoodsFileName(String goodsFileName) {
        this.goodsFileName = goodsFileName;
    }

    public String getGoodsFileSort() {
        return goodsFileSort;
    }

    public void setGoodsFileSort(String goodsFileSort) {
        this.goodsFileSort = goodsFileSort;
    }

    public String getGoodsFileType() {
        return goodsFileType;
    }

    public void setGoodsFileType(String goodsFileType) {
        this.goodsFileType = goodsFileType;
    }

    public String getGoodsFileUrl() {
        return goodsFileUrl;
    }

    public void setGoodsFileUrl(String goodsFileUrl) {
        this.goodsFileUrl = goodsFileUrl;
    }

    public String getGoodsFilesortName() {
        return goodsFilesortName;
    }

    public void setGoodsFilesortName(String goodsFilesortName) {
        this.goodsFilesortName = goodsFilesortName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
