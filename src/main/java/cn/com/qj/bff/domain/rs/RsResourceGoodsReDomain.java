package cn.com.qj.bff.domain.rs;

import java.io.Serializable;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
