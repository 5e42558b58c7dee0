/*
 * Gathers an order detail reply: the order, its logistics information and the list of goods in the
 * order. Each field has a plain getter and setter, and the list is returned as stored, without a
 * copy.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Logistics;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;

import java.util.List;

public class GetOrderDetailResult {
    private Order order;
    private Logistics logistics;
    private List<OrderGoods> productList;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderGoods> getProductList() {
        return productList;
    }

    public void setProductList(List<OrderGoods> productList) {
        this.productList = productList;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }
}
