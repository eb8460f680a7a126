// Stand-in for the Baidu map SDK: the result of a forward geocode. The stand-in only answers
// reverse lookups, so none is ever made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
