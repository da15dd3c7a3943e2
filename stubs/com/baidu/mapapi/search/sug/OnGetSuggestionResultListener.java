/* Stand-in for the Baidu search SDK (not served; a web service): receives the answers of a SuggestionSearch. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
