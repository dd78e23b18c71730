/*
 * Stand-in of the Fenvovel API host: the content catalog (catalog.json) that its content calls
 * look up, filter and page.
 */
package com.fenvovel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the parsed catalog JSON and answers the content routes' lookups, filters and paging. Each
 * call re-reads the named array through list, and a missing array reads as empty. Lookups by id or
 * by service plus ref answer with a 404 Failure from ApiStandIn when nothing matches; byId returns
 * null instead. Paging starts at index 0 and gives 20 items unless asked otherwise, and a start
 * index past the end gives an empty page. Each item that carries a service is shown through view,
 * which drops the catalog-only keys.
 */
class Catalog {

    private final JsonObject data;

    Catalog(JsonObject data) {
        this.data = data;
    }

    JsonElement get(String key) {
        return data.get(key);
    }

    List<JsonObject> list(String kind) {
        List<JsonObject> items = new ArrayList<>();
        if (data.has(kind)) {
            for (JsonElement item : data.getAsJsonArray(kind)) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    JsonObject byId(String kind, String id) {
        for (JsonObject item : list(kind)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    JsonObject find(String kind, String id) {
        JsonObject item = byId(kind, id);
        if (item == null) {
            throw ApiStandIn.fail(404, "no such " + kind + " " + id);
        }
        return item;
    }

    JsonObject byRef(String kind, String service, String ref) {
        for (JsonObject item : list(kind)) {
            if (item.get("ref").getAsString().equals(ref) && item.get("service").getAsString().equals(service)) {
                return item;
            }
        }
        throw ApiStandIn.fail(404, "no such " + kind + " " + service + "/" + ref);
    }

    /** The catalog's list name for an item type as the API names it. */
    static String kind(String type) {
        switch (type) {
            case "artist":
            case "artists":
                return "artists";
            case "album":
            case "albums":
                return "albums";
            case "playlist":
            case "playlists":
                return "playlists";
            case "internetradio":
                return "internetradio";
            case "song":
            case "songs":
            case "track":
            case "tracks":
                return "tracks";
            default:
                throw ApiStandIn.fail(404, "no such item type " + type);
        }
    }

    /** Items of one kind whose name (or their artist's name) holds the query, from the given services. */
    List<JsonObject> search(String kind, String query, List<String> services) {
        List<JsonObject> found = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (JsonObject item : list(kind)) {
            JsonObject artist = item.has("artist") ? byId("artists", item.get("artist").getAsString()) : null;
            boolean named = item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    || artist != null && artist.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q);
            if (named && (services == null || services.isEmpty() || services.contains(item.get("service").getAsString()))) {
                found.add(item);
            }
        }
        return found;
    }

    /** Items of a kind whose key holds the value. */
    List<JsonObject> where(String kind, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : list(kind)) {
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    List<JsonObject> tracksOf(JsonObject item) {
        if (item.has("tracks")) {
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonElement id : item.getAsJsonArray("tracks")) {
                tracks.add(find("tracks", id.getAsString()));
            }
            return tracks;
        }
        return where("tracks", item.get("type").getAsString().equals("artist") ? "artist" : "album", item.get("id").getAsString());
    }

    /** An item as the API shows it: catalog-only keys left out, a song's artists filled in. */
    JsonObject view(JsonObject item) {
        JsonObject view = item.deepCopy();
        for (String key : new String[]{"genre", "popularity", "artist", "album", "tracks", "artists", "children"}) {
            view.remove(key);
        }
        if (item.has("artist")) {
            JsonObject artist = find("artists", item.get("artist").getAsString());
            view.addProperty("artistdisplayname", artist.get("name").getAsString());
            if (item.get("type").getAsString().equals("song")) {
                JsonArray artists = new JsonArray();
                artists.add(view(artist));
                view.add("artists", artists);
            }
        }
        if (item.has("tracks")) {
            view.addProperty("total", item.getAsJsonArray("tracks").size());
        }
        return view;
    }

    /** One page of items: startindex from 0, itemsperpage 20 unless asked. */
    JsonObject page(List<JsonObject> items, Long start, Long count, String type) {
        int from = (int) Math.min(start == null ? 0 : start, items.size());
        int to = (int) Math.min(items.size(), from + (count == null ? 20 : count));
        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            page.add(item.has("service") ? view(item) : item);
        }
        return ApiStandIn.obj("type", type, "total", items.size(), "startindex", from,
                "itemsperpage", count == null ? 20 : count, "items", page);
    }
}
