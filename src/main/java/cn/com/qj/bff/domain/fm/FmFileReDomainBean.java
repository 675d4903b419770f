/*
 * Reuses every FmFileDomainBean field unchanged under a separate type name.
 */
package cn.com.qj.bff.domain.fm;

import java.io.Serializable;

public class FmFileReDomainBean extends FmFileDomainBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
