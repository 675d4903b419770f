/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.JsonUtil), which can't be had: only the members this program calls. Each binder is a Jackson ObjectMapper with the named inclusion rule. */
package com.talvibex.laser.service.tool.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.StdDateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtil.class);

    private static final JsonUtil NORMAL = new JsonUtil(JsonInclude.Include.ALWAYS);
    private static final JsonUtil NON_DEFAULT = new JsonUtil(JsonInclude.Include.NON_DEFAULT);
    private static final JsonUtil NON_EMPTY = new JsonUtil(JsonInclude.Include.NON_EMPTY);
    private static final JsonUtil NON_NULL = new JsonUtil(JsonInclude.Include.NON_NULL);

    private final ObjectMapper mapper;

    private JsonUtil(JsonInclude.Include inclusion) {
        mapper = new ObjectMapper();
        if (JsonInclude.Include.NON_DEFAULT == inclusion) {
            // as on a bean class: what a new bean holds is left out (its nulls), a set 0 is kept
            mapper.setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                @Override
                public JsonInclude.Value findPropertyInclusion(Annotated annotated) {
                    return annotated instanceof AnnotatedClass ? JsonInclude.Value.construct(inclusion, null) : super.findPropertyInclusion(annotated);
                }
            });
        } else {
            mapper.setSerializationInclusion(inclusion);
        }
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // decimals read into maps are BigDecimal, as the callers cast them
        mapper.configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true);
        // only for reading: dates are still written as epoch millis
        mapper.setConfig(mapper.getDeserializationConfig().with(new LenientDateFormat()));
    }

    /** Writes every property. */
    public static JsonUtil buildNormalBinder() {
        return NORMAL;
    }

    /** Leaves out properties holding their type's default value. */
    public static JsonUtil buildNonDefaultBinder() {
        return NON_DEFAULT;
    }

    /** Leaves out null and empty properties. */
    public static JsonUtil buildNonEmptyBinder() {
        return NON_EMPTY;
    }

    /** Leaves out null properties. */
    public static JsonUtil buildNonNullBinder() {
        return NON_NULL;
    }

    /**
     * The JSON text of the object; null when it cannot be written. The result is typed by the caller's target
     * (callers store it in a String, an Object or a map's generic value type); it is always a String.
     */
    @SuppressWarnings("unchecked")
    public <T> T toJson(Object object) {
        try {
            return (T) mapper.writeValueAsString(object);
        } catch (Exception e) {
            LOGGER.warn("toJson failed: {}", e.getMessage());
            return null;
        }
    }

    /** Same as {@link #toJson(Object)}. */
    public String jsonObject(Object object) {
        return toJson(object);
    }

    public <T> T getJsonToObject(String json, Class<T> cls) {
        return read(json, mapper.getTypeFactory().constructType(cls));
    }

    public <T> List<T> getJsonToList(String json, Class<T> cls) {
        return read(json, mapper.getTypeFactory().constructCollectionType(List.class, cls));
    }

    public <V> List<Map<String, V>> getJsonToListByMap(String json, Class<V> valueClass) {
        TypeFactory types = mapper.getTypeFactory();
        return read(json, types.constructCollectionType(List.class,
                types.constructMapType(LinkedHashMap.class, String.class, valueClass)));
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return read(json, mapper.getTypeFactory().constructMapType(LinkedHashMap.class, keyClass, valueClass));
    }

    /** A JSON object as a map of texts (nested objects and arrays kept as their JSON text); null when it cannot be read. */
    public static Map<String, String> getJsonToMap(String json) {
        JsonNode node = NORMAL.read(json, NORMAL.mapper.getTypeFactory().constructType(JsonNode.class));
        if (node == null || !node.isObject()) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            JsonNode value = field.getValue();
            map.put(field.getKey(), value.isNull() ? null : value.isValueNode() ? value.asText() : value.toString());
        }
        return map;
    }

    /** Reads the JSON as the given type; null for blank input or a parse failure. */
    private <T> T read(String json, JavaType type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            LOGGER.warn("JSON to {} failed: {}", type, e.getMessage());
            return null;
        }
    }

    /** Jackson's standard date parsing (epoch millis, ISO-8601), also accepting "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd". */
    private static class LenientDateFormat extends StdDateFormat {

        private static final long serialVersionUID = 1L;

        @Override
        public Date parse(String source) throws ParseException {
            try {
                return super.parse(source);
            } catch (ParseException e) {
                String pattern = source.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                return new SimpleDateFormat(pattern).parse(source.trim());
            }
        }

        @Override
        public LenientDateFormat clone() {
            return new LenientDateFormat();
        }
    }
}
