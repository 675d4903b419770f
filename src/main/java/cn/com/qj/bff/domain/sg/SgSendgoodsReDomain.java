package cn.com.qj.bff.domain.sg;

import java.io.Serializable;

public class SgSendgoodsReDomain extends SgSendgoodsDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
