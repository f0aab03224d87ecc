// Stand-in for Umeng U-Share (com.umeng.socialize.media.UMMin): a WeChat mini-program page to share.
package com.umeng.socialize.media;

public class UMMin {
    public final String webUrl;
    public String userName, title, description, path;
    public UMImage thumb;

    /** @param webUrl the page opened where mini programs are not supported */
    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
