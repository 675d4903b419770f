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
import java.util.Collections;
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

    /** The names of numbers (goodsNo, goodsShowno). */
    private static final String NUMBER = ".*[a-z](No|no)";

    /** Parameters that steer a query rather than pick records. */
    private static final Set<String> FLAGS = Set.of("page", "rows", "order", "fuzzy", "orderStr");

    private final ObjectMapper mapper = new ObjectMapper();

    private final Map<String, List<ObjectNode>> tables = new HashMap<>();

    private final Map<String, Integer> lastIds = new HashMap<>();

    private final Map<ObjectNode, String> entities = new IdentityHashMap<>();

    private final Map<ObjectNode, String> tablesOf = new IdentityHashMap<>();

    /** The rows of a {@code <sys><Name>List} child list, whose table may go by another form of that name. */
    private final Set<ObjectNode> listed = Collections.newSetFromMap(new IdentityHashMap<>());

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
        adopt(sys, table);
        boolean sent = apiCode.matches(".*\\.sendUpdate[A-Z].*");
        String method = lowerFirst(apiCode.substring(apiCode.lastIndexOf('.') + 1)
                .replaceFirst("^send(?=(Update|Delete)[A-Z])", "").replaceFirst("^(del|remove)(?=[A-Z])", "delete"));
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
                return update(users, table, null, "user", "", plain, objects);
            }
            if (users.stream().noneMatch(r -> "userinfo".equals(entities.get(r)) && !member.isEmpty() && member.equals(r.path("userinfoCode").asText()))) {
                ObjectNode userinfo = mapper.createObjectNode().setAll(bean);
                if (bean.has("userinfoDataState")) {
                    userinfo.set("dataState", bean.get("userinfoDataState"));
                }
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
        if (apiCode.matches("pm\\.(PmPromotion\\.checkPricePm|pmPromotionEngine\\.checkPm)")) {
            // the promotion engine, not rebuilt: no promotion changes the goods, which it answers as given
            ObjectNode info = mapper.createObjectNode().put("flag", method.equals("checkPm") ? "true" : "success");
            return answer(info.set("pmContractGoodsDomainList", parse(form.get("pmContractGoodsDomainList"))));
        }
        if (apiCode.equals("pm.PmPromotion.countPromotionByRangeCode") && !objects.isEmpty()) {
            // the platform counts the promotions one of whose range rows has colValue5 as its rangeCode
            objects.get(0).set("rangeCode", objects.get(0).remove("colValue5"));
        }
        if (apiCode.equals("rs.sku.getSkuBySpec")) {
            // the platform's SKU of the goods whose name holds every value of the spec
            List<String> spec = Arrays.asList(plain.getOrDefault("spc", "").split(","));
            return answer(kept("sku").stream().filter(r -> r.path("goodsCode").asText().equals(plain.get("goodsCode"))
                    && r.path("tenantCode").asText().equals(plain.get("tenantCode")) && spec.stream().allMatch(r.path("skuName").asText()::contains))
                    .findFirst().orElse(null));
        }
        if (apiCode.equals("rs.resourceGoods.saveGoods") && !objects.isEmpty()) {
            // an imported row: the platform keeps it as goods and answers the import's result
            save(table, "resourceGoods", objects);
            return answer(Map.of("result", "success"));
        }
        if (apiCode.equals("fm.file.saveFile") && !objects.isEmpty()) {
            // the file service keeps the file and its content and answers the saved file
            objects.addAll(elements);
            save(table, "file", objects);
            return answer(objects.get(0));
        }
        if (apiCode.equals("es.searchengine.find") && !objects.isEmpty()) {
            // the search engine: a page of the SKUs or goods that the search domain picks
            return answer(search(objects.get(0)));
        }
        if (apiCode.equals("es.searchengine.findByCodeReSku")) {
            // the search engine's SKU whose tenant code followed by its SKU code is the id
            return answer(kept("sku").stream().filter(r -> String.valueOf(plain.get("id")).equals(r.path("tenantCode").asText() + r.path("skuCode").asText()))
                    .findFirst().orElse(null));
        }
        for (String verb : SAVE_VERBS) {
            if (method.startsWith(verb) || (method.startsWith("send") && null != domain)) {
                objects.addAll(elements);
                String entity = null != domain ? domain : entity(method, method.startsWith("send") ? "send" : verb);
                boolean elsewhere = null != domain && method.startsWith("send") && !entity.toLowerCase().startsWith(table.substring(sys.length() + 1).toLowerCase());
                if (elsewhere) {
                    // the platform turns the call's record into a new bill of another entity (the cart into an order), several into one batch
                    objects.stream().filter(o -> !o.hasNonNull(entity + "Billcode")).forEach(o -> o.put(entity + "Billcode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + lastIds.merge(entity, 1, Integer::sum)));
                    String batch = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + lastIds.merge(entity, 1, Integer::sum);
                    objects.stream().filter(o -> objects.size() > 1 && !o.hasNonNull(entity + "Bbillcode")).forEach(o -> o.put(entity + "Bbillcode", batch));
                }
                if (elsewhere && method.endsWith("ByDel")) {
                    // and its records that the call's ...IdList names go (the ordered cart lines)
                    plain.forEach((key, ids) -> remove(held(sys, table, key.replaceFirst("Id$", "")).stream().filter(r -> key.endsWith("Id") && own(r, Map.of(key, ids)))
                            .collect(Collectors.toList())));
                }
                ResponseEntity<String> saved = save(elsewhere ? sys + "." + entity : table, entity, objects);
                return elsewhere && objects.size() > 1 && saved.getStatusCode().is2xxSuccessful() ? answer(objects.get(0).get(entity + "Bbillcode")) : saved;
            }
        }
        if (method.startsWith("send") && method.contains("By") && objects.stream().anyMatch(GatewayStub::hasList)) {
            return sendBy(table, method, objects.get(0));
        }
        if (method.startsWith("send") && !objects.isEmpty()
                && tables.getOrDefault(table, List.of()).stream().anyMatch(r -> own(r, criteria(plain, objects)))) {
            // a send with an object that names records (oc.refund.sendRefundRes): the platform writes it onto them
            return update(tables.get(table), table, null, wanted(method), "", plain, objects);
        }
        if (method.matches("^(resetaudit|audit)[A-Z].*")) {
            return answer("SUCCESS");
        }
        String wanted = null != domain ? domain : wanted(method);
        List<ObjectNode> records = held(sys, table, wanted);
        Map<String, String> given = criteria(plain, objects);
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
            String parent = criteria.keySet().stream().filter(k -> method.contains("ByParent") && k.toLowerCase().endsWith("parentcode")).findFirst().orElse(null);
            if (null != parent) {
                return answer(branch(scoped, criteria, parent));
            }
            return query(scoped, method, criteria, given);
        }
        if (sent && objects.isEmpty() && elements.isEmpty() && plain.keySet().stream().allMatch(k -> k.matches(".*([cC]ode|[iI]d)$"))) {
            // a sendUpdate that carries nothing to change: the platform's engine does the work
            return answer(null);
        }
        if (method.startsWith("update") && method.contains("Remove") && objects.isEmpty()) {
            plain.put("dataState", "-1");
            return updateByKeys(scoped, plain);
        }
        if (method.startsWith("update") && method.contains("State")) {
            return updateState(scoped, plain, objects, "dataState");
        }
        Matcher state = Pattern.compile("^update(\\w*[a-z]state)(By[A-Z]\\w*)?$").matcher(method);
        if (state.matches()) {
            // update<Entity><Word>state (updateContractInvstate): its dataState is the value of <entity><Word>state
            return updateState(scoped, plain, objects, lowerFirst(state.group(1)));
        }
        if (method.startsWith("update")) {
            objects.addAll(elements);
            if (objects.isEmpty() && records.stream().noneMatch(r -> wanted.equalsIgnoreCase(entities.get(r)))) {
                // update<Field> with one value: the records that its keys pick take it as <field> where they hold a field of that name
                // (updateUserPwsswd with newPassword: userPwsswd), else under its name (updateGiftPrice with pricesetNprice), and as
                // <field> too where no record holds its name; under its name also where they hold it
                List<ObjectNode> picked = records.stream().filter(r -> own(r, plain)).collect(Collectors.toList());
                Map<String, String> values = new HashMap<>(plain);
                values.keySet().removeIf(k -> k.matches(".*([cC]ode|[iI]d)$"));
                String name = values.size() == 1 ? values.keySet().iterator().next() : null;
                if (null != name && !picked.isEmpty()) {
                    boolean unknown = records.stream().noneMatch(r -> holds(r, name));
                    for (ObjectNode record : picked) {
                        boolean called = record.has(wanted);
                        if (called || unknown) {
                            record.put(wanted, values.get(name));
                        }
                        if (!called || record.has(name)) {
                            record.put(name, values.get(name));
                        }
                    }
                    return answer(null);
                }
            }
            String entity = null != domain ? domain : wanted;
            String tail = method.substring(6).toLowerCase().startsWith(entity.toLowerCase()) ? method.substring(6 + entity.length()) : "";
            return objects.isEmpty() ? updateByKeys(scoped, plain) : update(records, table, domain, entity, tail, plain, objects);
        }
        if (method.startsWith("delete")) {
            Map<String, String> keys = fieldsOnly(scoped, given);
            List<ObjectNode> doomed = keys.keySet().stream().allMatch("tenantCode"::equals) ? List.of()
                    : scoped.stream().filter(r -> picks(r, keys)).collect(Collectors.toList());
            return remove(doomed) ? answer(null) : failure("no record of " + table + " matches " + given);
        }
        return answer(null);
    }

    /**
     * The records whose {@code <x>Parentcode} the criteria give, each with its own children in {@code childList}, down the tree
     * (rs.classtree.queryClasstreeByParent).
     */
    private List<ObjectNode> branch(List<ObjectNode> records, Map<String, String> criteria, String parent) {
        List<ObjectNode> children = records.stream().filter(r -> matches(r, criteria)).map(ObjectNode::deepCopy).collect(Collectors.toList());
        for (ObjectNode child : children) {
            Map<String, String> next = new HashMap<>(criteria);
            next.put(parent, child.path(parent.substring(0, parent.length() - "parentcode".length()) + "Code").asText());
            List<ObjectNode> grandchildren = branch(records, next, parent);
            if (!grandchildren.isEmpty()) {
                child.set("childList", mapper.valueToTree(grandchildren));
            }
        }
        return children;
    }

    /** Takes the records out of every table that holds them, and out of the lists of their parents; whether there were any. */
    private boolean remove(List<? extends JsonNode> doomed) {
        tables.values().forEach(kept -> kept.removeIf(r -> doomed.stream().anyMatch(d -> d == r)));
        tables.values().forEach(kept -> kept.forEach(r -> r.forEach(list -> {
            for (int i = list.size() - 1; list.isArray() && i >= 0; i--) {
                int at = i;
                if (doomed.stream().anyMatch(d -> d == list.get(at))) {
                    ((ArrayNode) list).remove(at);
                }
            }
        })));
        return !doomed.isEmpty();
    }

    private ResponseEntity<String> save(String table, String entity, List<ObjectNode> objects) {
        return save(table, entity, objects, false);
    }

    /**
     * Saves the objects; a child row's last-word code names another entity (a promotion range's rangeCode, its SKU). A user
     * saved without a userinfoCode takes its userPcode, its member.
     */
    private ResponseEntity<String> save(String table, String entity, List<ObjectNode> objects, boolean child) {
        if (objects.isEmpty()) {
            return failure("nothing to save");
        }
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        List<String> codes = new ArrayList<>();
        for (ObjectNode record : objects) {
            // a child row given again with an id that no record of its table holds keeps it
            int given = child ? record.path(entity + "Id").asInt() : 0;
            int id = given > 0 && records.stream().noneMatch(r -> r.path(entity + "Id").asInt() == given) ? given
                    : lastIds.merge(table.substring(0, table.indexOf('.')), 1, Integer::sum);
            record.put(entity + "Id", id);
            // a given code of the entity's own is its code, and for one named after its system's subject that of its last word (goodsCode)
            String code = names(table, entity).stream().filter(n -> !child && subject(table, entity) || n.equalsIgnoreCase(entity))
                    .map(n -> record.path(n + "Code").asText("").trim()).filter(c -> !c.isEmpty())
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
            if (user(table, entity) && record.path("userinfoCode").asText("").isEmpty() && record.hasNonNull("userPcode")) {
                record.set("userinfoCode", record.get("userPcode"));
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
     * for the entity that names the table (userCoupon: userCouponId, usercouponId; rs.resourceGoods: goodsId), and for one named
     * after its system's subject, that word after the initials of the bean's other words too (pm.promotionDis: ppdisCode).
     */
    private static Set<String> names(String table, String entity) {
        Set<String> names = new LinkedHashSet<>();
        names.add(entity);
        names.add(entity.toLowerCase());
        Matcher last = Pattern.compile("[A-Z][a-z0-9]*$").matcher(entity);
        if (table.endsWith("." + entity) && last.find()) {
            names.add(lowerFirst(last.group()));
            if (subject(table, entity)) {
                names.add(table.charAt(0) + (entity.charAt(0) + entity.substring(1, last.start()).replaceAll("[^A-Z]", "")).toLowerCase() + lowerFirst(last.group()));
            }
        }
        return names;
    }

    /** Whether the entity is named after its system's subject, its first letter the system's (rs.resourceGoods; not pte.feeGoods). */
    private static boolean subject(String table, String entity) {
        return Character.toLowerCase(entity.charAt(0)) == table.charAt(0);
    }

    /**
     * The objects of a list field named {@code <sys><Entity>DomainList} or {@code <sys><Entity>List} are kept too, each once, as
     * records of {@code <sys>.<entity>} that take the own code of the record they came with in place of theirs (a goods' goodsCode), and its
     * other codes, types (goodsType) and numbers (goodsNo) where they hold none; they stay the entries of its list, so that their ids reach it and a change of them
     * shows there.
     */
    private void saveNested(String table, String entity, ObjectNode record) {
        String sys = table.substring(0, table.indexOf('.'));
        fieldNames(record).forEach(field -> {
            String child = child(sys, field);
            if (null != child && record.get(field).isArray()
                    && !(!field.contains("Domain") && record.has(field.replaceFirst("List$", "DomainList")))) {
                List<ObjectNode> elements = new ArrayList<>();
                record.get(field).forEach(element -> {
                    if (element instanceof ObjectNode && !child.equals(entity) && !entities.containsKey(element)) {
                        record.fields().forEachRemaining(code -> {
                            boolean own = names(table, entity).stream().anyMatch(n -> code.getKey().equals(n + "Code"));
                            if ((own || (code.getKey().endsWith("Code") || code.getKey().endsWith("Type") || code.getKey().matches(NUMBER)) && element.path(code.getKey()).asText("").trim().isEmpty())
                                    && code.getValue().isValueNode() && !code.getValue().isNull()) {
                                ((ObjectNode) element).set(code.getKey(), code.getValue());
                            }
                        });
                        ((ObjectNode) element).set("tenantCode", record.get("tenantCode"));
                        elements.add((ObjectNode) element);
                    }
                });
                if (!elements.isEmpty()) {
                    save(sys + "." + child, child, elements, true);
                    if (!field.contains("Domain")) {
                        // their id and code under the name of the table that may hold them too (promotionRangelistId)
                        listed.addAll(elements);
                        elements.forEach(e -> e.put(child + "listId", e.get(child + "Id").asInt()).put(child + "listCode", e.get(child + "Code").asText()));
                    }
                }
            }
        });
    }

    /**
     * The rows of a {@code <sys><Name>List} kept under another form of the name of the table that the program calls
     * (pmPromotionRangeList: pm.promotionRangelist) become its records, their id and code under its entity's names too.
     */
    private void adopt(String sys, String table) {
        String entity = table.substring(sys.length() + 1);
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        tables.forEach((name, kept) -> {
            if (name.startsWith(sys + ".") && !name.equals(table) && entity.equalsIgnoreCase(name.substring(sys.length() + 1) + "list")) {
                kept.stream().filter(listed::contains).forEach(record -> {
                    String old = entities.get(record);
                    record.set(entity + "Id", record.get(old + "Id"));
                    record.set(entity + "Code", record.get(old + "Code"));
                    entities.put(record, entity);
                    tablesOf.put(record, table);
                    records.add(record);
                });
                kept.removeIf(listed::contains);
            }
        });
    }

    /**
     * The table's records and those of the entity that the call names which its system keeps in other tables (a SKU in rs.sku
     * for rs.resourceGoods.updateSkuStateById, an application's qualification rows for um.user.queryUserinfoapplyQuaPage).
     */
    private List<ObjectNode> held(String sys, String table, String wanted) {
        List<ObjectNode> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
        List<ObjectNode> elsewhere = new ArrayList<>();
        tables.forEach((name, kept) -> kept.stream().filter(r -> name.startsWith(sys + ".") && !name.equals(table)
                && singular(entities.get(r)).equals(singular(wanted))).forEach(elsewhere::add));
        if (elsewhere.isEmpty()) {
            return records;
        }
        elsewhere.addAll(0, records);
        return elsewhere;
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
            Comparator<ObjectNode> one = byField(field);
            order = order.thenComparing(words.length > 1 && words[1].equalsIgnoreCase("desc") ? one.reversed() : one);
        }
        return order;
    }

    /** Records in the order of a field's values, numbers compared as numbers. */
    private static Comparator<ObjectNode> byField(String field) {
        return Comparator.comparing((ObjectNode r) -> r.path(field),
                (x, y) -> x.isNumber() && y.isNumber() ? Double.compare(x.asDouble(), y.asDouble()) : x.asText("").compareTo(y.asText("")));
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
     * The entity that the method names: the name less its verb, a List that ends it, a By... or Page... tail and a
     * Page/One/State/Batch/Str/ReDomain/Domain/Model/New tail (queryUserrightsListPage: userrightsList; queryPromotionPageToDataStates: promotion).
     */
    private static String wanted(String method) {
        return lowerFirst(method.replaceFirst("^(get|query|update|delete|check|count|execute)", "").replaceFirst("List$", "")
                .replaceFirst("(By|Page)[A-Z].*$", "").replaceFirst("(Page|One|State|Batch|Str|ReDomain|Domain|Model|New)+$", ""));
    }

    /**
     * The records saved as the entity that the method names. When the table has none: for a get, a query By... or one that is no
     * page those of an entity whose name the method's goes on from with a new word (getContractTimeByCode, queryPromotionPmBySku,
     * queryUserinfoProvinceBigData; not userinfoblak, another entity; not queryShoppingGoodsPage)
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
            } else if ((!method.startsWith("query") || method.contains("By") || !method.contains("Page")) && wanted.length() > name.length() && wanted.toLowerCase().startsWith(name.toLowerCase())
                    && Character.isUpperCase(wanted.charAt(name.length())) && !wanted.substring(name.length()).startsWith("List") && picking.keySet().stream().allMatch(k -> holds(record, field(k)))) {
                others.add(record);
            } else if (method.startsWith("query") && !entity.startsWith(w) && !w.startsWith(entity)
                    && picking.keySet().stream().allMatch(k -> records.stream().anyMatch(r -> holds(r, field(k))))) {
                others.add(record);
            } else if (method.matches("^(update|delete).*") && own(record, criteria)
                    && (method.startsWith("update") || picking.keySet().stream().allMatch(k -> record.has(field(k))))) {
                others.add(record);
            } else if (method.startsWith("delete") && picking.keySet().stream().anyMatch(k -> !k.equals("tenantCode"))
                    && picking.keySet().stream().allMatch(k -> k.equals("tenantCode") || record.has(field(k)))) {
                // removeGroupUserByAG: the rows that hold every key given besides the tenant
                others.add(record);
            }
        }
        return same.isEmpty() ? others : same;
    }

    /** Whether the criteria give the record's own id or code (the names compared without case). */
    private boolean own(ObjectNode record, Map<String, String> criteria) {
        String entity = entities.get(record);
        // the entity's own names count before its last word (balanceopGoodsId beside a goodsCode)
        Set<String> names = criteria.keySet().stream().anyMatch(k -> k.equalsIgnoreCase(entity + "Id") || k.equalsIgnoreCase(entity + "Code"))
                ? Set.of(entity) : names(tablesOf.get(record), entity);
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
    private ResponseEntity<String> updateState(List<ObjectNode> records, Map<String, String> plain, List<ObjectNode> objects, String field) {
        String dataState = plain.remove("dataState");
        String oldDataState = plain.remove("oldDataState");
        if (null == dataState) {
            return answer(null);
        }
        Map<String, String> keys = fieldsOnly(records, plain);
        int updated = 0;
        for (ObjectNode record : records) {
            if (!keys.isEmpty() && picks(record, keys)
                    && (null == oldDataState || oldDataState.equals(record.path(field).asText()))) {
                objects.forEach(object -> object.fields().forEachRemaining(entry -> record.set(entry.getKey(), entry.getValue())));
                record.put(field, Integer.valueOf(dataState));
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
    private ResponseEntity<String> update(List<ObjectNode> records, String table, String domain, String entity, String tail, Map<String, String> plain,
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
            Map<String, String> codes = new HashMap<>(values);
            codes.keySet().removeIf(k -> !k.endsWith("Code") || k.endsWith(tail));
            if (picked.isEmpty() && !tail.isEmpty() && codes.keySet().stream().anyMatch(k -> !k.equals("tenantCode"))) {
                // update<Entity><Field> (updateUserinfoapplyParentCode): the object's other codes pick the records of the entity
                records.stream().filter(r -> entity.equals(entities.get(r)) && picks(r, codes)).forEach(picked::add);
            }
            if (picked.isEmpty()) {
                if (!values.keySet().stream().anyMatch(k -> k.equalsIgnoreCase(entity + "Id") || k.equalsIgnoreCase(entity + "Code"))
                        && !records.stream().anyMatch(r -> entity.equals(entities.get(r)) && matches(r, values, false))) {
                    save(table, entity, List.of(object));
                    continue;
                }
                return failure("no " + entity + " with that id or code");
            }
            for (ObjectNode record : picked) {
                // the children answered as <sys><Entity>List too are those that the update gives anew
                List<String> answered = fieldNames(object).stream().filter(n -> n.endsWith("DomainList") && record.has(n)
                        && record.get(n) == record.get(n.replaceFirst("DomainList$", "List"))).collect(Collectors.toList());
                removeNested(table, record, object);
                // the fields named for another entity that the object changes too are not this record's (a user's userCode on its member)
                Set<String> others = picked.stream().map(entities::get).filter(e -> !e.equals(entities.get(record))).collect(Collectors.toSet());
                object.fields().forEachRemaining(field -> {
                    if (!field.getValue().isNull() && others.stream().noneMatch(e -> field.getKey().matches(Pattern.quote(e) + "[A-Z].*"))) {
                        record.set(field.getKey(), field.getValue());
                    }
                });
                answered.forEach(n -> record.set(n.replaceFirst("DomainList$", "List"), record.get(n)));
                saveNested(table, entities.get(record), record);
            }
        }
        return answer(null);
    }

    /** The children that a record's save kept, for each child list that the update gives anew. */
    private void removeNested(String table, ObjectNode record, ObjectNode object) {
        String sys = table.substring(0, table.indexOf('.'));
        object.fieldNames().forEachRemaining(name -> {
            if (null != child(sys, name) && object.get(name).isArray() && record.path(name).isArray()) {
                List<JsonNode> children = new ArrayList<>();
                record.get(name).forEach(children::add);
                remove(children);
            }
        });
    }

    /** The entity of a list field named {@code <sys><Entity>DomainList} (or ReDomain, DomainBean) or {@code <sys><Entity>List}; null for other fields. */
    private static String child(String sys, String field) {
        Matcher matcher = Pattern.compile(Pattern.quote(sys) + "([A-Z]\\w*?)((Re)?Domain(Bean)?)?List").matcher(field);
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
    private boolean holds(ObjectNode record, String field) {
        return record.has(field) || !inLists(record, field).isEmpty();
    }

    /**
     * The criteria that test fields of the records (of any of them, or of their lists' entries) and are not blank:
     * the others (order, fuzzy, page...) are left out. A plural that no record holds tests its singular (userinfoCodes:
     * userinfoCode); a criterion named after the entity counts although no record of its table holds it (ptradeOldseqno for
     * ptrade; not shoppingGoodsId, which shoppingGoods hold), and so does a number (goodsNo, goodsShowno); {@code fuzzy} true is
     * kept with a name criterion.
     */
    private Map<String, String> fieldsOnly(List<ObjectNode> records, Map<String, String> criteria, String entity, List<ObjectNode> table) {
        Map<String, String> fields = new HashMap<>();
        criteria.forEach((key, value) -> {
            String name = key.endsWith("s") && !heldBy(records, key) && heldBy(records, key.replaceFirst("s$", "")) ? key.replaceFirst("s$", "") : key;
            if (!value.isEmpty() && !FLAGS.contains(key) && (heldBy(records, name) || name.matches(NUMBER)
                    || afterEntity(name, entity) && !heldBy(table, name))) {
                fields.put(name, value);
            }
        });
        if (null != entity && "true".equals(criteria.get("fuzzy")) && fields.keySet().stream().anyMatch(GatewayStub::aName)) {
            fields.put("fuzzy", "true");
        }
        return fields;
    }

    /**
     * A value with commas matches any of its parts; {@code nto<Field>} and {@code <field>Not} match records whose value is none
     * of them. A field that the record lacks is looked for in the entries of its lists (a promotion's range rows), and
     * a number field that neither holds matches a criterion of 0.
     * {@code <field>Qstart}/{@code <field>Qend} match a date at or after/before the value; with fuzzy, a name that contains a part.
     */
    private boolean matches(ObjectNode record, Map<String, String> criteria) {
        return matches(record, criteria, true);
    }

    /** Whether the record meets the criteria, a number field that it lacks counting as the platform's default 0 or not. */
    private boolean matches(ObjectNode record, Map<String, String> criteria, boolean defaults) {
        for (Map.Entry<String, String> criterion : criteria.entrySet()) {
            if (FLAGS.contains(criterion.getKey())) {
                continue;
            }
            String field = field(criterion.getKey());
            boolean not = !field.equals(criterion.getKey().replaceFirst("(Str|Qstart|Qend)$", ""));
            List<String> parts = Arrays.asList(criterion.getValue().split(","));
            // a number field that neither the record nor its lists hold is the platform's default 0 (promotionOrgin)
            List<String> listed = record.has(field) ? List.of() : inLists(record, field);
            boolean found = record.has(field) ? fits(criterion.getKey(), record.get(field).asText(), parts, criteria.containsKey("fuzzy"))
                    : !listed.isEmpty() ? listed.stream().anyMatch(parts::contains) : defaults && parts.contains("0") && number(record, field);
            if (found == not) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the field is a number for the record: another record of its table holds it as a JSON number, or none holds it and
     * it is named after the record's entity (promotionOrgin); codes and text have no default.
     */
    private boolean number(ObjectNode record, String field) {
        List<ObjectNode> records = tables.getOrDefault(tablesOf.get(record), List.of());
        return records.stream().anyMatch(r -> r.path(field).isNumber()) || records.stream().noneMatch(r -> r.has(field))
                && afterEntity(field, entities.get(record));
    }

    /** Whether the field is named after the entity with a new word (promotionOrgin, ptradeOldseqno). */
    private static boolean afterEntity(String field, String entity) {
        return field.matches(Pattern.quote(String.valueOf(entity)) + "[A-Z]\\w*");
    }

    /** Whether the criterion tests a name field, one ending in name in any case (userinfoCompname). */
    private static boolean aName(String criterion) {
        return field(criterion).toLowerCase().endsWith("name");
    }

    /** Whether the keys pick the record by its own fields (not by the entries of its lists), for a change. */
    private boolean picks(ObjectNode record, Map<String, String> keys) {
        return keys.keySet().stream().allMatch(k -> record.has(field(k))) && matches(record, keys);
    }

    /** The values of the field in the entries of the record's lists. */
    private List<String> inLists(ObjectNode record, String field) {
        List<String> values = new ArrayList<>();
        for (JsonNode value : listsOf(record)) {
            for (JsonNode element : value) {
                if (element.has(field)) {
                    values.add(element.get(field).asText());
                }
            }
        }
        return values;
    }

    /**
     * The record's lists (a goods' SKUs, a promotion's range rows); none of a user's (um.user's user), whose criteria are its
     * own fields (not its umUserinfoapplyDomainList).
     */
    private List<JsonNode> listsOf(ObjectNode record) {
        List<JsonNode> lists = new ArrayList<>();
        if (!user(tablesOf.get(record), entities.get(record))) {
            record.forEach(value -> {
                if (value.isArray()) {
                    lists.add(value);
                }
            });
        }
        return lists;
    }

    /** Whether the records of the entity in the table are the platform's users (um.user's user). */
    private static boolean user(String table, String entity) {
        return "um.user".equals(table) && "user".equals(entity);
    }

    /** The records saved as the entity, in any table. */
    private List<ObjectNode> kept(String entity) {
        return tables.values().stream().flatMap(List::stream).filter(r -> entity.equals(entities.get(r))).collect(Collectors.toList());
    }

    /**
     * The search engine: of the tenant's SKUs (bizType sku) or goods (goods), those whose field of each accurate query
     * (less .keyword) is its value or one of its values, one of whose boolMap fields contains the text, priced within
     * minPrice and maxPrice; sorted as sortDomain says, the page of pageMap, with their count.
     */
    private Map<String, Object> search(JsonNode domain) {
        List<ObjectNode> found = kept("goods".equals(domain.path("bizType").asText()) ? "resourceGoods" : "sku").stream()
                .filter(r -> r.path("tenantCode").asText().equals(domain.path("tenantCode").asText())).collect(Collectors.toList());
        for (JsonNode query : domain.path("accurateQueryList")) {
            Set<String> values = new LinkedHashSet<>();
            query.path("accurateFieldValues").forEach(v -> values.add(v.asText()));
            if (query.path("accurateFieldValue").isValueNode() && !query.path("accurateFieldValue").isNull()) {
                values.add(query.path("accurateFieldValue").asText());
            }
            String field = query.path("accurateField").asText().replaceFirst("\\.keyword$", "");
            found.removeIf(r -> !r.path(field).isValueNode() || r.path(field).isNull() || !values.contains(r.path(field).asText()));
        }
        List<Map.Entry<String, JsonNode>> texts = new ArrayList<>();
        domain.path("boolMap").fields().forEachRemaining(texts::add);
        found.removeIf(r -> !texts.isEmpty() && texts.stream().noneMatch(t -> r.path(t.getKey()).asText().contains(t.getValue().asText())));
        found.removeIf(r -> domain.hasNonNull("minPrice") && r.path("pricesetNprice").asDouble() < domain.get("minPrice").asDouble()
                || domain.hasNonNull("maxPrice") && r.path("pricesetNprice").asDouble() > domain.get("maxPrice").asDouble());
        String sortField = domain.path("sortDomain").path("sortField").asText("").replaceFirst("\\.keyword$", "");
        if (!sortField.isEmpty()) {
            Comparator<ObjectNode> sort = byField(sortField);
            found.sort("desc".equalsIgnoreCase(domain.path("sortDomain").path("order").asText()) ? sort.reversed() : sort);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("count", found.size());
        int rows = domain.path("pageMap").path("rows").asInt(found.size());
        int from = Math.min(found.size(), Math.max(0, domain.path("pageMap").path("page").asInt(1) - 1) * rows);
        result.put("sourcelist", found.subList(from, Math.min(found.size(), from + rows)));
        return result;
    }

    private Map<String, String> fieldsOnly(List<ObjectNode> records, Map<String, String> criteria) {
        return fieldsOnly(records, criteria, null, records);
    }

    private boolean heldBy(List<ObjectNode> records, String criterion) {
        return records.stream().anyMatch(r -> holds(r, field(criterion)));
    }

    /** Whether a record's value meets the criterion: a date range's bound, a name that contains a part (fuzzy), else a part. */
    private static boolean fits(String key, String value, List<String> parts, boolean fuzzy) {
        if (key.matches(".*Q(start|end)$")) {
            return key.endsWith("Qstart") ? millis(value) >= millis(parts.get(0)) : millis(value) <= millis(parts.get(0));
        }
        return fuzzy && aName(key) ? parts.stream().anyMatch(value::contains) : parts.contains(value);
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
