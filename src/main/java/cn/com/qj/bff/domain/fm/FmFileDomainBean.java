/*
 * Describes one file: its name, owner, type, sort, root path, URL and tenantCode as strings, plus
 * the raw content bytes. All fields are plain getter and setter pairs that start as null. The
 * content is a plain byte array field, so serializing the bean includes the whole file content.
 */
package cn.com.qj.bff.domain.fm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class FmFileDomainBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileSort;

    private String fileType;

    /**
     * rootPath and fileUrl are independent; nothing here builds one from the other.
     */
    private String rootPath;

    private String tenantCode;

    public String getFileSort() {
        return fileSort;
    }

    public void setFileSort(String fileSort) {
        this.fileSort = fileSort;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * The same array reference is stored and returned. A caller that changes the array after
     * setting it, or after getting it, also changes this bean's content.
     */
    private byte[] fileContext;

    private String fileName;

    private String fileOwner;

    private String fileUrl;

    public byte[] getFileContext() {
        return fileContext;
    }

    public void setFileContext(byte[] fileContext) {
        this.fileContext = fileContext;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOwner() {
        return fileOwner;
    }

    public void setFileOwner(String fileOwner) {
        this.fileOwner = fileOwner;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
