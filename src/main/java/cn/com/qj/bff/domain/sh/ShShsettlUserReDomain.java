/*
 * Adds nothing to ShShsettlUserDomain; all state and accessors come from it.
 */
package cn.com.qj.bff.domain.sh;

import java.io.Serializable;

public class ShShsettlUserReDomain extends ShShsettlUserDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
