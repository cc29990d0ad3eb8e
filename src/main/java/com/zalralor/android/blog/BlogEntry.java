package com.zalralor.android.blog;

/**
 * A post of the blog's feed: its id (e.g. "tag:blogger.com,1999:blog-7.post-12345"), title,
 * text and link.
 */
public final class BlogEntry {
    public String postId;
    public String title;
    public String content;
    public String link;
}
