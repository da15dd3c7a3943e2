/*
 * Carries a page number and the isFeekBack flag; both are set once in the constructor and only
 * read afterwards.
 */
package com.gardavan.jukemovice.event;

public class ChangeHomePageEvent {
    private int page;
    private boolean isFeekBack;

    public ChangeHomePageEvent(int page, boolean isFeekBack) {
        this.page = page;
        this.isFeekBack = isFeekBack;
    }

    public int getPage() {
        return page;
    }

    public boolean isFeekBack() {
        return isFeekBack;
    }
}
