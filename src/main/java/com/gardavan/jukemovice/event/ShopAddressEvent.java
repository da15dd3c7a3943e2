/*
 * Wraps one AddressListBean.Address passed to the constructor; getAddress returns that same
 * reference, and there is no setter.
 */
package com.gardavan.jukemovice.event;

import com.gardavan.jukemovice.entity.bean.AddressListBean;

public class ShopAddressEvent {

    public ShopAddressEvent(AddressListBean.Address address) {
        this.address = address;
    }

    private AddressListBean.Address address;

    public AddressListBean.Address getAddress() {
        return address;
    }
}
