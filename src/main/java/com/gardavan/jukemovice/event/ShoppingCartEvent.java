/*
 * Carries one public flag; the false initializer is always replaced by the constructor argument.
 */
package com.gardavan.jukemovice.event;

public class ShoppingCartEvent {

    public ShoppingCartEvent(boolean isNotify){
        this.isNotifyGoods = isNotify;
    }

    public boolean isNotifyGoods = false;

}
