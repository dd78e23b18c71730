/*
 * Stand-in of the Fenvovel API host: content, playables, remote control, speech, taste, tagonomy,
 * contexts and weather, answered from the catalog and the state it keeps. The player device,
 * the speech recogniser and the weather service are plain stand-ins computed from the request.
 */
package com.fenvovel.stub;

import static com.fenvovel.stub.ApiStandIn.fail;
import static com.fenvovel.stub.ApiStandIn.obj;
import static com.fenvovel.stub.ApiStandIn.ok;
import static com.fenvovel.stub.ApiStandIn.required;
import static com.fenvovel.stub.ApiStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

class ContentRoutes {

    static final List<String> ACTIONS = Arrays.asList("mute", "unmute", "skipnext", "skipprev", "play", "stop", "seek",
            "pause", "playplayable", "volumeup", "volumedown", "rewind", "setvolume", "refreshplayable", "playpreset",
            "setpreset", "playsource");

    private final ApiStandIn api;
    private final Catalog catalog;
    final Map<String, JsonObject> playables = new LinkedHashMap<>();
    int lastPlayable;
    final Map<String, List<JsonObject>> playableTracks = new HashMap<>();
    final Map<String, JsonObject> players = new HashMap<>();
    final Map<String, JsonObject> presets = new HashMap<>();

    ContentRoutes(ApiStandIn api) {
        this.api = api;
        this.catalog = api.catalog;
    }

