// Stand-in for the statistics site that the app reads, which can't be had here: a small working
// replacement that answers each page the app asks for from the made-up world in world.txt,
// computing every ranking from that data and the request's parameters. The markup of each page is
// the one that the app's parser of that page reads.
// Start it from the project's root: java stubs/site/Site.java [data file]
// It listens on 127.0.0.1:80; stubs/hosts points the site's host there (-Djdk.net.hosts.file).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToLongFunction;

public class Site {
    record Player(int id, String name, String formerNames, String country, String server, int alliance,
                  String formerAlliances, boolean holiday, long[][] scores) {}
    record Alliance(int id, String name, String country, String server) {}
    record Island(int id, String country, String server, int x, int y, String name, String wonder,
                  int wonderLevel, int wood, String luxury, int luxuryLevel) {}
    record City(int player, String name, int townHall, int island) {}

    static final String HEAD = "<html><head><meta charset=\"utf-8\"><title>Statistiques</title></head><body>\n";
    static final String FOOT = "<div class=\"foot\"><a href=\"/\">Statistiques</a><p class=\"f\">made</p>"
            + "<p class=\"f\">up</p><p class=\"f\">world</p><p class=\"f\">data</p></div></body></html>\n";
    static final String TABS = "<div class=\"tabs\"><a href=\"/search/player.html\">Joueur</a> "
            + "<a href=\"/search/alliance.html\">Alliance</a></div>\n";
    static final String[] LUXURY_FLAGS = {"int[wine]", "int[marble]", "int[glass]", "int[sulfur]"};

    static List<String> countries = List.of();
    static int[] days = {0};
    static List<String> types = List.of();
    static final Map<String, List<String>> servers = new LinkedHashMap<>();
    static final Map<Integer, Alliance> alliances = new LinkedHashMap<>();
    static final Map<Integer, Player> players = new LinkedHashMap<>();
    static final Map<Integer, Island> islands = new LinkedHashMap<>();
    static final List<City> cities = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        load(Path.of(args.length > 0 ? args[0] : "stubs/site/world.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", Site::answer);
        server.start();
        System.out.println("Statistics site stand-in listening on 127.0.0.1:80");
    }

