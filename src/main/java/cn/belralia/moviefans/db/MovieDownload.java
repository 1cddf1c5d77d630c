/*
 * Holds one downloaded movie as MovieDownloadDao reads and writes it, with an id that stays null
 * until the DAO copies in the row id after insert. Being Serializable, it can be put into an
 * Intent or Bundle.
 */
package cn.belralia.moviefans.db;

import java.io.Serializable;

/**
 * Entity for one row of MOVIE_DOWNLOAD: a downloaded movie, where it is stored and how big it is.
 */
public class MovieDownload implements Serializable {
    /**
     * Fixed rather than computed, so compatible edits to the class still read earlier serialized
     * copies.
     */
    private static final long serialVersionUID = 628109374L;
    //id
    private Long id;
    //电影id
    private int movieId;
    //电影名称
    private String name;
    //封面图
    private String cover;
    //磁盘存储地址
    private String diskPath;
    //文件大小
    private long size;
    //日期
    private String datetime;

    /**
     * Argument order matches the column order MovieDownloadDao.readEntity reads, index 0 to 6; a
     * null id lets insert assign one.
     */
    public MovieDownload(Long id, int movieId, String name, String cover, String diskPath, long size, String datetime) {
        this.id = id;
        this.movieId = movieId;
        this.name = name;
        this.cover = cover;
        this.diskPath = diskPath;
        this.size = size;
        this.datetime = datetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }

    /**
     * Primitive, so it is never null and always fills the NOT NULL SIZE column.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
