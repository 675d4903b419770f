/*
 * Holds the parameters of one gateway call: the form fields as map entries, plus a fixed apiCode
 * that send adds separately. putParamToJson stores the JSON text of a value, so a nested map or
 * bean travels as a single string field.
 */
package cn.com.qj.bff.common.send;

import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.HashMap;

/**
 * 调用服务网关的参数：接口代码apiCode与各参数
 * putParam保存参数值，putParamToJson保存参数的JSON串
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = -2836502465412806352L;

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void putParam(K key, V value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        // The cast stores a String as V, which fits the PostParamMap<String, Object> that every
        // caller shown here uses.
        put(key, (V) JsonUtil.buildNonNullBinder().toJson(value));
    }
}