    static void load(Path file) throws IOException {
        Map<Integer, long[][]> scores = new HashMap<>();
        List<String[]> playerRows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "countries" -> countries = List.of(f[1].split(" "));
                case "days" -> days = Arrays.stream(f[1].split(" ")).mapToInt(Integer::parseInt).toArray();
                case "types" -> types = List.of(f).subList(1, f.length);
                case "server" -> servers.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
                case "alliance" -> alliances.put(i(f[1]), new Alliance(i(f[1]), f[2], f[3], f[4]));
                case "player" -> playerRows.add(f);
                case "score" -> scores.computeIfAbsent(i(f[1]), k -> new long[types.size()][])[i(f[2])] =
                        Arrays.stream(f, 3, f.length).mapToLong(Long::parseLong).toArray();
                case "island" -> islands.put(i(f[1]), new Island(i(f[1]), f[2], f[3], i(f[4]), i(f[5]), f[6], f[7],
                        i(f[8]), i(f[9]), f[10], i(f[11])));
                case "city" -> cities.add(new City(i(f[1]), f[2], i(f[3]), i(f[4])));
                default -> throw new IOException("Unknown record: " + line);
            }
        }
        for (String[] f : playerRows)
            players.put(i(f[1]), new Player(i(f[1]), f[2], f[3], f[4], f[5], i(f[6]), f[7], f[8].equals("1"),
                    scores.get(i(f[1]))));
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST"))
            q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String page = switch (exchange.getRequestURI().getPath()) {
            case "/" -> serverList(q);
            case "/top_players.html" -> playerChanges(q, 1);
            case "/flop_players.html" -> playerChanges(q, -1);
            case "/top_alliances.html" -> allianceChanges(q, 1);
            case "/flop_alliances.html" -> allianceChanges(q, -1);
            case "/statistic/players.html" -> playerRanking(q);
            case "/statistic/alliances.html" -> allianceRanking(q);
            case "/worldwide/players.html" -> worldwidePlayers(q);
            case "/search/alliance.html" -> allianceSearch(q);
            case "/details/alliance/members.html" -> allianceMembers(q);
            case "/search/player.html" -> playerSearch(q);
            case "/details/player.html" -> playerDetails(q);
            case "/worldwide/islands.html" -> topIslands(q);
            // The island and city detail pages that the markup links to are not served here and
            // get the 404 page.
            default -> null;
        };
        byte[] body = (page == null ? "<html><body>Page introuvable</body></html>" : HEAD + page + FOOT)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // -------------------------------------- Pages --------------------------------------

    static String serverList(Map<String, String> q) {
        StringBuilder s = new StringBuilder("<select name=\"welt\">");
        List<String> names = servers.getOrDefault(q.get("land"), List.of());
        for (int i = 0; i < names.size(); i++)
            s.append("<option value=\"").append(i + 1).append("\">").append(names.get(i)).append("</option>");
        return s.append("</select>\n").toString();
    }

    /** Players of the server ranked by their gain (sign 1) or loss (sign -1) over the period. */
    static String playerChanges(Map<String, String> q, int sign) {
        int type = num(q, "num[type]"), then = snapshot(num(q, "num[date]"));
        List<Player> movers = new ArrayList<>();
        for (Player p : onServer(q)) if (sign * change(p, type, then) > 0) movers.add(p);
        movers.sort(Comparator.comparingLong((Player p) -> -sign * change(p, type, then)).thenComparingInt(Player::id));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th>Place</th><th>Joueur</th><th>Alliance</th>"
                + "<th>Rang</th><th>Points</th><th>Changements</th></tr>\n");
        for (int i = 0; i < movers.size() && i < 100; i++) {
            Player p = movers.get(i);
            s.append(String.format("<tr><td class=\"c\">%d</td><td><a href=\"%s\">%s</a></td><td class=\"a\">%s</td>"
                            + "<td class=\"r\">%d</td><td class=\"s\">%s</td><td class=\"g\"><span class=\"%s\">%s</span></td></tr>\n",
                    i + 1, playerLink(p), p.name, allianceName(p), rank(p, type), n(p.scores[type][0]),
                    sign > 0 ? "up" : "down", n(sign * change(p, type, then))));
        }
        return s.append("</table>\n").toString();
    }

    /** Alliances of the server ranked by their members' gain (sign 1) or loss (sign -1) together. */
    static String allianceChanges(Map<String, String> q, int sign) {
        int type = num(q, "num[type]"), then = snapshot(num(q, "num[date]"));
        List<Alliance> movers = new ArrayList<>();
        for (Alliance a : alliancesOnServer(q)) if (sign * sum(a, p -> change(p, type, then)) > 0) movers.add(a);
        movers.sort(Comparator.comparingLong((Alliance a) -> -sign * sum(a, p -> change(p, type, then)))
                .thenComparingInt(Alliance::id));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th>Place</th><th>Alliance</th><th>Membres</th>"
                + "<th>Points</th><th>Changements</th></tr>\n");
        for (int i = 0; i < movers.size() && i < 100; i++) {
            Alliance a = movers.get(i);
            s.append(String.format("<tr><td class=\"c\">%d</td><td class=\"mv\"></td><td>%s</td><td class=\"m\">%d</td>"
                            + "<td class=\"s\">%s</td><td class=\"g\"><span class=\"arrow\"></span><span class=\"%s\">%s</span></td></tr>\n",
                    i + 1, a.name, members(a).size(), n(sum(a, p -> p.scores[type][0])), sign > 0 ? "up" : "down",
                    n(sign * sum(a, p -> change(p, type, then)))));
        }
        return s.append("</table>\n").toString();
    }

    static String playerRanking(Map<String, String> q) {
        int type = num(q, "statistic_nr");
        List<Player> ranked = onServer(q);
        ranked.sort(byScore(type));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th class=\"p\">Place</th><th class=\"j\">Joueur</th>"
                + "<th class=\"a\">Alliance</th><th>Rang</th><th>Points</th></tr>\n");
        for (int i = 0; i < ranked.size() && i < 100; i++) {
            Player p = ranked.get(i);
            s.append(String.format("<tr><td>%d</td><td><a href=\"%s\">%s</a></td><td><a href=\"%s\">%s</a></td>"
                            + "<td class=\"r\">%d</td><td class=\"s\">%s</td></tr>\n",
                    i + 1, playerLink(p), p.name, allianceLink(p.alliance), allianceName(p), i + 1, n(p.scores[type][0])));
        }
        return s.append("</table>\n").toString();
    }

    static String allianceRanking(Map<String, String> q) {
        int type = num(q, "statistic_nr");
        List<Alliance> ranked = alliancesOnServer(q);
        ranked.sort(Comparator.comparingLong((Alliance a) -> -sum(a, p -> p.scores[type][0])).thenComparingInt(Alliance::id));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th class=\"p\">Place</th><th class=\"n\">Alliance</th>"
                + "<th>Membres</th><th>Rang</th><th>Points</th><th>Moyenne</th></tr>\n");
        for (int i = 0; i < ranked.size() && i < 100; i++) {
            Alliance a = ranked.get(i);
            long total = sum(a, p -> p.scores[type][0]);
            int count = members(a).size();
            s.append(String.format("<tr><td class=\"p\">%d</td><td><a href=\"%s\">%s</a></td><td class=\"m\">%d</td>"
                            + "<td class=\"r\">%d</td><td class=\"s\">%s</td><td class=\"v\">%s</td></tr>\n",
                    i + 1, allianceLink(a.id), a.name, count, i + 1, n(total), n(total / count)));
        }
        return s.append("</table>\n").toString();
    }

    /** Players of every server, or of one country (num[land]: 0 is all), ranked by that score. */
    static String worldwidePlayers(Map<String, String> q) {
        int land = num(q, "num[land]"), type = num(q, "num[statistic_nr]");
        List<Player> ranked = new ArrayList<>();
        for (Player p : players.values()) if (land == 0 || p.country.equals(country(land))) ranked.add(p);
        ranked.sort(byScore(type));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th>Place</th><th>Pays</th><th>Monde</th>"
                + "<th class=\"j\">Joueur</th><th>Alliance</th><th>Rang</th><th>Points</th></tr>\n");
        for (int i = 0; i < ranked.size() && i < 100; i++) {
            Player p = ranked.get(i);
            s.append(String.format("<tr><td class=\"c\">%d</td><td class=\"l\"><span class=\"flag %s\"></span></td>"
                            + "<td>%s</td><td><a href=\"%s\">%s</a></td><td><a href=\"%s\">%s</a></td>"
                            + "<td class=\"r\"><span class=\"n\">%d</span></td><td class=\"s\"><span class=\"n\">%s</span></td></tr>\n",
                    i + 1, p.country, p.server, playerLink(p), p.name, allianceLink(p.alliance), allianceName(p),
                    rank(p, type), n(p.scores[type][0])));
        }
        return s.append("</table>\n").toString();
    }

    static String allianceSearch(Map<String, String> q) {
        String tag = searched(q, "txt[alliance_tag]");
        StringBuilder s = new StringBuilder(TABS + "<table class=\"list\"><tr><th>Alliance</th><th>Membres</th>"
                + "<th>Points</th></tr>\n");
        for (Alliance a : alliancesOnServer(q))
            if (a.name.equalsIgnoreCase(tag))
                s.append(String.format("<tr><td><a href=\"%s\">%s</a></td><td>%d</td><td>%s</td></tr>\n",
                        allianceLink(a.id), a.name, members(a).size(), n(sum(a, p -> p.scores[0][0]))));
        return s.append("</table>\n").toString();
    }

    /** The alliance's members by total score, with the first six score types. */
    static String allianceMembers(Map<String, String> q) {
        Alliance a = alliances.get(num(q, "id"));
        if (a == null) return "<p>Alliance introuvable</p>\n";
        List<Player> ranked = members(a);
        ranked.sort(byScore(0));
        StringBuilder s = new StringBuilder("<h1 class=\"t\">" + a.name + "</h1>\n<table class=\"members\"><thead><tr>"
                + "<th>Place</th><th>Joueur</th>");
        for (int type = 0; type < 6; type++) s.append("<th>").append(types.get(type)).append("</th>");
        s.append("</tr></thead>\n<tbody>\n");
        for (int i = 0; i < ranked.size(); i++) {
            Player p = ranked.get(i);
            s.append(String.format("<tr><td class=\"c1\">%d</td><td><a href=\"%s\">%s</a>%s</td>", i + 1, playerLink(p),
                    p.name, p.holiday ? " <span class=\"icon holiday\" title=\"En vacances\"></span>" : ""));
            for (int type = 0; type < 6; type++)
                s.append(String.format("<td class=\"s\"><a href=\"/details/player.html?land=%s&welt=%d&searchUser=%d&type=%d\">%s</a></td>",
                        p.country, welt(p.country, p.server), p.id, type, n(p.scores[type][0])));
            s.append("</tr>\n");
        }
        return s.append("</tbody></table>\n").toString();
    }

    static String playerSearch(Map<String, String> q) {
        String name = searched(q, "txt[player_name]").toLowerCase(Locale.ROOT);
        StringBuilder s = new StringBuilder(TABS + "<table class=\"list\"><tr><th>Joueur</th><th>Alliance</th>"
                + "<th>Points</th></tr>\n");
        for (Player p : onServer(q))
            if (p.name.toLowerCase(Locale.ROOT).contains(name))
                s.append(String.format("<tr><td><a href=\"%s\">%s</a></td><td>%s</td><td>%s</td></tr>\n",
                        playerLink(p), p.name, allianceName(p), n(p.scores[0][0])));
        return s.append("</table>\n").toString();
    }

    /** Names, alliances, rank and score in each type, and cities of one player. */
    static String playerDetails(Map<String, String> q) {
        Player p = players.get(num(q, "id"));
        if (p == null) return "<p>Joueur introuvable</p>\n";
        StringBuilder s = new StringBuilder(String.format("<table class=\"info\">\n<tr><th>Joueur</th><td>%s</td></tr>\n"
                        + "<tr><th>Anciens noms</th><td class=\"v\">%s</td></tr>\n"
                        + "<tr><th class=\"h\">Alliance</th><td class=\"v\">%s</td></tr>\n"
                        + "<tr><th class=\"h\">Anciennes alliances</th><td class=\"v\">%s</td></tr>\n</table>\n",
                p.name, p.formerNames, allianceName(p), p.formerAlliances));
        s.append("<table class=\"scores\"><tr><th>Classement</th><th>Rang</th><th>Points</th></tr>\n");
        for (int type = 0; type < types.size(); type++)
            s.append(String.format("<tr><td>%s</td><td class=\"r\"><span class=\"n\">%d</span></td>"
                    + "<td class=\"s\"><span class=\"n\">%s</span></td></tr>\n", types.get(type), rank(p, type), n(p.scores[type][0])));
        s.append("</table>\n<h2 class=\"c\">Villes</h2>\n<table class=\"cities\"><tr class=\"head\"><th>Nom</th><th>Niveau</th>"
                + "<th>X</th><th>Y</th><th>Ile</th><th>Merveille</th><th>Niveau</th><th>Bois</th><th>Luxe</th></tr>\n");
        for (City c : cities) {
            if (c.player != p.id) continue;
            Island i = islands.get(c.island);
            s.append(String.format("<tr><td class=\"n\"><a href=\"/details/city.html?land=%s&welt=%d&name=%s\">%s</a></td>"
                            + "<td class=\"h\">%d</td><td class=\"x\">%d</td><td class=\"y\">%d</td><td class=\"i\"><a href=\"%s\">%s</a></td>"
                            + "<td>%s</td><td class=\"w\">%d</td><td class=\"b\">%d</td>"
                            + "<td class=\"l\"><span class=\"icon %s\" title=\"%s\"></span> %d</td></tr>\n",
                    p.country, welt(p.country, p.server), c.name, c.name, c.townHall, i.x, i.y, islandLink(i), i.name, i.wonder,
                    i.wonderLevel, i.wood, i.luxury, i.luxury, i.luxuryLevel));
        }
        return s.append("</table>\n").toString();
    }

    /**
     * The top ten islands of a country (int[land]: 0 is all) by wood level; a luxury flag keeps the
     * islands of that luxury, and int[sort]=1 ranks them by its level.
     */
    static String topIslands(Map<String, String> q) {
        int land = num(q, "int[land]");
        String luxury = null;
        for (String flag : LUXURY_FLAGS) if (q.containsKey(flag)) luxury = flag.substring(4, flag.length() - 1);
        boolean byLuxury = luxury != null && num(q, "int[sort]") == 1;
        List<Island> ranked = new ArrayList<>();
        for (Island i : islands.values())
            if ((land == 0 || i.country.equals(country(land))) && (luxury == null || i.luxury.equals(luxury))) ranked.add(i);
        ranked.sort(Comparator.comparingInt((Island i) -> -(byLuxury ? i.luxuryLevel : i.wood)).thenComparingInt(Island::id));
        StringBuilder s = new StringBuilder("<table class=\"list\"><tr><th><span class=\"icon city\" title=\"Ile\"></span></th>"
                + "<th>Monde</th><th>X</th><th>Y</th><th>Nom</th><th>Merveille</th><th>Niveau</th><th>Bois</th><th>Luxe</th></tr>\n");
        for (int k = 0; k < ranked.size() && k < 10; k++) {
            Island i = ranked.get(k);
            s.append(String.format("<tr><td class=\"c\"><span class=\"flag %s\"></span></td><td class=\"w\">%s</td>"
                            + "<td class=\"x\">%d</td><td class=\"y\">%d</td><td class=\"n\"><a href=\"%s\">%s</a></td>"
                            + "<td class=\"m\">%s</td><td class=\"ml\">%d</td><td class=\"b\">%d</td>"
                            + "<td class=\"l\"><span class=\"icon %s\" title=\"%s\"></span>&nbsp;%d</td></tr>\n",
                    i.country, i.server, i.x, i.y, islandLink(i), i.name, i.wonder, i.wonderLevel, i.wood, i.luxury,
                    i.luxury, i.luxuryLevel));
        }
        return s.append("</table>\n<form method=\"post\" class=\"filter\"><span class=\"flag all\"></span>"
                + "<label class=\"l\">Tous les pays</label><label class=\"l\">Trier par ressource</label>"
                + "<input type=\"submit\" value=\"OK\"></form>\n").toString();
    }

    // -------------------------------------- Data --------------------------------------

    /** The players of the server that land and welt (its position among the country's servers, from 1) name. */
    static List<Player> onServer(Map<String, String> q) {
        List<Player> found = new ArrayList<>();
        String server = serverName(q);
        for (Player p : players.values())
            if (p.country.equals(q.get("land")) && p.server.equals(server)) found.add(p);
        return found;
    }

    static List<Alliance> alliancesOnServer(Map<String, String> q) {
        List<Alliance> found = new ArrayList<>();
        String server = serverName(q);
        for (Alliance a : alliances.values())
            if (a.country.equals(q.get("land")) && a.server.equals(server)) found.add(a);
        return found;
    }

    static String serverName(Map<String, String> q) {
        List<String> names = servers.getOrDefault(q.get("land"), List.of());
        int welt = num(q, "welt");
        return welt >= 1 && welt <= names.size() ? names.get(welt - 1) : null;
    }

    static List<Player> members(Alliance a) {
        List<Player> found = new ArrayList<>();
        for (Player p : players.values()) if (p.alliance == a.id) found.add(p);
        return found;
    }

    static long sum(Alliance a, ToLongFunction<Player> value) {
        return members(a).stream().mapToLong(value).sum();
    }

    /** The column of the oldest score taken within the period. */
    static int snapshot(int periodDays) {
        int column = 0;
        for (int i = 0; i < days.length; i++) if (days[i] <= periodDays) column = i;
        return column;
    }

    static long change(Player p, int type, int column) {
        return p.scores[type][0] - p.scores[type][column];
    }

    static Comparator<Player> byScore(int type) {
        return Comparator.comparingLong((Player p) -> -p.scores[type][0]).thenComparingInt(Player::id);
    }

    /** The player's place on its server in that score. */
    static int rank(Player p, int type) {
        int rank = 1;
        for (Player o : players.values())
            if (o.country.equals(p.country) && o.server.equals(p.server) && byScore(type).compare(o, p) < 0) rank++;
        return rank;
    }

    static String country(int land) {
        return land >= 1 && land <= countries.size() ? countries.get(land - 1) : null;
    }

    /** The server's position among its country's servers, from 1. */
    static int welt(String country, String server) {
        return servers.get(country).indexOf(server) + 1;
    }

    static String allianceName(Player p) {
        return p.alliance == 0 ? "" : alliances.get(p.alliance).name;
    }

    static String playerLink(Player p) {
        return "/details/player.html?land=" + p.country + "&welt=" + welt(p.country, p.server) + "&id=" + p.id;
    }

    static String allianceLink(int id) {
        Alliance a = alliances.get(id);
        return a == null ? "" : "/details/alliance/members.html?land=" + a.country + "&welt="
                + welt(a.country, a.server) + "&id=" + a.id;
    }

    static String islandLink(Island i) {
        return "/details/island.html?land=" + i.country + "&welt=" + welt(i.country, i.server)
                + "&id=" + i.id;
    }

    // -------------------------------------- Requests --------------------------------------

    static Map<String, String> params(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A search field's text; the app sends its spaces as "+". */
    static String searched(Map<String, String> q, String field) {
        return q.getOrDefault(field, "").replace('+', ' ').trim();
    }

    static int num(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(String s) {
        return Integer.parseInt(s);
    }

    static String n(long value) {
        return String.format(Locale.US, "%,d", value);
    }
}
