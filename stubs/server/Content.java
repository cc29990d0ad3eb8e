package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stands in for the backend's content endpoints: the app's own banners per screen slot
 * (ac/astroshop/all-banner-image-urls-v2.asp, util.AppConstants.CUSTOM_ADS_URL, read as AdBanner[])
 * from data/content-banners.json, and their pictures (images/banners/, and the numerology yantras' images/yantra/), and the blog's RSS feeds (feeds/posts/default and
 * feeds/posts/default/-/LABEL, AppConstants.blogUrl, read by ActShowZalraTecArticlesWithTabs)
 * from data/content-blog.json.
 */
final class Content {

    private static final DateTimeFormatter PUB_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);

    private final JsonObject banners;
    private final JsonObject blog;

    private Content() {
        banners = read("data/content-banners.json");
        blog = read("data/content-blog.json");
    }

    private static JsonObject read(String file) {
        return JsonParser.parseReader(new InputStreamReader(
                Content.class.getResourceAsStream(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Content content = new Content();
        server.route("/ac/astroshop/all-banner-image-urls-v2.asp", content::banners);
        server.routeImages("/images/banners/", Content::bannerImage);
        server.routeImages("/images/yantra/", Content::bannerImage);
        server.route("/feeds/posts/default", params -> content.feed(null, params));
        Set<String> labels = new LinkedHashSet<>();
        for (JsonElement post : content.blog.getAsJsonArray("posts")) {
            post.getAsJsonObject().getAsJsonArray("labels").forEach(label -> labels.add(label.getAsString()));
        }
        for (String label : labels) {
            server.route("/feeds/posts/default/-/" + label, params -> content.feed(label, params));
        }
    }

    /**
     * Parameters adscreenname and languagecode. Answers [{slot, IsShowBanner, ImageObj:[{imgurl,
     * deepLinkUrl}]}] for the slots of that screen, with the images of that language (English, code
     * 0, where the language has none); an unknown screen answers [].
     */
    private String banners(Map<String, String> params) {
        List<Map<String, Object>> answer = new ArrayList<>();
        JsonArray screen = banners.getAsJsonObject("screens").getAsJsonArray(params.getOrDefault("adscreenname", ""));
        if (screen != null) {
            String language = params.getOrDefault("languagecode", "0");
            for (JsonElement element : screen) {
                JsonObject slot = element.getAsJsonObject();
                JsonObject images = slot.getAsJsonObject("images");
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("slot", slot.get("slot").getAsString());
                banner.put("IsShowBanner", slot.get("show").getAsString());
                banner.put("ImageObj", images.has(language) ? images.get(language) : images.get("0"));
                answer.add(banner);
            }
        }
        return Server.json(answer);
    }

    /**
     * A banner's picture (the images/banners/NAME of data/content-banners.json), or a yantra's:
     * 720 x 240 in a colour of its own name, so each banner, and each language's, looks different.
     */
    private static byte[] bannerImage(String path) {
        BufferedImage image = new BufferedImage(720, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 720, 240);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * The RSS feed of the blog's posts with the label (all posts when null), newest first, at most
     * max-results of them (parameter; all when absent or not a number): channel title and link,
     * then items of title, link, pubDate and description.
     */
    private String feed(String label, Map<String, String> params) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : blog.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            boolean labelled = false;
            for (JsonElement postLabel : post.getAsJsonArray("labels")) {
                labelled |= postLabel.getAsString().equals(label);
            }
            if (label == null || labelled) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparing((JsonObject post) -> Instant.parse(post.get("date").getAsString())).reversed());
        int max = posts.size();
        try {
            max = Math.min(max, Integer.parseInt(params.getOrDefault("max-results", "")));
        } catch (NumberFormatException e) {
            // all posts
        }
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
        rss.append("<title>").append(escape(blog.get("title").getAsString())).append("</title>");
        rss.append("<link>").append(escape(blog.get("link").getAsString())).append("</link>");
        for (JsonObject post : posts.subList(0, Math.max(max, 0))) {
            rss.append("<item><title>").append(escape(post.get("title").getAsString())).append("</title>")
                    .append("<link>").append(escape(post.get("link").getAsString())).append("</link>")
                    .append("<pubDate>").append(PUB_DATE.format(Instant.parse(post.get("date").getAsString()))).append("</pubDate>")
                    .append("<description>").append(escape(post.get("summary").getAsString())).append("</description></item>");
        }
        return rss.append("</channel></rss>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
