/*
 * Carries exactly the properties of UmUserinfoDomain and adds none of its own.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmUserinfoReDomain extends UmUserinfoDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