    MockResponse route(ApiStandIn.Req r, ApiStandIn.User u) {
        switch (String.valueOf(r.seg(1))) {
            case "browse":
                catalog.find("services", r.seg(2));
                String parent = r.q("parent");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject album : catalog.where("albums", "service", r.seg(2))) {
                    JsonObject genre = catalog.find("genres", album.get("genre").getAsString());
                    if (parent == null && !items.contains(genre)) {
                        items.add(genre);
                    } else if (genre.get("id").getAsString().equals(parent)) {
                        items.add(album);
                    }
                }
                return ok(withService(catalog.page(items, r.num("startindex"), r.num("itemsperpage"), parent == null ? "genre" : "album"), r.seg(2)));
            case "content":
                return content(r);
            case "genres":
                if (r.seg(2) == null) {
                    return ok(catalog.page(catalog.list("genres"), r.num("startindex"), r.num("itemsperpage"), "genre"));
                }
                JsonObject genres = new JsonObject();
                for (String genre : r.qs("genre")) {
                    catalog.find("genres", genre);
                    genres.add(genre, catalog.page(ranked(catalog.where("artists", "genre", genre), r.qs("fields")),
                            r.num("startindex"), r.num("itemsperpage"), "artist"));
                }
                return ok(obj("genres", genres));
            case "topartists":
                JsonObject top = catalog.page(ranked(catalog.list("artists"), r.qs("fields")), null, r.num("itemsperpage"), "artist");
                return ok(obj("total", top.get("total"), "items", top.get("items")));
            case "playables":
                return playableTracks(r, u);
            case "support":
                if (r.method.equals("POST")) {
                    JsonObject mail = r.json();
                    required(text(mail, "message"), "message");
                    u.supportMails.add(mail);
                    return ApiStandIn.done();
                }
                JsonObject documents = catalog.get("support").getAsJsonObject();
                String language = r.q("lang") != null && documents.has(r.q("lang")) ? r.q("lang") : "en";
                return ok(obj("items", documents.get(language)));
            case "tagonomy":
                return tagonomy(r);
            case "weather":
                double latitude = Double.parseDouble(r.seg(2));
                double longitude = Double.parseDouble(r.seg(3));
                String[] skies = {"sunny", "cloudy", "rain", "windy"};
                return ok(obj("temperature", Math.round((30 - Math.abs(latitude) * 0.45) * 10) / 10.0,
                        "weather", skies[(int) Math.abs(Math.round(latitude * 10 + longitude * 10)) % skies.length]));
            default:
                throw fail(404, "no such path");
        }
    }

    private static JsonObject withService(JsonObject page, String service) {
        page.addProperty("service", service);
        return page;
    }

    /** Artists from the given services (all when none), most popular first. */
    private List<JsonObject> ranked(List<JsonObject> artists, List<String> services) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject artist : artists) {
            if (services.isEmpty() || services.contains(artist.get("service").getAsString())) {
                ranked.add(artist);
            }
        }
        ranked.sort((a, b) -> b.get("popularity").getAsInt() - a.get("popularity").getAsInt());
        return ranked;
    }

    // CONTENT

    private MockResponse content(ApiStandIn.Req r) {
        Long start = r.num("startindex");
        Long count = r.num("itemsperpage");
        String kind = r.seg(2);
        if (kind == null) {
            List<String> types = r.qs("type").isEmpty()
                    ? Arrays.asList("artist", "album", "playlist", "song", "internetradio") : r.qs("type");
            JsonArray results = new JsonArray();
            for (String type : types) {
                String q = required(r.q("q"), "q");
                results.add(catalog.page(catalog.search(Catalog.kind(type), q, r.qs("service")), null, count, type));
            }
            return ok(obj("results", results));
        }
        if (kind.equals("artists")) {
            JsonObject artist = catalog.find("artists", r.seg(3));
            if (r.seg.size() == 4) {
                return ok(catalog.view(artist));
            }
            String what = r.seg(6);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : catalog.where(Catalog.kind(what), "artist", r.seg(3))) {
                if (item.get("service").getAsString().equals(r.seg(5))) {
                    items.add(item);
                }
            }
            return ok(catalog.page(items, start, count, what));
        }
        if (kind.equals("artist") && r.seg.size() == 3) {
            List<JsonObject> artists = new ArrayList<>();
            for (JsonObject artist : catalog.search("artists", r.q("q"), null)) {
                if (r.qs("id").isEmpty() || r.qs("id").contains(artist.get("id").getAsString())
                        || r.qs("id").contains(artist.get("service").getAsString())) {
                    artists.add(artist);
                }
            }
            return ok(catalog.page(artists, start, count, "artist"));
        }
        if (r.seg.size() == 6) {
            JsonObject item = catalog.byRef(Catalog.kind(kind), r.seg(3), r.seg(4));
            String what = r.seg(5);
            List<JsonObject> items;
            if (what.equals("songs")) {
                items = catalog.tracksOf(item);
            } else if (Catalog.kind(what).equals("playlists")) {
                items = new ArrayList<>();
                for (JsonObject playlist : catalog.list("playlists")) {
                    if (!Collections.disjoint(catalog.tracksOf(playlist), catalog.tracksOf(item))) {
                        items.add(playlist);
                    }
                }
            } else {
                items = catalog.where(Catalog.kind(what), "artist", item.get("id").getAsString());
            }
            return ok(withService(catalog.page(items, start, count, what), r.seg(3)));
        }
        if (r.seg.size() == 4) {
            List<JsonObject> found = catalog.search(Catalog.kind(kind), r.q("q"), Collections.singletonList(r.seg(3)));
            return ok(withService(catalog.page(found, start, count, kind), r.seg(3)));
        }
        throw fail(404, "no such path");
    }

    // PLAYABLES

    MockResponse playables(ApiStandIn.Req r, ApiStandIn.User u) {
        if (r.is("POST", 3)) {
            JsonObject parameters = r.json().getAsJsonObject("parameters");
            String type = required(text(parameters, "type"), "type");
            String service = text(parameters, "service");
            List<JsonObject> tracks;
            String name;
            if (type.equals("dynamicplaylist")) {
                tracks = dynamicTracks(parameters, service);
                name = "Mix" + (text(parameters, "mode") == null ? "" : " " + text(parameters, "mode")) + " of " + tracks.size() + " songs";
            } else {
                JsonObject item = catalog.byRef(Catalog.kind(type), required(service, "service"), required(text(parameters, "ref"), "ref"));
                tracks = catalog.tracksOf(item);
                name = item.get("name").getAsString();
            }
            String id = "pb" + ++lastPlayable;
            JsonObject playable = obj("id", id, "name", name, "type", type, "userid", u.id(), "parameters", parameters, "total", tracks.size());
            playables.put(id, playable);
            playableTracks.put(id, tracks);
            return ok(playable);
        }
        JsonObject playable = playable(r.seg(3));
        if (!playable.get("userid").getAsString().equals(u.id())) {
            throw fail(404, "no such playable");
        }
        if (r.method.equals("DELETE")) {
            playables.remove(r.seg(3));
            return ApiStandIn.done();
        }
        return ok(r.seg.size() == 5 ? tracksPage(playable, r, false) : playable);
    }

    private JsonObject playable(String id) {
        JsonObject playable = playables.get(id);
        if (playable == null) {
            throw fail(404, "no such playable");
        }
        return playable;
    }

    private List<JsonObject> dynamicTracks(JsonObject parameters, String service) {
        List<String> artists = new ArrayList<>();
        for (String key : new String[]{"artists", "tags"}) {
            if (parameters.has(key)) {
                for (JsonElement item : parameters.getAsJsonArray(key)) {
                    JsonObject o = item.getAsJsonObject();
                    if (key.equals("tags")) {
                        for (JsonElement artist : catalog.find("tags", text(o, "id")).getAsJsonArray("artists")) {
                            artists.add(artist.getAsString());
                        }
                    } else {
                        artists.add(text(o, "id") != null ? text(o, "id") : catalog.search("artists", text(o, "name"), null).get(0).get("id").getAsString());
                    }
                }
            }
        }
        List<String> genres = new ArrayList<>();
        if (parameters.has("filters") && parameters.getAsJsonObject("filters").has("genres")) {
            for (JsonElement genre : parameters.getAsJsonObject("filters").getAsJsonArray("genres")) {
                genres.add(text(genre.getAsJsonObject(), "id"));
            }
        }
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject track : catalog.list("tracks")) {
            JsonObject artist = catalog.find("artists", track.get("artist").getAsString());
            if ((service == null || service.equals(track.get("service").getAsString()))
                    && (artists.isEmpty() || artists.contains(artist.get("id").getAsString()))
                    && (genres.isEmpty() || genres.contains(artist.get("genre").getAsString()))) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    private JsonObject tracksPage(JsonObject playable, ApiStandIn.Req r, boolean streamUrls) {
        JsonObject page = catalog.page(playableTracks.get(playable.get("id").getAsString()), r.num("startindex"), r.num("itemsperpage"), null);
        for (JsonElement track : page.getAsJsonArray("items")) {
            JsonObject t = track.getAsJsonObject();
            t.addProperty("href", text(t, "service") + ":" + text(t, "ref"));
            if (streamUrls) {
                t.addProperty("streamurl", streamUrl(t));
            }
        }
        for (String key : new String[]{"id", "name", "userid", "parameters"}) {
            page.add(key, playable.get(key));
        }
        return page;
    }

    private String streamUrl(JsonObject track) {
        return api.baseUrl() + "stream/" + text(track, "service") + "/" + text(track, "ref") + "?expires="
                + (System.currentTimeMillis() / 1000 + api.tokenSeconds);
    }

    private MockResponse playableTracks(ApiStandIn.Req r, ApiStandIn.User u) {
        JsonObject playable = playable(r.seg(2));
        if (r.seg.size() == 3) {
            return ok(tracksPage(playable, r, Boolean.parseBoolean(r.q("streamurls"))));
        }
        JsonArray refreshed = new JsonArray();
        for (JsonElement item : r.json().getAsJsonArray("items")) {
            String href = required(text(item.getAsJsonObject(), "href"), "href");
            String[] serviceAndRef = href.split(":", 2);
            if (!serviceAndRef[0].equals(r.seg(4))) {
                throw fail(400, href + " is not from " + r.seg(4));
            }
            JsonObject track = catalog.view(catalog.byRef("tracks", serviceAndRef[0], serviceAndRef[1]));
            track.addProperty("href", href);
            track.addProperty("streamurl", streamUrl(track));
            refreshed.add(track);
        }
        return ok(obj("type", "song", "total", refreshed.size(), "startindex", 0, "itemsperpage", refreshed.size(), "items", refreshed));
    }

    // REMOTE CONTROL (the player device is a plain stand-in that follows the commands)

    MockResponse remoteControl(ApiStandIn.Req r, ApiStandIn.User u) {
        JsonObject command = r.method.equals("POST") ? r.json() : null;
        String token = command == null ? r.q("remotecontroltoken") : text(command, "remotecontroltoken");
        String deviceId = api.remoteControlTokens.get(String.valueOf(token));
        if (deviceId == null) {
            throw fail(403, "unknown remote control token");
        }
        JsonObject player = players.computeIfAbsent(deviceId, id -> obj("type", "player", "playstate", "idle",
                "source", "app", "offset", 0, "volume", obj("value", 50, "mute", false)));
        JsonObject devicePresets = presets.computeIfAbsent(deviceId, id -> new JsonObject());
        if (command != null) {
            control(player, devicePresets, command.getAsJsonObject("command"));
            return ApiStandIn.done();
        }
        switch (String.valueOf(r.seg(4))) {
            case "null":
                return ok(obj("deviceid", deviceId, "actions", ACTIONS));
            case "player":
                return ok(player);
            case "devicedetails":
                JsonObject details = api.devices.containsKey(deviceId) ? api.devices.get(deviceId).deepCopy() : obj("deviceid", deviceId);
                details.add("versioninfo", obj("firmware", "1.0." + Math.abs(deviceId.hashCode() % 10)));
                return ok(details);
            default:
                return ok(obj("presets", devicePresets));
        }
    }

    private void control(JsonObject player, JsonObject devicePresets, JsonObject command) {
        String action = required(text(command, "action"), "action");
        JsonObject parameters = command.has("parameters") ? command.getAsJsonObject("parameters") : new JsonObject();
        JsonObject volume = player.getAsJsonObject("volume");
        int index = player.has("item") ? player.getAsJsonObject("item").get("index").getAsInt() : 0;
        switch (action) {
            case "play":
            case "pause":
            case "stop":
                player.addProperty("playstate", action.equals("play") ? "playing" : action.equals("pause") ? "paused" : "idle");
                break;
            case "mute":
            case "unmute":
                volume.addProperty("mute", action.equals("mute"));
                break;
            case "setvolume":
            case "volumeup":
            case "volumedown":
                int value = action.equals("setvolume") ? parameters.get("value").getAsInt()
                        : volume.get("value").getAsInt() + (action.equals("volumeup") ? 10 : -10);
                volume.addProperty("value", Math.max(0, Math.min(100, value)));
                break;
            case "seek":
            case "rewind":
                player.addProperty("offset", action.equals("seek") ? parameters.get("offset").getAsInt() : 0);
                break;
            case "playplayable":
            case "refreshplayable":
                load(player, playable(text(parameters, "id")), parameters.has("startindex") ? parameters.get("startindex").getAsInt() : 0);
                break;
            case "skipnext":
            case "skipprev":
                if (!player.has("playable")) {
                    throw fail(409, "nothing to skip");
                }
                load(player, player.getAsJsonObject("playable"), index + (action.equals("skipnext") ? 1 : -1));
                break;
            case "setpreset":
                devicePresets.add(String.valueOf(parameters.get("presetnumber").getAsInt()), playable(text(parameters, "id")));
                break;
            case "playpreset":
                JsonObject preset = devicePresets.getAsJsonObject(String.valueOf(parameters.get("presetnumber").getAsInt()));
                if (preset == null) {
                    throw fail(404, "no such preset");
                }
                load(player, preset, 0);
                break;
            case "playsource":
                player.addProperty("source", required(text(parameters, "name"), "name"));
                break;
            default:
                throw fail(400, "unknown action " + action);
        }
    }

    private void load(JsonObject player, JsonObject playable, int index) {
        List<JsonObject> tracks = playableTracks.get(playable.get("id").getAsString());
        if (tracks.isEmpty()) {
            throw fail(409, "the playable is empty");
        }
        int at = Math.floorMod(index, tracks.size());
        JsonObject item = catalog.view(tracks.get(at));
        item.addProperty("index", at);
        player.add("playable", playable);
        player.add("item", item);
        player.addProperty("offset", 0);
        player.addProperty("playstate", "playing");
    }

    // SPEECH (the recogniser is a plain stand-in: it reads the words it is given)

    MockResponse speech(ApiStandIn.Req r, ApiStandIn.User u) {
        JsonObject body = r.json();
        String language = text(body, "languagecode") == null ? "en-GB" : text(body, "languagecode");
        switch (String.valueOf(r.seg(3))) {
            case "respond":
                String words = required(text(body, "text") != null ? text(body, "text") : text(body, "phrasekey"), "text");
                String voice = text(body, "voicename") == null ? "default" : text(body, "voicename");
                return ok(obj("text", words, "languagecode", language, "audio", HttpUrl.get(api.baseUrl()).newBuilder()
                        .addPathSegments("speech/audio").addPathSegment(voice).addQueryParameter("text", words).build().toString()));
            case "examples":
                JsonObject nowPlaying = body.getAsJsonObject("nowplaying");
                List<String> phrases = new ArrayList<>();
                if (nowPlaying != null && "playing".equals(text(nowPlaying, "playstate"))) {
                    phrases.addAll(Arrays.asList("pause", "next"));
                }
                for (JsonObject artist : ranked(catalog.list("artists"), Collections.emptyList()).subList(0, 2)) {
                    phrases.add("play " + artist.get("name").getAsString());
                }
                JsonArray items = new JsonArray();
                for (String phrase : phrases) {
                    String intent = phrase.startsWith("play") ? "play" : "control";
                    items.add(obj("action", phrase.split(" ")[0], "intent", obj("name", intent), "text", phrase));
                }
                return ok(obj("items", items));
            case "text":
                return ok(interpret(required(text(body, "text"), "text"), language, text(body, "service")));
            default:
                throw fail(404, "no such path");
        }
    }

    /** Actions, entities, intent and spoken answer for what a user said. */
    JsonObject interpret(String said, String language, String service) {
        String words = said.trim().toLowerCase(Locale.ROOT);
        JsonArray actions = new JsonArray();
        JsonArray artists = new JsonArray();
        String intent = "unknown";
        String answer = "Sorry, I can't help with " + said;
        if (words.startsWith("play ")) {
            List<JsonObject> found = catalog.search("artists", words.substring(5), service == null ? null : Collections.singletonList(service));
            for (JsonObject artist : found) {
                artists.add(catalog.view(artist));
            }
            intent = "play";
            if (!found.isEmpty()) {
                actions.add(obj("type", "play", "parameters", obj("service", found.get(0).get("service").getAsString(),
                        "type", "dynamicplaylist", "artists", artists, "allowunlinkedservice", true)));
                answer = "Playing " + found.get(0).get("name").getAsString();
            } else {
                answer = "I found no artist called " + said.trim().substring(5);
            }
        } else if (ACTIONS.contains(words.replace("next", "skipnext"))) {
            intent = "control";
            actions.add(obj("type", words.replace("next", "skipnext")));
            answer = "OK";
        }
        return obj("actions", actions, "entities", obj("artists", artists), "intent", obj("name", intent),
                "respond", obj("text", answer, "languagecode", language));
    }

    // TASTE

    MockResponse taste(ApiStandIn.Req r, ApiStandIn.User u) {
        JsonObject body = r.json();
        if (r.seg.size() == 3) {
            if (r.method.equals("GET")) {
                return ok(obj("like", u.like, "dislike", u.dislike));
            }
            change(u, body, r.method.equals("POST"));
            return ApiStandIn.done();
        }
        return tasteDetails(r, u, body);
    }

    /** Adds the body's likes and dislikes to the user's (moving any from the other side), or deletes them. */
    private static void change(ApiStandIn.User u, JsonObject body, boolean add) {
        for (String side : new String[]{"like", "dislike"}) {
            if (body.has(side)) {
                boolean like = side.equals("like");
                for (Map.Entry<String, JsonElement> list : body.getAsJsonObject(side).entrySet()) {
                    for (JsonElement item : list.getValue().getAsJsonArray()) {
                        remove(u.like, key(true, list.getKey()), item);
                        remove(u.dislike, key(false, list.getKey()), item);
                        if (add) {
                            JsonObject mine = like ? u.like : u.dislike;
                            String key = key(like, list.getKey());
                            if (!mine.has(key)) {
                                mine.add(key, new JsonArray());
                            }
                            mine.getAsJsonArray(key).add(item);
                        }
                    }
                }
            }
        }
    }

    /** A like names its playlists, albums and songs in the singular, a dislike in the plural. */
    private static String key(boolean like, String key) {
        String one = key.replaceFirst("s$", "");
        return like || one.equals("artist") || one.equals("internetradio") ? one : one + "s";
    }

    private MockResponse tasteDetails(ApiStandIn.Req r, ApiStandIn.User u, JsonObject body) {
        if (r.seg(3).equals("tags")) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            int liked = u.like.has("artist") ? u.like.getAsJsonArray("artist").size() : 0;
            for (int i = 0; i < liked; i++) {
                JsonObject artist = catalog.byId("artists", text(u.like.getAsJsonArray("artist").get(i).getAsJsonObject(), "id"));
                if (artist != null) {
                    counts.merge(artist.get("genre").getAsString(), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray tags = new JsonArray();
            for (Map.Entry<String, Integer> genre : sorted.subList(0, Math.min(sorted.size(), r.num("tagsperitem") == null ? 10 : r.num("tagsperitem").intValue()))) {
                tags.add(obj("id", genre.getKey(), "name", catalog.find("genres", genre.getKey()).get("name").getAsString(), "count", genre.getValue()));
            }
            return ok(obj("tags", tags, "totals", obj("like", obj("artist", liked))));
        }
        if (r.method.equals("GET")) {
            String name = required(r.q("name"), "name");
            String state = "none";
            for (String side : new String[]{"like", "dislike"}) {
                JsonObject mine = side.equals("like") ? u.like : u.dislike;
                for (JsonElement artist : mine.has("artist") ? mine.getAsJsonArray("artist") : new JsonArray()) {
                    JsonObject known = catalog.byId("artists", text(artist.getAsJsonObject(), "id"));
                    if (name.equalsIgnoreCase(text(artist.getAsJsonObject(), "name")) || known != null && name.equalsIgnoreCase(text(known, "name"))) {
                        state = side;
                    }
                }
            }
            return ok(obj("name", name, "state", state));
        }
        JsonArray named = new JsonArray();
        for (JsonElement artist : body.getAsJsonObject("like").getAsJsonArray("artist")) {
            String name = required(text(artist.getAsJsonObject(), "name"), "name");
            JsonObject found = null;
            for (JsonObject candidate : catalog.list("artists")) {
                found = candidate.get("name").getAsString().equalsIgnoreCase(name) ? candidate : found;
            }
            if (found == null) {
                throw fail(404, "no artist called " + name);
            }
            named.add(catalog.view(found));
        }
        change(u, obj("like", obj("artist", named)), true);
        return ApiStandIn.done();
    }

    private static void remove(JsonObject side, String key, JsonElement item) {
        if (side.has(key)) {
            JsonArray kept = new JsonArray();
            for (JsonElement existing : side.getAsJsonArray(key)) {
                if (!String.valueOf(text(existing.getAsJsonObject(), "id")).equals(text(item.getAsJsonObject(), "id"))) {
                    kept.add(existing);
                }
            }
            side.add(key, kept);
        }
    }

    // TAGONOMY

    private MockResponse tagonomy(ApiStandIn.Req r) {
        String id = r.q("id") == null ? "root" : r.q("id");
        JsonArray nodes = new JsonArray();
        if (id.equals("root")) {
            for (JsonObject category : catalog.list("tagonomy")) {
                nodes.add(obj("id", text(category, "id"), "name", text(category, "name")));
            }
            return ok(obj("id", "root", "name", "Tagonomy", "relatednodes", nodes));
        }
        JsonObject category = catalog.byId("tagonomy", id);
        if (category != null) {
            for (JsonElement child : category.getAsJsonArray("children")) {
                JsonObject tag = catalog.find("tags", child.getAsString());
                nodes.add(obj("id", text(tag, "id"), "name", text(tag, "name")));
            }
            return ok(obj("id", id, "name", text(category, "name"), "relatednodes", nodes));
        }
        JsonObject tag = catalog.find("tags", id);
        List<JsonObject> artists = new ArrayList<>();
        for (JsonElement artist : tag.getAsJsonArray("artists")) {
            JsonObject found = catalog.find("artists", artist.getAsString());
            if (r.q("service") == null || r.q("service").equals(text(found, "service"))) {
                artists.add(found);
            }
        }
        JsonObject page = catalog.page(artists, r.num("startindex"), r.num("itemsperpage"), null);
        page.remove("type");
        return ok(obj("id", id, "name", text(tag, "name"), "relatednodes", nodes, "artists", page));
    }

    // CONTEXTS

    MockResponse contexts(ApiStandIn.Req r, ApiStandIn.User u) {
        if (r.seg(2).equals("contexts")) {
            if (r.seg(3) == null) {
                return ok(obj("contexts", u.contexts.values()));
            }
            if (r.method.equals("PUT")) {
                JsonObject context = r.json();
                context.addProperty("id", r.seg(3));
                u.contexts.put(r.seg(3), context);
            }
            JsonObject context = u.contexts.get(r.seg(3));
            if (context == null) {
                throw fail(404, "no such context");
            }
            return ok(context);
        }
        JsonArray matched = new JsonArray();
        JsonArray notMatched = new JsonArray();
        for (JsonObject context : u.contexts.values()) {
            List<String> reasons = reasons(context, r);
            if (reasons.isEmpty()) {
                matched.add(context);
            } else {
                notMatched.add(obj("context", context, "reasons", reasons));
            }
        }
        if ("explain".equals(r.seg(3))) {
            return ok(obj("matched", matched, "notmatched", notMatched));
        }
        if (matched.size() == 0) {
            throw fail(404, "no context matches");
        }
        return ok(matched.get(0));
    }

    /** Why a context does not match the place, time and activity asked about; empty when it matches. */
    private static List<String> reasons(JsonObject context, ApiStandIn.Req r) {
        List<String> reasons = new ArrayList<>();
        if (context.has("enabled") && !context.get("enabled").getAsBoolean()) {
            reasons.add("disabled");
        }
        if (context.has("locations") && context.getAsJsonArray("locations").size() > 0) {
            boolean near = false;
            for (JsonElement element : context.getAsJsonArray("locations")) {
                JsonObject location = element.getAsJsonObject();
                if (r.q("latitude") != null && r.q("longitude") != null) {
                    double dLat = Math.toRadians(Double.parseDouble(r.q("latitude")) - location.get("latitude").getAsDouble());
                    double dLon = Math.toRadians(Double.parseDouble(r.q("longitude")) - location.get("longitude").getAsDouble())
                            * Math.cos(Math.toRadians(location.get("latitude").getAsDouble()));
                    double metres = 6371000 * Math.sqrt(dLat * dLat + dLon * dLon);
                    near |= metres <= (location.has("radius") ? location.get("radius").getAsDouble() : 200);
                }
            }
            if (!near) {
                reasons.add("not at any of its locations");
            }
        }
        if (context.has("times") && context.getAsJsonArray("times").size() > 0) {
            OffsetDateTime when = OffsetDateTime.parse(required(r.q("datetime"), "datetime"),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT));
            String day = when.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT);
            LocalTime time = when.toLocalTime();
            boolean inTime = false;
            for (JsonElement element : context.getAsJsonArray("times")) {
                JsonObject slot = element.getAsJsonObject();
                LocalTime start = slot.has("start") ? LocalTime.parse(text(slot, "start")) : LocalTime.MIN;
                LocalTime end = slot.has("end") ? LocalTime.parse(text(slot, "end")) : LocalTime.MAX;
                boolean onDay = !slot.has("days") || slot.getAsJsonArray("days").contains(new com.google.gson.JsonPrimitive(day));
                boolean between = start.isBefore(end) ? !time.isBefore(start) && time.isBefore(end) : !time.isBefore(start) || time.isBefore(end);
                inTime |= onDay && between;
            }
            if (!inTime) {
                reasons.add("not at any of its times");
            }
        }
        if (context.has("activities") && context.getAsJsonArray("activities").size() > 0
                && !context.getAsJsonArray("activities").contains(new com.google.gson.JsonPrimitive(String.valueOf(r.q("activity"))))) {
            reasons.add("not doing any of its activities");
        }
        return reasons;
    }
}
