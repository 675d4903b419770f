/*
 * Stand-in for the platform's services behind the laser gateway, which can't be had here.
 * One endpoint, POST /stub/gateway, takes the form field apiCode plus one field per parameter,
 * keeps records in memory, one table per api code less its method (pte.dprice), and answers
 * by the method's verb alike for every api code: save/add/insert/create, get/check, count, query,
 * update, update*State*, delete/del, execute, send; any other verb answers 200 with an empty body. Each record remembers
 * the entity it was saved as (saveShoppingGoods: shoppingGoods), and the other verbs look only
 * at the records of the entity that the method names (getShoppingGoods, queryShoppingPage).
 * POST /stub/cache puts a value into the in-process cache, for the values only the platform writes.
 */
package com.talvibex.laser.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GatewayStub {

    private static final String[] SAVE_VERBS = { "save", "add", "insert", "create" };

    /** Parameters that steer a query rather than pick records. */
    private static final Set<String> FLAGS = Set.of("page", "rows", "order", "fuzzy", "orderStr");

    private final ObjectMapper mapper = new ObjectMapper();

    private final Map<String, List<ObjectNode>> tables = new HashMap<>();

    private final Map<String, Integer> lastIds = new HashMap<>();

    private final Map<ObjectNode, String> entities = new IdentityHashMap<>();

    private final Map<ObjectNode, String> tablesOf = new IdentityHashMap<>();

    /** A value into the platform's cache: {@code key}, an optional map {@code field}, the {@code value}. */
    @PostMapping("/stub/cache")
    public ResponseEntity<String> cache(@RequestParam String key, @RequestParam(required = false) String field, @RequestParam String value) {
        if (null == field) {
            SupDisUtil.set(key, value);
        } else {
            SupDisUtil.setMap(key, field, value);
        }
        return answer(null);
    }

    @PostMapping("/stub/gateway")
    public synchronized ResponseEntity<String> call(@RequestParam Map<String, String> form) {
        String apiCode = form.remove("apiCode");
        if (null == apiCode || apiCode.lastIndexOf('.') < 0) {
            return failure("apiCode is missing: " + apiCode);
        }
        String table = apiCode.substring(0, apiCode.lastIndexOf('.'));
        String sys = table.substring(0, table.indexOf('.'));
        boolean sent = apiCode.matches(".*\\.send(Update|Delete)[A-Z].*");
        String method = lowerFirst(apiCode.substring(apiCode.lastIndexOf('.') + 1)
                .replaceFirst("^send(?=(Update|Delete)[A-Z])", "").replaceFirst("^del(?=[A-Z])", "delete"));
        Map<String, String> plain = new LinkedHashMap<>();
        List<ObjectNode> objects = new ArrayList<>();
        List<ObjectNode> elements = new ArrayList<>();
        String domain = null;
        for (Map.Entry<String, String> entry : form.entrySet()) {
            JsonNode node = parse(entry.getValue());
            if (node instanceof ObjectNode) {
                objects.add((ObjectNode) node);
            } else if (node instanceof ArrayNode && (node.size() == 0 || node.get(0) instanceof ObjectNode)) {
                node.forEach(element -> elements.add((ObjectNode) element));
            } else if (node instanceof ArrayNode || entry.getKey().endsWith("IdList")) {
                plain.put(entry.getKey().replaceFirst("List$", ""), (node instanceof ArrayNode ? join((ArrayNode) node) : entry.getValue()));
                continue;
            } else {
                plain.put(entry.getKey(), entry.getValue());
            }
            Matcher named = Pattern.compile(Pattern.quote(sys) + "([A-Z]\\w*?)(Re)?Domain(Bean)?(List)?").matcher(entry.getKey());
            if (null == domain && (node instanceof ObjectNode || node instanceof ArrayNode) && named.matches()) {
                domain = lowerFirst(named.group(1));
            }
        }
        String named = wanted(method.replaceFirst("^(send(Save)?|save|add|insert|create)(?=[A-Z])", "get")).toLowerCase();
        if (null != domain && !named.contains(domain.toLowerCase()) && !domain.toLowerCase().contains(named)
                && !(method.startsWith("update") && tables.getOrDefault(table, List.of()).stream().noneMatch(r -> named.equalsIgnoreCase(entities.get(r))))) {
            // the parameter's bean names another entity than the call (ddFalgSettingDomain for saveFlagSetting): the call's name counts
            domain = null;
        }
        if (apiCode.matches("um\\.user\\.(saveUmuserAll|sendOpenUserinfo\\w*|updateUser)") && !objects.isEmpty()) {
            // a user-plus-member bean: its member is the userinfo of its userinfoCode, else of its userPcode
            ObjectNode bean = objects.get(0);
            String member = bean.path("userinfoCode").asText(bean.path("userPcode").asText(""));
            List<ObjectNode> users = tables.computeIfAbsent(table, t -> new ArrayList<>());
            if (method.startsWith("update")) {
                plain.put("userinfoCode", member);
                return update(users, table, null, "user", plain, objects);
            }
            if (users.stream().noneMatch(r -> "userinfo".equals(entities.get(r)) && !member.isEmpty() && member.equals(r.path("userinfoCode").asText()))) {
                ObjectNode userinfo = bean.deepCopy();
                save(table, "userinfo", List.of(userinfo));
                bean.put("userPcode", userinfo.path("userinfoCode").asText());
            }
            return save(table, "user", objects);
        }
        if (apiCode.equals("um.user.updateUserPhoneByUserPhone") && !objects.isEmpty()) {
            // the platform moves a user to a new phone that no other user of the tenant has
            JsonNode map = objects.get(0);
            List<ObjectNode> users = tables.computeIfAbsent(table, t -> new ArrayList<>()).stream()
                    .filter(r -> "user".equals(entities.get(r)) && r.path("tenantCode").equals(map.path("tenantCode"))).collect(Collectors.toList());
            boolean free = users.stream().noneMatch(r -> r.path("userPhone").equals(map.path("newUserPhone")));
            users.stream().filter(r -> free && r.path("userPhone").equals(map.path("oldUserPhone"))).forEach(r -> r.set("userPhone", map.get("newUserPhone")));
            return answer(Map.of("successFlag", free));
        }
        if (apiCode.equals("pm.userCoupon.savePromotionUser") && !objects.isEmpty()) {
            // the platform gives the signed-in buyer (pmCheckBean.userBean) a coupon of the promotion
            ObjectNode coupon = objects.get(0);
            JsonNode user = coupon.path("pmCheckBean").path("userBean");
            coupon.set("memberBcode", user.path("memberCode"));
            coupon.set("memberBname", user.path("memberName"));
            tables.forEach((name, others) -> others.stream().filter(r -> name.startsWith("pm.") && "promotion".equals(entities.get(r))
                    && r.path("promotionCode").equals(coupon.path("promotionCode"))).forEach(r -> coupon.set("pbCode", r.get("pbCode"))));
            return save(table, "userCoupon", objects);
        }
        if (apiCode.equals("rs.resourceGoods.saveGoods") && !objects.isEmpty()) {
            // an imported row: the platform keeps it as goods and answers the import's result
            save(table, "resourceGoods", objects);
            return answer(Map.of("result", "success"));
        }
        for (String verb : SAVE_VERBS) {
            if (method.startsWith(verb) || (method.startsWith("send") && null != domain)) {
                objects.addAll(elements);
                String entity = null != domain ? domain : entity(method, method.startsWith("send") ? "send" : verb);
                boolean elsewhere = null != domain && method.startsWith("send") && !entity.toLowerCase().startsWith(table.substring(sys.length() + 1).toLowerCase());
                if (elsewhere) {
                    // the platform turns the call's record into a new bill of another entity (the cart into an order)
                    objects.stream().filter(o -> !o.hasNonNull(entity + "Billcode")).forEach(o -> o.put(entity + "Billcode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + lastIds.merge(entity, 1, Integer::sum)));
                }
                return save(elsewhere ? sys + "." + entity : table, entity, objects);
            }
        }
        if (method.startsWith("send") && method.contains("By") && objects.stream().anyMatch(GatewayStub::hasList)) {
            return sendBy(table, method, objects.get(0));
        }
        if (method.startsWith("send") && !objects.isEmpty()
                && tables.getOrDefault(table, List.of()).stream().anyMatch(r -> own(r, criteria(plain, objects)))) {
            // a send with an object that names records (oc.refund.sendRefundRes): the platform writes it onto them
            return update(tables.get(table), table, null, wanted(method), plain, objects);
        }
        if (method.matches("^(resetaudit|audit)[A-Z].*")) {
            return answer("SUCCESS");
        }
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        Map<String, String> given = criteria(plain, objects);
        String wanted = null != domain ? domain : wanted(method);
        List<ObjectNode> scoped = scope(records, method, wanted, given);
        Map<String, String> criteria = fieldsOnly(scoped, given, wanted, records);
        if (method.startsWith("execute") || method.matches("^query\\w*Check\\w*")) {
            Map<String, String> asked = new HashMap<>();
            nonBlank(plain).forEach((key, value) -> {
                // a parameter that no record holds stands for a field ending in its name (paywd: userPaywd)
                String name = records.stream().anyMatch(r -> r.has(key)) ? key : records.stream().flatMap(r -> fieldNames(r).stream())
                        .filter(f -> f.endsWith(Character.toUpperCase(key.charAt(0)) + key.substring(1))).findFirst().orElse(null);
                if (null != name) {
                    asked.put(name, value);
                }
            });
            boolean found = records.stream().anyMatch(r -> matches(r, asked));
            return answer(Map.of("flag", found, "msg", found ? "success" : "no record matches " + plain));
        }
        if (method.startsWith("get") || method.startsWith("check")) {
            return get(method, records, scoped, wanted, given, criteria);
        }
        if (method.startsWith("count")) {
            return answer(scoped.stream().filter(r -> matches(r, criteria)).count());
        }
        if (method.startsWith("query")) {
            if (!method.contains("Page") && !method.endsWith("Count") && records.isEmpty()) {
                return answer(null);
            }
            String by = method.replaceFirst("^.*?By([A-Z][a-z]+)?.*$", "$1").toLowerCase();
            if (method.contains("By") && !by.isEmpty() && given.keySet().stream().noneMatch(k -> k.toLowerCase().contains(by))) {
                // queryPromotionPmBySku without a SKU: nothing
                return query(List.of(), method, criteria, given);
            }
            return query(scoped, method, criteria, given);
        }
        if (sent && objects.isEmpty() && elements.isEmpty() && plain.keySet().stream().allMatch(k -> k.matches(".*([cC]ode|[iI]d)$"))) {
            // a send that carries nothing to change: the platform's engine does the work
            return answer(null);
        }
        if (method.startsWith("update") && method.contains("Remove") && objects.isEmpty()) {
            plain.put("dataState", "-1");
            return updateByKeys(scoped, plain);
        }
        if (method.startsWith("update") && method.contains("State")) {
            return updateState(scoped, plain, objects);
        }
        if (method.startsWith("update")) {
            objects.addAll(elements);
            if (objects.isEmpty() && records.stream().noneMatch(r -> wanted.equalsIgnoreCase(entities.get(r)))) {
                // update<Field> with one value that the records lack (updateUserPwsswd with newPassword): the records that its keys pick take it as <field>
                List<ObjectNode> picked = records.stream().filter(r -> own(r, plain)).collect(Collectors.toList());
                Map<String, String> values = new HashMap<>(plain);
                values.keySet().removeIf(k -> k.matches(".*([cC]ode|[iI]d)$"));
                if (values.size() == 1 && !picked.isEmpty() && picked.stream().noneMatch(r -> r.has(values.keySet().iterator().next()))) {
                    picked.forEach(r -> r.put(wanted, values.values().iterator().next()));
                    return answer(null);
                }
            }
            return objects.isEmpty() ? updateByKeys(scoped, plain) : update(records, table, domain, null != domain ? domain : wanted, plain, objects);
        }
        if (method.startsWith("delete")) {
            Map<String, String> keys = fieldsOnly(scoped, given);
            boolean removed = !keys.keySet().stream().allMatch("tenantCode"::equals) && records.removeIf(r -> scoped.contains(r) && picks(r, keys));
            return removed ? answer(null) : failure("no record of " + table + " matches " + given);
        }
        return answer(null);
    }

    private ResponseEntity<String> save(String table, String entity, List<ObjectNode> objects) {
        if (objects.isEmpty()) {
            return failure("nothing to save");
        }
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        List<String> codes = new ArrayList<>();
        for (ObjectNode record : objects) {
            int id = lastIds.merge(table, 1, Integer::sum);
            record.put(entity + "Id", id);
            String code = names(table, entity).stream().map(n -> record.path(n + "Code").asText("").trim()).filter(c -> !c.isEmpty())
                    .findFirst().orElse(record.path(entity + "Billcode").asText("").isEmpty() ? new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", id)
                            : record.get(entity + "Billcode").asText());
            for (String name : names(table, entity)) {
                if (!record.hasNonNull(name + "Id")) {
                    record.put(name + "Id", id);
                }
                if (record.path(name + "Code").asText("").trim().isEmpty()) {
                    record.put(name + "Code", code);
                }
            }
            if (!record.hasNonNull("dataState")) {
                record.put("dataState", 0);
            }
            // the platform answers a record's children as <sys><Entity>List too
            fieldNames(record).stream().filter(name -> name.endsWith("DomainList") && !record.has(name.replaceFirst("DomainList$", "List")))
                    .forEach(name -> record.set(name.replaceFirst("DomainList$", "List"), record.get(name)));
            records.add(record);
            entities.put(record, entity);
            tablesOf.put(record, table);
            codes.add(code);
            saveNested(table, entity, record);
        }
        return answer(codes.size() == 1 ? codes.get(0) : codes);
    }

    /**
     * The names that the platform's beans give an entity's own id and code: the entity's, its lower-case form, and its last word
     * for the entity that names the table (userCoupon: userCouponId, usercouponId; rs.resourceGoods: goodsId).
     */
    private static Set<String> names(String table, String entity) {
        Set<String> names = new LinkedHashSet<>();
        names.add(entity);
        names.add(entity.toLowerCase());
        Matcher last = Pattern.compile("[A-Z][a-z0-9]*$").matcher(entity);
        if (table.endsWith("." + entity) && last.find()) {
            names.add(lowerFirst(last.group()));
        }
        return names;
    }

    /**
     * The objects of a list field named {@code <sys><Entity>DomainList} are kept too, as records of {@code <sys>.<entity>}
     * that hold the code of the record they came with.
     */
    private void saveNested(String table, String entity, ObjectNode record) {
        String sys = table.substring(0, table.indexOf('.'));
        record.fields().forEachRemaining(field -> {
            String child = child(sys, field.getKey());
            if (null != child && field.getValue().isArray()) {
                List<ObjectNode> elements = new ArrayList<>();
                field.getValue().forEach(element -> {
                    if (element instanceof ObjectNode && !child.equals(entity)) {
                        for (String name : names(table, entity)) {
                            if (!element.hasNonNull(name + "Code")) {
                                ((ObjectNode) element).set(name + "Code", record.get(name + "Code"));
                            }
                        }
                        ((ObjectNode) element).set("tenantCode", record.get("tenantCode"));
                        elements.add((ObjectNode) element.deepCopy());
                    }
                });
                if (!elements.isEmpty()) {
                    save(sys + "." + child, child, elements);
                }
            }
        });
    }

    /**
     * {@code send<Child>By<Parent>} with an object: the object's list entries are kept as {@code <child>} records holding the
     * object's plain values, and the answer is the {@code <parent>} record that those values pick (pte.ptrade.sendParticipantByPtrade).
     */
    private ResponseEntity<String> sendBy(String table, String method, ObjectNode object) {
        String child = lowerFirst(method.substring(4, method.indexOf("By")));
        Map<String, String> values = criteria(Map.of(), List.of(object));
        object.fields().forEachRemaining(field -> {
            if (field.getValue().isArray()) {
                List<ObjectNode> elements = new ArrayList<>();
                field.getValue().forEach(element -> {
                    if (element instanceof ObjectNode) {
                        values.forEach((key, value) -> ((ObjectNode) element).put(key, value));
                        elements.add((ObjectNode) element);
                    }
                });
                if (!elements.isEmpty()) {
                    save(table, child, elements);
                }
            }
        });
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        List<ObjectNode> parents = scope(records, "get", wanted(method.substring(method.indexOf("By") + 2)), values);
        return answer(parents.stream().filter(r -> matches(r, fieldsOnly(parents, values))).findFirst().orElse(null));
    }

    private ResponseEntity<String> get(String method, List<ObjectNode> records, List<ObjectNode> scoped, String wanted, Map<String, String> given,
            Map<String, String> criteria) {
        if (method.startsWith("get") && scoped.stream().noneMatch(r -> wanted.equalsIgnoreCase(entities.get(r)))) {
            // get<Field>: the value of that field of the record that the criteria pick
            Map<String, String> keys = fieldsOnly(records, given);
            if (!keys.isEmpty()) {
                Object value = records.stream().filter(r -> r.has(wanted) && matches(r, keys)).map(r -> r.get(wanted)).findFirst().orElse(null);
                if (null != value) {
                    return answer(value);
                }
            } else if (wanted.endsWith("No")) {
                // a new number that the platform makes (getGoodsNo)
                return answer(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + lastIds.merge(wanted, 1, Integer::sum));
            }
        }
        if (criteria.keySet().stream().allMatch("tenantCode"::equals)) {
            return answer(null);
        }
        return scoped.stream().filter(r -> matches(r, criteria)).findFirst().map(this::answer).orElseGet(() -> answer(null));
    }

    private ResponseEntity<String> query(List<ObjectNode> records, String method, Map<String, String> criteria, Map<String, String> given) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : records) {
            if (matches(record, criteria)) {
                found.add(record);
            }
        }
        if (null != given.get("orderStr")) {
            found.sort(order(given.get("orderStr")));
        }
        if (method.startsWith("queryErp")) {
            return answer(found.isEmpty() ? null : found.get(0));
        }
        if (!method.contains("Page") && !method.endsWith("Count")) {
            return answer(found);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("total", found.size());
        page.put("pageTools", Map.of("recordCount", found.size()));
        if (null != given.get("page") && null != given.get("rows")) {
            int rows = Integer.parseInt(given.get("rows"));
            int from = Math.min(found.size(), Math.max(0, Integer.parseInt(given.get("page")) - 1) * rows);
            found = found.subList(from, Math.min(found.size(), from + rows));
        }
        page.put("list", found);
        return answer(page);
    }

    /**
     * The order that an {@code orderStr} names, {@code "SHOPDE_LEVEL desc , GMT_MODIFIED desc "}: column names in camel case,
     * numbers compared as numbers.
     */
    private static Comparator<ObjectNode> order(String orderStr) {
        Comparator<ObjectNode> order = (a, b) -> 0;
        for (String part : orderStr.trim().split("\\s*,\\s*")) {
            String[] words = part.trim().split("\\s+");
            String field = lowerFirst(Arrays.stream(words[0].toLowerCase().split("_"))
                    .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining()));
            Comparator<ObjectNode> one = Comparator.comparing((ObjectNode r) -> r.path(field),
                    (x, y) -> x.isNumber() && y.isNumber() ? Double.compare(x.asDouble(), y.asDouble()) : x.asText("").compareTo(y.asText("")));
            order = order.thenComparing(words.length > 1 && words[1].equalsIgnoreCase("desc") ? one.reversed() : one);
        }
        return order;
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
                } else if (field.getValue().isArray() && field.getValue().size() > 0 && field.getValue().get(0).isValueNode()) {
                    criteria.put(field.getKey(), join((ArrayNode) field.getValue()));
                }
            });
        }
        return criteria;
    }

    /**
     * The entity that the method names: the name less its verb, a List that ends it, a By... tail and a
     * Page/One/State/Batch/Str/ReDomain/Domain/Model/New tail (queryUserrightsListPage: userrightsList).
     */
    private static String wanted(String method) {
        return lowerFirst(method.replaceFirst("^(get|query|update|delete|check|count|execute)", "").replaceFirst("List$", "")
                .replaceFirst("By[A-Z].*$", "").replaceFirst("(Page|One|State|Batch|Str|ReDomain|Domain|Model|New)+$", ""));
    }

    /**
     * The records saved as the entity that the method names. When the table has none: those of an entity whose name the
     * method's goes on from with a new word (getContractTimeByCode, queryPromotionPmBySku; not userinfoblak, another entity)
     * and that hold every criterion, for an update or delete those whose own id or code the call gives (updateGoodsShow with
     * evaluateGoodsId), and for a query those of the table's unrelated entities when every criterion it gives is one of their
     * fields (queryRsCount: the goods).
     */
    private List<ObjectNode> scope(List<ObjectNode> records, String method, String wanted, Map<String, String> criteria) {
        List<ObjectNode> same = new ArrayList<>();
        List<ObjectNode> others = new ArrayList<>();
        Map<String, String> picking = new HashMap<>(criteria);
        picking.keySet().removeAll(FLAGS);
        picking.values().removeIf(v -> v.isEmpty() || v.equals("true") || v.equals("false"));
        String w = singular(wanted);
        for (ObjectNode record : records) {
            String name = String.valueOf(entities.get(record));
            String entity = singular(name);
            if (entity.equals(w)) {
                same.add(record);
            } else if (wanted.length() > name.length() && wanted.toLowerCase().startsWith(name.toLowerCase())
                    && Character.isUpperCase(wanted.charAt(name.length())) && !wanted.substring(name.length()).startsWith("List") && picking.keySet().stream().allMatch(k -> holds(record, field(k)))) {
                others.add(record);
            } else if (method.startsWith("query") && !entity.startsWith(w) && !w.startsWith(entity)
                    && picking.keySet().stream().allMatch(k -> records.stream().anyMatch(r -> holds(r, field(k))))) {
                others.add(record);
            } else if (method.matches("^(update|delete).*") && own(record, criteria)) {
                others.add(record);
            }
        }
        return same.isEmpty() ? others : same;
    }

    /** Whether the criteria give the record's own id or code (the names compared without case). */
    private boolean own(ObjectNode record, Map<String, String> criteria) {
        Set<String> names = names(tablesOf.get(record), entities.get(record));
        return criteria.entrySet().stream().anyMatch(c -> names.stream().anyMatch(n -> c.getKey().equalsIgnoreCase(n + "Id") || c.getKey().equalsIgnoreCase(n + "Code"))
                && Arrays.asList(c.getValue().split(",")).contains(fieldValue(record, c.getKey())));
    }

    private static String fieldValue(ObjectNode record, String name) {
        for (Map.Entry<String, JsonNode> field : (Iterable<Map.Entry<String, JsonNode>>) record::fields) {
            if (field.getKey().equalsIgnoreCase(name)) {
                return field.getValue().asText();
            }
        }
        return "";
    }

    private static String singular(String entity) {
        String lower = String.valueOf(entity).toLowerCase();
        return lower.endsWith("s") ? lower.substring(0, lower.length() - 1) : lower;
    }

    /**
     * A state change: the plain keys pick the records (with {@code oldDataState}, only those in that state); the entries of
     * a JSON map are written too. One that names no state is the platform's own work and answers empty.
     */
    private ResponseEntity<String> updateState(List<ObjectNode> records, Map<String, String> plain, List<ObjectNode> objects) {
        String dataState = plain.remove("dataState");
        String oldDataState = plain.remove("oldDataState");
        if (null == dataState) {
            return answer(null);
        }
        Map<String, String> keys = fieldsOnly(records, plain);
        int updated = 0;
        for (ObjectNode record : records) {
            if (!keys.isEmpty() && picks(record, keys)
                    && (null == oldDataState || oldDataState.equals(record.path("dataState").asText()))) {
                objects.forEach(object -> object.fields().forEachRemaining(field -> record.set(field.getKey(), field.getValue())));
                record.put("dataState", Integer.valueOf(dataState));
                updated++;
            }
        }
        return updated > 0 ? answer(null) : failure("no record matches " + plain + " with dataState " + oldDataState);
    }

    /**
     * An update with plain parameters only: the codes and ids (names ending in code/Code/id/Id) pick the records, the other
     * parameters are their new values.
     */
    private ResponseEntity<String> updateByKeys(List<ObjectNode> records, Map<String, String> plain) {
        Map<String, String> keys = new HashMap<>();
        Map<String, String> values = new HashMap<>();
        plain.forEach((key, value) -> (key.matches(".*([cC]ode|[iI]d)$") ? keys : values).put(key, value));
        int updated = 0;
        for (ObjectNode record : records) {
            if (!keys.isEmpty() && picks(record, keys)) {
                values.forEach(record::put);
                updated++;
            }
        }
        return updated > 0 ? answer(null) : failure("nothing to update");
    }

    /**
     * Each object updates the records whose own id or code it holds (for the entity they were saved as), and replaces the
     * {@code <sys><Entity>DomainList} children that their save kept. An object that picks no record and holds no id or
     * code of the entity the call names is kept as a new record of it (updateToJoinBlacklisCommon).
     */
    private ResponseEntity<String> update(List<ObjectNode> records, String table, String domain, String entity, Map<String, String> plain,
            List<ObjectNode> objects) {
        for (ObjectNode object : objects) {
            Map<String, String> values = criteria(plain, List.of(object));
            List<ObjectNode> picked = records.stream().filter(r -> own(r, values) && (null == domain || domain.equals(entities.get(r))))
                    .collect(Collectors.toList());
            if (picked.isEmpty() && null == domain) {
                // the record that the object's own id or code points at, in another table of the system (skuCode: rs.sku)
                tables.forEach((name, others) -> {
                    if (name.startsWith(table.substring(0, table.indexOf('.') + 1)) && !name.equals(table)) {
                        others.stream().filter(r -> own(r, values)).forEach(picked::add);
                    }
                });
            }
            if (picked.isEmpty()) {
                if (!values.keySet().stream().anyMatch(k -> k.equalsIgnoreCase(entity + "Id") || k.equalsIgnoreCase(entity + "Code"))
                        && !records.stream().anyMatch(r -> entity.equals(entities.get(r)) && matches(r, values))) {
                    save(table, entity, List.of(object));
                    continue;
                }
                return failure("no " + entity + " with that id or code");
            }
            for (ObjectNode record : picked) {
                removeNested(table, record, object);
                object.fields().forEachRemaining(field -> {
                    if (!field.getValue().isNull()) {
                        record.set(field.getKey(), field.getValue());
                    }
                });
                saveNested(table, entities.get(record), record);
            }
        }
        return answer(null);
    }

    /** The children that a record's save kept, for each {@code <sys><Entity>DomainList} that the update gives anew. */
    private void removeNested(String table, ObjectNode record, ObjectNode object) {
        String sys = table.substring(0, table.indexOf('.'));
        String code = entities.get(record) + "Code";
        object.fieldNames().forEachRemaining(name -> {
            String child = child(sys, name);
            if (null != child && object.get(name).isArray()) {
                List<ObjectNode> children = tables.getOrDefault(sys + "." + child, new ArrayList<>());
                children.removeIf(c -> child.equals(entities.get(c)) && record.path(code).equals(c.path(code)));
            }
        });
    }

    /** The entity of a list field named {@code <sys><Entity>DomainList} (or ReDomain, DomainBean); null for other fields. */
    private static String child(String sys, String field) {
        Matcher matcher = Pattern.compile(Pattern.quote(sys) + "(\\w+?)(Re)?Domain(Bean)?List").matcher(field);
        return matcher.matches() ? lowerFirst(matcher.group(1)) : null;
    }

    private static String entity(String method, String verb) {
        return lowerFirst(method.substring(verb.length()).replaceFirst("^Save(?=[A-Z])", "").replaceFirst("By[A-Z].*$", "")
                .replaceFirst("(Batch|List|Str)$", ""));
    }

    private static String lowerFirst(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static List<String> fieldNames(ObjectNode record) {
        List<String> names = new ArrayList<>();
        record.fieldNames().forEachRemaining(names::add);
        return names;
    }

    private static boolean hasList(ObjectNode object) {
        for (JsonNode value : object) {
            if (value.isArray() && value.size() > 0 && value.get(0).isObject()) {
                return true;
            }
        }
        return false;
    }

    private static String join(ArrayNode array) {
        List<String> parts = new ArrayList<>();
        array.forEach(element -> parts.add(element.asText()));
        return String.join(",", parts);
    }

    private static Map<String, String> nonBlank(Map<String, String> plain) {
        Map<String, String> values = new HashMap<>(plain);
        values.values().removeIf(String::isEmpty);
        return values;
    }

    /**
     * The field that a criterion tests: {@code <field>Str}, {@code <field>Qstart} and {@code <field>Qend} stand for {@code <field>},
     * {@code nto<Field>} and {@code <field>Not} for its opposite.
     */
    private static String field(String criterion) {
        String field = criterion.replaceFirst("(Str|Not|Qstart|Qend)$", "");
        return field.startsWith("nto") && field.length() > 3 ? lowerFirst(field.substring(3)) : field;
    }

    /** Whether the record, or an entry of one of its lists, holds the field. */
    private static boolean holds(ObjectNode record, String field) {
        if (record.has(field)) {
            return true;
        }
        for (JsonNode value : record) {
            if (value.isArray()) {
                for (JsonNode element : value) {
                    if (element.has(field)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The criteria that test fields of the records (of any of them, or of their lists' entries) and are not blank:
     * the others (order, fuzzy, page...) are left out. A plural that no record holds tests its singular (userinfoCodes:
     * userinfoCode); a criterion named after the entity counts although no record of its table holds it (ptradeOldseqno for
     * ptrade; not shoppingGoodsId, which shoppingGoods hold); {@code fuzzy} true is kept with a name criterion.
     */
    private static Map<String, String> fieldsOnly(List<ObjectNode> records, Map<String, String> criteria, String entity, List<ObjectNode> table) {
        Map<String, String> fields = new HashMap<>();
        criteria.forEach((key, value) -> {
            String name = key.endsWith("s") && !held(records, key) && held(records, key.replaceFirst("s$", "")) ? key.replaceFirst("s$", "") : key;
            if (!value.isEmpty() && !FLAGS.contains(key) && (held(records, name) || name.matches(Pattern.quote(String.valueOf(entity)) + "[A-Z]\\w*") && !held(table, name))) {
                fields.put(name, value);
            }
        });
        if (null != entity && "true".equals(criteria.get("fuzzy")) && fields.keySet().stream().anyMatch(k -> field(k).endsWith("Name"))) {
            fields.put("fuzzy", "true");
        }
        return fields;
    }

    /**
     * A value with commas matches any of its parts; {@code nto<Field>} and {@code <field>Not} match records whose value is none
     * of them. A field that the record lacks is looked for in the entries of its lists (a promotion's range rows).
     * {@code <field>Qstart}/{@code <field>Qend} match a date at or after/before the value; with fuzzy, a name that contains a part.
     */
    private static boolean matches(ObjectNode record, Map<String, String> criteria) {
        for (Map.Entry<String, String> criterion : criteria.entrySet()) {
            if (FLAGS.contains(criterion.getKey())) {
                continue;
            }
            String field = field(criterion.getKey());
            boolean not = !field.equals(criterion.getKey().replaceFirst("(Str|Qstart|Qend)$", ""));
            List<String> parts = Arrays.asList(criterion.getValue().split(","));
            boolean found = record.has(field) ? fits(criterion.getKey(), record.get(field).asText(), parts, criteria.containsKey("fuzzy"))
                    : inLists(record, field, parts);
            if (found == not) {
                return false;
            }
        }
        return true;
    }

    /** Whether the keys pick the record by its own fields (not by the entries of its lists), for a change. */
    private static boolean picks(ObjectNode record, Map<String, String> keys) {
        return keys.keySet().stream().allMatch(k -> record.has(field(k))) && matches(record, keys);
    }

    private static boolean inLists(ObjectNode record, String field, List<String> parts) {
        for (JsonNode value : record) {
            if (value.isArray()) {
                for (JsonNode element : value) {
                    if (element.has(field) && parts.contains(element.get(field).asText())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Map<String, String> fieldsOnly(List<ObjectNode> records, Map<String, String> criteria) {
        return fieldsOnly(records, criteria, null, records);
    }

    private static boolean held(List<ObjectNode> records, String criterion) {
        return records.stream().anyMatch(r -> holds(r, field(criterion)));
    }

    /** Whether a record's value meets the criterion: a date range's bound, a name that contains a part (fuzzy), else a part. */
    private static boolean fits(String key, String value, List<String> parts, boolean fuzzy) {
        if (key.matches(".*Q(start|end)$")) {
            return key.endsWith("Qstart") ? millis(value) >= millis(parts.get(0)) : millis(value) <= millis(parts.get(0));
        }
        return fuzzy && field(key).endsWith("Name") ? parts.stream().anyMatch(value::contains) : parts.contains(value);
    }

    /** A date as epoch milliseconds or yyyy-MM-dd[ HH:mm:ss]; NaN, which no bound meets, for other text. */
    private static double millis(String date) {
        try {
            return date.matches("\\d+") ? Long.parseLong(date) : new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            return Double.NaN;
        }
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
