/*
 * Same properties as UrUserrightsListDomain; it serves as the element type of UrUserrightsDomain's
 * list.
 */
package cn.com.qj.bff.domain.ur;

import java.io.Serializable;

public class UrUserrightsListReDomain extends UrUserrightsListDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
