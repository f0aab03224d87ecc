package com.fenrofen.becheery.event;

/**
 * Posted with the word to search in all N-yuan goods.
 */
public class AllNyuanSearchEvent {
    private final String searchWord;

    public AllNyuanSearchEvent(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getSearchWord() {
        return searchWord;
    }
}
