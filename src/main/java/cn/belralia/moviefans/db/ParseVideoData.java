package cn.belralia.moviefans.db;

/**
 * Entity for one row of PARSE_VIDEO_DATA: the parsed video data cached for a page url.
 */
public class ParseVideoData {
    //id
    private Long id;
    //页面地址
    private String url;
    //解析结果
    private String data;

    public ParseVideoData(Long id, String url, String data) {
        this.id = id;
        this.url = url;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
