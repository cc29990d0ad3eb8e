package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the video hosts, over the channel, its playlists and the course lessons of
 * data/videos-channel.json:
 * <ul>
 * <li>YouTube's channel feed (youtube.com/feeds/videos.xml, Atom, read by YoutubeVideoFragment and
 * ExtraModuleActivity through AppInfo.parseVideoFeed): the 15 newest videos;</li>
 * <li>the YouTube Data API v3 search of the channel (googleapis.com/youtube/v3/search, read by
 * YoutubeVideoFragment and YouTubePlaylistActivity) and a playlist's items (youtube/v3/playlistItems,
 * YouTubePlaylistActivity), a page at a time;</li>
 * <li>the backend's learn-astrology lessons (api/learnastrology/video-details.asp, read by
 * LearnAstrologyActivity) and a lesson's description (learnastrology/videos-description.asp,
 * util.VideoPlayerActivity), in the language asked for: 1 Hindi, English for every other code.</li>
 * </ul>
 * A page token is the index of the page's first result; a page ends where the results end.
 */
final class Videos {

    private final JsonObject data;

    private Videos() {
        data = JsonParser.parseReader(new InputStreamReader(
                Videos.class.getResourceAsStream("data/videos-channel.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Videos videos = new Videos();
        server.route("/feeds/videos.xml", videos::feed);
        server.route("/youtube/v3/search", videos::search);
        server.route("/youtube/v3/playlistItems", videos::playlistItems);
        server.route("/api/learnastrology/video-details.asp", videos::lessons);
        server.route("/learnastrology/videos-description.asp", videos::lessonDescription);
    }

    private List<JsonObject> videos() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String text(JsonObject video, String field) {
        return video.get(field).getAsString();
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject video) -> text(video, "publishedAt")).reversed();

    /** The channel's videos, newest first, at most 15, as YouTube's Atom feed gives them. */
    private String feed(Map<String, String> params) {
        List<JsonObject> videos = videos();
        videos.sort(NEWEST_FIRST);
        StringBuilder atom = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns=\"http://www.w3.org/2005/Atom\">");
        atom.append("<yt:channelId>").append(text(data, "channelId")).append("</yt:channelId>")
                .append("<title>").append(escape(text(data, "channelTitle"))).append("</title>");
        for (JsonObject video : videos.subList(0, Math.min(15, videos.size()))) {
            String id = text(video, "videoId");
            atom.append("<entry><id>yt:video:").append(id).append("</id>")
                    .append("<yt:videoId>").append(id).append("</yt:videoId>")
                    .append("<title>").append(escape(text(video, "title"))).append("</title>")
                    .append("<link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id).append("\"/>")
                    .append("<published>").append(text(video, "publishedAt")).append("</published>")
                    .append("<media:group><media:title>").append(escape(text(video, "title"))).append("</media:title>")
                    .append("<media:thumbnail url=\"https://i.ytimg.com/vi/").append(id).append("/hqdefault.jpg\" width=\"480\" height=\"360\"/>")
                    .append("<media:description>").append(escape(text(video, "description"))).append("</media:description>")
                    .append("</media:group></entry>");
        }
        return atom.append("</feed>").toString();
    }

    /**
     * Parameters q (every word must be in the title or the description, case ignored; none: all
     * videos), order (date: newest first, viewCount: most viewed first, title: A to Z, otherwise
     * relevance: the videos with the words in the title first, then newest first), maxResults
     * (default 5, at most 50) and pageToken.
     */
    private String search(Map<String, String> params) {
        String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        String[] words = query.isEmpty() ? new String[0] : query.split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos()) {
            if (containsAll(text(video, "title") + " " + text(video, "description"), words)) {
                found.add(video);
            }
        }
        String order = params.getOrDefault("order", "relevance");
        if (order.equals("viewCount")) {
            found.sort(Comparator.comparing((JsonObject video) -> video.get("viewCount").getAsLong()).reversed());
        } else if (order.equals("title")) {
            found.sort(Comparator.comparing((JsonObject video) -> text(video, "title")));
        } else if (order.equals("date")) {
            found.sort(NEWEST_FIRST);
        } else {
            found.sort(Comparator.comparing((JsonObject video) -> containsAll(text(video, "title"), words) ? 0 : 1)
                    .thenComparing(NEWEST_FIRST));
        }
        List<Object> items = new ArrayList<>();
        int[] page = page(params, found.size());
        for (JsonObject video : found.subList(page[0], page[1])) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kind", "youtube#searchResult");
            item.put("id", Map.of("kind", "youtube#video", "videoId", text(video, "videoId")));
            item.put("snippet", snippet(video));
            items.add(item);
        }
        return Server.json(answer("youtube#searchListResponse", items, page, found.size()));
    }

    /**
     * Parameters playlistId, maxResults (default 5, at most 50) and pageToken: the playlist's
     * videos in the channel's order; no items for an unknown playlist.
     */
    private String playlistItems(Map<String, String> params) {
        String playlistId = params.getOrDefault("playlistId", "");
        List<JsonObject> inList = new ArrayList<>();
        for (JsonObject video : videos()) {
            for (JsonElement playlist : video.getAsJsonArray("playlists")) {
                if (playlist.getAsString().equals(playlistId)) {
                    inList.add(video);
                }
            }
        }
        List<Object> items = new ArrayList<>();
        int[] page = page(params, inList.size());
        for (int i = page[0]; i < page[1]; i++) {
            JsonObject video = inList.get(i);
            Map<String, Object> snippet = snippet(video);
            snippet.put("playlistId", playlistId);
            snippet.put("position", i);
            snippet.put("resourceId", Map.of("kind", "youtube#video", "videoId", text(video, "videoId")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kind", "youtube#playlistItem");
            item.put("snippet", snippet);
            items.add(item);
        }
        return Server.json(answer("youtube#playlistItemListResponse", items, page, inList.size()));
    }

    private static boolean containsAll(String text, String[] words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The first and the end index of the page asked for among the given count of results. */
    private static int[] page(Map<String, String> params, int count) {
        int size = Math.min(number(params.get("maxResults"), 5), 50);
        int start = Math.min(Math.max(number(params.get("pageToken"), 0), 0), count);
        return new int[]{start, Math.min(start + size, count), size};
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Map<String, Object> snippet(JsonObject video) {
        String id = text(video, "videoId");
        Map<String, Object> thumbnails = new LinkedHashMap<>();
        thumbnails.put("default", Map.of("url", "https://i.ytimg.com/vi/" + id + "/default.jpg", "width", 120, "height", 90));
        thumbnails.put("medium", Map.of("url", "https://i.ytimg.com/vi/" + id + "/mqdefault.jpg", "width", 320, "height", 180));
        thumbnails.put("high", Map.of("url", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg", "width", 480, "height", 360));
        Map<String, Object> snippet = new LinkedHashMap<>();
        snippet.put("publishedAt", text(video, "publishedAt"));
        snippet.put("channelId", text(data, "channelId"));
        snippet.put("title", text(video, "title"));
        snippet.put("description", text(video, "description"));
        snippet.put("thumbnails", thumbnails);
        snippet.put("channelTitle", text(data, "channelTitle"));
        return snippet;
    }

    /** The list answer: nextPageToken while results follow the page, prevPageToken after the first. */
    private static Map<String, Object> answer(String kind, List<Object> items, int[] page, int total) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("kind", kind);
        if (page[1] < total) {
            answer.put("nextPageToken", String.valueOf(page[1]));
        }
        if (page[0] > 0) {
            answer.put("prevPageToken", String.valueOf(Math.max(page[0] - page[2], 0)));
        }
        answer.put("pageInfo", Map.of("totalResults", total, "resultsPerPage", page[2]));
        answer.put("items", items);
        return answer;
    }

    /** Query lang (or field languageCode): the lessons in course order, in that language. */
    private String lessons(Map<String, String> params) {
        int language = language(params.getOrDefault("lang", params.get("languageCode")));
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("Videoid", text(lesson, "Videoid"));
            item.put("Title", lesson.getAsJsonArray("Title").get(language).getAsString());
            item.put("Isfeatured", text(lesson, "Isfeatured"));
            item.put("Description", lesson.getAsJsonArray("Summary").get(language).getAsString());
            item.put("ImageURL", "");
            item.put("ThumbnailImageURL", "");
            item.put("VideoURL", text(lesson, "Videoid"));
            list.add(item);
        }
        return Server.json(list);
    }

    /** Fields videoid and languageCode: [{VideoDescriptioin}] in that language; [] for an unknown video. */
    private String lessonDescription(Map<String, String> params) {
        JsonArray lessons = data.getAsJsonArray("lessons");
        for (JsonElement element : lessons) {
            JsonObject lesson = element.getAsJsonObject();
            if (text(lesson, "Videoid").equals(params.get("videoid"))) {
                return Server.json(List.of(Map.of("VideoDescriptioin",
                        lesson.getAsJsonArray("Description").get(language(params.get("languageCode"))).getAsString())));
            }
        }
        return "[]";
    }

    private static int language(String code) {
        return "1".equals(code) ? 1 : 0;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
