/*
 * Part of the plain backend stand-in (BackendServer): the sign-in service's endpoints under
 * /passport/login/v5 (the sign-in service is not rebuilt). A code request issues a fresh six-digit
 * verify code to the number (kept in its inbox, where an SMS would go); signing in with the code
 * succeeds only with the last code issued to that number, once, and answers a new ticket (an account with an
 * email is first asked to give it, errno 41012 with the address in part hidden, and the code stays until a
 * sign-in with it and the right email); signing in
 * with a password succeeds only with the account's password, which the app sends encrypted with the
 * public half of the server's own key (the app's manifest names it); the actions after a sign-in are
 * asked with a ticket the server issued (an account without a password, or one signed in to replace a
 * forgotten password, is asked to set one, which takes the ticket of its number; an account whose holder
 * is to certify their identity is asked for that first, with the step's page config, until the holder's
 * name and ID number are given with its ticket; the identity status is 0 until then, 1 after; an account
 * whose holder's details are wanted is asked for them (the info step, with what it asks for) until they are
 * given with its ticket; an account marked for a new email is asked for one, which then becomes the email its
 * sign-ins by code check; an account marked for a new number is asked for one, which it is given with the
 * uid it signed in as and the code last sent to the new number, unless another account holds that number,
 * errno 41018 with the server's prompt; an account's password is changed given its current one). Asked how a
 * number signs in (gateKeeper), it answers one role, signing in by
 * code, or by face for an account a test marks, with the face offer's text. A sign-in answers the
 * ticket, the uid and the driver's id (pid, numbered from 1 in the order the numbers first signed in). A
 * carrier's one-key token (auth) signs in the number that the carrier gave that token for, once. Signing in
 * by face with a ticket the server issued signs its account in again; without one, a face check is asked
 * for first (errno 41030, with the check's session and access token), for the number the gatekeeper last
 * offered face sign-in (this stand-in serves one device), and the next face sign-in, once that check is
 * done, signs that number in.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public final class LoginEndpoints {
    static final int ERRNO_NO_NUMBER = 40001;
    static final int ERRNO_WRONG_CODE = 41002;
    static final int ERRNO_BAD_TICKET = 40101;
    static final int ERRNO_WRONG_PASSWORD = 41001;
    static final int ERRNO_VERIFY_EMAIL = 41012;
    static final int ERRNO_WRONG_EMAIL = 41013;
    static final int ERRNO_NO_IDENTITY = 41010;
    static final int ERRNO_NUMBER_HELD = 41018;
    static final int ERRNO_BAD_CARRIER_TOKEN = 40102;
    static final int ERRNO_FACE_CHECK = 41030;
    /** The scene of a sign-in that is for setting a forgotten password. */
    static final String SCENE_FORGET_PASSWORD = "4";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Per number: the last verify code issued and not yet used. */
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    /** Per ticket issued: the number signed in. */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();
    /** Per number with an account password: the password. */
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    /** Per number with an account email: the email. */
    private static final Map<String, String> EMAILS = new ConcurrentHashMap<>();
    /** Per number whose holder is to certify their identity: the config of the step (JSON). */
    private static final Map<String, String> CERTIFY = new ConcurrentHashMap<>();
    /** Per number whose holder certified: the ID number given. */
    private static final Map<String, String> CERTIFIED = new ConcurrentHashMap<>();
    /** Per number whose holder's details are wanted: what the info step asks for (its composition codes). */
    private static final Map<String, int[]> INFO_WANTED = new ConcurrentHashMap<>();
    /** Per number: the holder's details given (name, last_name, email, invite_code). */
    private static final Map<String, Map<String, String>> INFO = new ConcurrentHashMap<>();
    /** Numbers whose holder is to give a new email. */
    private static final Map<String, Boolean> EMAIL_WANTED = new ConcurrentHashMap<>();
    /** Numbers whose holder is to give the account a new number. */
    private static final Map<String, Boolean> CELL_WANTED = new ConcurrentHashMap<>();
    /** Per number whose account signs in by face: the face offer's text. */
    private static final Map<String, String> FACE = new ConcurrentHashMap<>();
    /** Per number signed in: the driver's id. */
    private static final Map<String, Long> PIDS = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_PID = new AtomicLong();
    /** Face checks asked for: session per access token. */
    private static final Map<String, String> FACE_CHECKS = new ConcurrentHashMap<>();
    /** Per number whose face sign-in was asked for a check: the check's session. */
    private static final Map<String, String> FACE_ASKED = new ConcurrentHashMap<>();
    /** The number the gatekeeper last offered face sign-in, or "". */
    private static volatile String faceCell = "";
    /** A role's way of signing in: by code, or by face. */
    static final int LOGIN_TYPE_CODE = 1;
    static final int LOGIN_TYPE_FACE = 4;
    /** The server's own RSA key (PKCS#8, Base64); the app's manifest names its public half. */
    private static final PrivateKey KEY = privateKey(
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMgCqcp3ZDPx8lemIGBfJj26hXvAsSnW447P97eJSV8mdd0A"
            + "lL47gEVmkY/CVzSikAqfQLfD/jtsZmGK+Uy/WKg3oi1h9qsUvtrvRp/+QT5d4Egh/Z4CjCKIWh1UIascSsI0OSLOdygmfkuW"
            + "SzgNUYEbMoY0tOj70/VRNbg3qy6JAgMBAAECgYAIwspv1UL3s4VgqXo0Pna3sCU2An7AImrdT+a94gRAvWKJnQORlvGgw0QP"
            + "qVJAj/kB6MU2R3N/ZC7SiaUvOMJyp/DHYHWboIrpASe8fAKUIMV7ldXgJsIE1hZEQiIj4ItAg7Xj7uqsyZ5DA/YqSXuB5Cbt"
            + "b+o2k7rIfmOccL3C8QJBAMyo0tgMVpa9oySfoepaAdRt0C3Z0nSw7jwVWWfHgOoW8YR9vdE5WfJYDZsvmMn40iMWn3hg43VE"
            + "4kUKqFv461cCQQD6L0cqd3YRsePW88bt0ZVqgeTuLunv4JdV3GV6WOpX2or7f0LKtmZ+T67cNN308pnVrDpPNKWEDzubrQJk"
            + "AGkfAkB0lXNOWXD1+980nK7qxg0myst9YwkNKkD7/xloEfDw6NL6K3r29Zm0gM53aZy66UAjdt6u/1pzUiMnO1P+2ISPAkBl"
            + "9trUTffK4mtvcc9DocV5sRLymCAz6Z8EGV0qbg6kW6eFNKquH4TKOgOUL9++MxnLYfQpz9Uda2/p1KtCwoAVAkEAvlQslfgf"
            + "L4/CcP0TEFaov6//JS7v8/8FaqXZ1KZJxowQW1MmWrcp9Un4QwcBd4FiT8YWJnS1XFyXIBhC8w0Syw==");

    private LoginEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/passport/login/v5/gateKeeper", LoginEndpoints::gateKeeper);
        server.route("/passport/login/v5/codeMt", LoginEndpoints::sendCode);
        server.route("/passport/login/v5/signInByCode", LoginEndpoints::signInByCode);
        server.route("/passport/login/v5/signInByPassword", LoginEndpoints::signInByPassword);
        server.route("/passport/login/v5/loginAction", LoginEndpoints::loginAction);
        server.route("/passport/login/v5/setPassword", LoginEndpoints::setPassword);
        server.route("/passport/login/v5/resetPassword", LoginEndpoints::resetPassword);
        server.route("/passport/login/v5/simple/getIdentityStatus", LoginEndpoints::identityStatus);
        server.route("/passport/login/v5/params", LoginEndpoints::certify);
        server.route("/passport/login/v5/setEmail", LoginEndpoints::setInfo);
        server.route("/passport/login/v5/resetEmail", LoginEndpoints::resetEmail);
        server.route("/passport/login/v5/setCell", LoginEndpoints::setCell);
        server.route("/passport/login/v5/auth", LoginEndpoints::auth);
        server.route("/passport/login/v5/signInByFace", LoginEndpoints::signInByFace);
    }

    /** Whether the number's account has this password. */
    public static boolean hasPassword(String cell, String password) {
        return password.equals(PASSWORDS.get(cell));
    }

    /** An account of the number, with its password. */
    public static void addAccount(String cell, String password) {
        PASSWORDS.put(cell, password);
    }

    /** The account of the number has this email, which a sign-in by code is to give. */
    public static void addEmail(String cell, String email) {
        EMAILS.put(cell, email);
    }

    /** The holder of the number's account is to certify their identity; config is the step's page (JSON). */
    public static void requireCertification(String cell, String config) {
        CERTIFY.put(cell, config);
    }

    /** The info step is to ask the holder of the number's account for these (1 email, 2 names, 8 invitation code). */
    public static void requireInfo(String cell, int... composition) {
        INFO_WANTED.put(cell, composition);
    }

    /** The holder of the number's account is to give a new email after signing in. */
    public static void requireNewEmail(String cell) {
        EMAIL_WANTED.put(cell, Boolean.TRUE);
    }

    /** The holder of the number's account is to give it a new number after signing in. */
    public static void requireNewCell(String cell) {
        CELL_WANTED.put(cell, Boolean.TRUE);
    }

    /** The email of the number's account, or null. */
    public static String email(String cell) {
        return EMAILS.get(cell);
    }

    /** The holder's details given for the number's account (name, last_name, email, invite_code), or null. */
    public static Map<String, String> info(String cell) {
        return INFO.get(cell);
    }

    /** The ID number the holder of the number's account certified with, or null. */
    public static String certifiedId(String cell) {
        return CERTIFIED.get(cell);
    }

    /** The number's account signs in by face; text is the offer the page shows. */
    public static void offerFace(String cell, String text) {
        FACE.put(cell, text);
    }

    /** Whether the server asked for a face check of this session. */
    public static boolean isFaceCheckAsked(String sessionId) {
        return FACE_CHECKS.containsValue(sessionId);
    }

    /** The last verify code sent to the number and not yet used, as its SMS would show it. */
    public static String lastCode(String cell) {
        return INBOX.get(cell);
    }

    private static String gateKeeper(BackendServer.Request r) {
        String cell = r.param("cell", "");
        if (cell.isEmpty()) {
            return error(ERRNO_NO_NUMBER, "number is empty");
        }
        String face = FACE.get(cell);
        JsonObject role = new JsonObject();
        role.addProperty("id", 1);
        role.addProperty("text", "driver");
        role.addProperty("login_type", face == null ? LOGIN_TYPE_CODE : LOGIN_TYPE_FACE);
        JsonArray roles = new JsonArray();
        roles.add(role);
        JsonObject answer = ok();
        answer.add("roles", roles);
        // 1: a number with no account yet, 2: a known account (the values are this stand-in's).
        answer.addProperty("usertype", PASSWORDS.containsKey(cell) || EMAILS.containsKey(cell) ? 2 : 1);
        if (face != null) {
            answer.addProperty("faceDes", face);
            faceCell = cell;
        }
        return answer.toString();
    }

    private static String sendCode(BackendServer.Request r) {
        String cell = r.param("cell", "");
        if (cell.isEmpty()) {
            return error(ERRNO_NO_NUMBER, "number is empty");
        }
        INBOX.put(cell, String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject answer = ok();
        answer.addProperty("code_type", r.param("code_type", "0"));
        return answer.toString();
    }

    private static String signInByCode(BackendServer.Request r) {
        String cell = r.param("cell", "");
        String code = r.param("code", "");
        if (cell.isEmpty() || code.isEmpty() || !code.equals(INBOX.get(cell))) {
            return error(ERRNO_WRONG_CODE, "wrong verify code");
        }
        String email = EMAILS.get(cell);
        String given = r.param("email", "");
        if (email != null && given.isEmpty()) {
            JsonObject texts = new JsonObject();
            String hidden = email.charAt(0) + "***" + email.substring(email.indexOf('@'));
            texts.addProperty("hidden_email", hidden);
            JsonArray emails = new JsonArray();
            emails.add(hidden);
            texts.add("emails", emails);
            JsonObject answer = JsonParser.parseString(error(ERRNO_VERIFY_EMAIL, "verify the account's email"))
                    .getAsJsonObject();
            answer.add("verifyEmailTexts", texts);
            return answer.toString();
        }
        if (email != null && !email.equalsIgnoreCase(given)) {
            return error(ERRNO_WRONG_EMAIL, "wrong email");
        }
        if (!INBOX.remove(cell, code)) {
            return error(ERRNO_WRONG_CODE, "wrong verify code");
        }
        return signedIn(cell);
    }

    private static String signInByPassword(BackendServer.Request r) {
        String cell = r.param("cell", "");
        String password = decrypt(r.param("password", ""));
        if (cell.isEmpty() || password == null || !password.equals(PASSWORDS.get(cell))) {
            return error(ERRNO_WRONG_PASSWORD, "wrong number or password");
        }
        return signedIn(cell);
    }

    /** The driver behind a ticket: the number it signed in, or the ticket itself for one never issued. */
    static String driverOf(String ticket) {
        return TICKETS.getOrDefault(ticket, ticket);
    }

    private static String signedIn(String cell) {
        String ticket = UUID.randomUUID().toString();
        TICKETS.put(ticket, cell);
        JsonObject answer = ok();
        answer.addProperty("ticket", ticket);
        long uid = Math.abs((long) cell.hashCode()) + 1;
        answer.addProperty("uid", uid);
        answer.addProperty("pid", PIDS.computeIfAbsent(cell, c -> LAST_PID.incrementAndGet()));
        answer.addProperty("cell", cell);
        answer.addProperty("countryId", 156);
        answer.addProperty("role", 1);
        return answer.toString();
    }

    private static String auth(BackendServer.Request r) {
        String cell = PhoneNumberAuthHelper.exchangeToken(r.param("token", ""));
        if (cell == null) {
            return error(ERRNO_BAD_CARRIER_TOKEN, "carrier token not accepted");
        }
        return signedIn(cell);
    }

    private static String signInByFace(BackendServer.Request r) {
        String cell = TICKETS.get(r.param("token", ""));
        if (cell == null && FACE_ASKED.remove(faceCell) != null) {
            cell = faceCell;
        }
        if (cell != null) {
            return signedIn(cell);
        }
        JsonObject answer = JsonParser.parseString(error(ERRNO_FACE_CHECK, "face check needed")).getAsJsonObject();
        String session = UUID.randomUUID().toString();
        String access = UUID.randomUUID().toString();
        FACE_CHECKS.put(access, session);
        if (!faceCell.isEmpty()) {
            FACE_ASKED.put(faceCell, session);
        }
        answer.addProperty("sessionId", session);
        answer.addProperty("accessToken", access);
        return answer.toString();
    }

    private static String loginAction(BackendServer.Request r) {
        if (!TICKETS.containsKey(r.param("ticket", ""))) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        JsonArray actions = new JsonArray();
        String signedIn = TICKETS.get(r.param("ticket", ""));
        if (CERTIFY.containsKey(signedIn) && !CERTIFIED.containsKey(signedIn)) {
            JsonObject certify = new JsonObject();
            certify.addProperty("name", "STATE_PRE_CERTIFICATION");
            certify.add("config", JsonParser.parseString(CERTIFY.get(signedIn)));
            actions.add(certify);
        }
        if (SCENE_FORGET_PASSWORD.equals(r.param("scene", ""))
                || !PASSWORDS.containsKey(TICKETS.get(r.param("ticket", "")))) {
            JsonObject setPassword = new JsonObject();
            setPassword.addProperty("name", "STATE_SET_PWD");
            actions.add(setPassword);
        }
        if (INFO_WANTED.containsKey(signedIn) && !INFO.containsKey(signedIn)) {
            JsonObject info = new JsonObject();
            info.addProperty("name", "STATE_INFO_ACTION");
            JsonArray composition = new JsonArray();
            for (int code : INFO_WANTED.get(signedIn)) {
                composition.add(code);
            }
            info.add("composition", composition);
            actions.add(info);
        }
        if (CELL_WANTED.containsKey(signedIn)) {
            JsonObject cell = new JsonObject();
            cell.addProperty("name", "STATE_PRE_SET_CELL");
            actions.add(cell);
        }
        if (EMAIL_WANTED.containsKey(signedIn)) {
            JsonObject email = new JsonObject();
            email.addProperty("name", "STATE_NEW_EMAIL");
            actions.add(email);
        }
        JsonObject answer = ok();
        answer.add("actions", actions);
        return answer.toString();
    }

    private static String identityStatus(BackendServer.Request r) {
        String cell = TICKETS.get(r.param("token", ""));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        JsonObject answer = ok();
        answer.addProperty("status", CERTIFIED.containsKey(cell) ? 1 : 0);
        return answer.toString();
    }

    private static String certify(BackendServer.Request r) {
        String cell = TICKETS.get(r.param("token", ""));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        String number = r.param("cert_number", "");
        if (r.param("name", "").isEmpty() || number.isEmpty()) {
            return error(ERRNO_NO_IDENTITY, "name and ID number are needed");
        }
        CERTIFIED.put(cell, number);
        return ok().toString();
    }

    private static String setInfo(BackendServer.Request r) {
        String cell = TICKETS.get(r.param("token", ""));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        Map<String, String> details = new ConcurrentHashMap<>();
        for (String key : new String[] {"name", "last_name", "email", "invite_code"}) {
            details.put(key, r.param(key, ""));
        }
        INFO.put(cell, details);
        JsonObject answer = ok();
        answer.addProperty("email", details.get("email"));
        return answer.toString();
    }

    private static String resetEmail(BackendServer.Request r) {
        String cell = TICKETS.get(r.param("token", ""));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        String email = r.param("email", "");
        if (!email.contains("@")) {
            return error(ERRNO_WRONG_EMAIL, "not an email");
        }
        EMAILS.put(cell, email);
        EMAIL_WANTED.remove(cell);
        JsonObject answer = ok();
        answer.addProperty("email", email);
        return answer.toString();
    }

    private static String setCell(BackendServer.Request r) {
        String current = TICKETS.get(r.param("token", ""));
        if (current == null) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        String cell = r.param("cell", "");
        if (cell.isEmpty() || !r.param("code", "").equals(INBOX.get(cell))) {
            return error(ERRNO_WRONG_CODE, "wrong verify code");
        }
        if (PASSWORDS.containsKey(cell) || EMAILS.containsKey(cell)) {
            JsonObject answer = JsonParser.parseString(error(ERRNO_NUMBER_HELD, "number held by another account"))
                    .getAsJsonObject();
            answer.addProperty("prompt", "The number " + cell + " belongs to another account");
            return answer.toString();
        }
        INBOX.remove(cell);
        CELL_WANTED.remove(current);
        for (Map<String, String> byCell : Arrays.asList(PASSWORDS, EMAILS)) {
            String value = byCell.remove(current);
            if (value != null) {
                byCell.put(cell, value);
            }
        }
        TICKETS.put(r.param("token", ""), cell);
        return ok().toString();
    }

    private static String setPassword(BackendServer.Request r) {
        String cell = r.param("cell", "");
        String password = decrypt(r.param("new_password", ""));
        if (cell.isEmpty() || !cell.equals(TICKETS.get(r.param("ticket", "")))) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        if (password == null || password.isEmpty()) {
            return error(ERRNO_WRONG_PASSWORD, "password is empty");
        }
        PASSWORDS.put(cell, password);
        return ok().toString();
    }

    private static String resetPassword(BackendServer.Request r) {
        String cell = r.param("cell", "");
        if (cell.isEmpty()) {
            cell = String.valueOf(decrypt(r.param("encrypted_cell", "")));
        }
        String old = decrypt(r.param("old_password", ""));
        String password = decrypt(r.param("new_password", ""));
        if (old == null || !old.equals(PASSWORDS.get(cell))) {
            return error(ERRNO_WRONG_PASSWORD, "wrong number or password");
        }
        if (password == null || password.isEmpty()) {
            return error(ERRNO_WRONG_PASSWORD, "password is empty");
        }
        PASSWORDS.put(cell, password);
        return ok().toString();
    }

    private static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static PrivateKey privateKey(String pkcs8) {
        try {
            return KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pkcs8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("error", "");
        return answer;
    }

    private static String error(int errno, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("error", message);
        return answer.toString();
    }
}
