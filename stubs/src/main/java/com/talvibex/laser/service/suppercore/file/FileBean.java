/* Stand-in for the maker's laser library (com.talvibex.laser.service.suppercore.file.FileBean), which can't be had: only the members this program calls, and the getters through which it is sent as JSON to the file service. */
package com.talvibex.laser.service.suppercore.file;

import java.io.Serializable;

/** A file to upload: its content (Base64 bytes), type, original name and size. */
public class FileBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] bytes;
    private String fileType;
    private String originalFilename;
    private long size;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
