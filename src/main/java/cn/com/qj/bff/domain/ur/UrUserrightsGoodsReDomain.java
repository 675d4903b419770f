/*
 * Same properties as UrUserrightsGoodsDomain; it adds no fields or behavior.
 */
package cn.com.qj.bff.domain.ur;

import java.io.Serializable;

public class UrUserrightsGoodsReDomain extends UrUserrightsGoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
