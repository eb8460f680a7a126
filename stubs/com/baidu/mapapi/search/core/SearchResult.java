// Stand-in for the Baidu map SDK: the base of a search result, with its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR
    }
}
