/*
 * Holds one VIDEO_DOWNLOAD row as a serializable object. Its sixteen fields line up one-to-one
 * with the columns that VideoDownloadDao reads and writes. Instances are built either by the full
 * constructor or empty and then filled through setters.
 */
package cn.belralia.moviefans.db;

import java.io.Serializable;

public class VideoDownload implements Serializable {
    /**
     * Fixed so that Java serialization does not derive the id from the class shape. A stream
     * written earlier reads back only while this value is unchanged.
     */
    private static final long serialVersionUID = 531842418L;
    //id
    private Long id;
    //电影id
    private int movidId;
    //电影集id
    private int videoId;
    //电影名称（包含剧集）
    private String name;
    //来源
    private int source;
    //进度
    private float percent;
    //源地址
    private String sourceUrl;
    //播放地址
    private String playUrl;
    //磁盘存储地址
    private String diskPath;
    //封面图
    private String cover;
    //下载文件大小
    private long size;
    //状态
    private int status;
    //日期
    private String datetime;
    //是否选中
    private int selected;
    //预估时间
    private String esp;
    //下载速率
    private String speed;

    /**
     * Leaves id null and every primitive at zero. An entity with a null id has no row yet and gets
     * one assigned on insert.
     */
    public VideoDownload() {
    }

    /**
     * Parameter order matches columns 0..15 of VideoDownloadDao, and readEntity passes values in
     * that order.
     */
    public VideoDownload(Long id, int movidId, int videoId, String name, int source, float percent, String sourceUrl, String playUrl, String diskPath, String cover, long size, int status, String datetime, int selected, String esp, String speed) {
        this.id = id;
        this.movidId = movidId;
        this.videoId = videoId;
        this.name = name;
        this.source = source;
        this.percent = percent;
        this.sourceUrl = sourceUrl;
        this.playUrl = playUrl;
        this.diskPath = diskPath;
        this.cover = cover;
        this.size = size;
        this.status = status;
        this.datetime = datetime;
        this.selected = selected;
        this.esp = esp;
        this.speed = speed;
    }

    public String getCover() {
        return cover;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public String getEsp() {
        return esp;
    }

    /**
     * Null until the entity is inserted; VideoDownloadDao then stores the SQLite row id here
     * through setId.
     */
    public Long getId() {
        return id;
    }

    public int getMovidId() {
        return movidId;
    }

    public String getName() {
        return name;
    }

    /**
     * Kept as a float but stored in a REAL column, so it passes through a double on each save and
     * load.
     */
    public float getPercent() {
        return percent;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * A long bound with bindLong, so values beyond the int range survive the round trip.
     */
    public long getSize() {
        return size;
    }

    public int getSource() {
        return source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }

    public void setEsp(String esp) {
        this.esp = esp;
    }

    /**
     * Called by VideoDownloadDao after insert with the new row id. Setting it by hand makes hasKey
     * return true.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMovidId(int movidId) {
        this.movidId = movidId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
