/*
 * Holds one watched movie as MovieHistoryDao reads and writes it; the id stays null until the DAO
 * copies in the new row id after insert.
 */
package cn.belralia.moviefans.db;

import java.io.Serializable;

/**
 * Entity for one row of MOVIE_HISTORY: a movie the user watched, and when.
 */
public class MovieHistory implements Serializable {
    /**
     * A fixed value lets serialized copies survive compatible changes to this class.
     */
    private static final long serialVersionUID = 417283551L;
    //id
    private Long id;
    //电影id
    private int movieId;
    //电影名称
    private String name;
    //封面图
    private String cover;
    //日期
    private String datetime;

    /**
     * Parameters follow MovieHistoryDao's column order, offsets 0 to 4; a null id lets insert
     * assign one.
     */
    public MovieHistory(Long id, int movieId, String name, String cover, String datetime) {
        this.id = id;
        this.movieId = movieId;
        this.name = name;
        this.cover = cover;
        this.datetime = datetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stored in the NOT NULL MOVIE_ID column.
     */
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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
