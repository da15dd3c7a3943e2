/*
 * Holds one success flag, set in the constructor and exposed read-only through isCommentSuccess.
 */
package com.gardavan.jukemovice.event;

public class CommentEvent {
    private boolean commentSuccess;

    public CommentEvent(boolean success){
        commentSuccess = success;
    }

    public boolean isCommentSuccess(){
        return commentSuccess;
    }

}
