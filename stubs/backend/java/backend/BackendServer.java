/*
 * Stand-in for the karaoke app's back-end REST API, version 1.4 (the server behind the Retrofit
 * interfaces in src/main/java/api and com/jallevio/sdk/networking). It is a stand-in, not the
 * real service: a small in-memory HTTP server on the JDK's com.sun.net.httpserver that serves the
 * same paths and JSON shapes, keeps users, tokens, favourites, playlists, history, ratings,
 * preferences and venue queue requests in memory, and generates pictures and audio on request.
 * The catalogue (songs, artists, venues, ...) comes from catalog.json next to this source.
 */
package backend;

import backend.Http.ApiError;
import backend.Http.Part;
import backend.Http.Req;
import backend.Store.Artist;
import backend.Store.Bank;
import backend.Store.Entry;
import backend.Store.History;
import backend.Store.Playlist;
import backend.Store.Pref;
import backend.Store.Queue;
import backend.Store.Request;
import backend.Store.Song;
import backend.Store.Token;
import backend.Store.User;
import backend.Store.Variant;
import backend.Store.Venue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Http.asBool;
import static backend.Http.asInt;
import static backend.Http.asString;
import static backend.Http.obj;

/** The stand-in server. Start it with {@link #start(int)}; the operator-side methods are for tests. */
public final class BackendServer {
    private static final Reply NO_CONTENT = new Reply(204, null);
    private static final Pattern AUDIO = Pattern.compile("(\\d+)-(song-cover|song-normal)-(-?\\d+)\\.wav");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final String root;
    private final List<Route> routes = new ArrayList<>();

    private record Reply(int status, Object body) {}

    private record Route(String method, String[] pattern, Handler handler) {}

    @FunctionalInterface
    private interface Handler {
        Object handle(Req r, List<String> params) throws Exception;
    }

