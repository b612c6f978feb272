// Part of the stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), not in the real SDK: a plain feed item,
// for handing items to NativeCPUManager.setContent.
package com.baidu.mobads.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class BasicCPUData implements IBasicCPUData {
    public String type;
    public String title;
    public String contentClickUrl;
    public String vUrl;
    public List<String> imageUrls = new ArrayList<>();
    public List<String> smallImageUrls = new ArrayList<>();
    public String iconUrl;
    public String author;
    public String updateTime;
    public int playCounts;
    public int duration;
    public String thumbUrl;

    public BasicCPUData(String type, String title, String contentClickUrl) {
        this.type = type;
        this.title = title;
        this.contentClickUrl = contentClickUrl;
    }

    @Override public String getType() { return type; }
    @Override public String getTitle() { return title; }
    @Override public String getContentClickUrl() { return contentClickUrl; }
    @Override public String getVUrl() { return vUrl; }
    @Override public List<String> getImageUrls() { return imageUrls; }
    @Override public List<String> getSmallImageUrls() { return smallImageUrls; }
    @Override public String getIconUrl() { return iconUrl; }
    @Override public String getAuthor() { return author; }
    @Override public String getUpdateTime() { return updateTime; }
    @Override public int getPlayCounts() { return playCounts; }
    @Override public int getDuration() { return duration; }
    @Override public String getThumbUrl() { return thumbUrl; }
}
