/*
 * Turns an uploaded MultipartFile into a file-save request. It fills an FmFileDomainBean with file
 * metadata and a tenant-based root path, and a FileBean with the Base64-encoded bytes, content
 * type, name and size. Both go into one PostParamMap, and the reply comes back as
 * FmFileReDomainBean.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

import com.talvibex.laser.service.suppercore.file.FileBean;
import com.talvibex.laser.service.tool.codec.Base64;

import java.io.IOException;
import java.util.Arrays;

import org.springframework.stereotype.Repository;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件服务：上传的文件交给文件服务保存
 */
@Repository
public class FileService extends SupperFacade {

    /**
     * 保存上传的文件，fileSort为文件分类
     */
    public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort) {
        FmFileDomainBean fmFileDomainBean = new FmFileDomainBean();
        // The file type is fixed to "0" for every upload made here, whatever the content type is.
        fmFileDomainBean.setFileType("0");
        fmFileDomainBean.setFileSort(fileSort);
        fmFileDomainBean.setFileName(file.getOriginalFilename());
        fmFileDomainBean.setTenantCode(tenantCode);
        // The root path is the tenant code plus a slash, so tenant T1 gives T1/; a null tenantCode
        // gives the text null/.
        fmFileDomainBean.setRootPath(tenantCode + "/");
        FileBean fileBean = new FileBean();
        try {
            // getBytes reads the whole upload into memory, and the content is Base64-encoded
            // before it is stored in the FileBean.
            fileBean.setBytes(Base64.encodeBase64(file.getBytes()));
        } catch (IOException e) {
            logger.error("fm.FileService.saveFile", e);
            // If reading fails, the error is logged and null is returned before any request is
            // built, so callers must handle a null result.
            return null;
        }
        fileBean.setFileType(file.getContentType());
        fileBean.setOriginalFilename(file.getOriginalFilename());
        fileBean.setSize(file.getSize());
        PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
        pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
        // The single FileBean is wrapped in a one-element list under fileBeanList.
        pmap.putParamToJson("fileBeanList", Arrays.asList(fileBean));
        return htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
    }
}
