/*
 * Immutable holder for a page shared to WeChat; ShareManager reads its title, description, url and
 * optional thumbnail bitmap.
 */
package cn.belralia.shareloginlib.content;

import android.graphics.Bitmap;

/**
 * 分享的网页: 标题, 描述, 链接和缩略图(imageUrl为图片的网络地址, 微信只用image)
 */
public class ShareContentWebPage {
    private final String title;
    private final String content;
    private final String url;
    private final Bitmap image;

    public ShareContentWebPage(String title, String content, String url, Bitmap image, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getURL() {
        return url;
    }

    /**
     * May be null, in which case ShareManager sends the page without a thumbnail.
     */
    public Bitmap getImage() {
        return image;
    }
}
