// Part of the stand-in for the app's backend: accounts, SMS codes, logins, passwords, tenants and
// the tokens that open a tenant's project services.
package backend;

import com.google.gson.*;

import java.util.regex.Pattern;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class AccountApi {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String TENANT = "tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/";
    private static final String ACCOUNTS = "account-mgr-svc-acdb86ce6fdfcdcc/accounts/";
    private static final String SMS = "notification-mgr-svc-acdb86ce6fdfcdcc/smsinfo/";

    private AccountApi() {}

    static void register() {
        api("POST", SMS + "sendSMSInfo", NONE, AccountApi::sendSms);
        api("POST", SMS + "validateVerifyCode", NONE, r -> {
            store.checkSms(s(r.json(), "phoneNumber"), s(r.json(), "code"), false);
            return null;
        });
        api("GET", ACCOUNTS + "isPhoneNumberUsed", NONE, r -> {
            String phone = phone(r.q("phoneNumber"));
            return obj("isPhoneNumberUsed", store.accountByPhone(phone) != null);
        });
        api("POST", TENANT + "appRegister", NONE, AccountApi::register);
        api("POST", TENANT + "loginWithPassword", NONE, AccountApi::loginWithPassword);
        api("POST", TENANT + "loginAppWithCode", NONE, AccountApi::loginWithCode);
        api("POST", TENANT + "resetPassword", NONE, AccountApi::resetForgotten);
        api("POST", TENANT + "listTenantByPhone", LOGIN, AccountApi::listTenants);
        api("POST", "common-server-c332fa174a77c1e3/operationlog/getProjectToken", LOGIN, AccountApi::projectToken);
        api("POST", ACCOUNTS + "resetPassword", PROJECT, AccountApi::changePassword);
        api("GET", "auth-center-mgr-svc-acdb86ce6fdfcdcc/authenticate/logout", PROJECT, r -> {
            store.dropTokens(r.account);
            return null;
        });
        api("GET", "common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/logoutAccount", PROJECT, AccountApi::deleteAccount);
    }

    private static String phone(String phone) {
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) throw fail("手机号格式错误");
        return phone.trim();
    }

    private static String password(String pwd) {
        if (pwd == null || pwd.length() < 6) throw fail("密码长度不能少于6位");
        return pwd;
    }

    private static JsonElement sendSms(Backend.Req r) {
        store.sendSms(phone(s(r.json(), "phoneNumber")));
        return null;
    }

    private static JsonElement register(Backend.Req r) {
        JsonObject dto = r.json().has("registerDto") && r.json().get("registerDto").isJsonObject()
                ? r.json().getAsJsonObject("registerDto") : null;
        if (dto == null) throw new Backend.ApiError(500, "请求参数错误");
        String phone = phone(s(dto, "phoneNumber"));
        if (store.accountByPhone(phone) != null || store.account(phone) != null) throw fail("该手机号已注册");
        String pwd = password(s(dto, "password"));
        store.checkSms(phone, s(dto, "verifyCode"), true);
        // A new account is named by its phone and joins the tenants open to registration.
        store.array("accounts").add(obj("account", phone, "phone", phone, "password", pwd,
                "displayName", phone, "createTime", Backend.now()));
        for (JsonObject t : store.list("tenants")) {
            if (t.has("openRegistration") && t.get("openRegistration").getAsBoolean()) {
                t.getAsJsonArray("members").add(phone);
            }
        }
        return null;
    }

    private static JsonObject loginResult(JsonObject account) {
        String name = s(account, "account");
        return obj("token", store.newLoginToken(name),
                "userProfile", obj("phoneNumber", s(account, "phone"), "account", name, "displayName", s(account, "displayName")));
    }

    private static JsonElement loginWithPassword(Backend.Req r) {
        String phone = s(r.json(), "phoneNumber"), pwd = s(r.json(), "password");
        if (!has(phone) || !has(pwd)) throw new Backend.ApiError(1001, "请输入账号和密码");
        JsonObject account = store.accountByPhone(phone.trim());
        if (account == null) throw new Backend.ApiError(1001, "账号不存在");
        if (!pwd.equals(s(account, "password"))) throw new Backend.ApiError(1001, "账号或密码错误");
        return loginResult(account);
    }

    private static JsonElement loginWithCode(Backend.Req r) {
        String phone = phone(s(r.json(), "phoneNumber"));
        JsonObject account = store.accountByPhone(phone);
        if (account == null) throw new Backend.ApiError(1001, "账号不存在");
        store.checkSms(phone, s(r.json(), "code"), true);
        return loginResult(account);
    }

    private static JsonElement resetForgotten(Backend.Req r) {
        JsonObject dto = r.json().has("resetPwdReq") && r.json().get("resetPwdReq").isJsonObject()
                ? r.json().getAsJsonObject("resetPwdReq") : null;
        if (dto == null) throw new Backend.ApiError(500, "请求参数错误");
        String phone = phone(s(dto, "phoneNumber"));
        JsonObject account = store.accountByPhone(phone);
        if (account == null) throw fail("账号不存在");
        String pwd = password(s(dto, "password"));
        store.checkSms(phone, s(dto, "verifyCode"), true);
        account.addProperty("password", pwd);
        store.dropTokens(s(account, "account"));
        return null;
    }

    private static JsonElement listTenants(Backend.Req r) {
        JsonObject req = r.json().has("getTenantReq") && r.json().get("getTenantReq").isJsonObject()
                ? r.json().getAsJsonObject("getTenantReq") : new JsonObject();
        String phone = s(req, "phoneNumber");
        if (has(phone) && !phone.equals(s(store.account(r.account), "phone"))) throw fail("无权查询该手机号的租户");
        JsonArray list = new JsonArray();
        for (JsonObject t : store.list("tenants")) {
            if (!Store.strings(t, "members").contains(r.account)) continue;
            list.add(obj("id", s(t, "id"), "name", s(t, "name"), "introduction", s(t, "introduction"),
                    "mainAppUrl", s(t, "mainAppUrl"), "projectId", t.get("projectId"),
                    "createTime", "2023-01-01 00:00:00", "updateTime", "2023-01-01 00:00:00", "createUser", 1, "updateUser", 1));
        }
        return obj("tenantList", list);
    }

    private static JsonElement projectToken(Backend.Req r) {
        JsonObject t = store.tenant(s(r.json(), "tenantId"));
        if (t == null) throw fail("租户不存在");
        if (!Store.strings(t, "members").contains(r.account)) throw fail("您不是该租户的成员");
        return obj("token", store.newProjectToken(r.account, s(t, "id")));
    }

    private static JsonElement changePassword(Backend.Req r) {
        JsonObject b = r.json();
        String username = s(b, "username");
        if (!has(username)) throw fail("账号不能为空");
        if (!username.equals(r.account)) throw fail("无权修改其他账号的密码");
        JsonObject account = store.account(username);
        if (!s(account, "password").equals(s(b, "oldPwd"))) throw fail("原密码错误");
        String pwd = password(s(b, "newPwd"));
        if (pwd.equals(s(b, "oldPwd"))) throw fail("新密码不能与原密码相同");
        account.addProperty("password", pwd);
        return null;
    }

    /** Deletes the account: its tokens, memberships, person and enrolments go with it. */
    private static JsonElement deleteAccount(Backend.Req r) {
        String account = r.account;
        store.dropTokens(account);
        store.array("accounts").remove(store.account(account));
        for (JsonObject t : store.list("tenants")) removeString(t.getAsJsonArray("members"), account);
        for (JsonObject p : store.list("projects")) removeString(p.getAsJsonArray("members"), account);
        JsonObject person = store.personOf(account);
        if (person != null) store.array("persons").remove(person);
        store.faces.remove(account);
        store.facePassed.remove(account);
        return null;
    }

    private static void removeString(JsonArray a, String v) {
        if (a == null) return;
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
    }
}
