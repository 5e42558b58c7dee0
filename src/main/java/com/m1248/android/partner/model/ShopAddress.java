package com.m1248.android.partner.model;

/**
 * A shop the goods can be sent to for pick-up. consigneeId is the user's consignee record kept for
 * this shop, buyer the contact left there (null when none).
 */
public class ShopAddress {
    private long id;
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private long consigneeId;
    private ShopBuyer buyer;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getConsigneeId() {
        return consigneeId;
    }

    public ShopBuyer getBuyer() {
        return buyer;
    }

    public void setBuyer(ShopBuyer buyer) {
        this.buyer = buyer;
    }

    /**
     * The consignee that sends goods to this shop: its address, with the buyer as name and mobile.
     */
    public Consignee toConsignee() {
        Consignee c = new Consignee();
        c.setId(consigneeId);
        c.setStoreId(id);
        c.setProvince(province);
        c.setCity(city);
        c.setDistrict(district);
        c.setAddress(name + " " + (address == null ? "" : address));
        if (buyer != null) {
            c.setName(buyer.getName());
            c.setMobile(buyer.getMobile());
            c.setBuyerName(buyer.getName());
            c.setBuyerMobile(buyer.getMobile());
        }
        return c;
    }

    /**
     * The shop's full address.
     */
    @Override
    public String toString() {
        return (province == null ? "" : province) + (city == null ? "" : city)
                + (district == null ? "" : district) + (address == null ? "" : address);
    }
}
