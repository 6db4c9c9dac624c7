// Part of the stand-in for the app's backend: the home screen (logo, to-do and message counts,
// centre pages), projects and their details and statistics, company people, and the menus and
// shortcuts of an account.
package backend;

import com.google.gson.*;

import java.util.*;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class HomeApi {
    private static final String MENU = "common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/";
    static final String[] TODO_CATEGORIES = {"acceptanceManagement", "comprehensiveDocumentManagement", "engineeringConference",
            "inspectionTestingSummary", "projectInfo", "supervisionDocuments", "supervisionNotice", "taskManagement", "workProgress"};

    private HomeApi() {}

    static void register() {
        api("GET", "common-service-ce5a8ba1ba9fb4d1/applogomanage/getAppLogoInfo", PROJECT, r -> {
            String fileId = s(store.tenant(r.session.tenant()), "logoFileId");
            if (fileId == null || !store.files.containsKey(fileId)) throw fail("未配置应用Logo");
            return obj("id", fileId, "previewUrl", store.previewUrl(fileId));
        });
        api("GET", "todo-center-service-ce5a8ba1ba9fb4d1/todocenter/getTodoCountSumByAccount", PROJECT, HomeApi::todoCounts);
        api("POST", "message-center-service-ce5a8ba1ba9fb4d1/receivingstaff/getPendingTotal", PROJECT, r -> {
            int unread = 0;
            for (JsonObject n : MiscApi.notificationsOf(r.session)) if (!n.get("read").getAsBoolean()) unread++;
            return obj("total", unread);
        });
        api("GET", MENU + "getCenterInterface", PROJECT, r -> obj(
                "todoCenter", store.base + "/pages/todo-center.html",
                "messageCenter", store.base + "/pages/message-center.html",
                "statisticsCenter", store.base + "/pages/statistics-center.html"));
        api("POST", "project-company-svc-acdb86ce6fdfcdcc/projectbasicinfo/getProjectByAccountNum", PROJECT, HomeApi::projects);
        api("POST", MENU + "getProjectDetail", PROJECT, HomeApi::projectDetail);
        api("GET", "data-statistics-service-ce5a8ba1ba9fb4d1/statisticalcurdayrecord/getDataTotalByBusiness", PROJECT, HomeApi::statistics);
        api("GET", "project-company-svc-acdb86ce6fdfcdcc/projectcoperperson/getCoperPartPersonByAccount", PROJECT, HomeApi::companyPeople);
        api("POST", MENU + "getOwnerMenuPgList", PROJECT, r -> {
            List<JsonElement> mine = shortcuts(r.session).asList();
            JsonArray list = new JsonArray();
            page(mine, num(s(r.json(), "pageNo"), 1), num(s(r.json(), "pageSize"), 10)).forEach(list::add);
            return obj("list", list, "total", String.valueOf(mine.size()));
        });
        api("POST", MENU + "getOwnerMenuList", PROJECT, HomeApi::allMenus);
        api("POST", MENU + "saveMenusList", PROJECT, HomeApi::saveShortcuts);
    }

    /** The project named in the request, which the caller must belong to (in the token's tenant). */
    static JsonObject memberProject(Backend.Req r, String code) {
        JsonObject p = store.project(code);
        if (p == null || !s(p, "tenant").equals(r.session.tenant())) throw fail("项目不存在");
        if (!Store.strings(p, "members").contains(r.account)) throw fail("您未加入该项目");
        return p;
    }

    /** Open to-dos of the account in its current project. */
    static List<JsonObject> openTodos(Store.Session session) {
        JsonObject project = store.currentProject(session);
        List<JsonObject> out = new ArrayList<>();
        if (project == null) return out;
        for (JsonObject t : store.list("todos")) {
            if (s(t, "project").equals(s(project, "projectCode")) && s(t, "account").equals(session.account())
                    && !t.get("done").getAsBoolean()) out.add(t);
        }
        return out;
    }

    private static JsonElement todoCounts(Backend.Req r) {
        List<JsonObject> open = openTodos(r.session);
        JsonObject out = obj("countTotal", open.size());
        for (String cat : TODO_CATEGORIES) {
            int n = 0;
            for (JsonObject t : open) if (cat.equals(s(t, "category"))) n++;
            out.addProperty(cat, n);
        }
        return out;
    }

    private static JsonElement projects(Backend.Req r) {
        JsonObject b = r.json();
        String account = has(s(b, "accountNum")) ? s(b, "accountNum") : r.account;
        List<JsonObject> mine = store.projectsOf(account, r.session.tenant());
        JsonArray list = new JsonArray();
        for (JsonObject p : Backend.page(mine, num(s(b, "pageNo"), 1), num(s(b, "pageSize"), 10))) {
            JsonObject bean = p.getAsJsonObject("info").deepCopy();
            for (String k : new String[]{"id", "projectCode", "projectName", "wbsCode", "version", "planStartime", "planCompltime"}) {
                bean.addProperty(k, s(p, k));
            }
            bean.add("indicInfoList", indicators(p));
            list.add(bean);
        }
        return obj("projectList", list);
    }

    private static JsonArray indicators(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("indicators")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("wbsCode", s(p, "wbsCode"));
            i.addProperty("version", s(p, "version"));
            out.add(i);
        }
        return out;
    }

    private static JsonElement projectDetail(Backend.Req r) {
        JsonObject b = r.json();
        JsonObject p = memberProject(r, s(b, "projectCode"));
        if ((has(s(b, "version")) && !s(b, "version").equals(s(p, "version")))
                || (has(s(b, "wbsCode")) && !s(b, "wbsCode").equals(s(p, "wbsCode")))) throw fail("项目版本不存在");
        JsonObject basic = p.getAsJsonObject("info").deepCopy();
        for (String k : new String[]{"projectCode", "projectName", "wbsCode", "version", "planStartime", "planCompltime"}) {
            basic.addProperty(k, s(p, k));
        }
        basic.addProperty("id", num(s(p, "id"), 0));
        JsonArray parties = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("parties")) {
            JsonObject party = e.getAsJsonObject();
            JsonArray people = new JsonArray();
            for (JsonElement pe : party.getAsJsonArray("persons")) {
                JsonObject x = pe.getAsJsonObject();
                people.add(obj("id", x.get("id"), "wbsCode", s(p, "wbsCode"), "orgItemCode", s(party, "orgItemCode"),
                        "copPersCode", s(x, "copPersCode"), "personCode", s(x, "personCode"), "version", s(p, "version")));
            }
            parties.add(obj("id", party.get("id"), "wbsCode", s(p, "wbsCode"), "orgItemCode", s(party, "orgItemCode"),
                    "orgItemName", s(party, "orgItemName"), "copPartCode", s(party, "copPartCode"),
                    "copPartName", s(party, "copPartName"), "createTime", s(party, "createTime"),
                    "version", s(p, "version"), "personList", people));
        }
        return obj("projectBasicInfo", basic, "projectCoperPartyList", parties, "projectIndicInforList", indicators(p));
    }

    /** Counts of the project's records per business. */
    private static JsonElement statistics(Backend.Req r) {
        JsonObject p = memberProject(r, r.q("projectCode"));
        JsonArray list = new JsonArray();
        for (JsonObject biz : store.list("businesses")) {
            int n = 0;
            for (JsonElement e : p.getAsJsonArray("records")) if (s(biz, "code").equals(s(e.getAsJsonObject(), "business"))) n++;
            list.add(obj("name", s(biz, "name"), "total", String.valueOf(n), "businessSource", s(biz, "code"), s(biz, "code"), n,
                    "appUrl", store.base + "/pages/statistics-center.html", "pcUrl", store.base + "/pages/statistics-center.html"));
        }
        return obj("list", list);
    }

    /** People of the cooperating parties the account works for in the project. */
    private static JsonElement companyPeople(Backend.Req r) {
        String account = has(r.q("accountNum")) ? r.q("accountNum") : r.account;
        JsonObject p = memberProject(r, r.q("projectCode"));
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("parties")) {
            JsonObject party = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement pe : party.getAsJsonArray("persons")) mine |= account.equals(s(pe.getAsJsonObject(), "accountNum"));
            if (!mine) continue;
            for (JsonElement pe : party.getAsJsonArray("persons")) {
                JsonObject x = pe.getAsJsonObject().deepCopy();
                x.remove("id");
                x.addProperty("orgItemCode", s(party, "orgItemCode"));
                x.addProperty("orgItemName", s(party, "orgItemName"));
                x.addProperty("copPartCode", s(party, "copPartCode"));
                x.addProperty("copPartDecs", s(party, "copPartName"));
                out.add(x);
            }
        }
        return obj("partPersonList", out);
    }

    // ---------------------------------------------------------------- menus

    /** Menus by group, for members of a project in the token's tenant; num = open to-dos of the menu. */
    private static Map<String, List<JsonObject>> usable(Store.Session session) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        if (store.projectsOf(session.account(), session.tenant()).isEmpty()) return out;
        List<JsonObject> open = openTodos(session);
        for (JsonObject g : store.list("menuGroups")) {
            List<JsonObject> menus = out.computeIfAbsent(s(g, "name"), k -> new ArrayList<>());
            for (JsonElement e : g.getAsJsonArray("menus")) {
                JsonObject m = e.getAsJsonObject();
                int n = 0;
                for (JsonObject t : open) if (s(m, "code").equals(s(t, "menu"))) n++;
                menus.add(obj("bid", s(m, "bid"), "name", s(m, "name"), "code", s(m, "code"), "num", n == 0 ? null : n,
                        "url", store.base + "/pages/menu/", "pageDescription", s(m, "code") + ".html"));
            }
        }
        return out;
    }

    /** The account's home shortcuts, in its order (the default set until it saves its own). */
    private static JsonArray shortcuts(Store.Session session) {
        JsonObject saved = store.data.getAsJsonObject("shortcuts");
        List<String> bids = Store.strings(saved.has(session.account()) ? saved : store.data,
                saved.has(session.account()) ? session.account() : "defaultShortcuts");
        Collection<List<JsonObject>> groups = usable(session).values();
        JsonArray out = new JsonArray();
        for (String bid : bids) for (List<JsonObject> menus : groups) for (JsonObject m : menus) if (bid.equals(s(m, "bid"))) out.add(m);
        return out;
    }

    private static JsonElement allMenus(Backend.Req r) {
        JsonArray groups = new JsonArray();
        usable(r.session).forEach((name, menus) -> groups.add(obj("name", name, "subList", menus)));
        return obj("menuLists", GSON.toJson(groups), "ownerMenList", shortcuts(r.session));
    }

    private static JsonElement saveShortcuts(Backend.Req r) {
        JsonObject b = r.json();
        if (!b.has("list") || !b.get("list").isJsonArray()) throw new ApiError(500, "请求参数错误");
        List<String> bids = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("list")) bids.add(e.isJsonNull() ? null : e.getAsString());
        if (bids.size() > 7) throw fail("首页功能区最多可添加7个功能");
        if (new HashSet<>(bids).size() != bids.size()) throw fail("功能不能重复添加");
        List<String> known = new ArrayList<>();
        usable(r.session).values().forEach(menus -> menus.forEach(m -> known.add(s(m, "bid"))));
        for (String bid : bids) if (bid == null || !known.contains(bid)) throw fail("功能不存在或无权使用");
        store.data.getAsJsonObject("shortcuts").add(r.account, GSON.toJsonTree(bids));
        return obj("ownerMenList", shortcuts(r.session));
    }
}
