/*
 * Adds no members, so every file property comes from the domain.fm FmFileDomainBean it extends.
 */
package cn.com.qj.bff.common.bean;

import java.io.Serializable;

/**
 * 文件信息，商品侧的名称：与{@link cn.com.qj.bff.domain.fm.FmFileDomainBean}为同一对象
 */
public class FmFileDomainBean extends cn.com.qj.bff.domain.fm.FmFileDomainBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