    private BackendServer(int port, Map<String, Object> catalogue) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(catalogue);
        store.root = root;
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            BackendServer s = new BackendServer(port, loadCatalogue());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the back-end stand-in: " + e.getMessage(), e);
        }
    }

    /** Base URL of the API, ending in '/', e.g. http://127.0.0.1:8080/v1.4/. */
    public String baseUrl() {
        return root + "/v1.4/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Operator side: accepts a pending queue request. False if there is no pending request with that id. */
    public boolean acceptRequest(String requestId) {
        return decide(requestId, "accepted");
    }

    /** Operator side: denies a pending queue request. False if there is no pending request with that id. */
    public boolean denyRequest(String requestId) {
        return decide(requestId, "denied");
    }

    /** Operator side: ids of all pending queue requests, oldest first. */
    public List<String> pendingRequestIds() {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (Request r : store.requests.values()) if (r.state.equals("pending")) ids.add(r.id);
            return ids;
        }
    }

    /** For tests: makes one access token expire now (its refresh token stays valid). False if unknown. */
    public boolean expireAccessToken(String accessToken) {
        synchronized (store) {
            Token t = store.byAccess.get(accessToken);
            if (t == null) return false;
            t.accessExpires = Instant.now().minusSeconds(1);
            return true;
        }
    }

    /** For tests: makes every access token issued so far expire now. Returns how many were live. */
    public int expireAccessTokens() {
        synchronized (store) {
            int n = 0;
            for (Token t : store.byAccess.values())
                if (t.accessExpires.isAfter(Instant.now())) {
                    t.accessExpires = Instant.now().minusSeconds(1);
                    n++;
                }
            return n;
        }
    }

    /** For tests: gives a user (username or e-mail) an active subscription for a year. False if unknown. */
    public boolean subscribeForTest(String username) {
        synchronized (store) {
            User u = store.userByLogin(username);
            if (u == null) return false;
            Instant now = Instant.now();
            u.subscription = obj("is_active", true, "is_renewable", true, "activated", Store.ts(now),
                    "expires", Store.ts(now.plus(Duration.ofDays(365))), "provider", "gift");
            return true;
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
    }

    private boolean decide(String id, String state) {
        synchronized (store) {
            Request r = store.requests.get(id);
            if (r == null || !r.state.equals("pending")) return false;
            r.state = state;
            r.decided = Instant.now();
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalogue() throws IOException {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/catalog.json")) {
            if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            else text = Files.readString(Path.of("stubs/backend/catalog.json"));
        }
        return (Map<String, Object>) normalize(Http.parseJson(text));
    }

    /** Whole JSON numbers become Integer so they are written back without a fraction. */
    private static Object normalize(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, normalize(v)));
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object v : l) out.add(normalize(v));
            return out;
        }
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) return d.intValue();
        return o;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
                return;
            }
            if (!path.startsWith("/v1.4/")) throw ApiError.notFound();
            Req r = new Req(ex, path.substring(6));
            Object result;
            synchronized (store) {
                result = dispatch(r);
            }
            Reply reply = result instanceof Reply rep ? rep : new Reply(200, result);
            byte[] data = reply.body == null ? null : Http.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            Http.send(ex, reply.status, "application/json; charset=utf-8", data);
        } catch (ApiError e) {
            try {
                if (e.wwwAuthenticate != null) ex.getResponseHeaders().set("WWW-Authenticate", e.wwwAuthenticate);
                Http.send(ex, e.status, "application/json; charset=utf-8", Http.toJson(e.body).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                ex.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Http.send(ex, 500, "application/json", Http.toJson(obj("detail", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                ex.close();
            }
        }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathMatched = false;
        for (Route route : routes) {
            if (route.pattern.length != r.seg.size()) continue;
            List<String> params = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < route.pattern.length && ok; i++) {
                if (route.pattern[i].equals("*")) params.add(r.seg.get(i));
                else ok = route.pattern[i].equals(r.seg.get(i));
            }
            if (!ok) continue;
            pathMatched = true;
            if (route.method.equals(r.method)) return route.handler.handle(r, params);
        }
        if (pathMatched) throw new ApiError(405, obj("detail", "Method \"" + r.method + "\" not allowed."));
        throw ApiError.notFound();
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), h));
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // auth and account
        on("POST", "oauth/token", (r, p) -> token(r));
        on("POST", "oauth/revoke_token", (r, p) -> revoke(r));
        on("POST", "connections/token", (r, p) -> socialToken(r));
        on("POST", "registration", (r, p) -> register(r));
        on("POST", "users/exists", (r, p) -> exists(r));
        on("GET", "me", (r, p) -> store.userJson(user(r), true));
        on("PATCH", "me", (r, p) -> updateMe(r));
        on("POST", "me/receipts/googleplay", (r, p) -> receipt(r));
        // favourites and history
        on("GET", "me/favorites/songs", (r, p) -> page(r, reversed(user(r).favSongs), id -> store.songJson(store.songs.get(id))));
        on("PUT", "me/favorites/songs/*", (r, p) -> favourite(r, user(r).favSongs, store.songs.containsKey(id(p, 0)), id(p, 0), true));
        on("DELETE", "me/favorites/songs/*", (r, p) -> favourite(r, user(r).favSongs, store.songs.containsKey(id(p, 0)), id(p, 0), false));
        on("GET", "me/favorites/artists", (r, p) -> page(r, reversed(user(r).favArtists), id -> store.artistJson(store.artists.get(id), null)));
        on("PUT", "me/favorites/artists/*", (r, p) -> favourite(r, user(r).favArtists, store.artists.containsKey(id(p, 0)), id(p, 0), true));
        on("DELETE", "me/favorites/artists/*", (r, p) -> favourite(r, user(r).favArtists, store.artists.containsKey(id(p, 0)), id(p, 0), false));
        on("GET", "me/favorites/playlists/songs", (r, p) -> favouritePlaylists(r));
        on("PUT", "me/favorites/playlists/songs/*", (r, p) -> favourite(r, user(r).favPlaylists, visible(store.playlists.get(id(p, 0)), user(r)), id(p, 0), true));
        on("DELETE", "me/favorites/playlists/songs/*", (r, p) -> favourite(r, user(r).favPlaylists, true, id(p, 0), false));
        on("GET", "me/favorites/exists", (r, p) -> favouritesExist(r));
        on("GET", "me/history/songs", (r, p) -> history(r));
        on("DELETE", "me/history/songs", (r, p) -> {
            user(r).history.clear();
            return NO_CONTENT;
        });
        on("GET", "me/playlists/songs", (r, p) -> {
            User u = user(r);
            return page(r, filterPlaylists(r, store.playlists.values().stream().filter(pl -> pl.owner == u.id).toList()), store::playlistJson);
        });
        on("GET", "me/ratings", (r, p) -> ratings(r));
        on("PUT", "me/ratings/songvariants/*", (r, p) -> rate(r, id(p, 0)));
        on("GET", "me/preferences", (r, p) -> preferences(r));
        on("PUT", "me/preferences/songvariants/*", (r, p) -> prefer(r, id(p, 0)));
        on("POST", "log/song", (r, p) -> logSong(r));
        // catalogue
        on("GET", "songs", (r, p) -> {
            authenticate(r, false);
            return page(r, filterSongs(r, store.songs.values()), store::songJson);
        });
        on("GET", "songs/languages", (r, p) -> {
            authenticate(r, false);
            return page(r, store.languages, code -> obj("language", code));
        });
        on("GET", "songs/*", (r, p) -> {
            authenticate(r, false);
            return store.songJson(song(id(p, 0)));
        });
        on("GET", "songs/*/variants", (r, p) -> {
            authenticate(r, false);
            return page(r, song(id(p, 0)).variants(), v -> store.variantJson(store.variants.get(v)));
        });
        on("GET", "songs/*/variants/*/audio", (r, p) -> audio(r, variant(id(p, 0), id(p, 1))));
        on("GET", "songs/*/variants/*/lyrics", (r, p) -> {
            authenticate(r, false);
            return store.lyricsJson(variant(id(p, 0), id(p, 1)));
        });
        on("GET", "artists/*", (r, p) -> {
            authenticate(r, false);
            return store.artistJson(artist(id(p, 0)), null);
        });
        on("GET", "artists/*/songs", (r, p) -> {
            authenticate(r, false);
            int a = artist(id(p, 0)).id();
            return page(r, filterSongs(r, store.songs.values().stream().filter(s -> s.artists().contains(a)).toList()), store::songJson);
        });
        on("GET", "artists/*/images", (r, p) -> {
            authenticate(r, false);
            Artist a = artist(id(p, 0));
            return page(r, range(a.images()), i -> store.artistImageJson(a, i));
        });
        on("GET", "genres", (r, p) -> {
            authenticate(r, false);
            return page(r, new ArrayList<>(store.genres.values()), store::genreJson);
        });
        on("GET", "imagebanks/*/entries", (r, p) -> imageBank(r, id(p, 0)));
        on("GET", "search", (r, p) -> search(r));
        // playlists
        on("GET", "playlists/songs", (r, p) -> {
            authenticate(r, false);
            List<Playlist> pub = store.playlists.values().stream().filter(pl -> pl.availability.equals("public")).toList();
            return page(r, filterPlaylists(r, pub), store::playlistJson);
        });
        on("POST", "playlists/songs", (r, p) -> createPlaylist(r));
        on("GET", "playlists/songs/scheduled", (r, p) -> scheduled(r));
        on("GET", "playlists/songs/*", (r, p) -> store.playlistJson(playlist(r, id(p, 0), false)));
        on("PATCH", "playlists/songs/*", (r, p) -> updatePlaylist(r, playlist(r, id(p, 0), true)));
        on("DELETE", "playlists/songs/*", (r, p) -> {
            Playlist pl = playlist(r, id(p, 0), true);
            store.playlists.remove(pl.id);
            for (User u : store.users.values()) u.favPlaylists.remove(pl.id);
            return NO_CONTENT;
        });
        on("GET", "playlists/songs/*/entries", (r, p) -> entries(r, playlist(r, id(p, 0), false)));
        on("POST", "playlists/songs/*/entries", (r, p) -> addEntries(r, playlist(r, id(p, 0), true)));
        on("PUT", "playlists/songs/*/entries", (r, p) -> moveEntries(r, playlist(r, id(p, 0), true)));
        on("DELETE", "playlists/songs/*/entries", (r, p) -> deleteEntries(r, playlist(r, id(p, 0), true)));
        // venues
        on("GET", "venues", (r, p) -> venues(r));
        on("POST", "venues/private", (r, p) -> joinPrivate(r));
        on("POST", "venues/status", (r, p) -> venueStatus(r));
        on("GET", "venues/requests", (r, p) -> listRequests(r));
        on("POST", "venues/requests", (r, p) -> createRequest(r));
        on("DELETE", "venues/requests", (r, p) -> {
            User u = user(r);
            store.requests.values().removeIf(q -> q.user == u.id);
            return NO_CONTENT;
        });
        on("DELETE", "venues/requests/*", (r, p) -> {
            Request q = store.requests.get(p.get(0));
            if (q == null || q.user != user(r).id) throw ApiError.notFound();
            store.requests.remove(q.id);
            return NO_CONTENT;
        });
        on("GET", "venues/*", (r, p) -> store.venueJson(venue(id(p, 0), authenticate(r, false))));
    }

    // ------------------------------------------------------------------ helpers

    private static int id(List<String> params, int i) {
        Integer v = asInt(params.get(i));
        if (v == null) throw ApiError.notFound();
        return v;
    }

    private static <T> List<T> reversed(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    private static List<Integer> range(int n) {
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(i);
        return l;
    }

    private static ApiError oauth(String error, String description) {
        return new ApiError(400, obj("error", error, "error_description", description));
    }

    /** The user of the last valid bearer token. Any bearer token that is not valid gives 401. */
    private User authenticate(Req r, boolean required) {
        List<String> bearers = new ArrayList<>();
        for (String h : r.authorizations())
            if (h.regionMatches(true, 0, "Bearer ", 0, 7)) bearers.add(h.substring(7).trim());
        Instant now = Instant.now();
        for (int i = bearers.size() - 1; i >= 0; i--) {
            Token t = store.byAccess.get(bearers.get(i));
            if (t != null && t.accessExpires.isAfter(now)) return store.users.get(t.user);
        }
        if (!bearers.isEmpty())
            throw new ApiError(401, obj("detail", "Invalid or expired access token."), "Bearer realm=\"api\", error=\"invalid_token\"");
        if (required) throw new ApiError(401, obj("detail", "Authentication credentials were not provided."), "Bearer realm=\"api\"");
        return null;
    }

    private User user(Req r) {
        return authenticate(r, true);
    }

    /**
     * One page of items in the {next, previous, results} wrapper. Takes page/page_size or
     * limit/offset; next and previous are absolute URLs, null at the ends.
     */
    private <T> Map<String, Object> page(Req r, List<T> items, Function<T, Object> render) {
        boolean lo = r.q("limit") != null || r.q("offset") != null;
        int size, from;
        if (lo) {
            size = r.qInt("limit") == null ? 20 : r.qInt("limit");
            from = r.qInt("offset") == null ? 0 : r.qInt("offset");
            if (from < 0) throw ApiError.field("offset", "Ensure this value is greater than or equal to 0.");
        } else {
            int page = r.qInt("page") == null ? 1 : r.qInt("page");
            if (page < 1) throw new ApiError(404, obj("detail", "Invalid page."));
            size = r.qInt("page_size") == null ? 20 : r.qInt("page_size");
            from = (page - 1) * Math.max(1, Math.min(100, size));
        }
        size = Math.max(1, Math.min(100, size));
        int n = items.size();
        List<Object> results = new ArrayList<>();
        for (T item : items.subList(Math.min(from, n), Math.min(from + size, n))) results.add(render.apply(item));
        String next = from + size < n ? link(r, lo, from + size, size) : null;
        String previous = from > 0 ? link(r, lo, Math.max(0, from - size), size) : null;
        return obj("next", next, "previous", previous, "results", results);
    }

    private String link(Req r, boolean lo, int from, int size) {
        Map<String, List<String>> q = new LinkedHashMap<>(r.query);
        if (lo) {
            q.put("limit", List.of(String.valueOf(size)));
            q.put("offset", List.of(String.valueOf(from)));
        } else {
            q.put("page", List.of(String.valueOf(from / size + 1)));
            q.put("page_size", List.of(String.valueOf(size)));
        }
        return baseUrl() + r.path + "?" + Http.encodeQuery(q);
    }

    private Song song(int id) {
        Song s = store.songs.get(id);
        if (s == null) throw ApiError.notFound();
        return s;
    }

    private Artist artist(int id) {
        Artist a = store.artists.get(id);
        if (a == null) throw ApiError.notFound();
        return a;
    }

    /** The variant of songs/{a}/variants/{b}/; the app may send the two ids swapped, which the id ranges tell apart. */
    private Variant variant(int a, int b) {
        Variant v = store.variants.get(b);
        if (v != null && v.song() == a) return v;
        v = store.variants.get(a);
        if (v != null && v.song() == b) return v;
        throw ApiError.notFound();
    }

    private boolean visible(Playlist p, User u) {
        return p != null && (p.availability.equals("public") || (u != null && p.owner == u.id));
    }

    private Playlist playlist(Req r, int id, boolean mustOwn) {
        User u = mustOwn ? user(r) : authenticate(r, false);
        Playlist p = store.playlists.get(id);
        if (!visible(p, u)) throw ApiError.notFound();
        if (mustOwn && p.owner != u.id)
            throw new ApiError(403, obj("detail", "You do not have permission to perform this action."));
        return p;
    }

    private Venue venue(int id, User u) {
        Venue v = store.venues.get(id);
        if (v == null || (v.isPrivate() && (u == null || !u.joinedVenues.contains(id)))) throw ApiError.notFound();
        return v;
    }

    private static int requireInt(Map<String, Object> body, String key) {
        Integer v = asInt(body.get(key));
        if (v == null) throw ApiError.field(key, body.containsKey(key) ? "A valid integer is required." : "This field is required.");
        return v;
    }

    private static String requireText(Map<String, Object> body, String key) {
        String v = asString(body.get(key));
        if (v == null) throw ApiError.field(key, "This field is required.");
        if (v.isBlank()) throw ApiError.field(key, "This field may not be blank.");
        return v.trim();
    }

    // ------------------------------------------------------------------ auth and account

    private Object token(Req r) {
        Map<String, Object> b = r.json();
        String grant = asString(b.get("grant_type"));
        if (grant == null) throw oauth("invalid_request", "Missing grant type.");
        switch (grant) {
            case "password" -> {
                String username = asString(b.get("username")), password = asString(b.get("password"));
                if (username == null || password == null) throw oauth("invalid_request", "Request is missing username or password.");
                User u = store.userByLogin(username.trim());
                if (u == null || !Store.checkPassword(password, u.passwordHash)) throw oauth("invalid_grant", "Invalid credentials given.");
                return store.tokensJson(store.issue(u, scope(asString(b.get("scope")))));
            }
            case "refresh_token" -> {
                String refresh = asString(b.get("refresh_token"));
                if (refresh == null) throw oauth("invalid_request", "Missing refresh token.");
                Token old = store.byRefresh.get(refresh);
                if (old == null || old.refreshExpires.isBefore(Instant.now())) throw oauth("invalid_grant", "Invalid refresh token.");
                store.revoke(old);
                String scope = b.get("scope") == null ? old.scope : scope(asString(b.get("scope")));
                return store.tokensJson(store.issue(store.users.get(old.user), scope));
            }
            default -> throw oauth("unsupported_grant_type", "Grant type '" + grant + "' is not supported.");
        }
    }

    private static String scope(String requested) {
        if (requested == null || requested.isBlank()) return String.join(" ", Store.SCOPES);
        List<String> out = new ArrayList<>();
        for (String s : requested.trim().split("\\s+")) {
            if (!Store.SCOPES.contains(s)) throw oauth("invalid_scope", "Unknown scope '" + s + "'.");
            if (!out.contains(s)) out.add(s);
        }
        return String.join(" ", out);
    }

    private Object revoke(Req r) {
        String token = asString(r.json().get("token"));
        if (token == null) throw oauth("invalid_request", "Missing token.");
        Token t = store.byRefresh.get(token);
        if (t == null) t = store.byAccess.get(token);
        if (t != null) store.revoke(t);
        return new Reply(200, null);
    }

    private Object socialToken(Req r) {
        Map<String, Object> b = r.json();
        String provider = asString(b.get("provider"));
        if (!"GOOGLE".equals(provider) && !"FACEBOOK".equals(provider)) throw oauth("invalid_request", "Unknown provider.");
        String token = asString(b.get("token"));
        if (token == null) throw oauth("invalid_request", "Missing token.");
        // No provider can be asked here: the token is read only for the account it names (the
        // claims of its JWT payload: sub, email, name), as the sign-in stand-ins make it.
        String[] parts = token.split("\\.");
        Object claims = null;
        try {
            if (parts.length == 3) claims = Http.parseJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException ignored) {
        }
        if (!(claims instanceof Map<?, ?> c) || asString(c.get("sub")) == null) throw oauth("invalid_grant", "The " + provider + " token is not valid.");
        String key = provider + ":" + asString(c.get("sub")), email = asString(c.get("email"));
        User u = store.users.get(store.socialAccounts.getOrDefault(key, -1));
        boolean created = u == null && (email == null || store.userByLogin(email) == null);
        if (u == null && !created) u = store.userByLogin(email);
        if (created) {
            String base = (email == null ? "" : email.replaceAll("@.*", "")).toLowerCase().replaceAll("[^a-z0-9._-]", "");
            if (base.isEmpty()) base = "singer";
            String username = base;
            for (int i = 2; store.userByLogin(username) != null; i++) username = base + i;
            String name = asString(c.get("name"));
            u = store.newUser(store.nextUser, username, name == null ? username : name, email, null, Instant.now());
        }
        store.socialAccounts.put(key, u.id);
        // The app reads "is new" from this header (ResponseAdapterFactory: "1" is a new user).
        r.ex.getResponseHeaders().set("X-User-Registered", created ? "1" : "0");
        return store.tokensJson(store.issue(u, scope(asString(b.get("scope")))));
    }

    private Object register(Req r) {
        Map<String, Object> b = r.json();
        Map<String, Object> errors = new LinkedHashMap<>();
        String email = asString(b.get("email")), name = asString(b.get("name")), password = asString(b.get("password"));
        email = email == null ? null : email.trim();
        if (email == null || email.isEmpty()) errors.put("email", List.of("This field is required."));
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", List.of("Enter a valid email address."));
        else if (store.userByLogin(email) != null) errors.put("email", List.of("A user with that email already exists."));
        if (password == null || password.isEmpty()) errors.put("password", List.of("This field is required."));
        else if (password.length() < 8) errors.put("password", List.of("This password is too short. It must contain at least 8 characters."));
        else if (password.matches("\\d+")) errors.put("password", List.of("This password is entirely numeric."));
        if (name == null || name.isBlank()) errors.put("name", List.of("This field may not be blank."));
        if (!errors.isEmpty()) throw new ApiError(400, errors);
        String base = email.substring(0, email.indexOf('@')).toLowerCase().replaceAll("[^a-z0-9._-]", "");
        if (base.isEmpty()) base = "singer";
        String username = base;
        for (int i = 2; store.userByLogin(username) != null; i++) username = base + i;
        User u = store.newUser(store.nextUser, username, name.trim(), email, password, Instant.now());
        return new Reply(201, store.userJson(u, true));
    }

    private Object exists(Req r) {
        Map<String, Object> b = r.json();
        String email = asString(b.get("email")), username = asString(b.get("username"));
        if (email == null && username == null) throw new ApiError(400, obj("detail", "Give email or username."));
        Map<String, Object> out = new LinkedHashMap<>();
        if (email != null) out.put("email", store.users.values().stream().anyMatch(u -> email.trim().equalsIgnoreCase(u.email)));
        if (username != null) out.put("username", store.users.values().stream().anyMatch(u -> username.trim().equalsIgnoreCase(u.username)));
        return out;
    }

    private Object updateMe(Req r) {
        User u = user(r);
        if (r.contentType().startsWith("multipart/")) {
            Part image = r.multipart().stream().filter(pt -> "image".equals(pt.name())).findFirst()
                    .orElseThrow(() -> ApiError.field("image", "No file was submitted."));
            Map<String, byte[]> sizes = Media.avatar(image.data());
            if (sizes == null) throw ApiError.field("image", "Upload a valid image. The file you uploaded was either not an image or a corrupted image.");
            u.avatar = sizes;
            u.avatarVersion++;
        } else {
            Map<String, Object> b = r.json();
            if (b.containsKey("name")) {
                String name = requireText(b, "name");
                if (name.length() > 100) throw ApiError.field("name", "Ensure this field has no more than 100 characters.");
                u.name = name;
            }
            if (b.containsKey("username")) {
                String username = requireText(b, "username");
                if (!username.matches("[\\w.@+-]{1,150}"))
                    throw ApiError.field("username", "Enter a valid username. This value may contain only letters, numbers, and @/./+/-/_ characters.");
                User other = store.userByLogin(username);
                if (other != null && other != u) throw ApiError.field("username", "A user with that username already exists.");
                u.username = username;
            }
            if (b.containsKey("description")) u.description = asString(b.get("description"));
        }
        u.updated = Instant.now();
        return store.userJson(u, true);
    }

    private Object receipt(Req r) {
        user(r);
        requireText(r.json(), "token");
        throw new ApiError(400, obj("detail", "The purchase could not be verified with the store; the subscription is unchanged."));
    }

    // ------------------------------------------------------------------ favourites, history, ratings, preferences, log

    private Object favourite(Req r, java.util.Set<Integer> set, boolean exists, int id, boolean add) {
        if (!exists) throw ApiError.notFound();
        if (add) set.add(id);
        else set.remove(id);
        return NO_CONTENT;
    }

    private Object favouritePlaylists(Req r) {
        User u = user(r);
        List<Playlist> l = new ArrayList<>();
        for (int id : reversed(u.favPlaylists)) if (visible(store.playlists.get(id), u)) l.add(store.playlists.get(id));
        return page(r, l, store::playlistJson);
    }

    private Object favouritesExist(Req r) {
        User u = user(r);
        List<String> types = r.csv("type");
        if (types.isEmpty()) types = List.of("songs", "artists", "playlists");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String t : types)
            switch (t) {
                case "songs" -> out.put(t, new ArrayList<>(u.favSongs));
                case "artists" -> out.put(t, new ArrayList<>(u.favArtists));
                case "playlists" -> out.put(t, new ArrayList<>(u.favPlaylists));
                default -> throw ApiError.field("type", "\"" + t + "\" is not a valid choice.");
            }
        return out;
    }

    private Object history(Req r) {
        List<History> l = new ArrayList<>(user(r).history);
        l.sort(Comparator.comparing((History h) -> h.updated).reversed());
        return page(r, l, store::historyJson);
    }

    private List<Integer> variantFilter(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (String v : r.csv("variants")) {
            Integer i = asInt(v);
            if (i == null) throw ApiError.field("variants", "A valid integer is required.");
            ids.add(i);
        }
        return ids;
    }

    private Object ratings(Req r) {
        User u = user(r);
        List<Integer> only = variantFilter(r);
        List<Object> out = new ArrayList<>();
        u.ratings.forEach((v, value) -> {
            if (only.isEmpty() || only.contains(v)) out.add(obj("id", v, "rating", (double) value, "type", "songvariant"));
        });
        return out;
    }

    private Object rate(Req r, int variantId) {
        User u = user(r);
        if (!store.variants.containsKey(variantId)) throw ApiError.notFound();
        int value = requireInt(r.json(), "value");
        if (value < 1 || value > 5) throw ApiError.field("value", "Ensure this value is between 1 and 5.");
        u.ratings.put(variantId, value);
        return NO_CONTENT;
    }

    private Object preferences(Req r) {
        User u = user(r);
        List<Integer> only = variantFilter(r);
        List<Object> out = new ArrayList<>();
        for (Pref p : u.prefs.values()) if (only.isEmpty() || only.contains(p.variant)) out.add(store.prefJson(p));
        return out;
    }

    private Object prefer(Req r, int variantId) {
        User u = user(r);
        Variant v = store.variants.get(variantId);
        if (v == null) throw ApiError.notFound();
        Map<String, Object> b = r.json();
        Boolean isDefault = asBool(b.get("is_default"));
        if (isDefault == null) throw ApiError.field("is_default", "This field is required.");
        String track = asString(b.get("track"));
        if (!"cover".equals(track) && !"karaoke".equals(track)) throw ApiError.field("track", "\"" + track + "\" is not a valid choice.");
        if (track.equals("cover") && !v.cover()) throw ApiError.field("track", "This variant has no vocal track.");
        int tempo = requireInt(b, "tempo"), pitch = requireInt(b, "pitch");
        if (pitch < -12 || pitch > 12) throw ApiError.field("pitch", "Ensure this value is between -12 and 12.");
        Instant now = Instant.now();
        Pref p = u.prefs.get(variantId);
        if (p == null) {
            p = new Pref();
            p.id = store.nextPref++;
            p.variant = variantId;
            p.created = now;
            u.prefs.put(variantId, p);
        }
        p.isDefault = isDefault;
        p.track = track;
        p.tempo = tempo;
        p.pitch = pitch;
        p.updated = now;
        if (isDefault)
            for (Pref other : u.prefs.values())
                if (other != p && store.variants.get(other.variant).song() == v.song()) other.isDefault = false;
        return store.songJson(store.songs.get(v.song()));
    }

    private Object logSong(Req r) {
        User u = user(r);
        Map<String, Object> b = r.json();
        int variantId = requireInt(b, "variant");
        Variant v = store.variants.get(variantId);
        if (v == null) throw ApiError.field("variant", "Invalid pk \"" + variantId + "\" - object does not exist.");
        String session = requireText(b, "session");
        for (String k : List.of("duration", "seconds", "session_time"))
            if (b.containsKey(k) && (asInt(b.get(k)) == null || asInt(b.get(k)) < 0)) throw ApiError.field(k, "Ensure this value is a whole number of at least 0.");
        if (b.get("playlist") != null && !store.playlists.containsKey(asInt(b.get("playlist"))))
            throw ApiError.field("playlist", "Invalid pk \"" + b.get("playlist") + "\" - object does not exist.");
        Instant now = Instant.now();
        for (History h : u.history)
            if (h.session.equals(session) && h.variant == variantId) {
                h.updated = now; // a later report of the same session
                return NO_CONTENT;
            }
        History h = new History();
        h.id = store.nextHistory++;
        h.song = v.song();
        h.variant = variantId;
        h.session = session;
        h.created = h.updated = now;
        u.history.add(h);
        store.plays.add(new Object[]{v.song(), now});
        if (!store.subscribed(u)) {
            store.refreshLimits(u);
            if (u.freeLeft > 0) u.freeLeft--;
            if (u.freeLeft == 0 && u.cooldown == null) u.cooldown = now.plus(Duration.ofDays(1));
        }
        return NO_CONTENT;
    }

    // ------------------------------------------------------------------ catalogue

    private List<Song> filterSongs(Req r, Collection<Song> base) {
        String market = r.q("market"), search = r.q("search");
        List<String> langs = r.csv("language");
        List<Integer> genres = new ArrayList<>();
        for (String g : r.csv("genre")) {
            Integer i = asInt(g);
            if (i == null) throw ApiError.field("genre", "A valid integer is required.");
            genres.add(i);
        }
        List<Song> out = new ArrayList<>();
        for (Song s : base) {
            if (market != null && !market.isBlank() && !s.markets().contains(market.trim().toUpperCase())) continue;
            if (!langs.isEmpty() && !langs.contains(s.language())) continue;
            if (!genres.isEmpty() && s.genres().stream().noneMatch(genres::contains)) continue;
            if (search != null && !matches(s, search)) continue;
            out.add(s);
        }
        if ("true".equalsIgnoreCase(r.q("random"))) {
            Collections.shuffle(out);
            return out;
        }
        String sort = r.q("sort") != null ? r.q("sort") : r.q("ordering");
        if (sort == null || sort.isBlank()) return out;
        boolean desc = sort.startsWith("-");
        Comparator<Song> c = switch (desc ? sort.substring(1) : sort) {
            case "name" -> Comparator.comparing((Song s) -> s.name().toLowerCase());
            case "artist_name" -> Comparator.comparing((Song s) -> store.firstArtistName(s).toLowerCase());
            case "duration" -> Comparator.comparingInt(store::durationSeconds);
            case "created" -> Comparator.comparing(Song::created);
            case "hot" -> Comparator.comparingDouble((Song s) -> -store.hotScore(s)); // rank order: hottest first
            case "top" -> Comparator.comparingDouble((Song s) -> -store.topScore(s)); // rank order: most played first
            default -> throw ApiError.field("sort", "Unknown sort key \"" + sort + "\".");
        };
        if (desc) c = c.reversed();
        out.sort(c.thenComparingInt(Song::id));
        return out;
    }

    private boolean matches(Song s, String text) {
        String t = text.trim().toLowerCase();
        if (t.isEmpty()) return false;
        if (s.name().toLowerCase().contains(t) || (s.originalName() != null && s.originalName().toLowerCase().contains(t))) return true;
        return s.artists().stream().anyMatch(a -> store.artists.get(a).name().toLowerCase().contains(t));
    }

    private Object audio(Req r, Variant v) {
        User u = user(r);
        if (v.plus() && !store.subscribed(u)) throw new ApiError(403, obj("detail", "This song needs an active subscription."));
        String type = r.q("type");
        if (type != null && !type.isEmpty() && !type.equals("song-cover") && !type.equals("song-normal"))
            throw ApiError.field("type", "\"" + type + "\" is not a valid choice.");
        Integer pitch = r.qInt("pitch");
        int semis = pitch == null ? 0 : pitch;
        if (semis < -12 || semis > 12) throw ApiError.field("pitch", "Ensure this value is between -12 and 12.");
        List<String> types = new ArrayList<>();
        if ((type == null || type.isEmpty() || type.equals("song-cover")) && v.cover()) types.add("song-cover");
        if (type == null || type.isEmpty() || type.equals("song-normal")) types.add("song-normal");
        return page(r, types, t -> store.audioJson(v, t, semis));
    }

    private Object imageBank(Req r, int id) {
        authenticate(r, false);
        Bank b = store.banks.get(id);
        if (b == null) throw ApiError.notFound();
        List<Integer> idx = range(b.entries());
        if ("true".equalsIgnoreCase(r.q("random"))) Collections.shuffle(idx);
        return page(r, idx, i -> store.bankEntryJson(b, i));
    }

    @SuppressWarnings("unchecked")
    private Object search(Req r) {
        User u = authenticate(r, false);
        String kw = r.q("search");
        if (kw == null) throw ApiError.field("search", "This field is required.");
        String t = kw.trim().toLowerCase();
        List<String> types = r.csv("type");
        if (types.isEmpty() || types.contains("all")) types = List.of("songs", "artists", "playlists", "users");
        Map<String, Object> out = obj("next", null, "previous", null);
        for (String type : types) {
            Map<String, Object> p = switch (type) {
                case "songs" -> page(r, filterSongs(r, store.songs.values()).stream().filter(s -> matches(s, kw)).toList(), store::songJson);
                case "artists" -> page(r, store.artists.values().stream()
                        .filter(a -> !t.isEmpty() && a.name().toLowerCase().contains(t)).toList(), a -> store.artistJson(a, null));
                case "playlists" -> page(r, store.playlists.values().stream().filter(pl -> visible(pl, u) && !t.isEmpty()
                        && (pl.title.toLowerCase().contains(t) || pl.description.toLowerCase().contains(t))).toList(), store::playlistJson);
                case "users" -> page(r, store.users.values().stream().filter(x -> !t.isEmpty()
                        && (x.username.toLowerCase().contains(t) || x.name.toLowerCase().contains(t))).toList(), x -> store.userJson(x, false));
                default -> throw ApiError.field("type", "\"" + type + "\" is not a valid choice.");
            };
            out.put(type, obj("items", p.get("results")));
            if (out.get("next") == null) out.put("next", p.get("next"));
            if (out.get("previous") == null) out.put("previous", p.get("previous"));
        }
        return out;
    }

    // ------------------------------------------------------------------ playlists

    private List<Playlist> filterPlaylists(Req r, List<Playlist> base) {
        Boolean official = r.q("is_official") == null ? null : asBool(r.q("is_official"));
        List<String> langs = r.csv("language");
        String search = r.q("search");
        List<Playlist> out = new ArrayList<>();
        for (Playlist p : base) {
            if (official != null && p.official != official) continue;
            if (!langs.isEmpty() && !langs.contains(p.language)) continue;
            if (search != null && !p.title.toLowerCase().contains(search.trim().toLowerCase())) continue;
            out.add(p);
        }
        out.sort(Comparator.comparing((Playlist p) -> !p.official).thenComparing(p -> p.updated, Comparator.reverseOrder()));
        return out;
    }

    private Object createPlaylist(Req r) {
        User u = user(r);
        Map<String, Object> b = r.json();
        String title = requireText(b, "title");
        if (title.length() > 100) throw ApiError.field("title", "Ensure this field has no more than 100 characters.");
        Playlist p = store.newPlaylist(store.nextPlaylist, u.id, title, Instant.now());
        applyPlaylistFields(p, b);
        return new Reply(201, store.playlistJson(p));
    }

    private Object updatePlaylist(Req r, Playlist p) {
        Map<String, Object> b = r.json();
        if (b.containsKey("title")) {
            String title = requireText(b, "title");
            if (title.length() > 100) throw ApiError.field("title", "Ensure this field has no more than 100 characters.");
            p.title = title;
        }
        applyPlaylistFields(p, b);
        p.updated = Instant.now();
        return store.playlistJson(p);
    }

    private static void applyPlaylistFields(Playlist p, Map<String, Object> b) {
        if (b.containsKey("availability")) {
            String a = asString(b.get("availability"));
            if (!"public".equals(a) && !"private".equals(a)) throw ApiError.field("availability", "\"" + a + "\" is not a valid choice.");
            p.availability = a;
        }
        if (b.containsKey("description")) p.description = asString(b.get("description")) == null ? "" : asString(b.get("description"));
        if (b.containsKey("language")) p.language = asString(b.get("language"));
    }

    private Object scheduled(Req r) {
        authenticate(r, false);
        String raw = r.q("timestamp");
        if (raw == null) throw ApiError.field("timestamp", "This field is required.");
        OffsetDateTime at;
        try {
            String s = raw.trim().replace(' ', '+'); // an unencoded '+' of the offset arrives as a space
            at = s.matches(".*[+-]\\d{4}$") ? OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"))
                    : OffsetDateTime.parse(s);
        } catch (RuntimeException e) {
            throw ApiError.field("timestamp", "Datetime has wrong format. Use yyyy-MM-dd'T'HH:mm:ss.SSSZ.");
        }
        List<Playlist> on = new ArrayList<>();
        for (Playlist p : store.playlists.values())
            if (p.availability.equals("public") && p.schedule.stream().anyMatch(slot -> inSlot(slot, at))) on.add(p);
        return page(r, filterPlaylists(r, on), store::playlistJson);
    }

    /** Whether the local time of {@code at} falls in a weekly slot; a slot ending before it starts runs past midnight. */
    @SuppressWarnings("unchecked")
    private static boolean inSlot(Object slot, OffsetDateTime at) {
        Map<String, Object> m = (Map<String, Object>) slot;
        int day = Integer.parseInt((String) m.get("weekday"));
        LocalTime from = LocalTime.parse((String) m.get("from_hour")), to = LocalTime.parse((String) m.get("to_hour"));
        LocalTime t = at.toLocalTime();
        int today = at.getDayOfWeek().getValue(), yesterday = today == 1 ? 7 : today - 1;
        if (!to.isBefore(from)) return day == today && !t.isBefore(from) && !t.isAfter(to);
        return (day == today && !t.isBefore(from)) || (day == yesterday && !t.isAfter(to));
    }

    private Object entries(Req r, Playlist p) {
        String market = r.q("market");
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < p.entries.size(); i++) {
            Song s = store.songs.get(store.variants.get(p.entries.get(i).variant()).song());
            if (market == null || market.isBlank() || s.markets().contains(market.trim().toUpperCase())) positions.add(i);
        }
        return page(r, positions, i -> store.entryJson(p, i));
    }

    private Map<String, Object> allEntries(Playlist p, int from) {
        List<Object> l = new ArrayList<>();
        for (int i = from; i < p.entries.size(); i++) l.add(store.entryJson(p, i));
        return obj("next", null, "previous", null, "results", l);
    }

    @SuppressWarnings("unchecked")
    private Object addEntries(Req r, Playlist p) {
        Object raw = r.json().get("variants");
        if (!(raw instanceof List<?> list) || list.isEmpty()) throw ApiError.field("variants", "This field is required.");
        List<Integer> ids = new ArrayList<>();
        for (Object o : list) {
            Integer id = asInt(o instanceof Map<?, ?> m ? ((Map<String, Object>) m).get("id") : o);
            if (id == null || !store.variants.containsKey(id)) throw ApiError.field("variants", "Invalid variant " + o + ".");
            ids.add(id);
        }
        int from = p.entries.size();
        Instant now = Instant.now();
        for (int id : ids) p.entries.add(new Entry(store.nextEntry++, id, p.owner, now));
        p.updated = now;
        return new Reply(201, allEntries(p, from));
    }

    private Object moveEntries(Req r, Playlist p) {
        Map<String, Object> b = r.json();
        int start = requireInt(b, "range_start"), before = requireInt(b, "insert_before");
        int len = b.containsKey("range_length") ? requireInt(b, "range_length") : 1, n = p.entries.size();
        if (start < 0 || len < 1 || start + len > n) throw ApiError.field("range_start", "Range is outside the playlist.");
        if (before < 0 || before > n) throw ApiError.field("insert_before", "Position is outside the playlist.");
        if (before < start || before > start + len) {
            List<Entry> block = new ArrayList<>(p.entries.subList(start, start + len));
            p.entries.subList(start, start + len).clear();
            p.entries.addAll(before > start ? before - len : before, block);
            p.updated = Instant.now();
        }
        return allEntries(p, 0);
    }

    @SuppressWarnings("unchecked")
    private Object deleteEntries(Req r, Playlist p) {
        Object raw = r.json().get("variants");
        if (!(raw instanceof List<?> list) || list.isEmpty()) throw ApiError.field("variants", "This field is required.");
        java.util.TreeSet<Integer> remove = new java.util.TreeSet<>(Comparator.reverseOrder());
        for (Object o : list) {
            if (!(o instanceof Map<?, ?>)) throw ApiError.field("variants", "Expected {variant, positions}.");
            Map<String, Object> m = (Map<String, Object>) o;
            int variantId = requireInt(m, "variant");
            Object pos = m.get("positions");
            if (!(pos instanceof List<?> positions) || positions.isEmpty()) throw ApiError.field("positions", "This field is required.");
            for (Object x : positions) {
                Integer i = asInt(x);
                if (i == null || i < 0 || i >= p.entries.size() || p.entries.get(i).variant() != variantId)
                    throw ApiError.field("positions", "No entry of variant " + variantId + " at position " + (i == null ? x : i) + ".");
                remove.add(i);
            }
        }
        for (int i : remove) p.entries.remove(i);
        p.updated = Instant.now();
        return NO_CONTENT;
    }

    // ------------------------------------------------------------------ venues

    private Object venues(Req r) {
        authenticate(r, false);
        Double lat = r.qDouble("latitude"), lon = r.qDouble("longitude");
        Integer radius = r.qInt("radius");
        if ((lat == null) != (lon == null)) throw ApiError.field(lat == null ? "latitude" : "longitude", "Give both latitude and longitude.");
        String search = r.q("search");
        String t = search == null ? "" : search.trim().toLowerCase();
        List<Venue> out = new ArrayList<>();
        Map<Integer, Double> dist = new LinkedHashMap<>();
        for (Venue v : store.venues.values()) {
            if (v.isPrivate()) continue;
            if (!t.isEmpty() && java.util.stream.Stream.of(v.name(), v.city(), v.address(), v.description(), v.zipcode())
                    .noneMatch(f -> f != null && f.toLowerCase().contains(t))) continue;
            if (lat != null) {
                double d = metres(lat, lon, v.lat(), v.lon());
                if (radius != null && radius > 0 && d > radius) continue; // radius 0: no limit (the app's "all within" list)
                dist.put(v.id(), d);
            }
            out.add(v);
        }
        if (lat != null) out.sort(Comparator.comparingDouble(v -> dist.get(v.id())));
        else out.sort(Comparator.comparing(v -> v.name().toLowerCase()));
        return page(r, out, v -> {
            Map<String, Object> m = store.venueJson(v);
            if (dist.containsKey(v.id())) m.put("distance", (int) Math.round(dist.get(v.id())));
            return m;
        });
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object joinPrivate(Req r) {
        User u = user(r);
        String code = requireText(r.json(), "code");
        for (Venue v : store.venues.values())
            if (v.isPrivate() && code.equalsIgnoreCase(v.code())) {
                u.joinedVenues.add(v.id());
                return store.venueJson(v);
            }
        throw new ApiError(404, obj("detail", "No venue has this code."));
    }

    @SuppressWarnings("unchecked")
    private Object venueStatus(Req r) {
        User u = authenticate(r, false);
        Object raw = r.json().get("venues");
        if (!(raw instanceof List<?> list)) throw ApiError.field("venues", "Expected a list of venue ids.");
        List<Object> out = new ArrayList<>();
        for (Object o : list) {
            Integer id = asInt(o instanceof Map<?, ?> m ? ((Map<String, Object>) m).get("id") : o);
            Venue v = id == null ? null : store.venues.get(id);
            if (v != null && (!v.isPrivate() || (u != null && u.joinedVenues.contains(id)))) out.add(store.statusJson(v));
        }
        return out;
    }

    /** A queue by its id, or the first queue of a venue given by the venue's id. */
    private Queue queue(int id) {
        Queue q = store.queues.get(id);
        if (q == null && store.venues.containsKey(id) && !store.venues.get(id).queues().isEmpty())
            q = store.queues.get(store.venues.get(id).queues().get(0));
        return q;
    }

    private Object listRequests(Req r) {
        User u = user(r);
        Integer qid = r.qInt("queue");
        List<Integer> queues = new ArrayList<>();
        if (qid != null) {
            if (store.queues.containsKey(qid)) queues.add(qid);
            else if (store.venues.containsKey(qid)) queues.addAll(store.venues.get(qid).queues());
        }
        List<String> states = r.csv("state");
        for (String s : states)
            if (!List.of("pending", "accepted", "denied").contains(s)) throw ApiError.field("state", "\"" + s + "\" is not a valid choice.");
        List<Request> out = new ArrayList<>();
        for (Request q : store.requests.values())
            if (q.user == u.id && (qid == null || queues.contains(q.queue)) && (states.isEmpty() || states.contains(q.state))) out.add(q);
        return page(r, out, store::requestJson);
    }

    private Object createRequest(Req r) {
        User u = user(r);
        Map<String, Object> b = r.json();
        int variantId = requireInt(b, "variant"), queueId = requireInt(b, "queue");
        Queue q = queue(queueId);
        if (q == null) throw ApiError.field("queue", "Invalid pk \"" + queueId + "\" - object does not exist.");
        Venue venue = venue(q.venue(), u);
        Variant v = store.variants.get(variantId);
        if (v == null) throw ApiError.field("variant", "Invalid pk \"" + variantId + "\" - object does not exist.");
        if (!q.accepts()) throw ApiError.field("queue", "This queue does not accept requests.");
        if (venue.country() != null && !store.songs.get(v.song()).markets().contains(venue.country()))
            throw ApiError.field("variant", "This song is not available at this venue.");
        if (v.plus() && !store.subscribed(u)) throw new ApiError(403, obj("detail", "This song needs an active subscription."));
        int pitch = b.get("pitch") == null ? 0 : requireInt(b, "pitch");
        if (pitch < -12 || pitch > 12) throw ApiError.field("pitch", "Ensure this value is between -12 and 12.");
        long pending = store.requests.values().stream().filter(x -> x.user == u.id && x.queue == q.id() && x.state.equals("pending")).count();
        if (pending >= store.maxPending)
            throw new ApiError(409, obj("detail", "You already have " + pending + " pending requests in this queue.", "code", "max_pending_requests"));
        Request req = new Request();
        req.id = UUID.randomUUID().toString();
        req.user = u.id;
        req.queue = q.id();
        req.variant = variantId;
        req.pitch = pitch;
        req.tempo = b.get("tempo") == null ? 0 : requireInt(b, "tempo");
        String singer = asString(b.get("singer_name"));
        req.singerName = singer == null || singer.isBlank() ? u.name : singer.trim();
        req.created = Instant.now();
        store.requests.put(req.id, req);
        return new Reply(201, store.requestJson(req));
    }

    // ------------------------------------------------------------------ media (no authentication)

    private void media(HttpExchange ex, String path) throws IOException {
        ex.getRequestBody().readAllBytes();
        String[] p = path.split("/");
        byte[] data = null;
        String type = "image/png";
        if (p.length == 4 && p[0].equals("img") && asInt(p[2]) != null && p[3].endsWith(".png")
                && List.of("song", "artist", "artistimage", "bank", "playlist", "playlistbg", "venue").contains(p[1])) {
            Integer edge = Media.SIZES.get(p[3].substring(0, p[3].length() - 4));
            if (edge != null) data = Media.picture(p[1], asInt(p[2]), edge);
        } else if (p.length == 4 && p[0].equals("avatars") && asInt(p[1]) != null && p[3].endsWith(".png")) {
            synchronized (store) {
                User u = store.users.get(asInt(p[1]));
                if (u != null && u.avatar != null) data = u.avatar.get(p[3].substring(0, p[3].length() - 4));
            }
        } else if (p.length == 2 && (p[0].equals("audio") || p[0].equals("preview"))) {
            type = "audio/wav";
            Matcher m = AUDIO.matcher(p[1]);
            Variant v = null;
            boolean vocals = false;
            int pitch = 0, length = 0;
            if (p[0].equals("audio") && m.matches()) {
                v = store.variants.get(Integer.parseInt(m.group(1)));
                vocals = m.group(2).equals("song-cover");
                pitch = Integer.parseInt(m.group(3));
                if (v != null && ((vocals && !v.cover()) || Math.abs(pitch) > 12)) v = null;
                if (v != null) length = v.durationMs();
            } else if (p[0].equals("preview") && p[1].endsWith(".wav") && asInt(p[1].substring(0, p[1].length() - 4)) != null) {
                v = store.variants.get(asInt(p[1].substring(0, p[1].length() - 4)));
                if (v != null) {
                    vocals = v.cover();
                    length = Math.min(15000, v.durationMs());
                }
            }
            if (v != null) data = Media.track(Media.notes(v.lyrics()), length, vocals, pitch);
        }
        if (data == null) {
            Http.send(ex, 404, "application/json", Http.toJson(obj("detail", "Not found.")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=3600");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(range.group(2)));
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                Http.send(ex, 416, null, null);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            Http.send(ex, 206, type, java.util.Arrays.copyOfRange(data, from, to + 1));
            return;
        }
        Http.send(ex, 200, type, data);
    }
}
