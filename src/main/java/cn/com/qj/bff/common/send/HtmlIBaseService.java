/*
 * Sends gateway calls as URL-encoded form POSTs and turns each response into one of several
 * shapes. send builds the body and performs the request, and returns null on any exception.
 * sendMesReBean wraps the outcome in an HtmlJsonReBean, and sendMesReJson returns the raw body.
 * read, which the typed methods use, parses that body with Jackson into a class, a SupQueryResult
 * page or a List, and ends every failure as null.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.log.SupperLogUtil;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * 服务网关客户端：把接口代码apiCode与参数以表单POST到laser.gateway.url
 * 200时返回体为结果的JSON，其他状态为失败，返回体为错误信息
 */
@Service
public class HtmlIBaseService {

    private static final String CODE = "common.send.HtmlIBaseService";

    private final SupperLogUtil logger = new SupperLogUtil(getClass());

    /**
     * A single client serves every call; java.net.http clients are immutable and can send many
     * requests.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    @Autowired
    private Environment environment;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * 调用接口，成功时dataObj为结果，失败时为错误信息
     */
    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        HttpResponse<String> response = send(pmap);
        // Covers two failures. null means send caught an exception; any status other than 200 puts
        // the response body in as the error text.
        if (null == response || 200 != response.statusCode()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null == response ? "gateway unreachable" : response.body());
        }
        // An empty 200 body gives a default bean instead of a parse error.
        if (response.body().isEmpty()) {
            return new HtmlJsonReBean();
        }
        try {
            // The body is read into generic Jackson types such as maps, lists, strings and
            // numbers. A body that is not JSON falls into the catch and is wrapped as plain text.
            return new HtmlJsonReBean(objectMapper.readValue(response.body(), Object.class));
        } catch (Exception e) {
            return new HtmlJsonReBean(response.body());
        }
    }

    /**
     * 另起线程调用接口，立即返回
     */
    public void sendMesReBeanInAsync(PostParamMap<String, Object> pmap) {
        // Runs on the common ForkJoinPool and discards the returned bean, so a failure leaves only
        // what send logs.
        CompletableFuture.runAsync(() -> sendMesReBean(pmap));
    }

    /**
     * 调用接口，返回结果的JSON串
     */
    public String sendMesReJson(PostParamMap<String, Object> pmap) {
        HttpResponse<String> response = send(pmap);
        if (null == response || 200 != response.statusCode()) {
            return null;
        }
        return response.body();
    }

    /**
     * 调用接口，结果转为cls对象，无结果返回null
     */
    public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> cls) {
        return read(pmap, objectMapper.getTypeFactory().constructType(cls));
    }

    /**
     * 调用接口，分页结果转为SupQueryResult
     */
    public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> cls) {
        // Builds the type SupQueryResult<T>, so Jackson fills the page with T instances instead of
        // maps.
        return read(pmap, objectMapper.getTypeFactory().constructParametricType(SupQueryResult.class, cls));
    }

    /**
     * 调用接口，结果转为cls的列表
     */
    public <T> List<T> senReList(PostParamMap<String, Object> pmap, Class<T> cls) {
        return read(pmap, objectMapper.getTypeFactory().constructCollectionType(List.class, cls));
    }

    public <T> List<T> getForList(PostParamMap<String, Object> pmap, Class<T> cls) {
        return senReList(pmap, cls);
    }

    private <T> T read(PostParamMap<String, Object> pmap, JavaType type) {
        String json = sendMesReJson(pmap);
        if (null == json || json.isEmpty()) {
            return null;
        }
        try {
            return objectMapper.readValue(json, type);
        } catch (Exception e) {
            // Logs the raw body under the apiCode, so a mismatch between the JSON and the target
            // type can be traced; the caller sees only null.
            this.logger.error(CODE + ".read." + pmap.getApiCode(), json, e);
            return null;
        }
    }

    private HttpResponse<String> send(PostParamMap<String, Object> pmap) {
        StringJoiner form = new StringJoiner("&");
        // apiCode is a field of PostParamMap and not one of its entries, so it is added first by
        // hand. Keys and values are UTF-8 percent-encoded.
        form.add("apiCode=" + URLEncoder.encode(pmap.getApiCode(), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> entry : pmap.entrySet()) {
            // Null values are left out of the form. Other values go through String.valueOf, so
            // JSON text from putParamToJson passes through unchanged. For example, {page=1,
            // rows=null} with apiCode a.b gives "apiCode=a.b&page=1".
            if (null != entry.getValue()) {
                form.add(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
            }
        }
        // laser.gateway.url is read on every call and must be set. URI.create runs outside the
        // try, so a missing or malformed URL throws to the caller instead of returning null.
        HttpRequest request = HttpRequest.newBuilder(URI.create(environment.getProperty("laser.gateway.url")))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        try {
            return httpClient.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (Exception e) {
            this.logger.error(CODE + ".send." + pmap.getApiCode(), e.getMessage(), e);
            return null;
        }
    }
}
