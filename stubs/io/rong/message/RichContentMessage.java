// Stand-in for the RongCloud IMLib SDK (not served here): a rich (title, text, image URL, link)
// message body with an optional extra string.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * This stub has no encode method and no Parcelable support, unlike the SDK's version.
 */
public class RichContentMessage extends MessageContent {

    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    public RichContentMessage() {
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        message.imgUrl = imgUrl;
        message.url = url;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "RichContentMessage{title=" + title + ", content=" + content + ", url=" + url + ", extra=" + extra + "}";
    }
}
