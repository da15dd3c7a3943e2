/*
 * Returns the given text with every literal occurrence of the search key coloured red. The three
 * public lists are screen state that the caller fills.
 */
package com.gardavan.jukemovice.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCinemaPresenter extends BasePresenter {
    public List<CinemaInfoEntity> allCinemaList = new ArrayList<>();
    public List<CinemaInfoEntity> cinemaList = new ArrayList<>();
    public List<String> searchList = new ArrayList<>();

    /**
     * 输入框字体用颜色标注出来相匹配的
     *
     * @param str
     * @param key
     * @return
     */
    public SpannableString matcherSearchText(String str, String key) {
        SpannableString spannableString = new SpannableString(str);
        // Pattern.quote makes characters such as '.' or '(' in the key match literally rather than
        // as regex syntax. Matching is case-sensitive.
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(spannableString);
        // Each find continues after the previous match, so matches never overlap. For "Star Cinema
        // Star" and key "Star", the spans cover [0,4) and [12,16).
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置前景色为红色
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
