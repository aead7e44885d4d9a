package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** Facebook profiles (user_facebook.php) by Facebook id: the fields sent, plus "id", the user id. */
    public static final Map<String, Map<String, String>> facebookUsers = new ConcurrentHashMap<>();
    /** The predictions game's bet users by user id: "nick_name", "app_id" and "wallet". */
    public static final Map<String, Map<String, String>> betUsers = new ConcurrentHashMap<>();
    /**
     * Their bets by user id, oldest first: the fields placed (match_id, bet_type 1 home, 3 draw,
     * 2 away, odd, amount, home_name, away_name, league_name), "state" (a term id: betPending,
     * betWin, betLost, betPush) and, once settled, home_score and away_score.
     */
    public static final Map<String, List<Map<String, String>>> bets = new ConcurrentHashMap<>();
    /** The sign-up pages setting UserAdd hands out: "1" or "2". */
    public static volatile String signUpPages = "1";

    private static final AtomicInteger ids = new AtomicInteger(1001);

    private Services() {
    }

    static void register() {
        users.putIfAbsent("socio@club.example", new ConcurrentHashMap<>(Map.of("id", "1000",
                "email", "socio@club.example", "password", "secret12", "first_name", "Socio",
                "last_name", "Prueba", "nick_name", "socio10")));
        betUsers.putIfAbsent("1000", new ConcurrentHashMap<>(Map.of("nick_name", "socio10", "app_id", "7", "wallet", "2000")));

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
        StubServer.endpoint("/esports/service/user_facebook.php", f -> {
            Map<String, String> user = facebookUsers.computeIfAbsent(f.getOrDefault("fb_id", ""),
                    k -> new ConcurrentHashMap<>(Map.of("id", String.valueOf(ids.getAndIncrement()))));
            user.putAll(f);
            return "OK|" + user.get("id");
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
        registerBetGame();
    }

    /** The predictions game: bet users, bets (one per match, paid from the wallet), a user's bets, the ranking. */
    private static void registerBetGame() {
        StubServer.endpoint("/esports/service/bet_user_register.php", f -> {
            String id = f.getOrDefault("user_r", "");
            Map<String, String> user = betUsers.computeIfAbsent(id, k -> new ConcurrentHashMap<>(Map.of("wallet", "2000")));
            user.put("nick_name", f.getOrDefault("nick_name", ""));
            user.put("app_id", f.getOrDefault("app_id", ""));
            users.values().stream().filter(u -> u.get("id").equals(id)).forEach(u -> u.put("nick_name", user.get("nick_name")));
            return "OK|" + user.get("wallet");
        });
        StubServer.endpoint("/esports/service/bet_place.php", f -> {
            Map<String, String> user = betUsers.get(f.getOrDefault("user_r", ""));
            if (user == null) {
                return "No bet user.";
            }
            List<Map<String, String>> list = bets.computeIfAbsent(f.get("user_r"), k -> Collections.synchronizedList(new ArrayList<>()));
            double wallet = Double.parseDouble(user.get("wallet"));
            double amount = Double.parseDouble(f.getOrDefault("amount", "0"));
            if (list.stream().anyMatch(b -> b.get("match_id").equals(f.get("match_id")))) {
                return "betAlreadyExists";
            } else if (amount > wallet) {
                return "amountBiggerWallet";
            }
            Map<String, String> bet = new ConcurrentHashMap<>(f);
            bet.put("state", "betPending");
            list.add(bet);
            user.put("wallet", number(wallet - amount));
            return "OK|" + user.get("wallet");
        });
        StubServer.endpoint("/esports/service/bet_user_bets.php", f -> {
            String id = f.getOrDefault("user_r", "");
            Map<String, String> user = betUsers.getOrDefault(id, Map.of("wallet", "2000"));
            List<Map<String, String>> list = new ArrayList<>(bets.getOrDefault(id, List.of()));
            Map<String, Integer> counts = new ConcurrentHashMap<>(Map.of("betWin", 0, "betPush", 0, "betLost", 0, "betPending", 0));
            StringBuilder xml = new StringBuilder();
            for (Map<String, String> bet : list) {
                counts.merge(settle(bet, user), 1, Integer::sum);
            }
            // Open bets first, then the settled ones, each newest first.
            for (boolean history : new boolean[]{false, true}) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    Map<String, String> b = list.get(i);
                    if (b.get("state").equals("betPending") != history) {
                        xml.append(String.format("<bet matchID=\"%s\" homeName=\"%s\" awayName=\"%s\" leagueName=\"%s\" betType=\"%s\" odd=\"%s\" betAmount=\"%s\" isHistory=\"%d\" betState=\"%s\" homeScore=\"%s\" awayScore=\"%s\"/>",
                                b.get("match_id"), b.get("home_name"), b.get("away_name"), b.get("league_name"), b.get("bet_type"), b.get("odd"),
                                b.get("amount"), history ? 1 : 0, b.get("state"), b.getOrDefault("home_score", ""), b.getOrDefault("away_score", "")));
                    }
                }
            }
            return "<userBets wallet=\"" + user.get("wallet") + "\" won=\"" + counts.get("betWin") + "\" draw=\"" + counts.get("betPush")
                    + "\" lost=\"" + counts.get("betLost") + "\">" + xml + "</userBets>";
        });
        StubServer.endpoint("/esports/service/bet_ranking.php", f -> {
            bets.forEach((id, list) -> new ArrayList<>(list).forEach(bet -> settle(bet, betUsers.get(id))));
            List<Map.Entry<String, Map<String, String>>> ranked = new ArrayList<>(betUsers.entrySet());
            ranked.sort(Comparator.comparingDouble(e -> -Double.parseDouble(e.getValue().get("wallet"))));
            StringBuilder xml = new StringBuilder("<ranking>");
            for (int i = 0; i < ranked.size(); i++) {
                Map<String, String> u = ranked.get(i).getValue();
                xml.append(String.format("<betUser userRank=\"%d\" score=\"%s\" userWallet=\"%s\" userNick=\"%s\" appId=\"%s\" userId=\"%s\" rankCount=\"%d\"/>",
                        i + 1, u.get("wallet"), u.get("wallet"), u.get("nick_name"), u.get("app_id"), ranked.get(i).getKey(), ranked.size()));
            }
            return xml + "</ranking>";
        });
    }

    /**
     * Settles a pending bet whose game a schedule file shows finished (flag 0), by its score: won
     * (the stake times the odd goes to the wallet) when its outcome is the score's, void (the stake
     * back) without a score, else lost. Returns the bet's state.
     */
    private static synchronized String settle(Map<String, String> bet, Map<String, String> user) {
        Matcher game = null;
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get(System.getProperty("stub.dir", "stubs/server"),
                "data/www.feed-server.example/esports/content/schedule1"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = Pattern.compile("matchID=\"" + Pattern.quote(bet.get("match_id")) + "\"[^>]*flag=\"0\"[^>]*homeScore=\"(\\d*)\" awayScore=\"(\\d*)\"")
                        .matcher(Files.readString(file));
                game = m.find() ? m : game;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (game != null && bet.get("state").equals("betPending")) {
            double amount = Double.parseDouble(bet.get("amount"));
            double wallet = Double.parseDouble(user.get("wallet"));
            if (game.group(1).isEmpty()) {
                bet.put("state", "betPush");
                user.put("wallet", number(wallet + amount));
            } else {
                int home = Integer.parseInt(game.group(1));
                int away = Integer.parseInt(game.group(2));
                String outcome = home > away ? "1" : home < away ? "2" : "3";
                bet.put("state", outcome.equals(bet.get("bet_type")) ? "betWin" : "betLost");
                user.put("wallet", number(wallet + (outcome.equals(bet.get("bet_type")) ? amount * Double.parseDouble(bet.get("odd")) : 0)));
            }
            bet.put("home_score", game.group(1));
            bet.put("away_score", game.group(2));
        }
        return bet.get("state");
    }

    /** An amount as text, without trailing zeros: 1900, 185.5. */
    private static String number(double value) {
        return String.format(Locale.ROOT, "%.2f", value).replaceAll("\\.?0+$", "");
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
