package com.zalratec.astrology.model;

/**
 * A question to be ordered: the service it is asked under and the order details (birth details
 * and question) that go with the order.
 */
public class QuestionServiceItem {
    public String serviceId;
    public String serviceName;
    public BookingRequest orderDetail;

    public QuestionServiceItem(String serviceId, String serviceName, BookingRequest orderDetail) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.orderDetail = orderDetail;
    }
}
