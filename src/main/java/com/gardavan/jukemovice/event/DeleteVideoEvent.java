/*
 * Carries one int position, given at construction and left public.
 */
package com.gardavan.jukemovice.event;

public class DeleteVideoEvent {

    public DeleteVideoEvent(int position){
        this.position = position;
    }

    public int position;
}
