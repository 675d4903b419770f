/*
 * Extends this package's FmFileDomainBean rather than the domain.fm FmFileReDomainBean, so it
 * cannot be assigned to that type.
 */
package cn.com.qj.bff.common.bean;

import java.io.Serializable;

/**
 * 文件信息，商品侧的名称：与{@link cn.com.qj.bff.domain.fm.FmFileReDomainBean}同为文件服务返回的文件
 */
public class FmFileReDomainBean extends FmFileDomainBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
