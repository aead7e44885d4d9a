package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's service endpoints (what the stand-ins of com.esports.service,
 * com.commericalmeritum and the app post to), with the state they keep. Replies are
 * "OK|..." on success and a plain error text otherwise.
 */
public final class Services {

    /** Registered users by e-mail: the fields they signed up with, plus "id" and "nick_name". */
    public static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** Device users (UserAdd) by id: seconds spent in the app, as reported. */
    public static final Map<String, Long> devices = new ConcurrentHashMap<>();
    /** Push registrations (SendToken) by device user id: the fields sent (token, push, user_r, ...). */
    public static final Map<String, Map<String, String>> pushTokens = new ConcurrentHashMap<>();
    /** E-mails a password recovery was sent to. */
    public static final List<String> recoveries = Collections.synchronizedList(new ArrayList<>());
    /** Contact messages (SendData): the fields sent (email, name, message). */
    public static final List<Map<String, String>> contactMessages = Collections.synchronizedList(new ArrayList<>());
    /** Users (user_id) whose right quiz answer was stored (dim_quiz.php p=insert). */
    public static final java.util.Set<String> quizPlayers = ConcurrentHashMap.newKeySet();
    /** Views by news id (NewsCounter). */
    public static final Map<String, Integer> newsViews = new ConcurrentHashMap<>();
    /** Screen views (SendUserStat): lines "userId;screenId;seconds since 1970". */
    public static final List<String> userStats = Collections.synchronizedList(new ArrayList<>());
    /** Banner impressions ("3;...") and clicks ("4;...") by "type;page;bannerType;position;pictureUrl". */
    public static final Map<String, Integer> impressionsClicks = new ConcurrentHashMap<>();
    /** The sign-up pages setting UserAdd hands out: "1" or "2". */
    public static volatile String signUpPages = "1";

    private static final AtomicInteger ids = new AtomicInteger(1001);

    private Services() {
    }

    static void register() {
        users.putIfAbsent("socio@club.example", new ConcurrentHashMap<>(Map.of("id", "1000",
                "email", "socio@club.example", "password", "secret12", "first_name", "Socio",
                "last_name", "Prueba", "nick_name", "socio10")));

        StubServer.endpoint("/esports/service/user_add.php", f -> {
            String id = devices.containsKey(f.getOrDefault("user_d", "")) ? f.get("user_d") : String.valueOf(ids.getAndIncrement());
            devices.merge(id, Long.parseLong(f.getOrDefault("time", "0")), Long::sum);
            return "OK|" + id + "|" + signUpPages;
        });
        StubServer.endpoint("/esports/service/user_login.php", f -> {
            Map<String, String> user = users.get(f.getOrDefault("email", ""));
            if (user == null || !user.get("password").equals(f.get("password"))) {
                return "E-mail o contraseña incorrectos.";
            }
            return "OK|Bienvenido|" + user.get("id") + "|" + user.get("first_name") + "|" + user.get("nick_name");
        });
        StubServer.endpoint("/esports/service/user_register.php", f -> {
            Map<String, String> user = new ConcurrentHashMap<>(f);
            user.put("id", String.valueOf(ids.getAndIncrement()));
            user.put("nick_name", "");
            if (users.putIfAbsent(f.getOrDefault("email", ""), user) != null) {
                return "El e-mail ya está registrado.";
            }
            return "OK|Cuenta creada. Ya puede ingresar.";
        });
        StubServer.endpoint("/esports/service/password_recovery.php", f -> {
            String email = f.getOrDefault("email", "");
            if (!users.containsKey(email)) {
                return "El e-mail no está registrado.";
            }
            recoveries.add(email);
            return "OK|Le enviamos un e-mail para recuperar su contraseña.";
        });
        StubServer.endpoint("/esports/service/send_token.php", f -> {
            pushTokens.put(f.getOrDefault("user_d", ""), new ConcurrentHashMap<>(f));
            return "OK";
        });
        StubServer.endpoint("/esports/service/news_counter.php",
                f -> "OK|" + newsViews.merge(f.getOrDefault("news_id", ""), 1, Integer::sum));
        StubServer.endpoint("/esports/service/send_data.php", f -> {
            contactMessages.add(new ConcurrentHashMap<>(f));
            return "OK|Mensaje enviado. Gracias por escribirnos.";
        });
        StubServer.endpoint("/esports/service/dim_quiz.php", f -> {
            if ("insert".equals(f.get("p"))) {
                quizPlayers.add(f.getOrDefault("user_id", ""));
                return "OK";
            }
            return quizPlayers.contains(f.getOrDefault("user_id", "")) ? "YES" : "NO";
        });
        StubServer.endpoint("/commercial/service/user_stat.php", f -> {
            userStats.addAll(lines(f));
            return "OK";
        });
        StubServer.endpoint("/commercial/service/impressions_clicks.php", f -> {
            for (String line : lines(f)) {
                impressionsClicks.merge(line, 1, Integer::sum);
            }
            return "OK";
        });
    }

    private static List<String> lines(Map<String, String> fields) {
        List<String> lines = new ArrayList<>();
        for (String line : fields.getOrDefault("data", "").split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
