package cn.belralia.moviefans.db;

/**
 * Entity for one row of SEARCH_HIS_WORD: a search word the user entered; each word is stored once.
 */
public class SearchHisWord {
    //id
    private Long id;
    //搜索词
    private String word;

    public SearchHisWord(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
