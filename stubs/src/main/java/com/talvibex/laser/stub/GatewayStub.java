/*
 * Stand-in for the platform's services behind the laser gateway, which can't be had here.
 * One endpoint, POST /stub/gateway, takes the form field apiCode plus one field per parameter,
 * keeps records in memory, one table per api code less its method (pte.dprice), and answers
 * by the method's verb alike for every api code: save/add/insert/create, get, query, update,
 * update*State*, delete; any other verb answers 200 with an empty body. Each record remembers
 * the entity it was saved as (saveShoppingGoods: shoppingGoods), and the other verbs look only
 * at the records of the entity that the method names (getShoppingGoods, queryShoppingPage).
 */
package com.talvibex.laser.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GatewayStub {

    private static final String[] SAVE_VERBS = { "save", "add", "insert", "create" };

    private final ObjectMapper mapper = new ObjectMapper();

    private final Map<String, List<ObjectNode>> tables = new HashMap<>();

    private final Map<String, Integer> lastIds = new HashMap<>();

    private final Map<ObjectNode, String> entities = new IdentityHashMap<>();

    @PostMapping("/stub/gateway")
    public synchronized ResponseEntity<String> call(@RequestParam Map<String, String> form) {
        String apiCode = form.remove("apiCode");
        if (null == apiCode || apiCode.lastIndexOf('.') < 0) {
            return failure("apiCode is missing: " + apiCode);
        }
        String table = apiCode.substring(0, apiCode.lastIndexOf('.'));
        String method = sendToSave(table, apiCode.substring(apiCode.lastIndexOf('.') + 1), form);
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        Map<String, String> plain = new HashMap<>();
        List<ObjectNode> objects = new ArrayList<>();
        List<ObjectNode> elements = new ArrayList<>();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            JsonNode node = parse(entry.getValue());
            if (node instanceof ObjectNode) {
                objects.add((ObjectNode) node);
            } else if (node instanceof ArrayNode) {
                node.forEach(element -> {
                    if (element instanceof ObjectNode) {
                        elements.add((ObjectNode) element);
                    }
                });
            } else {
                plain.put(entry.getKey(), entry.getValue());
            }
        }
        for (String verb : SAVE_VERBS) {
            if (method.startsWith(verb)) {
                objects.addAll(elements);
                return save(table, records, entity(method, verb), objects);
            }
        }
        Map<String, String> given = criteria(plain, objects);
        List<ObjectNode> scoped = scope(records, method, given);
        Map<String, String> criteria = fieldsOnly(scoped, given);
        if (method.startsWith("get")) {
            return scoped.stream().filter(r -> matches(r, criteria)).findFirst()
                    .map(this::answer).orElseGet(() -> answer(null));
        }
        if (method.startsWith("query")) {
            return query(scoped, method, criteria);
        }
        if (method.startsWith("update") && method.contains("State")) {
            return updateState(scoped, plain);
        }
        if (method.startsWith("update")) {
            return objects.isEmpty() ? updateByKeys(scoped, plain) : update(scoped, entity(method, "update"), objects);
        }
        if (method.startsWith("delete")) {
            Map<String, String> keys = fieldsOnly(scoped, plain);
            boolean removed = !keys.isEmpty() && records.removeIf(r -> scoped.contains(r) && matches(r, keys));
            return removed ? answer(null) : failure("no record of " + table + " matches " + plain);
        }
        return answer(null);
    }

    /**
     * {@code send<Entity>} or {@code sendSave<Entity>} with the entity's domain as parameter hands that entity to the
     * platform to be saved: it is kept as {@code save<Entity>}.
     */
    private static String sendToSave(String table, String method, Map<String, String> form) {
        String entity = method.replaceFirst("^send(Save)?", "");
        String domain = table.substring(0, table.indexOf('.')) + entity;
        boolean named = method.startsWith("send") && form.keySet().stream().anyMatch(k -> k.startsWith(domain) && k.endsWith("Domain"));
        return named ? "save" + entity : method;
    }

    private ResponseEntity<String> save(String table, List<ObjectNode> records, String entity, List<ObjectNode> objects) {
        if (objects.isEmpty()) {
            return failure("nothing to save");
        }
        List<String> codes = new ArrayList<>();
        for (ObjectNode record : objects) {
            int id = lastIds.merge(table, 1, Integer::sum);
            record.put(entity + "Id", id);
            JsonNode code = record.get(entity + "Code");
            if (null == code || code.isNull() || code.asText().trim().isEmpty()) {
                record.put(entity + "Code", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", id));
            }
            if (!record.hasNonNull("dataState")) {
                record.put("dataState", 0);
            }
            records.add(record);
            entities.put(record, entity);
            codes.add(record.get(entity + "Code").asText());
            saveNested(table, entity, record);
        }
        return answer(codes.size() == 1 ? codes.get(0) : codes);
    }

    /**
     * The objects of a list field named {@code <sys><Entity>DomainList} are kept too, as records of {@code <sys>.<entity>}
     * that hold the code of the record they came with.
     */
    private void saveNested(String table, String entity, ObjectNode record) {
        String sys = table.substring(0, table.indexOf('.') + 1);
        Pattern pattern = Pattern.compile(Pattern.quote(sys.substring(0, sys.length() - 1)) + "(\\w+?)(Re)?Domain(Bean)?List");
        record.fields().forEachRemaining(field -> {
            Matcher matcher = pattern.matcher(field.getKey());
            if (matcher.matches() && field.getValue().isArray()) {
                String child = Character.toLowerCase(matcher.group(1).charAt(0)) + matcher.group(1).substring(1);
                List<ObjectNode> elements = new ArrayList<>();
                field.getValue().forEach(element -> {
                    if (element instanceof ObjectNode && !child.equals(entity)) {
                        ((ObjectNode) element).set(entity + "Code", record.get(entity + "Code"));
                        ((ObjectNode) element).set("tenantCode", record.get("tenantCode"));
                        elements.add((ObjectNode) element.deepCopy());
                    }
                });
                if (!elements.isEmpty()) {
                    save(sys + child, tables.computeIfAbsent(sys + child, t -> new ArrayList<>()), child, elements);
                }
            }
        });
    }

    private ResponseEntity<String> query(List<ObjectNode> records, String method, Map<String, String> criteria) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : records) {
            if (matches(record, criteria)) {
                found.add(record);
            }
        }
        if (!method.contains("Page")) {
            return answer(found);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("total", found.size());
        if (null != criteria.get("page") && null != criteria.get("rows")) {
            int rows = Integer.parseInt(criteria.get("rows"));
            int from = Math.min(found.size(), Math.max(0, Integer.parseInt(criteria.get("page")) - 1) * rows);
            found = found.subList(from, Math.min(found.size(), from + rows));
        }
        page.put("list", found);
        return answer(page);
    }

    /**
     * The plain parameters and the plain entries of the JSON object parameters.
     */
    private static Map<String, String> criteria(Map<String, String> plain, List<ObjectNode> objects) {
        Map<String, String> criteria = new HashMap<>(plain);
        for (ObjectNode object : objects) {
            object.fields().forEachRemaining(field -> {
                if (field.getValue().isValueNode() && !field.getValue().isNull()) {
                    criteria.put(field.getKey(), field.getValue().asText());
                }
            });
        }
        return criteria;
    }

    /**
     * The records saved as the entity that the method names (getShoppingGoodsByCode, queryShoppingPage:
     * the name less its verb, a By... tail and a Page/One/State/Batch/List/Str/ReDomain/Domain/Model/New
     * tail). When the table has none: those of an entity that starts it (getContractTimeByCode: contract)
     * that hold every criterion, for an update or delete those whose own id or code the call gives (updateGoodsShow with evaluateGoodsId),
     * and for a query the records of entities unrelated to it (neither starts the other).
     */
    private List<ObjectNode> scope(List<ObjectNode> records, String method, Map<String, String> criteria) {
        String wanted = singular(method.replaceFirst("^(get|query|update|delete)", "").replaceFirst("By[A-Z].*$", "")
                .replaceFirst("(Page|One|State|Batch|List|Str|ReDomain|Domain|Model|New)+$", ""));
        List<ObjectNode> same = new ArrayList<>();
        List<ObjectNode> others = new ArrayList<>();
        for (ObjectNode record : records) {
            String entity = singular(entities.get(record));
            if (entity.equals(wanted)) {
                same.add(record);
            } else if (method.startsWith("query") && !entity.startsWith(wanted) && !wanted.startsWith(entity)) {
                others.add(record);
            } else if (wanted.startsWith(entity) && criteria.keySet().stream().allMatch(record::has)) {
                others.add(record);
            } else if (method.matches("^(update|delete).*") && (criteria.containsKey(entities.get(record) + "Id") || criteria.containsKey(entities.get(record) + "Code"))) {
                others.add(record);
            }
        }
        return same.isEmpty() ? others : same;
    }

    private static String singular(String entity) {
        String lower = String.valueOf(entity).toLowerCase();
        return lower.endsWith("s") ? lower.substring(0, lower.length() - 1) : lower;
    }

    private ResponseEntity<String> updateState(List<ObjectNode> records, Map<String, String> plain) {
        String dataState = plain.remove("dataState");
        String oldDataState = plain.remove("oldDataState");
        if (null == dataState) {
            return failure("dataState is missing");
        }
        Map<String, String> keys = fieldsOnly(records, plain);
        int updated = 0;
        for (ObjectNode record : records) {
            if (!keys.isEmpty() && matches(record, keys)
                    && (null == oldDataState || oldDataState.equals(record.path("dataState").asText()))) {
                record.put("dataState", Integer.valueOf(dataState));
                updated++;
            }
        }
        return updated > 0 ? answer(null) : failure("no record matches " + plain + " with dataState " + oldDataState);
    }

    /**
     * An update with plain parameters only: the codes and ids pick the records, the other parameters are their new values.
     */
    private ResponseEntity<String> updateByKeys(List<ObjectNode> records, Map<String, String> plain) {
        Map<String, String> keys = new HashMap<>();
        Map<String, String> values = new HashMap<>();
        plain.forEach((key, value) -> (key.endsWith("Code") || key.endsWith("Id") ? keys : values).put(key, value));
        int updated = 0;
        for (ObjectNode record : records) {
            if (!keys.isEmpty() && matches(record, keys)) {
                values.forEach(record::put);
                updated++;
            }
        }
        return updated > 0 ? answer(null) : failure("nothing to update");
    }

    private ResponseEntity<String> update(List<ObjectNode> records, String entity, List<ObjectNode> objects) {
        for (ObjectNode object : objects) {
            ObjectNode record = records.stream().filter(r -> same(r, object, entity + "Id") || same(r, object, entity + "Code"))
                    .findFirst().orElse(null);
            if (null == record) {
                return failure("no " + entity + " with that id or code");
            }
            object.fields().forEachRemaining(field -> {
                if (!field.getValue().isNull()) {
                    record.set(field.getKey(), field.getValue());
                }
            });
        }
        return answer(null);
    }

    private static String entity(String method, String verb) {
        String entity = method.substring(verb.length()).replaceFirst("(Batch|List|Str)$", "");
        return entity.isEmpty() ? entity : Character.toLowerCase(entity.charAt(0)) + entity.substring(1);
    }

    private static boolean same(ObjectNode record, ObjectNode object, String field) {
        return object.hasNonNull(field) && record.hasNonNull(field) && record.get(field).asText().equals(object.get(field).asText());
    }

    /**
     * The criteria that are fields of the records (of any of them) and not blank: the others (order, fuzzy, page...) are left out.
     */
    private static Map<String, String> fieldsOnly(List<ObjectNode> records, Map<String, String> criteria) {
        Map<String, String> fields = new HashMap<>();
        criteria.forEach((key, value) -> {
            if (!value.isEmpty() && records.stream().anyMatch(r -> r.has(key))) {
                fields.put(key, value);
            }
        });
        return fields;
    }

    private static boolean matches(ObjectNode record, Map<String, String> criteria) {
        for (Map.Entry<String, String> criterion : criteria.entrySet()) {
            if (!record.has(criterion.getKey()) || !record.get(criterion.getKey()).asText().equals(criterion.getValue())) {
                return false;
            }
        }
        return true;
    }

    private JsonNode parse(String value) {
        try {
            return mapper.readTree(value);
        } catch (Exception e) {
            return null;
        }
    }

    private ResponseEntity<String> answer(Object result) {
        try {
            String body = null == result ? "" : mapper.writeValueAsString(result);
            return ResponseEntity.ok().contentType(new MediaType(MediaType.APPLICATION_JSON, StandardCharsets.UTF_8)).body(body);
        } catch (Exception e) {
            return failure(e.getMessage());
        }
    }

    private static ResponseEntity<String> failure(String message) {
        return ResponseEntity.status(HttpStatus.BAD_REQUEST)
                .contentType(new MediaType(MediaType.TEXT_PLAIN, StandardCharsets.UTF_8)).body(message);
    }
}
