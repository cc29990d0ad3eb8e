package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the blog, in two tabs: the posts of the blog's feed (AppConstants.blogUrl, an
 * RSS feed), and the blog itself in a WebView. A tapped post, or the post of the extra
 * "BLOG_LINK_TO_SHOW" (a deep link), opens in the blog tab; otherwise that tab shows the blog's
 * home page, as the feed names it.
 */
public class ActShowZalraTecArticlesWithTabs extends AppCompatActivity {

    /** The title, link and date of a post. */
    static final class Post {
        String title = "";
        String link = "";
        String date = "";

        @Override
        public String toString() {
            return title + "\n" + date;
        }
    }

    TabLayout tabLayout;
    ListView articleList;
    TextView emptyText;
    WebView webView;
    final List<Post> posts = new ArrayList<>();
    /** The blog's home page, read from the feed's channel link. */
    String blogHome;
    /** The page the blog tab shows; null until one is opened. */
    String openedLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_articles_with_tabs);
        setTitle(R.string.articles);
        tabLayout = findViewById(R.id.tabs);
        articleList = findViewById(R.id.article_list);
        emptyText = findViewById(R.id.article_empty);
        webView = findViewById(R.id.article_webview);
        webView.setWebViewClient(new WebViewClient());
        articleList.setEmptyView(emptyText);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.articles));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.blog));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPost(posts.get(position).link);
            }
        });

        String blogLink = getIntent().getStringExtra("BLOG_LINK_TO_SHOW");
        if (!TextUtils.isEmpty(blogLink)) {
            openPost(blogLink);
        } else {
            showTab(0);
        }
        loadFeed();
    }

    /** Opens a post in the blog tab. */
    void openPost(String link) {
        openedLink = link;
        webView.loadUrl(link);
        tabLayout.getTabAt(1).select();
        showTab(1);
    }

    private void showTab(int position) {
        articleList.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0 && posts.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            emptyText.setVisibility(View.GONE);
        }
        webView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // The blog tab opened without a post shows the blog's home page.
        if (position == 1 && openedLink == null && blogHome != null) {
            openedLink = blogHome;
            webView.loadUrl(blogHome);
        }
    }

    private void loadFeed() {
        emptyText.setText(R.string.please_wait_articles);
        StringRequest request = new StringRequest(Request.Method.GET, AppConstants.blogUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        posts.clear();
                        blogHome = readFeed(response, posts);
                        articleList.setAdapter(new ArrayAdapter<>(ActShowZalraTecArticlesWithTabs.this,
                                android.R.layout.simple_list_item_1, posts));
                        emptyText.setText(R.string.no_articles);
                        if (tabLayout.getSelectedTabPosition() == 1) {
                            showTab(1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emptyText.setText(R.string.articles_not_loaded);
            }
        });
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).requestQueue.add(request);
    }

    /**
     * Adds the feed's items (title, link, pubDate) to the list and returns the channel's own link;
     * a text that is not RSS gives no items and no link.
     */
    static String readFeed(String rss, List<Post> items) {
        String channelLink = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(rss));
            Post post = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("item")) {
                    post = new Post();
                    items.add(post);
                } else if (name.equals("title") && post != null) {
                    post.title = parser.nextText().trim();
                } else if (name.equals("link")) {
                    String link = parser.nextText().trim();
                    if (post != null) {
                        post.link = link;
                    } else if (channelLink == null) {
                        channelLink = link;
                    }
                } else if (name.equals("pubDate") && post != null) {
                    post.date = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // What was read before the fault is kept.
        }
        return channelLink;
    }
}
