package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmFootprintReDomain extends UmFootprintDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
