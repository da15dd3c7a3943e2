/*
 * Carries one flag from the constructor; the field is package-private, and isDelete reads it.
 */
package com.gardavan.jukemovice.event;

/**
 * 删除我的订单
 */
public class DeleteOrderEvent {
    public DeleteOrderEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    boolean isDelete;

    public boolean isDelete() {
        return isDelete;
    }
}
